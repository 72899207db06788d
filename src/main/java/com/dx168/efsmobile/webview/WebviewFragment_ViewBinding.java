/*
 * Gives WebviewFragment its views and its refresh click from the inflated layout, and unbind
 * clears them again. The constructor runs inside ButterKnife.bind; unbind can run only once.
 */
package com.dx168.efsmobile.webview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.jsbridge.BridgeWebView;

public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  private View tvRefreshView;

  public WebviewFragment_ViewBinding(final WebviewFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view has another type, so the fragment's layout
    // must contain all five ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_progress_error_text, "field 'tvErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onTvRefreshClick'");
    tvRefreshView = view;
    // The debouncing listener ignores rapid repeat clicks, then calls onTvRefreshClick inside
    // click tracing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onTvRefreshClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    WebviewFragment target = this.target;
    // target doubles as a flag showing whether the bindings have been cleared, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbLoading = null;
    target.errorView = null;
    target.tvErrorText = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
