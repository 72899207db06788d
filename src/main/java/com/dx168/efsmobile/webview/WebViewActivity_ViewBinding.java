/*
 * Binds WebViewActivity's view fields to views in its layout and wires the refresh button to
 * onTvRefreshClick. Every lookup is required, so a missing id fails at bind time rather than
 * later. unbind sets every bound field back to null and detaches the click listener.
 */
package com.dx168.efsmobile.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.jsbridge.BridgeWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View tvRefresh;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Views are looked up in the window's decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'titleLayout'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_progress_error_text, "field 'tvErrorText'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'titleTv'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'rightImg'", ImageView.class);
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.iv_title_left_image, "field 'leftImg'", ImageView.class);
        target.closeImg = Utils.findRequiredViewAsType(source, R.id.iv_title_left_close_image, "field 'closeImg'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onTvRefreshClick'");
        tvRefresh = view;
        // The debouncing listener filters out rapid repeated clicks, so one tap starts one
        // loadPage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onTvRefreshClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoading = null;
        target.titleLayout = null;
        target.webView = null;
        target.ivBack = null;
        target.errorView = null;
        target.tvErrorText = null;
        target.titleTv = null;
        target.rightImg = null;
        target.leftImg = null;
        target.closeImg = null;

        tvRefresh.setOnClickListener(null);
        tvRefresh = null;
    }
}
