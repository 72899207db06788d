/*
 * Binds the two text views of MyWarningStatusView by looking them up by id inside the view itself,
 * and clears them on unbind.
 */
package com.dx168.efsmobile.warning.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MyWarningStatusView_ViewBinding implements Unbinder {
  private MyWarningStatusView target;

  public MyWarningStatusView_ViewBinding(MyWarningStatusView target) {
    // The view is both the target and the place to search, since it inflates its own layout into
    // itself.
    this(target, target);
  }

  public MyWarningStatusView_ViewBinding(MyWarningStatusView target, View source) {
    this.target = target;

    // A required lookup, so the layout must contain tv_introduce and tv_status with these types.
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWarningStatusView target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduce = null;
    target.tvStatus = null;
  }
}
