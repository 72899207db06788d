// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
// One page. With no JS engine here, rendering a page by URL gives the render listener a plain root view
// (onViewCreated, then onRenderSuccess) so that the app's hosting code runs; an empty URL is reported through
// onException, and so is a local (file://) script that is missing or empty. In place of the page script,
// callModuleMethod calls a registered module's @JSMethod by name
// (module made once per page, or once for a global module, with mWXSDKInstance set), createComponent makes a
// registered component under the root with its properties set, and the events the app fires at the page are
// kept in getFiredEvents().
package org.apache.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSMethodInvoker;
import org.apache.weex.common.WXErrorCode;
import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;
import org.apache.weex.common.WXRenderStrategy;
import org.apache.weex.performance.WXInstanceApm;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.NestedContainer;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    public interface OnInstanceVisibleListener {
        void onAppear();

        void onDisappear();
    }

    /** Rewrites image URLs before they are loaded. */
    public interface ImageNetworkHandler {
        String fetchLocal(String url);
    }

    /** An event the app fired at the page: ref is null for a global event. */
    public static class FiredEvent {
        public final String ref;
        public final String type;
        public final Map<String, Object> data;

        FiredEvent(String ref, String type, Map<String, Object> data) {
            this.ref = ref;
            this.type = type;
            this.data = data;
        }
    }

    private final Context mContext;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final WXInstanceApm mApm = new WXInstanceApm();
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();
    private final List<OnInstanceVisibleListener> mVisibleListeners = new ArrayList<>();
    private final List<FiredEvent> mFiredEvents = new ArrayList<>();
    private IWXRenderListener mRenderListener;
    private ImageNetworkHandler mImageNetworkHandler;
    private WXVContainer<FrameLayout> mRootComponent;
    private String mBundleUrl;
    private Map<String, Object> mOptions;
    private int mNextRef;
    private boolean mViewDisappeared;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setImageNetworkHandler(ImageNetworkHandler handler) {
        mImageNetworkHandler = handler;
    }

    public ImageNetworkHandler getImageNetworkHandler() {
        return mImageNetworkHandler;
    }

    public WXInstanceApm getApmForInstance() {
        return mApm;
    }

    /** Renders the page at url on the UI thread (see the class comment). */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        mBundleUrl = url;
        mOptions = options;
        mUiHandler.post(() -> {
            if (mDestroyed || mRenderListener == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                mRenderListener.onException(this, WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED.getErrorCode(),
                        "no bundle url for page " + pageName);
                return;
            }
            File script = url.startsWith("file://") ? new File(Uri.parse(url).getPath()) : null;
            if (script != null && script.length() == 0) {
                mRenderListener.onException(this, WXErrorCode.WX_DEGRAD_ERR_BUNDLE_CONTENTTYPE_ERROR.getErrorCode(),
                        "page script missing or empty: " + url);
                return;
            }
            View root = ensureRootComponent().getHostView();
            mRenderListener.onViewCreated(this, root);
            mRenderListener.onRenderSuccess(this, mContext.getResources().getDisplayMetrics().widthPixels,
                    mContext.getResources().getDisplayMetrics().heightPixels);
        });
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public WXComponent getRootComponent() {
        return mRootComponent;
    }

    private WXVContainer<FrameLayout> ensureRootComponent() {
        if (mRootComponent == null) {
            mRootComponent = new WXVContainer<FrameLayout>(this, null, new BasicComponentData("_root", "div", null)) {
                @Override
                protected FrameLayout initComponentHostView(Context context) {
                    return new FrameLayout(context);
                }
            };
            mRootComponent.createView();
        }
        return mRootComponent;
    }

    /** Calls a module's @JSMethod as a page script would; args are the script's values (JSON text, maps, numbers, JSCallbacks). */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) throws WXException {
        WXModule module = getModule(moduleName);
        Method method = JSMethodInvoker.find(module.getClass(), JSMethod.class, methodName);
        if (method == null) {
            throw new WXException("module " + moduleName + " has no method " + methodName);
        }
        return JSMethodInvoker.invoke(module, method, args);
    }

    private WXModule getModule(String moduleName) throws WXException {
        Class<? extends WXModule> moduleClass = WXSDKEngine.getRegisteredModules().get(moduleName);
        if (moduleClass == null) {
            throw new WXException("module not registered: " + moduleName);
        }
        WXModule module;
        if (WXSDKEngine.isGlobalModule(moduleName)) {
            module = WXSDKEngine.getGlobalModule(moduleName);
        } else {
            module = mModules.get(moduleName);
            if (module == null) {
                module = newModule(moduleName, moduleClass);
                mModules.put(moduleName, module);
            }
        }
        module.mWXSDKInstance = this;
        return module;
    }

    static WXModule newModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        try {
            return moduleClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new WXException("module " + moduleName + " cannot be created", e);
        }
    }

    /** Makes a registered component under the root component, creates its view and sets its properties. */
    public WXComponent createComponent(String type, Map<String, Object> props) throws WXException {
        Class<? extends WXComponent> componentClass = WXSDKEngine.getRegisteredComponents().get(type);
        if (componentClass == null) {
            throw new WXException("component not registered: " + type);
        }
        WXVContainer<FrameLayout> root = ensureRootComponent();
        BasicComponentData data = new BasicComponentData(String.valueOf(++mNextRef), type, root.getRef());
        WXComponent component;
        try {
            try {
                Constructor<? extends WXComponent> c = componentClass.getConstructor(
                        WXSDKInstance.class, WXVContainer.class, BasicComponentData.class);
                component = c.newInstance(this, root, data);
            } catch (NoSuchMethodException e) {
                Constructor<? extends WXComponent> c = componentClass.getConstructor(
                        WXSDKInstance.class, WXVContainer.class, int.class, BasicComponentData.class);
                component = c.newInstance(this, root, 0, data);
            }
        } catch (ReflectiveOperationException e) {
            throw new WXException("component " + type + " cannot be created", e);
        }
        component.createView();
        if (props != null) {
            component.updateProperties(props);
        }
        return component;
    }

    /** Calls a component's @JSMethod as a page script would. */
    public Object callComponentMethod(WXComponent component, String methodName, Object... args) throws WXException {
        Method method = JSMethodInvoker.find(component.getClass(), JSMethod.class, methodName);
        if (method == null) {
            throw new WXException("component has no method " + methodName);
        }
        return JSMethodInvoker.invoke(component, method, args);
    }

    public void fireEvent(String ref, String type) {
        fireEvent(ref, type, null, null);
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        fireEvent(ref, type, data, null);
    }

    public void fireEvent(String ref, String type, Map<String, Object> data, Map<String, Object> domChanges) {
        if (!mDestroyed) {
            mFiredEvents.add(new FiredEvent(ref, type, data));
        }
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        if (!mDestroyed) {
            mFiredEvents.add(new FiredEvent(null, eventName, params));
        }
    }

    public List<FiredEvent> getFiredEvents() {
        return mFiredEvents;
    }

    /** Nothing to prepare: there is no script context to create. */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
        if (mRootComponent != null) {
            mRootComponent.onActivityStart();
        }
    }

    public void onActivityResume() {
        for (WXModule module : mModules.values()) {
            module.onActivityResume();
        }
        if (mRootComponent != null) {
            mRootComponent.onActivityResume();
        }
    }

    public void onActivityPause() {
        if (mRootComponent != null) {
            mRootComponent.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (WXModule module : mModules.values()) {
            module.onActivityStop();
        }
        if (mRootComponent != null) {
            mRootComponent.onActivityStop();
        }
    }

    public void onActivityDestroy() {
        destroy();
    }

    /** Hands a result of a screen started from the host to the page's components. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRootComponent != null) {
            mRootComponent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Tells the page it is shown: fires "viewappear" at the root and tells the visible listeners. */
    public void onViewAppear() {
        mViewDisappeared = false;
        mApm.onAppear();
        if (mRootComponent != null) {
            fireEvent(mRootComponent.getRef(), "viewappear", null, null);
        }
        for (OnInstanceVisibleListener listener : new ArrayList<>(mVisibleListeners)) {
            listener.onAppear();
        }
    }

    public void onViewDisappear() {
        mViewDisappeared = true;
        mApm.onDisAppear();
        if (mRootComponent != null) {
            fireEvent(mRootComponent.getRef(), "viewdisappear", null, null);
        }
        for (OnInstanceVisibleListener listener : new ArrayList<>(mVisibleListeners)) {
            listener.onDisappear();
        }
    }

    public boolean isViewDisAppear() {
        return mViewDisappeared;
    }

    public void addOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
        mVisibleListeners.add(listener);
    }

    public void removeOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
        mVisibleListeners.remove(listener);
    }

    /** Ends the page: its modules are told (onActivityDestroy), its components destroyed; later renders do nothing. */
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (WXModule module : mModules.values()) {
            module.onActivityDestroy();
        }
        mModules.clear();
        if (mRootComponent != null) {
            mRootComponent.destroy();
        }
        mRenderListener = null;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }
}
