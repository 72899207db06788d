/*
 * Connects FundDetailActivity's fields to the views in its layout and routes clicks on three
 * handle icons to onViewClicked. The constructor looks up each view by id under the source view,
 * which by default is the window's decor view, and assigns it to the matching activity field. The
 * three handle views are kept only in this object so their listeners can be removed later. unbind
 * reverses both steps and may be called only once.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FundDetailActivity_ViewBinding implements Unbinder {
  private FundDetailActivity target;

  private View ivHandle1View;

  private View ivHandle2View;

  private View ivHandle3View;

  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundDetailActivity_ViewBinding(final FundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // class, and the quoted description names the field in that message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", RotateRefreshImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvDqqy = Utils.findRequiredViewAsType(source, R.id.tv_dqqy, "field 'tvDqqy'", SkinFontTextView.class);
    target.tvQcqy = Utils.findRequiredViewAsType(source, R.id.tv_qcqy, "field 'tvQcqy'", SkinFontTextView.class);
    target.tvSzqy = Utils.findRequiredViewAsType(source, R.id.tv_szqy, "field 'tvSzqy'", SkinFontTextView.class);
    target.tvKyzj = Utils.findRequiredViewAsType(source, R.id.tv_kyzj, "field 'tvKyzj'", SkinFontTextView.class);
    target.llDetail1 = Utils.findRequiredViewAsType(source, R.id.ll_detail_1, "field 'llDetail1'", LinearLayout.class);
    target.tvZyk = Utils.findRequiredViewAsType(source, R.id.tv_zyk, "field 'tvZyk'", SkinFontTextView.class);
    target.tvZjsyl = Utils.findRequiredViewAsType(source, R.id.tv_zjsyl, "field 'tvZjsyl'", SkinFontTextView.class);
    target.tvPcyk = Utils.findRequiredViewAsType(source, R.id.tv_pcyk, "field 'tvPcyk'", SkinFontTextView.class);
    target.tvPcykl = Utils.findRequiredViewAsType(source, R.id.tv_pcykl, "field 'tvPcykl'", SkinFontTextView.class);
    target.tvDsfyl = Utils.findRequiredViewAsType(source, R.id.tv_dsfyl, "field 'tvDsfyl'", SkinFontTextView.class);
    target.llDetail2 = Utils.findRequiredViewAsType(source, R.id.ll_detail_2, "field 'llDetail2'", LinearLayout.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", SkinFontTextView.class);
    target.tvGdbzj = Utils.findRequiredViewAsType(source, R.id.tv_gdbzj, "field 'tvGdbzj'", SkinFontTextView.class);
    target.tvDjzj = Utils.findRequiredViewAsType(source, R.id.tv_djzj, "field 'tvDjzj'", SkinFontTextView.class);
    target.tvSxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", SkinFontTextView.class);
    target.tvDjsxf = Utils.findRequiredViewAsType(source, R.id.tv_djsxf, "field 'tvDjsxf'", SkinFontTextView.class);
    target.tvCj = Utils.findRequiredViewAsType(source, R.id.tv_cj, "field 'tvCj'", SkinFontTextView.class);
    target.tvRj = Utils.findRequiredViewAsType(source, R.id.tv_rj, "field 'tvRj'", SkinFontTextView.class);
    target.tvKqzj = Utils.findRequiredViewAsType(source, R.id.tv_kqzj, "field 'tvKqzj'", SkinFontTextView.class);
    target.llDetail3 = Utils.findRequiredViewAsType(source, R.id.ll_detail_3, "field 'llDetail3'", LinearLayout.class);
    // Handle icons are fetched without a cast because only their click listener is needed; the
    // reference is stored so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_handle_1, "method 'onViewClicked'");
    ivHandle1View = view;
    // A debouncing listener ignores further clicks on any debounced view until the main thread has
    // run once more, which filters near-simultaneous taps; the tracing calls bracket the forwarded
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        // Each handle passes its own view, so onViewClicked tells the three apart by id.
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handle_2, "method 'onViewClicked'");
    ivHandle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handle_3, "method 'onViewClicked'");
    ivHandle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree; code that runs later,
    // such as a delayed task, sees null in these fields.
    target.titlebar = null;
    target.ivRefresh = null;
    target.tvDate = null;
    target.tvAccount = null;
    target.tvDqqy = null;
    target.tvQcqy = null;
    target.tvSzqy = null;
    target.tvKyzj = null;
    target.llDetail1 = null;
    target.tvZyk = null;
    target.tvZjsyl = null;
    target.tvPcyk = null;
    target.tvPcykl = null;
    target.tvDsfyl = null;
    target.llDetail2 = null;
    target.tvBzj = null;
    target.tvGdbzj = null;
    target.tvDjzj = null;
    target.tvSxf = null;
    target.tvDjsxf = null;
    target.tvCj = null;
    target.tvRj = null;
    target.tvKqzj = null;
    target.llDetail3 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    ivHandle1View.setOnClickListener(null);
    ivHandle1View = null;
    ivHandle2View.setOnClickListener(null);
    ivHandle2View = null;
    ivHandle3View.setOnClickListener(null);
    ivHandle3View = null;
  }
}
