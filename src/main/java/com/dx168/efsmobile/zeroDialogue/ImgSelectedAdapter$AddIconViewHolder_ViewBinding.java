/*
 * Binds the add tile holder's image and root layout from its item view by id, and unbind() clears
 * both fields so the holder no longer points at those views; findRequiredViewAsType fails if a
 * view is missing or has another type.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class ImgSelectedAdapter$AddIconViewHolder_ViewBinding implements Unbinder {
  private ImgSelectedAdapter.AddIconViewHolder target;

  public ImgSelectedAdapter$AddIconViewHolder_ViewBinding(
      ImgSelectedAdapter.AddIconViewHolder target, View source) {
    this.target = target;

    target.ivImdAdd = Utils.findRequiredViewAsType(source, R.id.iv_img_add, "field 'ivImdAdd'", ImageView.class);
    target.rlAddRoot = Utils.findRequiredViewAsType(source, R.id.rl_add_root, "field 'rlAddRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImgSelectedAdapter.AddIconViewHolder target = this.target;
    // A second unbind() is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImdAdd = null;
    target.rlAddRoot = null;
  }
}
