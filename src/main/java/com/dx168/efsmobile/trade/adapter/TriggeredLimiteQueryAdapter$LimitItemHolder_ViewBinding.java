/*
 * Binds the eight view fields of a LimitItemHolder to the views with matching ids in an item
 * layout, and clears them again, following ButterKnife's Unbinder contract. The constructor does
 * every lookup at once and keeps the holder. unbind then releases it, so each binding is
 * constructed once and unbound at most once.
 */
package com.dx168.efsmobile.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public class TriggeredLimiteQueryAdapter$LimitItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TriggeredLimiteQueryAdapter.LimitItemHolder target;

  @UiThread
  public TriggeredLimiteQueryAdapter$LimitItemHolder_ViewBinding(
      TriggeredLimiteQueryAdapter.LimitItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the layout must contain all eight ids with these view types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AutofitTextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvTrigger = Utils.findRequiredViewAsType(source, R.id.tv_trigger, "field 'tvTrigger'", SkinFontAutofitTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIndate = Utils.findRequiredViewAsType(source, R.id.tv_indate, "field 'tvIndate'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriggeredLimiteQueryAdapter.LimitItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    target.tvName = null;
    target.tvDirection = null;
    target.tvType = null;
    target.tvVolume = null;
    target.tvTrigger = null;
    target.tvPrice = null;
    target.tvIndate = null;
    target.tvResult = null;
  }
}
