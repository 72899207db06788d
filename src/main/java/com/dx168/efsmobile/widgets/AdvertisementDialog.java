/*
 * A popup dialog that shows one AdBanner image. setHomeMessage must be called before show().
 * show() opens the dialog only when the banner's photo URL is non-empty, then loads the image with
 * Glide into a target built in onCreate, which makes the image visible once it arrives. Tapping
 * the image records analytics, starts the banner's navigation and dismisses the dialog 500 ms
 * later; the close button dismisses it at once.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.BannerType;

public class AdvertisementDialog extends Dialog {

    @BindView(R.id.iv_page)
    ImageView imageView;

    private AdBanner adBanner;

    private Handler handler = new Handler();

    /**
     * Built in onCreate because it wraps the ImageView that ButterKnife binds there.
     */
    private DrawableImageViewTarget target;

    public AdvertisementDialog(Context context) {
        super(context, R.style.AppDialogTheme);
    }

    public AdBanner getHomeMessage(){
        return adBanner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertisement);
        ButterKnife.bind(this);
        // Glide uses this target to make the image visible once the drawable is ready.
        target = new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(resource);
            }
        };
    }

    public void setHomeMessage(AdBanner adBanner) {
                this.adBanner = adBanner;
    }

    @Override
    public void show() {
        String url = adBanner.photoUrl;
        if (!TextUtils.isEmpty(url)) {
            // super.show() comes first because the first show runs onCreate, which creates target
            // before the load uses it.
            super.show();
            GlideApp.with(getContext()).load(url).into(target);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_page})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_page:
                // "app_popup" is recorded on every image tap, and a seat-specific event is added
                // when the seat matches, compared without regard to case.
                SensorsAnalyticsData.track(getContext(), "app_popup");
                if (adBanner != null) {
                    if (BannerType.HOME_POPUP.getKey().equalsIgnoreCase(adBanner.seat)) {
                        SensorsAnalyticsData.track(getContext(), "home_adalert_click");
                    } else if ("information_page_bullet".equalsIgnoreCase(adBanner.seat)) {
                        SensorsAnalyticsData.track(getContext(), "zx_adalert_click");
                    }
                }

                NavigateUtil.handleBannerJump(getContext(), adBanner);
                // Dismissal waits 500 ms after the navigation call.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 500);
                break;
        }
    }


}
