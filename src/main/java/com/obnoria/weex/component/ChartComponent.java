/*
 * Shows a chart in a BridgeWebView that loads a bundled asset page, and runs the "option" prop as
 * JavaScript in that page. An option set before the page finishes loading is stored and run from
 * onPageFinished. An option set afterwards runs at once. isWebViewFinished and option are the
 * state shared between the prop setter and the page listener.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.obnoria.jsbridge.BridgeWebView;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class ChartComponent extends WXComponent<View>{

    public static final String TAG = "ChartComponent";
    private BridgeWebView webView;
    /**
     * Set true on the first onPageFinished and never reset, so later options run at once.
     */
    private boolean isWebViewFinished = false;
    /**
     * Last script received; run again by any later onPageFinished, such as after a reload.
     */
    private String option;

    public ChartComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public ChartComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        webView = new BridgeWebView(context);
        webView.loadUrl("file:///android_asset/echarts.html");
        webView.setOnTouchListener((v, event) -> {
            WebView webView = (WebView) v;
            //let webview handle touch event
            webView.requestDisallowInterceptTouchEvent(true);
            // Returning false lets the WebView still handle the touch after parents were told not
            // to intercept it.
            return false;
        });
        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isWebViewFinished = true;
                // Null until setOption first receives a non-null value, so a finished page runs
                // nothing until then.
                if (option != null) {
                    // The "javascript:" prefix makes loadUrl run the string as script in the
                    // loaded page.
                    view.loadUrl("javascript:" + option);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        return webView;
    }

    @WXComponentProp(name = "option")
    public void setOption(String option) {
        // Null and repeated values are ignored, so re-sending the same option does not run the
        // script twice.
        if (option == null || option.equals(this.option)) {
            return;
        }
        this.option = option;
        Log.i(TAG, "option: " + option);
        // Before the page finishes, the option is only stored; onPageFinished runs it later.
        if (isWebViewFinished) {
            webView.loadUrl("javascript:" + option);
        }
    }
}
