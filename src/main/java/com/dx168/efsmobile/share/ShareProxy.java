package com.dx168.efsmobile.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.information.News24Activity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing: the share sheet, and the WeChat message built from the app's share data (a web page
 * with its link, a plain text without one, or a picture), handed to WeChat's open SDK. When
 * WeChat is missing or refuses the request the user is told, and nothing counts as shared.
 */
public class ShareProxy {

    public static final String PLATFORM_WECHAT = "Wechat";
    public static final String PLATFORM_WECHAT_MOMENTS = "WechatMoments";

    /**
     * WeChat refuses thumbnails over 32 KB; this longest edge keeps a PNG thumbnail under it.
     */
    private static final int THUMB_SIZE = 120;

    private static IWXAPI api;

    private static synchronized IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WechatHelper.APP_ID, true);
            api.registerApp(WechatHelper.APP_ID);
        }
        return api;
    }

    /**
     * The share sheet for a page: WeChat friends or Moments.
     */
    public static void share(Context context, ShareData shareData) {
        Activity activity = getActivity(context);
        if (activity == null || shareData == null) {
            return;
        }
        ShareDialog dialog = ShareDialog.buildCommonDialog(activity);
        dialog.setSelectListener(type -> shareWithPlatform(context, shareData, type.getPlatform()));
        dialog.show();
    }

    /**
     * The share sheet for a flash item: with its time it also offers the item as a card.
     */
    public static void shareSplashCard(Context context, ShareData shareData) {
        Activity activity = getActivity(context);
        if (activity == null || shareData == null) {
            return;
        }
        ShareDialog dialog = shareData.card != null ? ShareDialog.buildCardDialog(activity) : ShareDialog.buildCommonDialog(activity);
        dialog.setSelectListener(type -> {
            if (type == ShareType.CARD) {
                News24Activity.start(activity, shareData.title, shareData.desc, shareData.card.time);
            } else {
                shareWithPlatform(context, shareData, type.getPlatform());
            }
        });
        dialog.show();
    }

    /**
     * Sends the share data to the WeChat chat or Moments; its image, when it has one, becomes the
     * thumbnail, else the app icon.
     */
    public static void shareWithPlatform(Context context, ShareData shareData, String platform) {
        if (context == null || shareData == null || !checkWechat(context, platform)) {
            return;
        }
        if (TextUtils.isEmpty(shareData.imgUrl)) {
            sendMessage(context, buildMessage(shareData, ShareImageUtil.getShareIconBitmap(context)), platform);
            return;
        }
        Context appContext = context.getApplicationContext();
        GlideApp.with(appContext).asBitmap().load(shareData.imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                sendMessage(appContext, buildMessage(shareData, resource), platform);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                sendMessage(appContext, buildMessage(shareData, ShareImageUtil.getShareIconBitmap(appContext)), platform);
            }
        });
    }

    public static void shareImageWithPlatform(Context context, Bitmap bitmap, String platform) {
        if (context == null || bitmap == null || !checkWechat(context, platform)) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = thumbData(bitmap);
        sendMessage(context, message, platform);
    }

    /**
     * What the view shows now, drawn into a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A share sheet needs a screen: the given one, or the one in front.
     */
    private static Activity getActivity(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : LifecycleCallBacks.getTopActivity();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private static WXMediaMessage buildMessage(ShareData shareData, Bitmap thumb) {
        WXMediaMessage message;
        if (!TextUtils.isEmpty(shareData.link)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareData.link;
            message = new WXMediaMessage(webpage);
        } else {
            WXTextObject text = new WXTextObject();
            text.text = TextUtils.isEmpty(shareData.desc) ? shareData.title : shareData.desc;
            message = new WXMediaMessage(text);
        }
        message.title = shareData.title;
        message.description = shareData.desc;
        if (thumb != null) {
            message.thumbData = thumbData(thumb);
        }
        return message;
    }

    private static byte[] thumbData(Bitmap bitmap) {
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static boolean checkWechat(Context context, String platform) {
        if (!PLATFORM_WECHAT.equals(platform) && !PLATFORM_WECHAT_MOMENTS.equals(platform)) {
            return false;
        }
        if (!getApi(context).isWXAppInstalled()) {
            ToastUtil.getInstance().showToast("请先安装微信");
            return false;
        }
        return true;
    }

    private static void sendMessage(Context context, WXMediaMessage message, String platform) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = PLATFORM_WECHAT_MOMENTS.equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!getApi(context).sendReq(req)) {
            ToastUtil.getInstance().showToast("分享失败，请稍后再试");
        }
    }
}
