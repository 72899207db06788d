/*
 * Binds a FutureTabFragment to its inflated layout: it finds the tab strip and the pager by
 * resource ID and stores them in the fragment's fields. Both lookups are required, so a missing
 * view or a view of the wrong type throws while binding.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public class FutureTabFragment_ViewBinding implements Unbinder {
    private FutureTabFragment target;

    @UiThread
    public FutureTabFragment_ViewBinding(FutureTabFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_quotes, "field 'mTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_quotes_custom, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FutureTabFragment target = this.target;
        // A binding can be released only once. The target is cleared before the fields, so a
        // second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewPager = null;
    }
}
