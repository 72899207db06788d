/*
 * Looks up the six views of one message row from the row's root view and stores them on a
 * MessageAdapter.MessageHolder, and nulls those fields again on unbind. A missing id or a view of
 * the wrong type stops construction with the quoted field description. unbind may run only once.
 */
package com.dx168.efsmobile.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvTime and tvNum must be FontTextView instances, not just TextViews, or the lookup fails.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", FontTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", FontTextView.class);
    // The divider row is kept as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.line, "field 'view'");
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    // A repeated unbind throws because the target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvNum = null;
    target.view = null;
  }
}
