/*
 * Connects News24Activity's view fields to views found by id under a root view, and sets them back
 * to null on unbind. The activity keeps this object as its Unbinder and calls it in onDestroy.
 */
package com.dx168.efsmobile.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public class News24Activity_ViewBinding implements Unbinder {
  private News24Activity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView.
   */
  public News24Activity_ViewBinding(News24Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public News24Activity_ViewBinding(News24Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", FontTextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", FontTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    News24Activity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvContent = null;
    target.ivLogo = null;
    target.ivQrcode = null;
    target.rlContent = null;
    target.rlCard = null;
    target.llContainer = null;
    target.tvCancel = null;
  }
}
