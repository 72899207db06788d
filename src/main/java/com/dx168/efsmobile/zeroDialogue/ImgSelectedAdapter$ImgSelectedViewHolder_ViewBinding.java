/*
 * Binds the selected-image holder's root layout, image and delete icon from its item view. Clicks
 * on the image and on the delete icon both go to the holder's single onClick, which reports the
 * adapter position. The two views are kept in fields so that unbind() can later remove their click
 * listeners. unbind() clears the holder fields and detaches both listeners, and it may run only
 * once, after construction.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ImgSelectedAdapter$ImgSelectedViewHolder_ViewBinding implements Unbinder {
  private ImgSelectedAdapter.ImgSelectedViewHolder target;

  /**
   * Holds the image view so that unbind() can remove its click listener.
   */
  private View view2131362324;

  /**
   * Holds the delete icon for the same purpose.
   */
  private View view2131362292;

  public ImgSelectedAdapter$ImgSelectedViewHolder_ViewBinding(
      final ImgSelectedAdapter.ImgSelectedViewHolder target, View source) {
    this.target = target;

    View view;
    target.rlImgRoot = Utils.findRequiredViewAsType(source, R.id.rl_img_root, "field 'rlImgRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131362324 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and instrumentation enter and exit
    // calls wrap each handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The delete icon shares target.onClick with the image, so only the view passed in lets a
    // listener tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131362292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ImgSelectedAdapter.ImgSelectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImgRoot = null;
    target.ivImg = null;
    target.ivDelete = null;

    // The listeners are removed as well as the fields, so that the views no longer keep the holder
    // reachable through the anonymous listeners.
    view2131362324.setOnClickListener(null);
    view2131362324 = null;
    view2131362292.setOnClickListener(null);
    view2131362292 = null;
  }
}
