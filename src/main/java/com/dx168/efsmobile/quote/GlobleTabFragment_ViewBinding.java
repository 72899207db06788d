/*
 * Binds a GlobleTabFragment's tab strip, pager and divider line to its fields by resource ID, and
 * clears them on unbind. All three lookups are required, so a missing view or a wrong type throws
 * while binding, before onViewCreated uses them.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public class GlobleTabFragment_ViewBinding implements Unbinder {
    private GlobleTabFragment target;

    @UiThread
    public GlobleTabFragment_ViewBinding(GlobleTabFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_quotes, "field 'mTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_quotes_custom, "field 'viewPager'", ViewPager.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobleTabFragment target = this.target;
        // Each binding can be released once. The target is nulled first, so any repeated call
        // lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewPager = null;
        target.line = null;
    }
}
