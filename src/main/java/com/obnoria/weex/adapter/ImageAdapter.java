/*
 * Loads Weex image sources into ImageViews with Glide, doing all work in a Runnable posted to the
 * UI thread. Protocol-relative URLs get an http scheme, and URIs with the "local-image" scheme are
 * resolved through ImgURIUtil. Views with no layout params, or with a non-positive layout width or
 * height, are left untouched. Empty URLs clear the bitmap. An optional placeholder is looked up as
 * a drawable resource by name, and an optional blur transformation is added before the request is
 * started.
 */
package com.obnoria.weex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nortevio.tools.bitmaptransformation.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKManager;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.utils.ImgURIUtil;

public class ImageAdapter implements IWXImgLoaderAdapter {

    private static final String LOCAL_IMAGE = "local-image";

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, final WXImageStrategy strategy) {

        // The whole load runs on the UI thread because it reads layout params and sets the bitmap
        // of the view.
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Layout params are dereferenced below for the target size, so views without them
                // are skipped.
                if (view == null || view.getLayoutParams() == null) {
                    return;
                }
                // An empty or null URL clears whatever bitmap the view was showing, instead of
                // leaving a stale image.
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                    return;
                }

                Object loadSrc = url;
                if (url.startsWith("//")) {
                    loadSrc = "http:" + url;
                } else {
                    Uri uri = Uri.parse(url);
                    if (LOCAL_IMAGE.equals(uri.getScheme())){
                        loadSrc = ImgURIUtil.getDrawableFromLoaclSrc(view.getContext(), uri);
                    }
                }

                int targetWidth = view.getLayoutParams().width;
                int targetHeight = view.getLayoutParams().height;

                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so views sized that way
                // get no load at all, and neither do zero sizes.
                if (targetWidth <= 0 || targetHeight <= 0) {
                    return;
                }
                String placeHolder = strategy.placeHolder;
                RequestOptions options = new RequestOptions();
                if (!TextUtils.isEmpty(placeHolder)) {
                    // Only the text after the last slash is used as the drawable name, so
                    // "img/icon_default" looks up the drawable "icon_default" in the app's own
                    // package.
                    String originImg = placeHolder.substring(placeHolder.lastIndexOf("/") + 1);
                    Context context = view.getContext();
                    options.placeholder(context.getResources()
                            .getIdentifier(originImg, "drawable", context.getPackageName()));
                }

                //blur
                if(strategy.blurRadius>0&&strategy.blurRadius<=25){
                    // Blur is added only for radii from 1 to 25 inclusive. Other values load the
                    // image unblurred.
                    options.transforms(new BlurTransformation(view.getContext(), strategy.blurRadius, 4));
                }

                // Glide is bound to the application context, so the request follows the
                // application lifecycle and not the lifecycle of the view's screen.
                Glide.with(WXEnvironment.getApplication()).load(loadSrc).apply(options).into(view);
            }
        }, 0);
    }
}
