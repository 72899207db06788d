// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
// Base of the app's components: the engine creates one per node of a page, asks it for its host view
// (initComponentHostView), sets its properties through the @WXComponentProp setters, and passes the host's
// lifecycle on to it.
package org.apache.weex.ui.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSMethodInvoker;
import org.apache.weex.common.WXException;
import org.apache.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private BasicComponentData mBasicComponentData;
    private final Map<String, Object> mProps = new HashMap<>();
    private T mHost;
    private Object mExtra;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    protected abstract T initComponentHostView(Context context);

    /** Creates the host view and adds it to the parent's. */
    public void createView() {
        mHost = initComponentHostView(getContext());
        if (mParent != null) {
            mParent.addChild(this);
        }
    }

    /** Sets each property through the setter annotated with its name; properties without a setter are kept only. */
    public void updateProperties(Map<String, Object> props) throws WXException {
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            mProps.put(prop.getKey(), prop.getValue());
            for (Method m : getClass().getMethods()) {
                WXComponentProp annotation = m.getAnnotation(WXComponentProp.class);
                if (annotation != null && annotation.name().equals(prop.getKey())) {
                    JSMethodInvoker.invoke(this, m, new Object[]{prop.getValue()});
                    break;
                }
            }
        }
    }

    public Map<String, Object> getProps() {
        return mProps;
    }

    /** Takes over another component's properties (node reuse). */
    public void bindData(WXComponent component) {
        try {
            updateProperties(new HashMap<String, Object>(component.getProps()));
        } catch (WXException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateExtra(Object extra) {
        mExtra = extra;
    }

    public Object getExtra() {
        return mExtra;
    }

    public T getHostView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public String getRef() {
        return mBasicComponentData == null ? null : mBasicComponentData.getRef();
    }

    /** Lifecycle hook; components override what they need. */
    public void onActivityStart() {
    }

    /** Lifecycle hook; components override what they need. */
    public void onActivityResume() {
    }

    /** Lifecycle hook; components override what they need. */
    public void onActivityPause() {
    }

    /** Lifecycle hook; components override what they need. */
    public void onActivityStop() {
    }

    /** A result of a screen started from the host; components override what they need. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Removes the host view from its parent view. */
    public void destroy() {
        if (mHost != null && mHost.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHost.getParent()).removeView(mHost);
        }
    }
}
