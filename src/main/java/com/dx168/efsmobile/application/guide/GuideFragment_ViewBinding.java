/*
 * Fills GuideFragment's pager and indicator fields from the inflated view and clears them on
 * unbind. findRequiredViewAsType throws if either id is missing or has a different view type.
 */
package com.dx168.efsmobile.application.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.GapCirclePageIndicator;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.indicatorGuide = Utils.findRequiredViewAsType(source, R.id.indicator_guide, "field 'indicatorGuide'", GapCirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // Clearing target below makes this check fire on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.indicatorGuide = null;
  }
}
