/*
 * Binds CustomShareListFragment's views from a given root view into the fragment's fields and
 * sends three clicks to fragment methods, and unbind reverses this. The constructor looks each
 * view up by id, fails if any is absent, and keeps the three clickable views in its own fields so
 * unbind can later detach their listeners. unbind runs once per binding: a second call throws
 * because target is already null by then.
 */
package com.dx168.efsmobile.quote;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomShareListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets this to null, which also marks the binding
   * as spent.
   */
  private CustomShareListFragment target;

  /**
   * Orientation toggle kept only so unbind can clear its click listener.
   */
  private View view2131362277;

  /**
   * Login button, held for the same reason as the orientation toggle.
   */
  private View view2131362508;

  /**
   * Add button, held for the same reason as the orientation toggle.
   */
  private View view2131362955;

  public CustomShareListFragment_ViewBinding(final CustomShareListFragment target, View source) {
    this.target = target;

    View view;
    // This view serves both a field and a click handler, so it is found once and then cast; a
    // missing id throws, and the quoted description goes into the message.
    view = Utils.findRequiredView(source, R.id.iv_change_orientation, "field 'mChangeOrientationIv' and method 'onChangLandClick'");
    target.mChangeOrientationIv = Utils.castView(view, R.id.iv_change_orientation, "field 'mChangeOrientationIv'", ImageView.class);
    view2131362277 = view;
    // Each click reaches the fragment between NBSActionInstrumentation enter and exit calls, so
    // the handler runs inside the measured span.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onChangLandClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Each plain field binding requires the view and checks it against the given class, so a
    // layout whose view has another type fails here rather than at first use.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mGroupAddCustomShares = Utils.findRequiredViewAsType(source, R.id.group_add_custom_shares, "field 'mGroupAddCustomShares'", Group.class);
    target.mGroupLogin = Utils.findRequiredViewAsType(source, R.id.group_login, "field 'mGroupLogin'", RelativeLayout.class);
    target.excelLayout = Utils.findRequiredViewAsType(source, R.id.exl_custom, "field 'excelLayout'", ExcelLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.rlHotStock = Utils.findRequiredViewAsType(source, R.id.rl_hot_stock_shrink, "field 'rlHotStock'", RelativeLayout.class);
    target.rlHotExpand = Utils.findRequiredViewAsType(source, R.id.rl_hot_stock_expand, "field 'rlHotExpand'", RelativeLayout.class);
    target.rlBottomStock = Utils.findRequiredViewAsType(source, R.id.rl_bottom_stock, "field 'rlBottomStock'", RelativeLayout.class);
    target.mvHotStock = Utils.findRequiredViewAsType(source, R.id.mv_hot_stock, "field 'mvHotStock'", MarqueeView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.ivExpandToggle = Utils.findRequiredViewAsType(source, R.id.iv_hot_expand_toggle, "field 'ivExpandToggle'", ImageButton.class);
    target.ivHotExpandToggle = Utils.findRequiredViewAsType(source, R.id.iv_hot_shrink_toggle, "field 'ivHotExpandToggle'", ImageButton.class);
    target.quoteBottomStock = Utils.findRequiredViewAsType(source, R.id.qp_bottom_stock, "field 'quoteBottomStock'", QuotePagerView.class);
    // login_btn and tv_add are bound only for clicks, with no field on the fragment, and their
    // handlers receive the clicked view.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginBtnClick'");
    view2131362508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onLoginBtnClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddCustomSharesClick'");
    view2131362955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onAddCustomSharesClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CustomShareListFragment target = this.target;
    // A null target means unbind already ran; throwing here gives a clear error instead of
    // dereferencing the listener fields that were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree once the bindings are
    // released.
    target.mChangeOrientationIv = null;
    target.tvNum = null;
    target.mGroupAddCustomShares = null;
    target.mGroupLogin = null;
    target.excelLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerHot = null;
    target.rootView = null;
    target.rlHotStock = null;
    target.rlHotExpand = null;
    target.rlBottomStock = null;
    target.mvHotStock = null;
    target.progressWidget = null;
    target.ivExpandToggle = null;
    target.ivHotExpandToggle = null;
    target.quoteBottomStock = null;

    // Removing each listener cuts the view's link back to this binding and through it to the
    // fragment; the field is then cleared as well.
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
    view2131362508.setOnClickListener(null);
    view2131362508 = null;
    view2131362955.setOnClickListener(null);
    view2131362955 = null;
  }
}
