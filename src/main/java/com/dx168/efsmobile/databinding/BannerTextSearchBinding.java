/*
 * Wraps the banner_text_search layout, a lone TextView root with no children to find; inflate and
 * bind both end with a binding around that TextView.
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

public final class BannerTextSearchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private BannerTextSearchBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerTextSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerTextSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the TextView; when attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.banner_text_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerTextSearchBinding bind(@NonNull View rootView) {
        // A null root throws here with the message rootView; a root that is not a TextView fails
        // at the cast that follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BannerTextSearchBinding((TextView) rootView);
    }
}
