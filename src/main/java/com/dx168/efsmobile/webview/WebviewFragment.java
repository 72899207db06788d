/*
 * Shows a web page inside a bridge-enabled WebView, with a progress bar and an error panel, and
 * answers calls from the page's JavaScript. onCreateView binds the views and registers on the
 * event bus. onViewCreated reads the URL argument, then runs bindHandlers, initWebView and
 * loadPage in that order. Page events are passed on to an optional WebStatusCallback, and a login
 * event reloads the current page with a fresh URL. A stock-search call from the page opens a
 * search screen, and onActivityResult sends the chosen stock back as JSON. onDestroyView
 * unregisters and destroys the WebView.
 */
package com.dx168.efsmobile.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UiUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.utils.AndroidBug5497Workaround;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;

import java.util.Map;

public class WebviewFragment extends BaseFragment {
    public static final String TAG = WebviewFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the URL; onViewCreated reads it back, and a
     * missing key gives an empty URL.
     */
    public static final String FRAGMENT_URL_KEY = "fragment_url_key";
    /**
     * Request code for the search screen; onActivityResult matches it together with a pending
     * searchCallback.
     */
    private static final int REQUEST_SEARCH = 150;

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by WebviewFragment_ViewBinding during ButterKnife.bind and set to null on unbind,
     * like the other bound views.
     */
    protected BridgeWebView webView;

    protected ProgressBar pbLoading;

    View errorView;

    TextView tvErrorText;

    protected String url = "";
    /**
     * Set by reload and cleared in onPageFinished once history is cleared, so the back stack after
     * a reload starts at the reloaded page.
     */
    private boolean isReload;//是否是重新加载

    private Unbinder unbinder;
    /**
     * Bridge callback of the pending search; a second search call before a result replaces it, and
     * it is cleared once an answer is sent.
     */
    private CallBackFunction searchCallback;

    public static WebviewFragment newInstance(String url) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional listener; each WebView event is forwarded only while it is non-null.
     */
    private WebStatusCallback statusCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.webview.WebviewFragment", container);
        View rootView = inflater.inflate(getFragmentLayoutId(), container, false);
        // Fills webView, pbLoading, errorView and tvErrorText, so it must run before any of them
        // is used; onDestroyView undoes it.
        unbinder = ButterKnife.bind(this,rootView);
        // A failed bus registration is logged and ignored so the view is still created; without
        // registration, login events never reach onLoginResultEvent.
        try {
            BusProvider.getInstance().register(WebviewFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only in a fullscreen activity: while the soft keyboard is open, MainActivity's bottom
        // tab is hidden, and it is shown again when the keyboard closes.
        if (UiUtil.isActivityFullScreen(getActivity())) {
            AndroidBug5497Workaround.assistActivity(getActivity()).setCallback(isKeyboardOpen -> {
                if (getActivity() != null && getActivity() instanceof MainActivity
                        && ((MainActivity) getActivity()).getBottomTab() != null) {
                    ((MainActivity) getActivity()).getBottomTab().setVisibility(
                            isKeyboardOpen ? View.GONE : View.VISIBLE);
                }
            });
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.webview.WebviewFragment");
        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        url = bundle.getString(FRAGMENT_URL_KEY, "");
        // Clients, listeners and handlers are installed before loadPage, so the first page's
        // progress, errors and bridge calls already reach them.
        bindHandlers();
        initWebView();
        loadPage();
    }

    private void initWebView() {
        WebviewUtil.init(activity, webView);

        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebviewUtil.shouldOverrideUrlLoading(view, url);
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // errorView is null after unbind, so a late event after the view is gone ends
                // here.
                if (errorView == null) return;
                // During a retry the panel stays visible but shows a loading message;
                // onPageFinished decides whether to hide it.
                if (errorView.getVisibility() == View.VISIBLE) {
                    tvErrorText.setText("加载中，请稍候...");
                }
                if (statusCallback != null) {
                    statusCallback.onPageStarted(view, url, favicon);
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                WebviewUtil.onPageFinished(view, url);
                if (errorView == null) return;
                // onError sets isError, so the finish event of a failed load keeps the panel and
                // only resets the flag. Trace: load fails, panel shown, isError true; finish keeps
                // the panel, isError false; refresh tap shows the loading text; the next clean
                // finish hides the panel.
                if (!isError) {
                    errorView.setVisibility(View.GONE);
                } else {
                    isError = false;
                }

                // Clears history after a reload so handleBack cannot go back to the page as it was
                // before login.
                if (isReload) {
                    view.clearHistory();
                    isReload = false;
                }
                if (statusCallback != null) {
                    statusCallback.onPageFinished(view, url);
                }
            }

            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorView == null) return;
                errorView.setVisibility(View.VISIBLE);
                tvErrorText.setText("网络偷懒了，再刷新试试");
                isError = true;

                if (statusCallback != null) {
                    statusCallback.onError(view, errorCode, description, failingUrl);
                }
            }
        });

        // The page asks for a stock: SearchActivity opens in result mode with the contract search
        // flag, and the answer comes back through onActivityResult.
        webView.registerHandler("yskj:search_stock", (data, callback) -> {
            searchCallback = callback;
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("tag_result", true);
            intent.putExtra("flag_search_mode", SearchTypeEnum.Contract.getFlag());
            startActivityForResult(intent, REQUEST_SEARCH);
        });
    }

    public void setStatusCallback(WebStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * Shows the progress bar, which onProgressChanged hides at 100, and loads the stored url after
     * passing it through UrlUtil.addTokenQueryString.
     */
    public void loadPage() {
        pbLoading.setVisibility(View.VISIBLE);
        String finalUrl = UrlUtil.addTokenQueryString(getActivity(), url);
        Log.d(TAG, "---------------------------url: " + finalUrl);
        webView.loadUrl(finalUrl);
    }

    /**
     * Same as loadPage(), but also replaces the stored url, so later reloads and refresh taps use
     * the new one.
     */
    public void loadPage(String url) {
        pbLoading.setVisibility(View.VISIBLE);
        this.url = url;
        String finalUrl = UrlUtil.addTokenQueryString(getActivity(), this.url);
        Log.d(TAG, "---------------------------url: " + finalUrl);
        webView.loadUrl(finalUrl);
    }

    /**
     * Set by onError and read and reset by the next onPageFinished.
     */
    private boolean isError;

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        reload();
    }

    protected void reload() {
        // Set before loading so the next onPageFinished clears history.
        isReload = true;
        // The WebView's current URL keeps any navigation done inside the page; if it is empty, the
        // stored url is loaded unchanged.
        String currentUrl = webView.getUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            // the old session's token goes; loadPage adds the new one while logged in
            url = UrlUtil.filterTokenFromUrl(currentUrl);
        }
        loadPage();
    }

    /**
     * Created in bindHandlers, which runs in onViewCreated; onActivityResult uses it without a
     * null check.
     */
    private WebFileUploadHandler uploadHandler;

    private void bindHandlers() {
        // 添加分享
        WebviewUtil.registerHandlers(activity, webView);
        // Paired with unBindWebview in onDestroyView.
        BridgeEventBusHelper.getInstance().bindWebview(webView);

        // 上传文件类型web
        uploadHandler = new WebFileUploadHandler(activity, this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only when progress reaches 100.
                if (newProgress == 100) {
                    if (pbLoading != null) {
                        pbLoading.setVisibility(View.GONE);
                    }
                }
                if (statusCallback != null) {
                    statusCallback.onProgressChanged(view, newProgress);
                }
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (statusCallback != null) {
                    statusCallback.onReceivedTitle(view, title);
                }
            }

            // Carries no @Override because the public WebChromeClient API does not declare this
            // method; older platform WebViews look it up by name.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadHandler.openFileChooser(uploadMsg, acceptType, capture);
            }

            // File selection on Lollipop and later; the handler's return value tells the WebView
            // whether it took the request.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return uploadHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Full-screen video: landscape is forced only when in portrait, the WebView is
                // hidden and the video view goes into the shared container over the content.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                webView.setVisibility(View.GONE);
                // Each call finds the container by id or creates it once, so both calls act on the
                // same view.
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).addView(view);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Portrait is forced on exit whatever the orientation was before the video.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(activity).removeAllViews();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait switches it back; other
        // orientation values leave the flags as they are.
        switch (newConfig.orientation) {//监测屏幕的方向变换
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the upload handler first, whatever its request code.
        uploadHandler.onActivityResult(requestCode, resultCode, data);

        //处理搜索返回
        if (requestCode == REQUEST_SEARCH && searchCallback != null) {
            // On success the page gets a JSON object with stockCode, stockName and market taken
            // from the extras; in any other case it gets "{}", so each search call is answered
            // exactly once.
            if (resultCode == Activity.RESULT_OK) {
                Map<String, String> resultMap = new LinkedTreeMap<>();
                resultMap.put("stockCode", data.getStringExtra("resultAiCode"));
                resultMap.put("stockName", data.getStringExtra("resultAiName"));
                resultMap.put("market", data.getStringExtra("resultAiMarket"));
                searchCallback.onCallBack(NBSGsonInstrumentation.toJson(new Gson(), resultMap));
            } else {
                searchCallback.onCallBack("{}");
            }
            Log.d(TAG, "onActivityResult: search = " + (resultCode == Activity.RESULT_OK));
            // Cleared so a later result with the same request code is not sent to a callback that
            // was already answered.
            searchCallback = null;
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Pauses and resumes the WebView with the fragment's visibility; webView is null after
        // onDestroyView.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BridgeEventBusHelper.getInstance().unBindWebview(webView);
        try {
            BusProvider.getInstance().unregister(WebviewFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only while the WebView is attached; it removes every child of the parent, not just
        // the WebView, then destroys the WebView and clears the field.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Clears the bound fields; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public boolean handleBack() {
        // Back first walks the WebView's history and falls back to the default only when there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.handleBack();
    }

    /**
     * Click target bound to the refresh view by the view binding; it reloads the stored url.
     */
    public void onTvRefreshClick() {
        loadPage();
    }

    public int getFragmentLayoutId() {
        return R.layout.fragment_web_view;
    }

    /**
     * Tracing hooks wrap each lifecycle call here: the begin hook runs before super and the end
     * hook after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.webview.WebviewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.webview.WebviewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.webview.WebviewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.webview.WebviewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
