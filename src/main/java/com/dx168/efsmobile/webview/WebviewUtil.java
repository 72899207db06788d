/*
 * Static helpers for the app's WebViews: settings, JavaScript bridge handlers, interception of
 * page links, and a full-screen video container. The fragment calls init and registerHandlers
 * while it is set up, and the listener installed in initWebView calls shouldOverrideUrlLoading for
 * every navigation. Handlers answer the page through the bridge callback as JSON strings.
 */
package com.dx168.efsmobile.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.nortevio.data.H5CustomBean;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obnoria.jsbridge.BridgeWebView;

import java.util.Arrays;
import java.util.List;

public class WebviewUtil {
    private static final String TAG = WebviewUtil.class.getSimpleName();

    /**
     * Hooks the WebView into analytics, allows mixed http and https content only above API 21,
     * fixes text zoom at 100 percent so the page ignores font-size settings, and from API 17 lets
     * media play without a tap.
     */
    public static void init(Context context, BridgeWebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//android 5.0 http https 混合
        }
        //防止用户在H5页面上调整字体大小
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //视频播放无需用户点击
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    public static void registerHandlers(Activity activity, BridgeWebView webView) {
        // Parses the page's data into a Navigation and hands it to Navigator; no answer is sent
        // back.
        webView.registerHandler("ytx:navigate", (data, callback) -> {
            Log.i(WebViewActivity.class.getSimpleName(), "navigate data: " + data);
            Navigator.navigate(Navigation.fromJson(data), activity);
        });

        // 分享
        // native  实现
        webView.registerHandler("ytx:share", (data, callback) -> {
            // Malformed share JSON shows a toast instead of sharing.
            try {
                ShareData shareData = NBSGsonInstrumentation.fromJson(new Gson(), data, ShareData.class);
                ShareProxy.share(activity, shareData);
            } catch (JsonSyntaxException e) {
                ToastUtil.getInstance().showToast("分享参数解析异常");
                e.printStackTrace();
            }
        });

        // 关闭当前页面
        // native  实现
        webView.registerHandler("ytx:destroy", (data, callback) -> activity.finish());

        // 自选
        // native  实现
        webView.registerHandler("ytx:callback", (data, callback) -> {
            H5CustomBean[] beans;
            try {
                beans = NBSGsonInstrumentation.fromJson(new Gson(), data, H5CustomBean[].class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }
            if (beans == null) {
                return;
            }
            // The list is backed by the array, so setSelected changes the beans that are
            // serialized.
            List<H5CustomBean> resultList = Arrays.asList(beans);
            for (int i = 0; i < resultList.size(); i++) {
                boolean haveCustomShare = DBManager.getInstance().haveCustomShare(activity, resultList.get(i).getSecurityCode(), resultList.get(i).getStockType());
                if (haveCustomShare) {
                    resultList.get(i).setSelected(true);
                }
            }
            callback.onCallBack(NBSGsonInstrumentation.toJson(new Gson(), resultList));
        });

        // 获取用户信息
        // native  实现; only the app's own pages get the user, any other page is answered as for a logged-out user
        webView.registerHandler("yskj:get_user", (data, callback) -> {
            String userJson;
            // A logged-out user and any page not on the app's own hosts both get "{}"; only the
            // app's own pages receive the stored user as JSON.
            if (!UserHelper.getInstance().isLogin() || !isOwnPage(webView.getUrl())) {
                userJson = "{}";
            } else {
                UserInfo user = UserHelper.getInstance().getUserInfo();
                userJson = NBSGsonInstrumentation.toJson(new Gson(), user);
            }
            callback.onCallBack(userJson);
        });
    }

    /**
     * A page on a host of the app's own pages (PageDomain).
     */
    private static boolean isOwnPage(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (PageDomainType type : PageDomainType.values()) {
            String page = PageDomain.get(type);
            if (page != null && host.equalsIgnoreCase(Uri.parse(page).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for http or https URLs whose lowercased path ends in html or htm and that do not
     * contain "serverId=" anywhere. Example: an https URL with path "/A/Page.HTML" gives
     * "/a/page.html", which is true; a path "/api/data" is false.
     */
    private static boolean isTargetUrl(String url) {
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme().trim();
        String path = Uri.parse(url).getPath();
        // opaque urls such as tel: or mailto: have no path
        if (path == null) {
            return false;
        }
        path = path.trim().toLowerCase();
        if (url.contains("serverId=") ||
                TextUtils.isEmpty(scheme) || TextUtils.isEmpty(path)) {
            return false;
        }
        return (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
                && (path.endsWith("html") || path.endsWith("htm"));
    }

    /**
     * A matching URL is loaded again after UrlUtil.addParamViaJump rewrites it, and true stops the
     * WebView from also loading the original; every other URL returns false and loads normally.
     */
    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.v(TAG, "shouldOverrideUrlLoading: " + url);
        if (view == null) {
            return false;
        }
        if (isTargetUrl(url)) {
            view.loadUrl(UrlUtil.addParamViaJump(view.getContext(), url));
            return true;
        }
        return false;
    }

    /**
     * 动态加载一个视频播放容器视图
     */
    public static FrameLayout buildVideoContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout videoContainer = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FrameLayout) {
                FrameLayout temp = (FrameLayout) content.getChildAt(i);
                if (temp.getId() == R.id.fl_video_container)
                    videoContainer = temp;
            }
        }
        if (videoContainer == null) {
            videoContainer = new FrameLayout(activity);
            videoContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoContainer.setId(R.id.fl_video_container);
            videoContainer.setBackgroundColor(Color.BLACK);
            content.addView(videoContainer);
        }
        return videoContainer;
    }

    public static void onPageFinished(WebView webView, String url) {

    }
}
