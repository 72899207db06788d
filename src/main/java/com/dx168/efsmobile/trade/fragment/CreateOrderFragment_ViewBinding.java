/*
 * Connects CreateOrderFragment to its layout: it fills three view fields and sends clicks from
 * four views to onViewClicked. Each click goes through a debouncing listener and is wrapped by
 * instrumentation enter and exit calls. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package com.dx168.efsmobile.trade.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public class CreateOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CreateOrderFragment target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View viewCategoryName;

  private View viewSearch;

  private View viewChart;

  private View viewChartMaskLayer;

  @UiThread
  public CreateOrderFragment_ViewBinding(final CreateOrderFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.flChartContainer = Utils.findRequiredViewAsType(source, R.id.fl_chart_container, "field 'flChartContainer'", FrameLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", SystemKeyboardEditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", SystemKeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_categoryName, "method 'onViewClicked'");
    viewCategoryName = view;
    // The debounced listener drops repeated taps that arrive in quick succession, so onViewClicked
    // does not run for each of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart, "method 'onViewClicked'");
    viewChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_view_mask_layer, "method 'onViewClicked'");
    viewChartMaskLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderFragment target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be released.
    target.flChartContainer = null;
    target.etPrice = null;
    target.etAmount = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment.
    viewCategoryName.setOnClickListener(null);
    viewCategoryName = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewChart.setOnClickListener(null);
    viewChart = null;
    viewChartMaskLayer.setOnClickListener(null);
    viewChartMaskLayer = null;
  }
}
