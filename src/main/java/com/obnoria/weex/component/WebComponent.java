/*
 * Weex component hosting a JsBridgeWebContainer, which wraps a WebView and exposes callHandler.
 * The wxUrl prop loads a page, and the data prop sends a string to the page through callHandler. A
 * positive goBack steps back in the container or, when the container does not handle the back
 * step, in the activity. Activity results are forwarded to the container.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dx168.efsmobile.webview.JsBridgeWebContainer;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class WebComponent extends WXComponent<JsBridgeWebContainer> {

    public WebComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WebComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected JsBridgeWebContainer initComponentHostView(Context context) {
        JsBridgeWebContainer webContainer = new JsBridgeWebContainer(context);
        webContainer.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView)v).requestDisallowInterceptTouchEvent(true); // keep parents from intercepting the web view's touches
                // Returning false still lets the web view handle the touch itself.
                return false;
            }
        });
        return webContainer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getHostView().handleActivityResult(requestCode, resultCode, data);
    }

    @WXComponentProp(name = "wxUrl")
    public void loadUrl(String url) {
        getHostView().load(url);
    }

    @WXComponentProp(name = "data")
    public void setData(String data) {
        // Every data change is sent through the bridge with no callback, so any reply from the
        // page is not received here.
        getHostView().getWebView().callHandler(data, null, "ytx:chart");
    }

    @WXComponentProp(name = "goBack")
    public void goBack(int goBack) {
        // Zero or negative values do nothing. The activity's back press runs only when handleBack
        // returns false and the context is an AppCompatActivity.
        if (goBack > 0) {
            if (!getHostView().handleBack()) {
                if (getContext() instanceof AppCompatActivity) {
                    ((AppCompatActivity) getContext()).onBackPressed();
                }
            }
        }
    }
}
