/*
 * Base fragment that hosts one Weex page. An SDK instance is created in onCreate, and host
 * lifecycle, activity results and visibility changes are forwarded to it. A subclass must call
 * setContainer before loadUrl. Rendering builds an options map from build flags, routed app and
 * user info, status bar height and notch detection, then lets subclasses adjust it through the
 * pre, post and handleOptions hooks. Reloading an already rendered page replaces the instance, so
 * only one exists at a time.
 */
package com.obnoria.weex.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.SysUtils;
import com.obnoria.weex.Weex;
import com.obnoria.weex.WxSdkInstance;
import com.obnoria.weex.data.WeexArgs;
import com.obnoria.weex.providers.ApiProvider;
import com.obnoria.weex.providers.UserInfoProvider;
import com.obnoria.weex.util.AssertUtil;
import com.obnoria.weex.util.NotchScreenUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXRenderStrategy;

/**
 *
 * parent class of the custom weex fragments
 */
public abstract class AbsWeexFragment extends BaseFragment implements IWXRenderListener {
    public static final String TAG = "AbsWeexFragment";
    /**
     * Replaced on each reload after the first render; null only between destroyWeexInstance and
     * the next create.
     */
    protected WxSdkInstance mInstance;
    private String mUrl;
    private String mParams;
    private String mPageName = TAG;
    private ViewGroup mContainer;
    protected WeexArgs args;
    /**
     * Set after the first render so that later loadUrl calls build a fresh instance.
     */
    private boolean isRendered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the instance here guarantees it exists by onActivityCreated, which calls it
        // without a null check.
        createWeexInstance();
    }

    protected void createWeexInstance() {
        //先释放旧资源，保证同时只有一个inst
        destroyWeexInstance();
        mInstance = new WxSdkInstance(requireContext());
        mInstance.registerRenderListener(this);
    }

    protected void destroyWeexInstance() {
        //移除listener并销毁instance，防止泄露
        if (mInstance != null) {
            // The listener is cleared before destroying, so the old instance cannot call back into
            // this fragment.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        FragmentManager fm = getChildFragmentManager();
        // Passes the child FragmentManager to the root component through updateExtra.
        instance.getRootComponent().updateExtra(fm);
        // The new view replaces any earlier content; with no container set, the rendered view is
        // dropped.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mInstance.onActivityCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mInstance != null) {
            mInstance.onViewAppear();
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (mInstance != null) {
            mInstance.onViewDisappear();
        }
    }

    public void loadUrl(String url, String params) {
        // The render tag set after the first load makes every later load start from a new
        // instance.
        if (isRendered) {
            //页面重新加载时，需要重制weex实例
            createWeexInstance();
        }
        mUrl = url;
        mParams = params;
        renderPage();
    }

    /**
     * Render default weex page. Override this method to
     * change target url
     */
    protected void renderPage() {
        preRenderPage();
        renderPageByURL(mUrl);
        postRenderPage();
    }

    protected void preRenderPage() {
    }

    protected void postRenderPage() {
    }

    protected void renderPageByURL(String url) {
        renderPageByURL(url, null);
    }

    protected void renderPageByURL(String url, String data) {
        // setContainer must run before any render, or this throws a RuntimeException.
        AssertUtil.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        options.put("isTestEnv", Weex.IS_DEBUG);
        options.put("statusBarHeight", SysUtils.getStatusBarHeight(getContext()));
        // Both providers are looked up by route path on every render, so the current app and user
        // info are sent each time.
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        options.put("appInfo", apiProvider.dataAppInfo());
        UserInfoProvider userInfoProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        options.put("userInfo", userInfoProvider.getUserInfo());
        // requireActivity throws if the fragment is not attached when rendering.
        options.put("hasNotch", NotchScreenUtil.hasNotchScreen(requireActivity()));

        options.put("exParams", parseExParams(mParams));

        if (args != null && args.getWeexWidth() > 0) {
            // Scales the screen width to a 750-unit design width: 1080 px with weexWidth 375 gives
            // 1080*750/375 = 2160.
            options.put("weexWidth", (int) (getResources().getDisplayMetrics().widthPixels * 750d / args.getWeexWidth()));
        }

        // Runs after every built-in key is set, so a subclass can override or remove any of them.
        handleOptions(options);

        mInstance.renderByUrl(mPageName, url, options, data, WXRenderStrategy.APPEND_ASYNC);
        isRendered = true;
    }

    private Object parseExParams(String s) {
        // Null or empty input gives null, and text that fails to parse is passed through as the
        // raw string.
        if (TextUtils.isEmpty(s)) return null;
        Object res;
        try {
            res = JSON.parse(s);
        } catch (Exception e) {
            res = s;
        }
        return res;
    }

    /**
     * Final so subclasses cannot skip storing the container that renderPageByURL checks.
     */
    protected final void setContainer(ViewGroup viewGroup) {
        mContainer = viewGroup;
    }

    protected void handleOptions(Map<String, Object> options) {
    }
}
