/*
 * Binds the banner item layout: a FrameLayout root holding one RoundedImageView with ID iv_image.
 * inflate builds the layout and passes the root to bind, which finds the image, checks it and
 * stores both views in final fields.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;

public final class WidgetAdBannerItemBinding implements ViewBinding
{
    @NonNull
    public final RoundedImageView ivImage;
    @NonNull
    private final FrameLayout rootView;
    
    private WidgetAdBannerItemBinding(@NonNull final FrameLayout rootView, @NonNull final RoundedImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }
    
    /**
     * Throws NullPointerException naming iv_image when findViewById finds no view with that ID
     * under the given view. The given view must be a FrameLayout, or the cast in the return throws
     * ClassCastException.
     */
    @NonNull
    public static WidgetAdBannerItemBinding bind(@NonNull final View viewById) {
        final int n = R.id.iv_image;
        final RoundedImageView roundedImageView = viewById.findViewById(R.id.iv_image);
        if (roundedImageView != null) {
            return new WidgetAdBannerItemBinding((FrameLayout)viewById, roundedImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(n)));
    }
    
    @NonNull
    public static WidgetAdBannerItemBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The parent only supplies layout params during inflation. Attaching happens afterwards and
     * only when b is true, so viewGroup must then be non-null.
     */
    @NonNull
    public static WidgetAdBannerItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.widget_ad_banner_item, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout that was passed to bind, the view under which ivImage was found.
        return this.rootView;
    }
}
