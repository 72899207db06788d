/*
 * Wraps the banner_text_quote_detail layout, whose root is itself a TextView with no child views
 * to look up, so the binding holds only that root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class BannerTextQuoteDetailBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private BannerTextQuoteDetailBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerTextQuoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerTextQuoteDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind receives the TextView itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.banner_text_quote_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerTextQuoteDetailBinding bind(@NonNull View rootView) {
        // With no child lookups, the only checks are this null test and the cast below, which
        // throws ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BannerTextQuoteDetailBinding((TextView) rootView);
    }
}
