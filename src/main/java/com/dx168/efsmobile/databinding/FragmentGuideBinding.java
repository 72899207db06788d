/*
 * Binds the fragment_guide layout, a RelativeLayout root holding a GapCirclePageIndicator and a
 * ViewPager, into one object with a non-null field for each. inflate creates the views and hands
 * the root to bind. bind looks up indicator_guide and then vp_guide, and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.dx168.efsmobile.widgets.GapCirclePageIndicator;

/**
 * View binding for the {@code fragment_guide.xml} layout.
 */
public final class FragmentGuideBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GapCirclePageIndicator indicatorGuide;

    @NonNull
    public final ViewPager vpGuide;

    /**
     * The constructor is private, so instances exist only after bind has found both views.
     */
    private FragmentGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull GapCirclePageIndicator indicatorGuide, @NonNull ViewPager vpGuide) {
        this.rootView = rootView;
        this.indicatorGuide = indicatorGuide;
        this.vpGuide = vpGuide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than parent,
        // while parent still supplies its layout params. Attaching, if requested, happens on the
        // next lines.
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.indicator_guide;
            GapCirclePageIndicator indicatorGuide = rootView.findViewById(id);
            if (indicatorGuide == null) {
                break missingId;
            }

            id = R.id.vp_guide;
            ViewPager vpGuide = rootView.findViewById(id);
            if (vpGuide == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. The ViewPager is the
            // support-library type, so any PagerAdapter set on it must be the support-library type
            // too.
            return new FragmentGuideBinding((RelativeLayout) rootView, indicatorGuide, vpGuide);
        }
        // id still holds the lookup that failed, so when only vp_guide is absent the message names
        // vp_guide, not indicator_guide.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
