/*
 * Hosts a web page with a JavaScript bridge in a screen set up entirely by intent extras, loading
 * either a URL (optionally with a token query string added) or raw HTML. onCreate reads the extras
 * through handleIntent and sends any PDF link to a separate viewer before finishing. Otherwise it
 * registers bridge handlers, sets up the title bar and web view callbacks, and calls loadPage.
 * loadPage and the web view listener share the isReload and isError flags, so history is cleared
 * after a fresh load and the error view stays up after a failed one. Back presses walk page
 * history first, then optionally ask for confirmation, then finish.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UiUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.ReportPdfDetailActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.utils.AndroidBug5497Workaround;
import com.dx168.efsmobile.utils.Util;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";
    /**
     * Request code sent with the stock search launched by the search_stock bridge handler and
     * matched again in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 150;

    /**
     * Extra keys read by handleIntent; buildIntent fills only the URL, title and share entries, so
     * the others keep the defaults handleIntent gives them.
     */
    public static final String INTENT_URL = "url";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_SHARE_DATA = "share_data";
    public static final String SHOW_TITLE_BAR = "show_title_bar";
    public static final String SHOW_DIALOG_FLAG = "show_dialog_flag";
    public static final String BACK_CONFIRM = "back_confirm";
    public static final String ENABLE_BACKWARDS = "enable_backwards";
    public static final String SHOW_CLOSE_BTN = "show_close_btn";
    public static final String INTENT_HTML_TEXT = "htmlText";
    public static final String FORCE_HIDDEN_BACK = "force_hidden_back";
    public static final String SET_TRANSPARENT_BAR = "set_transparent_bar";
    public static final String IS_DARKBACKGROUND = "is_darkbackground";
    public static final String ADD_PUBLIC_PARAMS = "add_public_params";
    public static final String TRANSPARENT_BACKGROUND = "transparent_background";
    //右边文字
    public static final String INTENT_RIGHT_TEXT = "right_text";

    public NBSTraceUnit _nbs_trace;

    /**
     * View fields filled by WebViewActivity_ViewBinding during ButterKnife.bind in onCreate and
     * set back to null by its unbind.
     */
    View errorView;
    TextView tvErrorText;
    ProgressBar pbLoading;
    TextView titleTv;
    BridgeWebView webView;
    ImageView rightImg;
    ImageView leftImg;
    ImageView closeImg;
    ImageView ivBack;
    RelativeLayout titleLayout;

    protected String title;
    protected String url = null;
    protected ShareData share;

    private boolean backConfirm;
    private boolean enableBackwards;
    private boolean showCloseBtn;
    /**
     * Set by onError and consumed by the next onPageFinished, so the error view is not hidden by
     * the page-finished callback that follows a failed load.
     */
    private boolean isError;
    /**
     * Set by loadPage and cleared by the next onPageFinished after it clears history; exposed
     * through isReload().
     */
    private boolean isReload;
    private boolean forceHiddenBack = false;
    private boolean forceTransparentBar = false;
    private String htmlText;
    /**
     * Set from outside through setNeedReload and setReloadUrl and consumed once by onResume, which
     * loads reloadUrl only when both are set.
     */
    private boolean needReload;
    private String reloadUrl;
    private boolean isDarkBackground = false;
    private boolean isShowTitle = true;
    private boolean addPublicParams = true;
    private boolean transparentBackground = false;
    /**
     * Created at most once, in onResume, and only while the activity is full screen.
     */
    private AndroidBug5497Workaround bug5497Workaround;
    /**
     * Pending reply for the search_stock bridge call; a second call before a result replaces it,
     * and onActivityResult answers it once and clears it.
     */
    private CallBackFunction searchCallback;

    /**
     * A null intent leaves every field at its current value. Title bar, back navigation and public
     * params default to on; the other flags default to off. The share link has its token removed
     * before being kept.
     */
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        this.url = intent.getStringExtra(INTENT_URL);
        this.title = intent.getStringExtra(INTENT_TITLE);
        share = intent.getParcelableExtra(INTENT_SHARE_DATA);
        if (share != null) {
            share.link = UrlUtil.filterTokenFromUrl(share.link);
        }
        isShowTitle = intent.getBooleanExtra(SHOW_TITLE_BAR, true);
        backConfirm = intent.getBooleanExtra(BACK_CONFIRM, false);
        enableBackwards = intent.getBooleanExtra(ENABLE_BACKWARDS, true);
        showCloseBtn = intent.getBooleanExtra(SHOW_CLOSE_BTN, false);
        htmlText = intent.getStringExtra(INTENT_HTML_TEXT);
        addPublicParams = intent.getBooleanExtra(ADD_PUBLIC_PARAMS, true);
        forceHiddenBack = intent.getBooleanExtra(FORCE_HIDDEN_BACK, false);
        forceTransparentBar = intent.getBooleanExtra(SET_TRANSPARENT_BAR, false);
        isDarkBackground = intent.getBooleanExtra(IS_DARKBACKGROUND, false);
        transparentBackground = intent.getBooleanExtra(TRANSPARENT_BACKGROUND, false);
    }

    /**
     * pbLoading can be null when the views are not bound, so the call does nothing then.
     */
    protected void setLoadingVisible(boolean visible) {
        if (pbLoading != null) {
            if (visible) {
                pbLoading.setVisibility(View.VISIBLE);
            } else {
                pbLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets isReload so the next onPageFinished clears history. The token is added only to the
     * local copy, so url keeps its plain form, and each call adds the token afresh to that plain
     * URL rather than stacking onto an earlier one.
     */
    protected void loadPage() {
        setLoadingVisible(true);
        isReload = true;
        String loadUrl = url;
        if (addPublicParams) {
            loadUrl = UrlUtil.addTokenQueryString(this, url);
        }

        // Logged without the added token query string
        Log.d(TAG, "---------------------------url: " + url);
        webView.loadUrl(loadUrl);
    }

    protected int getLayoutResource() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Resize mode lets the page shrink above the soft keyboard instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        // A failed bus registration is printed and startup continues.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        handleIntent(getIntent());

        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".pdf")) {
            ReportPdfDetailActivity.startReportPdf(this, url, TextUtils.isEmpty(title) ? AppUtil.getAppName(this) : title);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Handlers and the chrome client are installed before initWebView and loadPage, so they
        // are in place before the first page can call them.
        bindHandlers();

        initTitle();
        initWebView();
        loadPage();

        handleExtraViewListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Empty hook run after the first load starts, for subclasses to attach extra listeners.
     */
    protected void handleExtraViewListeners() {

    }

    protected void initWebView() {
        // A transparent page background is paired with a software layer type.
        if (transparentBackground) {
            // Transparent page background drawn with a software layer
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Shared setup runs before this activity's listener is attached.
        WebviewUtil.init(this, webView);
        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebviewUtil.shouldOverrideUrlLoading(view, url);
            }

            // Replaces the message only while the error view is visible, so a retry after an error
            // shows the loading text in place.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (errorView == null) {
                    return;
                }
                if (errorView.getVisibility() == View.VISIBLE) {
                    tvErrorText.setText("加载中，请稍候...");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebviewUtil.onPageFinished(view, url);
                if (errorView == null) {
                    return;
                }
                if (!isError) {
                    errorView.setVisibility(View.GONE);
                } else {
                    isError = false;
                }
                if (isReload) {
                    view.clearHistory();
                    isReload = false;
                }
                // Pages whose URL contains either substring get a close button that finishes the
                // activity.
                if (!TextUtils.isEmpty(url) && (url.contains("app_trialcourse") ||
                        url.contains("onionSchool"))) {
                    closeImg.setVisibility(View.VISIBLE);
                    closeImg.setOnClickListener(v -> finish());
                }
            }

            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorView == null) {
                    return;
                }
                errorView.setVisibility(View.VISIBLE);
                tvErrorText.setText("网络偷懒了，再刷新试试");
                isError = true;
            }
        });
    }

    /**
     * When the title bar is hidden, a floating back button takes its place unless forceHiddenBack
     * is set. The status bar is white unless a transparent bar was requested, in which case
     * isDarkBackground is passed along. Share and close buttons appear only when share data or
     * showCloseBtn are present.
     */
    protected void initTitle() {
        if (!isShowTitle) {
            titleLayout.setVisibility(View.GONE);
            if (!forceHiddenBack) {
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setOnClickListener(view -> onBackPressed());
            }
        } else {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            leftImg.setOnClickListener(view -> onBackPressed());
        }
        if (!forceTransparentBar) {
            setStatusBarColor(getResources().getColor(R.color.white), false);
        } else {
            setStatusBarColor(Color.TRANSPARENT, isDarkBackground);
        }
        if (share != null) {
            rightImg.setImageResource(R.drawable.ic_web_share);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setOnClickListener(view -> ShareProxy.share(this, share));
        }

        if (showCloseBtn) {
            closeImg.setVisibility(View.VISIBLE);
            closeImg.setOnClickListener(view -> finish());
        }
    }

    /**
     * Asks the page to run pageClose before teardown, using evaluateJavascript on KitKat and later
     * and a javascript: URL before that. The web view is only destroyed and nulled while it is
     * still attached to a parent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bug5497Workaround = null;
        BridgeEventBusHelper.getInstance().unBindWebview(webView);
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:pageClose()", null);
            } else {
                webView.loadUrl("javascript:pageClose()");
            }
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean handleBack() {
        return handleBackWithResult();
    }

    /**
     * Tries three cases in order: go back in page history, show the confirm dialog, or finish.
     * Only the dialog case returns false, since the activity stays until the user confirms. The
     * dialog is built once and reused on later back presses.
     */
    private boolean handleBackWithResult() {
        if (enableBackwards && webView.canGoBack()) {
            webView.goBack();
            resetVideoWindows();
            return true;
        }

        if (backConfirm) {
            if (backConfirmDialog == null) {
                backConfirmDialog = new BaseMessageDialog(this);
                backConfirmDialog.setMessage("确认要退出吗？");
                backConfirmDialog.initConfirmButton("确定", view -> {
                    backConfirmDialog.dismiss();
                    finish();
                });
            }
            backConfirmDialog.show();
            return false;
        }

        finish();
        return true;
    }

    /**
     * Also sets forceHiddenBack, so the floating back button stays hidden as well as the title
     * bar.
     */
    public void hideTitle() {
        isShowTitle = false;
        forceHiddenBack = true;
        titleLayout.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
    }

    /**
     * The search_stock handler keeps the JS callback and opens the search screen for a result; the
     * reply is sent later from onActivityResult.
     */
    protected void bindHandlers() {
        WebviewUtil.registerHandlers(this, webView);
        BridgeEventBusHelper.getInstance().bindWebview(webView);

        uploadHandler = new WebFileUploadHandler(this);
        webView.registerHandler("yskj:search_stock", (data, function) -> {
            searchCallback = function;
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("tag_result", true);
            intent.putExtra("flag_search_mode", SearchTypeEnum.Contract.getFlag());
            startActivityForResult(intent, REQUEST_SEARCH);
        });

        // The loading bar is shown by loadPage and hidden only when progress reaches 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    setLoadingVisible(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when no title came in the intent.
                if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                    titleTv.setText(title);
                }
            }

            // Both file chooser paths go to uploadHandler, which also receives every
            // onActivityResult.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType,
                                        String capture) {
                uploadHandler.openFileChooser(uploadMsgs, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return uploadHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // ex 视频相关
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                webView.setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).addView(view);
            }
            // ex 视频相关
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).removeAllViews();
            }
        });
    }

    /**
     * Empty hook called after each in-page back navigation.
     */
    public void resetVideoWindows(){}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return handled;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // htmlText is loaded again on every resume while it is set, replacing whatever the web
        // view shows.
        if (!TextUtils.isEmpty(htmlText)) {
            /**
             * 字符串 | 功能描述
             * text/html | html格式的文档
             * image/jpeg | jpeg格式的图片
             * image/png  |  png格式的图片
             * audio/mpeg3  |  mp3音频文件
             * video/mpeg  | mpg视频文件
             */
            webView.loadData(htmlText, "text/html; charset=UTF-8", null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.onResume();
        }

        if (needReload && !TextUtils.isEmpty(reloadUrl)) {
            reloadUrl();
            needReload = false;
        }

        // Created only once, the first time the activity resumes in full screen.
        if (UiUtil.isActivityFullScreen(this) && bug5497Workaround == null) {
            bug5497Workaround = AndroidBug5497Workaround.assistActivity(this);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    public void onTvRefreshClick() {
        loadPage();
    }

    /**
     * Landscape switches the window to full screen and portrait switches it back, which goes with
     * the rotation done for full-screen video.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            break;
            case Configuration.ORIENTATION_LANDSCAPE: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            break;
        }
    }

    /**
     * Reloads the page now shown rather than the first URL; if the web view has no URL, the
     * previous url field is reloaded.
     */
    public void onLoginStateChanged(MeEvent.LoginEvent meEvent) {
        String currentUrl = webView.getUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            // the old session's token goes; loadPage adds the new one while logged in
            url = UrlUtil.filterTokenFromUrl(currentUrl);
        }
        loadPage();
    }

    /**
     * Replaces url, so later reloads and token changes use the new address.
     */
    private void reloadUrl() {
        this.url = reloadUrl;
        loadPage();
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void setReloadUrl(String reloadUrl) {
        this.reloadUrl = reloadUrl;
    }

    /**
     * key is used inside a regular expression and every match is replaced. For example, key
     * "page", value "2" turns "a?page=1&x=3" into "a?page=2&x=3"; if the key is absent, url is
     * unchanged.
     */
    protected void changeUrlParams(String key, String value) {
        StringBuffer sb = new StringBuffer();
        sb.append("(").append(key).append("=[^&]*)");
        url = url.replaceAll(sb.toString(), key + "=" + value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload handler sees every result before the search check.
        uploadHandler.onActivityResult(requestCode, resultCode, data);
        // AI 搜索结果
        if (requestCode == REQUEST_SEARCH && searchCallback != null) {
            if (resultCode == RESULT_OK) {
                // LinkedTreeMap keeps insertion order, so the JSON sent to the page lists
                // stockCode, stockName and market in that order.
                Map<String, String> result = new LinkedTreeMap<>();
                result.put("stockCode", data.getStringExtra("resultAiCode"));
                result.put("stockName", data.getStringExtra("resultAiName"));
                result.put("market", data.getStringExtra("resultAiMarket"));
                Gson gson = new Gson();
                searchCallback.onCallBack(NBSGsonInstrumentation.toJson(gson, result));
            } else {
                // 搜索取消时返回空 "{}"
                searchCallback.onCallBack("{}");
            }
            Log.d(TAG, "onActivityResult: search = " + (resultCode == RESULT_OK));
            searchCallback = null;
        }
    }

    /**
     * When isTelegram is true, share data is built from the title and a link made by
     * UrlUtil.newUrlWithTokenAgentEnv; otherwise no share data is set.
     */
    @Deprecated
    public static Intent buildIntent(Context context, String url, String title, boolean fullScreen, boolean isTelegram) {
        return buildIntent(context, url, title, isTelegram ? new ShareData(title, title, UrlUtil.newUrlWithTokenAgentEnv(context, url)) : null);
    }

    public static Intent buildIntent(Context context, String url) {
        return buildIntent(context, url, null, null);
    }

    public static Intent buildIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, null);
    }

    public static Intent buildIntentWithParams(Context context, PageDomainType pageDomainType, String title, ShareData share) {
        String sid = Util.getSid(context);
        return buildIntent(context, PageDomain.get(pageDomainType) + "?sid=" + sid, title, share);
    }

    /**
     * Same as buildIntentWithParams with a reffer parameter added after sid.
     */
    public static Intent buildIntentWithSidReffer(Context context, PageDomainType pageDomainType, String title, ShareData share) {
        String sid = Util.getSid(context);
        return buildIntent(context, PageDomain.get(pageDomainType) + "?sid=" + sid + "&reffer=" + Util.getReferer(context), title, share);
    }

    /**
     * Title and share are put only when present, so handleIntent reads them as null otherwise.
     */
    public static Intent buildIntent(Context context, String url, String title, ShareData share) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(INTENT_TITLE, title);
        }
        if (share != null) {
            intent.putExtra(INTENT_SHARE_DATA, share);
        }
        return intent;
    }

    private WebFileUploadHandler uploadHandler;

    /**
     * The share button is always shown, but its click listener is set only when the link is
     * non-empty after the token is removed.
     */
    public void feedShareData(ShareData share) {
        share.link = UrlUtil.filterTokenFromUrl(share.link);
        this.share = share;
        rightImg.setImageResource(R.drawable.ic_web_share);
        rightImg.setVisibility(View.VISIBLE);
        if (share != null && !TextUtils.isEmpty(share.link)) {
            rightImg.setOnClickListener(view -> ShareProxy.share(WebViewActivity.this, share));
        }
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * True from loadPage until the following onPageFinished.
     */
    public boolean isReload() {
        return isReload;
    }

    private BaseMessageDialog backConfirmDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * The parameters come from a HashMap, so their order in the resulting URL is not fixed.
     */
    public static String buildVipUrl(String market, String stockCode, PageDomainType pageDomainType) {
        String baseUrl = PageDomain.get(pageDomainType);
        return UrlUtil.appendQueryParameters(baseUrl, new HashMap<String, String>(){
            {
                put("market", market);
                put("stockCode", stockCode);
            }
        });
    }
}
