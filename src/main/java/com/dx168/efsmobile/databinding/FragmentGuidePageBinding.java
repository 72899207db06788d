/*
 * Binds the fragment_guide_page layout, a RelativeLayout root with two ImageViews, ivGuideBg and
 * ivJump. Callers get an instance from inflate or from bind. bind checks both ids under the root
 * in that order and throws a NullPointerException naming the first one missing, so a returned
 * instance never holds a null view.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

/**
 * View binding for the {@code fragment_guide_page.xml} layout.
 */
public final class FragmentGuidePageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGuideBg;

    @NonNull
    public final ImageView ivJump;

    /**
     * The constructor is private, so the only way to build an instance is through bind, after both
     * lookups succeed.
     */
    private FragmentGuidePageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivGuideBg, @NonNull ImageView ivJump) {
        this.rootView = rootView;
        this.ivGuideBg = ivGuideBg;
        this.ivJump = ivJump;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not applied until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent, if given, only shapes the root's layout params. The root is added to it
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_guide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuidePageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_guide_bg;
            ImageView ivGuideBg = rootView.findViewById(id);
            if (ivGuideBg == null) {
                break missingId;
            }

            // If iv_guide_bg is found but iv_jump is not, id is left as R.id.iv_jump and the break
            // carries it to the throw below.
            id = R.id.iv_jump;
            ImageView ivJump = rootView.findViewById(id);
            if (ivJump == null) {
                break missingId;
            }

            // Casting to RelativeLayout means bind fails with ClassCastException if it is handed a
            // root of any other view type.
            return new FragmentGuidePageBinding((RelativeLayout) rootView, ivGuideBg, ivJump);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
