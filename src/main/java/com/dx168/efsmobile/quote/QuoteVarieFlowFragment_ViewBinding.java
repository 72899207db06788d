/*
 * Connects the four view fields of QuoteVarieFlowFragment to the views with matching ids under a
 * root view, and nulls them again when unbound.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.PlateBarChartView;

public class QuoteVarieFlowFragment_ViewBinding implements Unbinder {
  private QuoteVarieFlowFragment target;

  @UiThread
  public QuoteVarieFlowFragment_ViewBinding(QuoteVarieFlowFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", PlateBarChartView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException. Afterwards the fragment's view fields are null, a
   * state its barchart null checks guard against.
   */
  @Override
  public void unbind() {
    QuoteVarieFlowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.barchart = null;
    target.ivQuestion = null;
    target.ivMore = null;
  }
}
