/*
 * Binds the warning dialog's five text views by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the dialog's decor view, which is what
 * ButterKnife.bind on a Dialog uses.
 */
package com.dx168.efsmobile.notification.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class NoticeWarninglNotificationDialog_ViewBinding implements Unbinder {
  private NoticeWarninglNotificationDialog target;

  public NoticeWarninglNotificationDialog_ViewBinding(NoticeWarninglNotificationDialog target) {
    // The decor view holds the whole window content, including the layout the base dialog
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeWarninglNotificationDialog_ViewBinding(NoticeWarninglNotificationDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so binding
    // fails at creation time rather than on first use.
    target.mInstName = Utils.findRequiredViewAsType(source, R.id.inst_name, "field 'mInstName'", TextView.class);
    target.mInstCode = Utils.findRequiredViewAsType(source, R.id.inst_code, "field 'mInstCode'", TextView.class);
    target.mLatest = Utils.findRequiredViewAsType(source, R.id.latest, "field 'mLatest'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTriTime = Utils.findRequiredViewAsType(source, R.id.tri_time, "field 'mTriTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeWarninglNotificationDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views.
    target.mInstName = null;
    target.mInstCode = null;
    target.mLatest = null;
    target.mContent = null;
    target.mTriTime = null;
  }
}
