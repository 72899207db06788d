/*
 * Binds the views of a MeItemLayout by resource id and clears them again. The constructor fills
 * the target's view fields, and unbind nulls them. The target is held only between those two
 * calls.
 */
package com.dx168.efsmobile.me.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MeItemLayout_ViewBinding implements Unbinder {
  private MeItemLayout target;

  /**
   * Uses the target itself as the view root, so its ids must be found among its own descendants.
   */
  public MeItemLayout_ViewBinding(MeItemLayout target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is absent, or if the view is not of the requested class; the
   * quoted field name goes into that error.
   */
  public MeItemLayout_ViewBinding(MeItemLayout target, View source) {
    this.target = target;

    target.vHeaderDivider = Utils.findRequiredView(source, R.id.v_header_divider, "field 'vHeaderDivider'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRightText'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRightImg'", ImageView.class);
    target.vFooterDivider = Utils.findRequiredView(source, R.id.v_footer_divider, "field 'vFooterDivider'");
  }

  @Override
  public void unbind() {
    MeItemLayout target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeaderDivider = null;
    target.ivIcon = null;
    target.ivGo = null;
    target.tvText = null;
    target.tvRightText = null;
    target.ivRightImg = null;
    target.vFooterDivider = null;
  }
}
