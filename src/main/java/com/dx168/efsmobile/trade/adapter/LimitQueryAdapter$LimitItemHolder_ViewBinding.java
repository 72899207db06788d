/*
 * Wires each view field of a LimitQueryAdapter item holder to its child view in an inflated row
 * layout, and clears those fields again on unbind. The constructor does every lookup at once, so a
 * layout that lacks one of the listed ids, or holds a widget of the wrong class there, fails while
 * the binding is built rather than when the field is first used. unbind nulls every field and may
 * run only once per binding.
 */
package com.dx168.efsmobile.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public class LimitQueryAdapter$LimitItemHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which is what the check in
   * unbind relies on.
   */
  private LimitQueryAdapter.LimitItemHolder target;

  public LimitQueryAdapter$LimitItemHolder_ViewBinding(LimitQueryAdapter.LimitItemHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AutofitTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvTrigger = Utils.findRequiredViewAsType(source, R.id.tv_trigger, "field 'tvTrigger'", SkinFontAutofitTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIndate = Utils.findRequiredViewAsType(source, R.id.tv_indate, "field 'tvIndate'", TextView.class);
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // vOperate and vDivider are looked up without a type because the holder declares them as plain
    // View, so any widget at these ids is accepted.
    target.vOperate = Utils.findRequiredView(source, R.id.v_operate, "field 'vOperate'");
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    LimitQueryAdapter.LimitItemHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling fields, so the holder is released even
    // though the fields are cleared through the local copy.
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.tvDirection = null;
    target.tvType = null;
    target.tvVolume = null;
    target.tvTrigger = null;
    target.tvPrice = null;
    target.tvIndate = null;
    target.llItemRoot = null;
    target.ivArrow = null;
    target.vOperate = null;
    target.vDivider = null;
    target.tvCancel = null;
  }
}
