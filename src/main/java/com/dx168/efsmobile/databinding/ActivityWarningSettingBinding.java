/*
 * Binds the activity_warning_setting layout, whose LinearLayout root must contain a back icon, a
 * SlidingTabLayout and a ViewPager with the IDs looked up in bind. inflate creates the layout, can
 * add it to a parent, and hands the root to bind; bind can also be called directly on a root
 * inflated elsewhere. A binding exists only when all three views are found.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public final class ActivityWarningSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityWarningSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBack,
            @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWarningSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the view is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWarningSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value the inflated root; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_warning_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWarningSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null result breaks out with id naming that
        // view.
        missingId: {
            id = R.id.icon_back;
            ImageView iconBack = (ImageView) rootView.findViewById(id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityWarningSettingBinding((LinearLayout) rootView, iconBack, tabLayout,
                    viewPager);
        }
        // id here is the ID of the first view not found, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
