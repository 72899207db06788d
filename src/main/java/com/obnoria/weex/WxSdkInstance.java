/*
 * Extends WXSDKInstance so that an empty image URL is replaced with a fixed placeholder string. It
 * also ignores appear and disappear calls that come from the activity resume and pause callbacks.
 * Every other appear or disappear call updates a flag, notifies the APM tracker, fires viewappear
 * or viewdisappear on the root component, and notifies the listeners kept in this class's own
 * list.
 */
package com.obnoria.weex;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.component.WXComponent;

public class WxSdkInstance extends WXSDKInstance {

    public WxSdkInstance(Context context) {
        super(context);
        setImageNetworkHandler(url -> TextUtils.isEmpty(url) ? "abc" : url);
    }

    private boolean isViewDisAppear = false;

    @Override
    public void onViewAppear() {
        // Frame 3 of the current thread's stack trace is read as the calling method. When it is
        // onActivityResume, the call returns before any state or event changes.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();

        if (methodName.equals("onActivityResume")) {
            return;
        }
        isViewDisAppear = true;

        getApmForInstance().onAppear();

        WXComponent rootComponent = getRootComponent();
        // Listeners are notified only when a root component exists. A listener that adds or
        // removes listeners inside its callback makes this loop throw
        // ConcurrentModificationException.
        if (rootComponent != null) {
            fireEvent(rootComponent.getRef(), "viewappear", null,null);
            for(OnInstanceVisibleListener visibleListener : mVisibleListeners) {
                visibleListener.onAppear();
            }
        }
    }

    @Override
    public void onViewDisappear() {
        // Uses the same caller check as onViewAppear, returning early when the caller is
        // onActivityPause.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        if (methodName.equals("onActivityPause")) {
            return;
        }
        isViewDisAppear = false;
        getApmForInstance().onDisAppear();
        WXComponent rootComponent = getRootComponent();
        if (rootComponent != null) {
            fireEvent(rootComponent.getRef(), "viewdisappear", null,null);
            for(OnInstanceVisibleListener visibleListener : mVisibleListeners) {
                visibleListener.onDisappear();
            }
        }
    }

    @Override
    public boolean isViewDisAppear() {
        return isViewDisAppear;
    }

    private List<OnInstanceVisibleListener> mVisibleListeners = new ArrayList<>();

    @Override
    public void addOnInstanceVisibleListener(OnInstanceVisibleListener listener){
        mVisibleListeners.add(listener);
    }

    @Override
    public void removeOnInstanceVisibleListener(OnInstanceVisibleListener listener){
        mVisibleListeners.remove(listener);
    }
}
