/*
 * Connects MainQuoteListFragment to its layout. The constructor looks up six required views by id,
 * stores them in the fragment's fields, and routes clicks on the orientation icon to
 * onChangOrientationClick. unbind reverses this by nulling the fields and removing the click
 * listener; it may run only once, because a second call throws.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainQuoteListFragment_ViewBinding implements Unbinder {
  private MainQuoteListFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the orientation icon.
   */
  private View view2131362277;

  @UiThread
  public MainQuoteListFragment_ViewBinding(final MainQuoteListFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails at bind time and names the field and
    // method from this description string.
    view = Utils.findRequiredView(source, R.id.iv_change_orientation, "field 'mChangeOrientationIv' and method 'onChangOrientationClick'");
    target.mChangeOrientationIv = Utils.castView(view, R.id.iv_change_orientation, "field 'mChangeOrientationIv'", ImageView.class);
    view2131362277 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, and
    // the enter and exit calls wrap the handler for click instrumentation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onChangOrientationClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mTypeBarCl = Utils.findRequiredViewAsType(source, R.id.layout_type_bar, "field 'mTypeBarCl'", ConstraintLayout.class);
    target.excelLayout = Utils.findRequiredViewAsType(source, R.id.exl_list, "field 'excelLayout'", ExcelLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQuoteListFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeOrientationIv = null;
    target.tvNum = null;
    target.mTypeBarCl = null;
    target.excelLayout = null;
    target.smartRefreshLayout = null;
    target.rvRank = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
  }
}
