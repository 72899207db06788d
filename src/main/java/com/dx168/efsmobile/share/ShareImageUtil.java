/*
 * Saves a bitmap or an image URL as a PNG file in the app's media directory and registers it with
 * the media scanner. It also exposes the bundled asset ic_hz_share.png either as a cached file
 * path or as a decoded Bitmap. Both saveImage overloads funnel into handleSaveImage, which lets
 * Glide deliver a Bitmap asynchronously and writes it in the callback, so the result toast appears
 * after the call has returned.
 */
package com.dx168.efsmobile.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.nortevio.tools.AppUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.GlideRequest;
import com.nortevio.tools.ToastUtil;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareImageUtil {

    public static final String TAG = ShareImageUtil.class.getSimpleName();

    /**
     * 保存到本地相册
     */
    public static void saveImage(Context context, Bitmap bitmap, String title) {
        handleSaveImage(context, bitmap, title);
    }

    public static void saveImage(Context context, String imgUrl, String title) {
        handleSaveImage(context, imgUrl, title);
    }

    private static void handleSaveImage(Context context, Object imgObj, String title) {
        // Binding Glide to the application context ties the request to the application's lifetime
        // instead of the caller's.
        final Context appContext = context.getApplicationContext();
        GlideRequest<Bitmap> glideRequest = GlideApp.with(appContext).asBitmap();
        if (imgObj instanceof String) {
            glideRequest = glideRequest.load((String) imgObj);
        } else if (imgObj instanceof Bitmap) {
            glideRequest = glideRequest.load((Bitmap) imgObj);
        } else {
            // Any other type goes to Glide's generic load unchanged.
            glideRequest = glideRequest.load(imgObj);
        }
        glideRequest.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    File appDir = AppUtil.getExternalMediaDir(appContext);
                    // Falls back to an images folder under the system file path when no external
                    // media directory is available.
                    String mediaPath = appDir != null ? appDir.getPath() : AppUtil.getSystemFilePath(appContext) + "/yintech/images";
                    // The title becomes the file name, so saving twice with the same title
                    // overwrites the earlier image.
                    File file = new File(mediaPath + "/" + title + ".png");
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // Quality 100 is ignored for PNG, which is lossless.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        // Closing in finally keeps the stream from leaking when compress or flush
                        // throws.
                        out.close();
                    }

                    // 通知图库更新
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    // Scanning the new path lets the gallery list the image; the null callback
                    // means completion is not observed.
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getPath()}, new String[]{mimeType}, null);
                    ToastUtil.getInstance().showToast("保存成功");
                } catch (Exception e) {
                    // Any failure, from creating the directory to writing the file, shows the
                    // failure toast instead of propagating.
                    ToastUtil.getInstance().showToast("保存失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 把assets中的ic_hz_share.png 复制到SD卡
     * 返回路径
     */
    public static String getShareIconPath(Context context) {
        String targetFile = null;
        try {
            // The path is assigned before any I/O, so it is returned even if the copy fails.
            targetFile = context.getExternalCacheDir() + "/share_logo.png";
            InputStream is = null;
            OutputStream os = null;
            try {
                is = context.getAssets().open("ic_hz_share.png");
                File file = new File(targetFile);
                // An existing file is reused as it is; only a missing file is written, by decoding
                // the asset and re-encoding it as PNG.
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    os = new FileOutputStream(file);
                    NBSBitmapFactoryInstrumentation.decodeStream(is).compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                Log.d(TAG, "Copy file into sd card:" + targetFile);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } finally {
                try {
                    is.close();
                } finally {
                    // Runs even when closing the input stream throws, so the output stream still
                    // gets closed.
                    if (os != null) {
                        os.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Copy file into sd card fail", e);
        }
        return targetFile;
    }

    /**
     * 得到分享图标
     */
    public static Bitmap getShareIconBitmap(Context context) {
        // Stays null when the asset cannot be opened or read, and that null is what the caller
        // receives.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = context.getAssets().open("ic_hz_share.png");
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
