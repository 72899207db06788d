/*
 * Hosts a BridgeWebView inside an inflated layout with a progress bar and an error panel. It
 * tracks a page state that moves from idle to loading and then to showing or error. Callbacks from
 * the bridge listener and the chrome client drive that state, the spinner and the error panel,
 * while load and reload push URLs through UrlUtil so a token query is added. Attaching and
 * detaching the view resume and pause the web view and bind it to the bridge event helper and the
 * app bus, whose login event triggers a reload. The host must forward activity results through
 * handleActivityResult, because the search handler and the file chooser start activities on the
 * host activity.
 */
package com.dx168.efsmobile.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.SearchActivity;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.otto.Subscribe;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;

public class JsBridgeWebContainer extends RelativeLayout {
    public static final String TAG = JsBridgeWebContainer.class.getSimpleName();

    /**
     * Page states held in currentState; ERROR survives onPageFinished and the progress-100
     * callback, and is left only when the next onPageStarted or load sets LOADING.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SHOWING = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Request code used when the search_stock bridge handler starts SearchActivity;
     * handleActivityResult matches results against it.
     */
    private static final int REQUEST_SEARCH = 150;
    protected int currentState;

    /**
     * Last URL passed to load, kept without the token that load appends, so onAttachedToWindow and
     * reload can reuse it.
     */
    protected String url;

    protected BridgeWebView webView;

    protected Activity activity;

    protected ProgressBar pbLoading;
    protected View errorView;
    protected TextView tvErrorText;

    private WebFileUploadHandler uploadHandler;
    /**
     * Callback of the pending search_stock call; only one is kept, so a second call before a
     * result replaces the first, and it is cleared once answered.
     */
    private CallBackFunction searchCallback;

    public JsBridgeWebContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JsBridgeWebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JsBridgeWebContainer(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflation must come first because every view is looked up in the inflated layout; the
     * activity is resolved before bindHandlers and initWebView since both hand it to handlers and
     * intents.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bridge_web_container, this, true);

        webView = (BridgeWebView) view.findViewById(R.id.web_view);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        errorView = view.findViewById(R.id.error_view);
        tvErrorText = (TextView) errorView.findViewById(R.id.tv_progress_error_text);

        View tvRefresh = errorView.findViewById(R.id.tv_refresh);
        // The retry button goes through reload, which prefers the web view's current URL over the
        // stored one.
        tvRefresh.setOnClickListener(v -> reload());

        activity = requireAvtivity(context);

        currentState = STATE_IDLE;

        bindHandlers();
        initWebView();
    }

    private void initWebView() {
        WebviewUtil.init(getContext(), webView);

        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebviewUtil.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (errorView == null) {
                    return;
                }
                // When a retry starts while the error panel is up, the panel stays visible but
                // shows a loading message; only onPageFinished hides it.
                if (errorView.getVisibility() == VISIBLE) {
                    tvErrorText.setText("加载中，请稍候...");
                }
                currentState = STATE_LOADING;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebviewUtil.onPageFinished(view, url);
                if (errorView == null) {
                    return;
                }
                // If onError ran for this load, the ERROR check keeps the error panel visible
                // instead of hiding it when the page finishes.
                if (currentState != STATE_ERROR) {
                    errorView.setVisibility(GONE);
                    currentState = STATE_SHOWING;
                }
            }

            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorView == null) {
                    return;
                }
                errorView.setVisibility(VISIBLE);
                tvErrorText.setText("网络偷懒了，再刷新试试");
                currentState = STATE_ERROR;
            }
        });

        // A page asks for a stock pick: the callback is parked and SearchActivity opens in result
        // mode for contracts; the answer comes back through handleActivityResult.
        webView.registerHandler("yskj:search_stock", (data, function) -> {
            searchCallback = function;
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("tag_result", true);
            intent.putExtra("flag_search_mode", SearchTypeEnum.Contract.getFlag());
            activity.startActivityForResult(intent, REQUEST_SEARCH);
        });
    }


    private void bindHandlers() {
        WebviewUtil.registerHandlers(activity, webView);

        uploadHandler = new WebFileUploadHandler(activity);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the spinner hides and the state moves to SHOWING unless an error
                // was reported, the same rule onPageFinished applies.
                if (newProgress == 100) {
                    if (pbLoading != null) {
                        pbLoading.setVisibility(View.GONE);
                        if (currentState != STATE_ERROR) {
                            currentState = STATE_SHOWING;
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            //js访问android存储设备文件调用
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadHandler.openFileChooser(uploadMsg, acceptType, capture);
            }

            //js访问android存储设备文件(现在js访问android文件调用此方法)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return uploadHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            //小视频全屏播放使用
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);//捕捉视频，在这里view就是视频的对象
                // Landscape is requested only when the screen is in portrait; the web view is then
                // hidden and the video view is placed in the container from
                // WebviewUtil.buildVideoContainer.
                boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                if (portrait) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                webView.setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).addView(view);
            }

            //小视频全屏播放隐藏时使用
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();//渐小播放窗口
                // Leaving fullscreen video always requests portrait, even if the page was in
                // landscape before, then shows the web view again and empties the video container.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(activity).removeAllViews();
            }
        });
    }

    public BridgeWebView getWebView() {
        return webView;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Works with the orientation requests of the video callbacks: landscape sets the
        // fullscreen flag and clears force-not-fullscreen, portrait does the reverse, and any
        // other orientation changes nothing.
        int desiredFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                //退出全屏
                activity.getWindow().clearFlags(desiredFlag);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE://横屏
                //切换成全屏
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(desiredFlag);
                break;
            default:
                break;
        }
    }

    public void load(String url) {
        this.url = url;

        // Before attachment the URL is only stored; onAttachedToWindow loads it later while the
        // state is still IDLE.
        if (!isAttachedToWindow()) {
            return;
        }
        pbLoading.setVisibility(View.VISIBLE);
        currentState = STATE_LOADING;
        // Only the local parameter gets the token, so the url field keeps the plain URL.
        url = UrlUtil.addTokenQueryString(activity, url);
        Log.d(TAG, "---------------------------url: " + url);
        webView.loadUrl(url);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the upload handler first, whatever its request code; the search
        // branch runs only for REQUEST_SEARCH with a parked callback.
        uploadHandler.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && searchCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the page receives a JSON object with stockCode, stockName and
                // market taken from the result extras; any other result code sends the empty
                // object {}.
                LinkedTreeMap<String, String> result = new LinkedTreeMap<>();
                result.put("stockCode", data.getStringExtra("resultAiCode"));
                result.put("stockName", data.getStringExtra("resultAiName"));
                result.put("market", data.getStringExtra("resultAiMarket"));
                searchCallback.onCallBack(new Gson().toJson(result));
            } else {
                searchCallback.onCallBack("{}");
            }
            Log.d(TAG, "onActivityResult: search = " + (resultCode == Activity.RESULT_OK));
            // Clearing the callback makes a repeated result for the same request code do nothing.
            searchCallback = null;
        }
    }

    /**
     * 重新加载当前页面
     */
    public void reload() {
        if (webView == null) {
            return;
        }
        // The live URL wins so a page reached by navigating inside the web view is reloaded rather
        // than the first one; the stored url is the fallback, and with neither nothing happens.
        String currentUrl = webView.getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = url;
        }
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        // the old session's token goes; load adds the new one while logged in
        load(UrlUtil.filterTokenFromUrl(currentUrl));
    }

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        // Delivered through the app bus registered in onAttachedToWindow, so only attached
        // containers reload after login.
        reload();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads a URL that load stored before attachment, but only from IDLE, so re-attaching
        // after a load does not start the page over.
        if (currentState == STATE_IDLE && !TextUtils.isEmpty(url) && webView != null) {
            load(url);
        }
        if (webView != null) {
            webView.onResume();
        }
        BridgeEventBusHelper.getInstance().bindWebview(webView);
        //register PubSub
        try {
            // Register and unregister failures are printed and ignored so attach and detach always
            // run to the end.
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            // Detach mirrors attach: the web view is paused and unbound from the bridge event
            // helper and the bus.
            webView.onPause();
        }
        BridgeEventBusHelper.getInstance().unBindWebview(webView);
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (webView != null) {
            // Clearing the parent's children detaches the web view before destroy; webView is then
            // null, which the null checks in reload, handleBack and the attach hooks depend on.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public boolean handleBack() {
        // Returns true when web history consumed the back press, so the host should handle back
        // itself only on false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private Activity requireAvtivity(Context context) {
        // Walks down ContextWrapper bases until an Activity turns up, e.g. a ContextThemeWrapper
        // around an Activity yields that Activity after one step; a null or non-wrapper context
        // falls back to LifecycleCallBacks.getTopActivity().
        if (context == null) {
            return LifecycleCallBacks.getTopActivity();
        }

        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            return requireAvtivity(((ContextWrapper) context).getBaseContext());
        }

        return LifecycleCallBacks.getTopActivity();
    }
}
