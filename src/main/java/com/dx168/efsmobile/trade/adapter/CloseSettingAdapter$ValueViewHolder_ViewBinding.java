/*
 * Binds the icon and tip views of a CloseSettingAdapter row holder by id and throws when a
 * required view is missing from the layout. unbind sets those fields back to null.
 */
package com.dx168.efsmobile.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class CloseSettingAdapter$ValueViewHolder_ViewBinding implements Unbinder {
  private CloseSettingAdapter.ValueViewHolder target;

  @UiThread
  public CloseSettingAdapter$ValueViewHolder_ViewBinding(CloseSettingAdapter.ValueViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseSettingAdapter.ValueViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTip = null;
  }
}
