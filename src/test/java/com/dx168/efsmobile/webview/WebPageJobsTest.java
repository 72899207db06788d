/*
 * Robolectric tests that open the app's web screens and drive them the way a loaded page would.
 * `open` builds and idles a screen, `web` finds its `BridgeWebView`, and `send` passes a JSON
 * bridge message straight into the registered JavaScript interface. The tests then check what came
 * out: the next started intent, the last evaluated JavaScript, dialogs, toasts, and paths recorded
 * by `Stubs.http()`. `next` consumes the application's queue of started intents one at a time, so
 * every screen a step opens must be taken in the order it was opened before a later step's intent
 * can be read. `pick` finishes a contract search the page asked for and hands its result back to
 * the screen that started it.
 */
package com.dx168.efsmobile.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.share.ShareData;
import com.nortevio.data.banner.AdBanner;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.weex.view.WXPageFragment;
import com.obnoria.weex.view.WxActivity;

import org.apache.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.closeAll;
import static com.dx168.efsmobile.AppSteps.find;
import static com.dx168.efsmobile.AppSteps.findView;
import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.launch;
import static com.dx168.efsmobile.AppSteps.loginAs;
import static com.dx168.efsmobile.AppSteps.seeded;
import static com.dx168.efsmobile.AppSteps.shows;
import static com.dx168.efsmobile.AppSteps.until;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app web pages against the HTTP stand-in: the article page, the generic page with its title, share, back and
 * file upload, the page's bridge actions (ytx:navigate to native places, ytx:share, yskj:get_user, the contract pick
 * of yskj:search_stock, also from a wx-web page on a Weex tab of the main screen), protocol pages,
 * the WeChat mini-program jump with its callback, and banner routing with its login rule.
 */
@RunWith(AppTestRunner.class)
public class WebPageJobsTest {
    /**
     * Page URL on the local test server. Pages at this address are treated as the app's own by
     * `yskj:get_user`, while the outside host in `userInfoGoesOnlyToTheAppsOwnPages` is not.
     */
    private static final String PAGE = "http://127.0.0.1:18080/INFORMATION/jsapp/page/index.html";

    /**
     * `setup()` takes the activity through create, start and resume. The `idle()` after it runs
     * work posted to the main looper, such as the first URL load, before the caller makes its
     * assertions.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The bridge view is looked up in the screen's view tree by type rather than by id, so the
     * same helper works for every screen used here.
     */
    private static BridgeWebView web(Activity activity) {
        return findView(activity.getWindow().getDecorView(), BridgeWebView.class);
    }

    /** What the page's ytxBridgeNative.send does. */
    private static void send(BridgeWebView webView, String message) {
        ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message);
        // Handlers may post their work to the main thread. Idling here lets their intents,
        // evaluated JavaScript or dialogs appear before the caller looks for them.
        idle();
    }

    /**
     * Robolectric removes the intent it returns from the queue, so each call reads one newer
     * start. When the queue is empty the assertion fails instead of returning null.
     */
    private static Intent next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    /**
     * Returns true as soon as any recorded request's path ends with the given suffix.
     * `String.valueOf` turns a request with no path into "null", so such a request cannot match
     * and never throws.
     */
    private static boolean received(String path) {
        for (Map<String, String> m : Stubs.http().received()) {
            if (String.valueOf(m.get("path")).endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the article screen's load, then the generic screen's title, share sheet, file upload
     * and back button, in that order.
     */
    @Test
    public void articleAndGenericPageWithTitleShareBackAndUpload() throws Exception {
        Application app = AppHost.start();
        // `buildIntent(app, 42)` leads to a load of the article app path whose `id` query
        // parameter is "42".
        ArticleWebViewActivity article = open(ArticleWebViewActivity.class, ArticleWebViewActivity.buildIntent(app, 42));
        Uri loaded = Uri.parse(shadowOf(web(article)).getLastLoadedUrl());
        assertEquals("42", loaded.getQueryParameter("id"));
        assertTrue(loaded.toString(), loaded.getPath().startsWith("/ARTICLE_URL/jsapp/"));

        // With a `ShareData` passed in, the right-hand icon is shown, and tapping it opens the
        // share sheet as a dialog.
        ShareData share = new ShareData("分享标题", "分享内容", PAGE, null);
        WebViewActivity page = open(WebViewActivity.class, WebViewActivity.buildIntent(app, PAGE, "页面标题", share));
        assertEquals("页面标题", page.titleTv.getText().toString());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(PAGE));
        assertEquals(View.VISIBLE, page.rightImg.getVisibility());
        page.rightImg.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("share sheet", sheet);
        assertTrue(sheet.isShowing());
        sheet.dismiss();

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot array lets the lambda store the callback's result, since a captured local
        // variable must be effectively final.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        // Returning true from `onShowFileChooser` means the app has taken charge of the callback
        // and will call it later with the chosen files.
        assertTrue(shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), callback, null));
        waitFor("upload chooser", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser offers two items. Index 1, 相册, is the one picked here;
        // `performItemClick(null, 1, 1)` selects it by position.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals("相册", chooser.getListView().getAdapter().getItem(1));
        chooser.getListView().performItemClick(null, 1, 1);
        idle();
        // The intent started for a result wraps a `GET_CONTENT` request in `EXTRA_INTENT`, which
        // is how a system chooser intent carries its target.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent inner = pick.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Sending a result of OK with the image URI back to the screen is what makes it call the
        // page's callback with an array whose first entry is that URI.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        assertNotNull("page gets the picked file", chosen[0]);
        assertEquals(image, chosen[0][0]);

        page.leftImg.performClick();
        assertTrue("back leaves the page", page.isFinishing());
    }

    @Test
    public void bridgeActionsReachNativePlaces() throws Exception {
        // The app is seeded but nobody is logged in. That is why type 103 leads to the login
        // screen and `get_user` answers with an empty object below.
        Application app = seeded();
        WebViewActivity page = open(WebViewActivity.class, WebViewActivity.buildIntent(app, PAGE, "H5"));
        BridgeWebView webView = web(page);
        ShadowWebView shadow = shadowOf(webView);

        // Type 303 stores the contract from `param` in the watchlist, checked through `DBManager`.
        // No screen is started for it.
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":303,\\\"param\\\":{\\\"SecurityCode\\\":\\\"rb2505\\\","
                + "\\\"SecurityName\\\":\\\"螺纹钢\\\",\\\"StockType\\\":\\\"SHFE\\\"}}\"}");
        assertTrue("added to the watchlist", DBManager.getInstance().haveCustomShare(app, "rb2505", "SHFE"));

        // Type 403 opens the web screen on the protocol path with `type=2` in its query.
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":403}\"}");
        Uri privacy = Uri.parse(next(app).getStringExtra(WebViewActivity.INTENT_URL));
        assertTrue(privacy.getPath(), privacy.getPath().startsWith("/PROTOCOL/jsapp/"));
        assertEquals("2", privacy.getQueryParameter("type"));

        // the app drops a second start of the same screen within 500 ms (BaseActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // This advances both the looper's clock and real time by 600 ms, past the 500 ms window,
        // whichever clock the check reads. Without it the second web screen start would be dropped
        // and `next` would fail.
        Thread.sleep(600);
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":705,\\\"param\\\":{\\\"url\\\":\\\"" + PAGE
                + "\\\",\\\"title\\\":\\\"活动\\\"}}\"}");
        Intent openUrl = next(app);
        assertEquals(PAGE, openUrl.getStringExtra(WebViewActivity.INTENT_URL));
        assertEquals("活动", openUrl.getStringExtra(WebViewActivity.INTENT_TITLE));

        // a place with no case of its own opens the page named in the message's data
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":3,\\\"data\\\":{\\\"url\\\":\\\"" + PAGE + "\\\"}}\"}");
        assertEquals(PAGE, next(app).getStringExtra(WebViewActivity.INTENT_URL));

        // This message and the next open different screens, a Weex screen with its bundle id and
        // then the login screen, so no wait is needed before them.
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":910,\\\"param\\\":{\\\"bundleId\\\":\\\"subview_page\\\"}}\"}");
        assertEquals("subview_page", next(app).getStringExtra(WxActivity.BUNDLE_ID));

        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":103}\"}");
        idle();
        assertTrue("logged out: login first", next(app).getComponent().getClassName().contains("Login"));

        // The request count taken before the jump separates the jump's report from requests made
        // earlier.
        int before = Stubs.http().received().size();
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":460,\\\"param\\\":{\\\"appId\\\":\\\"gh_stand_in\\\","
                + "\\\"appUrl\\\":\\\"pages/index\\\"}}\"}");
        waitFor("mini-program jump reported", () -> Stubs.http().received().size() > before && received("jump/applet"));
        // The `jump/applet` reports are counted so the scene-based jump (type 461) can be detected
        // by that count growing.
        long jumps = Stubs.http().received().stream().filter(m -> String.valueOf(m.get("path")).endsWith("jump/applet")).count();
        send(webView, "{\"handlerName\":\"ytx:navigate\",\"data\":\"{\\\"type\\\":461,\\\"param\\\":{\\\"scene\\\":3}}\"}");
        waitFor("scene mini-program jump reported", () -> Stubs.http().received().stream()
                .filter(m -> String.valueOf(m.get("path")).endsWith("jump/applet")).count() > jumps);

        send(webView, "{\"handlerName\":\"yskj:get_user\",\"callbackId\":\"cb_user\"}");
        // The answer is a JavaScript call to `_onResponse` with the message's `callbackId` and an
        // empty user object, because no one is logged in.
        assertEquals("window.YtxJsBridge&&YtxJsBridge._onResponse(\"cb_user\",\"{}\")", shadow.getLastEvaluatedJavascript());

        // `search_stock` starts the search screen for a result. `pick` completes it, and the
        // answer sent to the page names the chosen contract's code.
        send(webView, "{\"handlerName\":\"yskj:search_stock\",\"callbackId\":\"cb_search\"}");
        pick(page, "au", "沪金2706");
        String picked = shadow.getLastEvaluatedJavascript();
        assertTrue(picked, picked.startsWith("window.YtxJsBridge&&YtxJsBridge._onResponse(\"cb_search\",") && picked.contains("au2706"));

        send(webView, "{\"handlerName\":\"ytx:share\",\"data\":\"{\\\"title\\\":\\\"标题\\\",\\\"link\\\":\\\"" + PAGE + "\\\"}\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("share sheet", sheet != null && sheet.isShowing());
        View wechat = findText(sheet.getWindow().getDecorView(), "微信");
        assertNotNull(wechat);
        // The 微信 label sits inside a sheet row, so the click goes through `clickItem` to reach the
        // row's own handler.
        clickItem(wechat);
        idle();
        // With no WeChat app installed in the test environment, choosing 微信 ends in this toast
        // rather than a share.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** yskj:get_user gives the logged-in user to the app's own pages; another site's page is answered as for a logged-out user. */
    @Test
    public void userInfoGoesOnlyToTheAppsOwnPages() throws Exception {
        Application app = AppHost.start();
        // With a user logged in, the app's own page receives that user's phone number.
        loginAs(app, "13800000000");
        BridgeWebView own = web(open(WebViewActivity.class, WebViewActivity.buildIntent(app, PAGE, "H5")));
        send(own, "{\"handlerName\":\"yskj:get_user\",\"callbackId\":\"cb_own\"}");
        String answer = shadowOf(own).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_own") && answer.contains("13800000000"));

        // The same request from a page on another host gets the same empty answer a logged-out
        // user would get.
        BridgeWebView outside = web(open(WebViewActivity.class, WebViewActivity.buildIntent(app, "https://outside.example/page/index.html", "H5")));
        send(outside, "{\"handlerName\":\"yskj:get_user\",\"callbackId\":\"cb_out\"}");
        assertEquals("window.YtxJsBridge&&YtxJsBridge._onResponse(\"cb_out\",\"{}\")", shadowOf(outside).getLastEvaluatedJavascript());

        // a logout reloads the open page without the old session's token
        ConfigActivity.logout(app);
        idle();
        String reloaded = shadowOf(own).getLastLoadedUrl();
        // After the logout the page URL carries no `token` query parameter.
        assertTrue(reloaded, reloaded.startsWith(PAGE) && Uri.parse(reloaded).getQueryParameter("token") == null);
    }

    /** The search screen the page opened from host: the contract named is picked there and its result handed back. */
    private static void pick(Activity host, String query, String name) {
        // Takes the search intent the host started for a result and opens `SearchActivity` with
        // it.
        Intent search = shadowOf(host).getNextStartedActivityForResult().intent;
        SearchActivity picker = open(SearchActivity.class, search);
        ((EditText) picker.findViewById(R.id.et_search)).setText(query);
        until(name + " listed", () -> shows(picker.findViewById(R.id.recycler_contract), name));
        RecyclerView results = picker.findViewById(R.id.recycler_contract);
        // Clicks every visible row that shows the name; it does not stop at the first one.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (shows(results.getChildAt(i), name)) {
                results.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue("the pick returns to the page", picker.isFinishing());
        // Passes the picker's result code and intent back to the host, which routes them to
        // whatever requested the pick: the web screen, or the Weex page's component.
        shadowOf(host).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** A wx-web page on a Weex tab of the main screen gets its contract pick back through the host screen. */
    @Test
    public void weexWebPageGetsItsContractPick() throws Exception {
        Application app = seeded();
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        WXPageFragment home = find(main, WXPageFragment.class);
        // `mInstance` is private, so it is read through reflection. The wait lasts until the Weex
        // page has a root component, and only then is the instance used to create a component.
        waitFor("page rendered", () -> ReflectionHelpers.<WXSDKInstance>getField(home, "mInstance").getRootComponent() != null);
        Map<String, Object> props = new HashMap<>();
        props.put("wxUrl", PAGE);
        WXSDKInstance instance = ReflectionHelpers.getField(home, "mInstance");
        // Creating a `wx-web` component with `wxUrl` yields a `JsBridgeWebContainer` as its host
        // view, and the test drives that container's `BridgeWebView`.
        JsBridgeWebContainer container = (JsBridgeWebContainer) instance.createComponent("wx-web", props).getHostView();
        BridgeWebView webView = container.getWebView();

        send(webView, "{\"handlerName\":\"yskj:search_stock\",\"callbackId\":\"cb_wx\"}");
        // Here the main screen is the host that started the search, so the result travels through
        // it back to the Weex page's web view.
        pick(main, "ag", "沪银2706");
        String picked = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(String.valueOf(picked), picked != null && picked.contains("cb_wx")
                && picked.contains("ag2706") && picked.contains("沪银2706") && picked.contains("SHFE"));

        // a failed load keeps its error view when the progress reaches 100 before the page finishes
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", PAGE);
        // The order matters: the error comes first, then progress reaches 100, then the page
        // finishes, and the error view must still be visible after all three.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, container.findViewById(R.id.error_view).getVisibility());

        // a login reloads the page with the user's token, a logout without it
        loginAs(app, "13800000000");
        idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("token="));
        ConfigActivity.logout(app);
        idle();
        String reloaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(reloaded, reloaded.startsWith(PAGE) && !reloaded.contains("token="));
        closeAll();
    }

    @Test
    public void bannerClickRoutesByTypeAndKeepsLoginRule() throws Exception {
        Application app = AppHost.start();
        // A bare `Activity` serves only as the starting screen for the banner jumps.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner web = new AdBanner();
        web.jumpUrl = PAGE;
        NavigateUtil.handleBannerJump(from, web);
        // A banner with only `jumpUrl` opens the web screen. `startsWith` allows the URL to have
        // parameters appended.
        assertTrue(next(app).getStringExtra(WebViewActivity.INTENT_URL).startsWith(PAGE));

        AdBanner members = new AdBanner();
        members.jumpUrl = PAGE;
        // `userType` 1 marks the banner for logged-in users. With no one logged in, the jump opens
        // the login screen instead.
        members.userType = 1;
        NavigateUtil.handleBannerJump(from, members);
        idle();
        Intent gate = next(app);
        assertTrue(gate.getComponent().getClassName(), gate.getComponent().getClassName().contains("Login"));
        // The queue must now be empty, which proves no web screen was started alongside the login
        // screen.
        assertNull("no page before login", shadowOf(app).getNextStartedActivity());

        AdBanner scheme = new AdBanner();
        scheme.jumpUrl = "efsmobile://quote/detail?code=au2706";
        // A URL with a custom scheme is started as `ACTION_VIEW` carrying the same URL as its
        // data.
        NavigateUtil.handleBannerJump(from, scheme);
        Intent view = next(app);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(scheme.jumpUrl, view.getDataString());

        AdBanner mini = new AdBanner();
        // A banner with a mini-program id and path is reported to `jump/applet`, and no screen is
        // started for it.
        mini.smallRoutineId = "gh_banner";
        mini.smallRoutineUrl = "pages/home";
        int before = Stubs.http().received().size();
        NavigateUtil.handleBannerJump(from, mini);
        waitFor("mini-program jump reported", () -> Stubs.http().received().size() > before && received("jump/applet"));
        assertNull("no web page for a mini program", shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree for the first `TextView` whose text equals the label
     * exactly. `contentEquals` compares the characters even when the text is styled. Returns null
     * if nothing matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the label (a list row or an item view). */
    private static void clickItem(View label) {
        View v = label;
        while (v != null && !v.hasOnClickListeners()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("clickable item", v);
        v.performClick();
    }
}
