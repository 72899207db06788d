/*
 * Binds the banner layout: a ViewPager and a CustomDrawableIndicator, found by ID under a
 * RelativeLayout root. bind checks the pager first and then the indicator, and only then builds
 * the binding, whose fields never change afterwards. The inflate overloads build the layout and go
 * through bind.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CustomDrawableIndicator;

public final class WidgetAdBannerBinding implements ViewBinding
{
    @NonNull
    public final ViewPager vpActivityBanner;
    /**
     * Found under the same root as vpActivityBanner. Like every field here, it is set only once
     * bind has confirmed it is non-null.
     */
    @NonNull
    public final CustomDrawableIndicator vpActivityBannerCircleIndicator;
    @NonNull
    private final RelativeLayout rootView;
    
    private WidgetAdBannerBinding(@NonNull final RelativeLayout rootView, @NonNull final ViewPager vpActivityBanner, @NonNull final CustomDrawableIndicator vpActivityBannerCircleIndicator) {
        this.rootView = rootView;
        this.vpActivityBanner = vpActivityBanner;
        this.vpActivityBannerCircleIndicator = vpActivityBannerCircleIndicator;
    }
    
    /**
     * If vp_activity_banner is missing, the else branch throws naming it and the indicator is
     * never looked up. If only vp_activity_banner_circleIndicator is missing, the inner throw
     * names that one. The root must be a RelativeLayout, or the cast in the return throws
     * ClassCastException.
     */
    @NonNull
    public static WidgetAdBannerBinding bind(@NonNull final View viewById) {
        final int n = R.id.vp_activity_banner;
        final ViewPager viewPager = viewById.findViewById(R.id.vp_activity_banner);
        if (viewPager != null) {
            final int n2 = R.id.vp_activity_banner_circleIndicator;
            final CustomDrawableIndicator customDrawableIndicator = viewById.findViewById(R.id.vp_activity_banner_circleIndicator);
            if (customDrawableIndicator != null) {
                return new WidgetAdBannerBinding((RelativeLayout)viewById, viewPager, customDrawableIndicator);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n2)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n)));
        }
    }
    
    @NonNull
    public static WidgetAdBannerBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * attachToRoot is false in the inflate call, so the new root is returned rather than the
     * parent. With b true the root is then added to viewGroup, which must be non-null.
     */
    @NonNull
    public static WidgetAdBannerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.widget_ad_banner, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
