/*
 * Binds the fragment's mTabLayout and viewPager fields to views found by id under the given root,
 * failing if either is missing or of the wrong type; unbind clears both fields and the target
 * reference.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public class IndustryTabFragment_ViewBinding implements Unbinder {
    private IndustryTabFragment target;

    @UiThread
    public IndustryTabFragment_ViewBinding(IndustryTabFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_quotes, "field 'mTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_quotes_custom, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IndustryTabFragment target = this.target;
        // A second unbind throws because target was already set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewPager = null;
    }
}
