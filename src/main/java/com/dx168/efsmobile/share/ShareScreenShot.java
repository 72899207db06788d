package com.dx168.efsmobile.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nortevio.tools.ToastUtil;

/**
 * Shares what the screen shows down to a given height: to WeChat friends or Moments, or saved as
 * a picture.
 */
public class ShareScreenShot {

    /**
     * @param height the bottom edge of the capture, in screen pixels from the top
     */
    public static void Share(Activity activity, int height) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bitmap screenShot = capture(activity.getWindow().getDecorView(), height);
        if (screenShot == null) {
            ToastUtil.getInstance().showToast("截屏失败，请稍后再试");
            return;
        }
        ShareDialog dialog = ShareDialog.buildImageDialog(activity, true);
        dialog.setSelectListener(type -> {
            if (type == ShareType.PICTURE) {
                ShareImageUtil.saveImage(activity, screenShot, "screenshot_" + System.currentTimeMillis() / 1000L);
            } else {
                ShareProxy.shareImageWithPlatform(activity, screenShot, type.getPlatform());
            }
        });
        dialog.show();
    }

    private static Bitmap capture(View root, int height) {
        int width = root.getWidth();
        height = Math.min(height, root.getHeight());
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
