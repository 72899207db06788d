/*
 * Weex image component that loads its src through Glide, which plays animated GIFs. setSrc
 * resolves the source first: empty clears the image, a scheme-less "//" url gets "http:" in front,
 * a local-image uri becomes a drawable through ImgURIUtil, and anything else goes to Glide
 * unchanged.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;
import org.apache.weex.utils.ImgURIUtil;

/**
 * Image that plays an animated GIF ("gif-image"). Like the image adapter, "//" urls get http and
 * local-image urls name an app drawable.
 */
public class GifImage extends WXComponent<ImageView> {

    public GifImage(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public GifImage(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the component box and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        if (TextUtils.isEmpty(src)) {
            // Clears the view so that an earlier image does not stay after src is emptied.
            getHostView().setImageDrawable(null);
            return;
        }
        Object loadSrc = src;
        if (src.startsWith("//")) {
            loadSrc = "http:" + src;
        } else if ("local-image".equals(Uri.parse(src).getScheme())) {
            loadSrc = ImgURIUtil.getDrawableFromLoaclSrc(getContext(), Uri.parse(src));
        }
        // The application context keeps the load from being tied to an Activity, and a new load
        // into the same view replaces the previous request.
        Glide.with(getContext().getApplicationContext()).load(loadSrc).into(getHostView());
    }
}
