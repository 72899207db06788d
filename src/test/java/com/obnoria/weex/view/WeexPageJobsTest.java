/*
 * Hosts Weex pages in WxActivity and WXPageFragment and checks the bundle update flow and the
 * app's native modules and components. open() starts a page the way the app does and waits until
 * it renders. Tests then call module methods by name on the page's instance and collect the
 * answers in Answers callbacks, with helpers that search the answers and the view tree.
 * Stubs.http() publishes newer or broken bundle versions to exercise download, caching and
 * fallback to the shipped standby version. Module calls that start screens are checked by popping
 * intents, and pauseOverTapGuard spaces out repeated starts of the same screen.
 */
package com.obnoria.weex.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.information.MechanismSearchActivity;
import com.dx168.efsmobile.information.News24Activity;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.JsBridgeWebContainer;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.ui.component.WXComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weex pages hosted by WxActivity/WXPageFragment against the HTTP and quote stand-ins: the bundle's version checked,
 * a newer one downloaded, cached and shown, a broken one replaced by the standby bundle; and the app's modules and
 * components as the page script calls them (the Weex stand-in calls them by name).
 */
@RunWith(AppTestRunner.class)
public class WeexPageJobsTest {

    /** The page script's callback: what the native side answered, in order. */
    static class Answers implements JSCallback {
        /**
         * Both invoke and invokeAndKeepAlive append here, so one-shot answers and repeated pushes
         * are recorded in arrival order.
         */
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }

    /** The app drops a second start of the same screen within 500 ms (BaseActivity). */
    static void pauseOverTapGuard() throws InterruptedException {
        // Moves both the main looper's clock and real time forward 600 ms, so the guard is passed
        // whichever clock it compares.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
    }

    /** Opens a bundle as the app does (WxActivity.startWithId) once the shipped bundles are in the files dir. */
    private static WXPageFragment open(Application app, String bundleId) throws Exception {
        WeexBundleManager manager = WeexBundleManager.getInstance();
        // Waits until the shipped 1.0.0 file is in the files dir; opening sooner would find no
        // bundle.
        waitFor("shipped bundle copied", () -> new File(manager.getBundleFilePath(bundleId, "1.0.0")).isFile());
        // A plain activity set up by Robolectric serves as the starting screen, as startWithId
        // needs one.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WxActivity.startWithId(from, bundleId, "{\"from\":\"test\"}");
        // Pops the intent startWithId queued and builds the page from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WxActivity activity = Robolectric.buildActivity(WxActivity.class, intent).setup().get();
        idle();
        WXPageFragment page = (WXPageFragment) activity.getSupportFragmentManager().findFragmentById(com.obnoria.weex.R.id.container);
        // Waits for the Weex instance and its root component, so callers can call modules right
        // away.
        waitFor("page rendered", () -> page.mInstance != null && page.mInstance.getRootComponent() != null);
        return page;
    }

    @Test
    public void newerBundleVersionIsDownloadedCachedAndShown() throws Exception {
        Application app = AppHost.start();
        // A nanoTime suffix makes the script unique, so the file comparison proves a fresh
        // download rather than an old file.
        String script = "// home_page 1.1.0 " + System.nanoTime();
        Stubs.http().publishBundle("home_page", "1.1.0", script, 2);
        WXPageFragment page = open(app, "home_page");

        WeexBundleManager manager = WeexBundleManager.getInstance();
        // The page's bundle URL switching to 1.1.0 shows the new version was loaded in place of
        // the shipped one.
        waitFor("new version shown", () -> page.mInstance.getBundleUrl().equals(manager.getBundleUrl("home_page", "1.1.0")));
        assertEquals(script, new String(Files.readAllBytes(new File(manager.getBundleFilePath("home_page", "1.1.0")).toPath()),
                StandardCharsets.UTF_8));
        assertEquals("1.1.0", manager.getLocalBundleLatestVersion("home_page"));
        // The newer version is kept as latest while 1.0.0 stays as standby.
        assertEquals("the shipped version stays as standby", "1.0.0", manager.getStandbyVersion("home_page"));
        assertTrue(page.getView().findViewById(com.obnoria.weex.R.id.container).isShown());
    }

    @Test
    public void brokenNewBundleFallsBackToStandby() throws Exception {
        Application app = AppHost.start();
        // An empty script is published as 1.2.0 so that rendering it fails.
        Stubs.http().publishBundle("viplive_page", "1.2.0", "", 2);
        WXPageFragment page = open(app, "viplive_page");

        WeexBundleManager manager = WeexBundleManager.getInstance();
        // 1.2.0 gets marked unstable after it fails.
        waitFor("broken version marked", () -> !manager.isThisVersionStable("viplive_page", "1.2.0"));
        idle();
        // The page then runs the standby 1.0.0 bundle and still has a rendered root.
        assertEquals(manager.getBundleUrl("viplive_page", "1.0.0"), page.mInstance.getBundleUrl());
        assertNotNull(page.mInstance.getRootComponent());
    }

    @Test
    public void routerOpensNativeScreensAndKeepsLoginGate() throws Exception {
        Application app = AppHost.start();
        WXPageFragment page = open(app, "mine_page");
        Map<String, Object> args = new HashMap<>();
        args.put("title", "快讯标题");
        args.put("content", "快讯内容");
        args.put("time", 1700000000000L);
        page.mInstance.callModuleMethod("WXRouter", "routerWithURLStr", "LZCJ://seven_twentyfour", args);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(News24Activity.class.getName(), card.getComponent().getClassName());

        // An empty argument map is enough to open the organization search screen.
        page.mInstance.callModuleMethod("WXRouter", "routerWithURLStr", "LZCJ://org_search", new HashMap<>());
        assertEquals(MechanismSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> weex = new HashMap<>();
        weex.put("wh_weex", true);
        weex.put("bundle_id", "subview_page");
        weex.put("tab", 2);
        // With wh_weex true, the router opens another Weex page: bundle_id becomes BUNDLE_ID, and
        // only the remaining keys go into PARAMS, so {wh_weex, bundle_id, tab 2} gives {"tab":2}.
        page.mInstance.callModuleMethod("WXRouter", "routerWithURLStr", "LZCJ://any", weex);
        Intent sub = shadowOf(app).getNextStartedActivity();
        assertEquals("subview_page", sub.getStringExtra(WxActivity.BUNDLE_ID));
        assertEquals("{\"tab\":2}", sub.getStringExtra(WxActivity.PARAMS));

        // The next route starts WxActivity again, so it must come more than 500 ms after the
        // previous start.
        pauseOverTapGuard();
        // The bundle URL carries its version as a query parameter and must reach the page
        // unchanged.
        String url = WeexBundleManager.getInstance().getBundleUrl("mine_page", "1.0.0") + "?bundleVersion=1.0.0";
        Map<String, Object> byUrl = new HashMap<>();
        byUrl.put("bundleUrl", url);
        page.mInstance.callModuleMethod("WXRouter", "routerWithURLStr", "LZCJ://weexPage", byUrl);
        Intent urlPage = shadowOf(app).getNextStartedActivity();
        assertEquals(url, urlPage.getStringExtra(WxActivity.PAGE_URL));
        WxActivity hosted = Robolectric.buildActivity(WxActivity.class, urlPage).setup().get();
        WXPageFragment byUrlPage = (WXPageFragment) hosted.getSupportFragmentManager().findFragmentById(com.obnoria.weex.R.id.container);
        waitFor("page by url rendered", () -> byUrlPage.mInstance != null && url.equals(byUrlPage.mInstance.getBundleUrl())
                && byUrlPage.mInstance.getRootComponent() != null);

        // Spaces this start from the previous one, so the tap guard does not drop it.
        pauseOverTapGuard();
        page.mInstance.callModuleMethod("WXRouter", "routerWithURLStr", "LZCJ://message_center", new HashMap<>());
        idle();
        Intent gate = shadowOf(app).getNextStartedActivity();
        // While logged out, the message centre route starts a login screen first.
        assertNotNull("logged out: the login screen comes first", gate);
        assertTrue(gate.getComponent().getClassName(), gate.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void requestModuleAnswersWithStandInData() throws Exception {
        Application app = AppHost.start();
        WXPageFragment page = open(app, "home_page");

        Answers feed = new Answers();
        Map<String, Object> config = new HashMap<>();
        config.put("isMore", false);
        config.put("pageSize", 5);
        // pageSize 5 limits the article section; the feed can come back over several answers,
        // which keys and section search together.
        page.mInstance.callModuleMethod("request", "fetchNative", "suggest", config, feed);
        // Waits until the four sections have appeared across all answers received so far.
        waitFor("home feed sections", () -> keys(feed).containsAll(java.util.Arrays.asList("bigEvent", "hotDiscuss", "artile", "book")));
        assertFalse(((List<?>) section(feed, "bigEvent")).isEmpty());
        // The ad slots carry what banners.json gives their seats; a tap on one opens its link as a web page.
        AdBanner video = (AdBanner) section(feed, "video");
        assertEquals("期货入门视频课", video.textChainAdTitle);
        assertNotNull("the audio ad slot", section(feed, "listen"));
        Map<String, Object> tap = new HashMap<>();
        tap.put("jumpUrl", video.jumpUrl);
        tap.put("bannerTitle", video.textChainAdTitle);
        page.mInstance.callModuleMethod("WXRouter", "routerWithURLStr", "LZCJ://banner", tap);
        Intent web = shadowOf(app).getNextStartedActivity();
        // Only the start of the URL is compared, so anything appended after the link still passes.
        assertTrue(web.getStringExtra(WebViewActivity.INTENT_URL).startsWith("https://ad.example/info/21"));
        assertFalse(((List<?>) section(feed, "book")).isEmpty());
        // The article section holds exactly the 5 items asked for.
        assertEquals(5, ((List<?>) section(feed, "artile")).size());

        Answers flash = new Answers();
        page.mInstance.callModuleMethod("request", "fetchNative", "seven_24", new HashMap<>(), flash);
        waitFor("7x24 list", () -> !flash.values.isEmpty());
        assertFalse(((List<?>) flash.values.get(0)).isEmpty());

        Answers fetched = new Answers();
        Map<String, Object> params = new HashMap<>();
        params.put("url", "http://127.0.0.1:18080/INFORMATION/api/1/topic/hotTrace");
        params.put("param", com.alibaba.fastjson.JSON.parseObject("{\"pageNo\":1,\"pageSize\":2}"));
        // The nested param object is sent as the request parameters, and pageSize 2 limits the
        // data array to two items.
        page.mInstance.callModuleMethod("request", "fetch", params, fetched);
        waitFor("fetch answered", () -> !fetched.values.isEmpty());
        com.alibaba.fastjson.JSONObject answer = (com.alibaba.fastjson.JSONObject) fetched.values.get(0);
        assertEquals(2, answer.getJSONArray("data").size());

        // The same params are reused with an unknown path, so only the URL differs from the
        // successful fetch.
        params.put("url", "http://127.0.0.1:18080/INFORMATION/api/1/no/such/endpoint");
        Answers missing = new Answers();
        page.mInstance.callModuleMethod("request", "fetch", params, missing);
        waitFor("fetch failure answered", () -> !missing.values.isEmpty());
        // The failure answer is a map whose errorCode is the HTTP status, 404.
        assertEquals(404, ((Map<?, ?>) missing.values.get(0)).get("errorCode"));

        Answers common = new Answers();
        page.mInstance.callModuleMethod("request", "getCommonParams", common);
        // The answer is read with no wait, so getCommonParams must answer before callModuleMethod
        // returns.
        assertEquals(app.getPackageName(), ((Map<?, ?>) common.values.get(0)).get("appId"));
    }

    @Test
    public void userCommonAndQuoteModulesAndComponents() throws Exception {
        Application app = AppHost.start();
        InstCodeSQ gold = new InstCodeSQ();
        gold.Exch = "SHFE";
        gold.Inst = "au2706";
        gold.InstNm = "沪金2706";
        gold.Ei = 2706;
        // The instrument row and the watch-list entry are saved before the page opens, so the user
        // and quote modules can find au2706.
        gold.save();
        DBManager.getInstance().saveCustomShare("au2706", "沪金2706", "SHFE");
        WXPageFragment page = open(app, "mine_page");

        Answers user = new Answers();
        page.mInstance.callModuleMethod("UserInfoModule", "getUserInfo", user);
        // With no logged-in user, the global-account flag is false.
        assertEquals(Boolean.FALSE, ((Map<?, ?>) user.values.get(0)).get("globAccUserType"));
        Answers codes = new Answers();
        page.mInstance.callModuleMethod("UserInfoModule", "fetchOptionalStock", codes);
        assertTrue(String.valueOf(codes.values.get(0)), String.valueOf(codes.values.get(0)).contains("au2706"));

        Answers info = new Answers();
        page.mInstance.callModuleMethod("WXCommonModule", "getAppInfo", info);
        assertEquals(app.getPackageName(), ((Map<?, ?>) info.values.get(0)).get("appId"));
        Answers vip = new Answers();
        page.mInstance.callModuleMethod("WXCommonModule", "hasAnyonePermission", vip);
        assertEquals("no VIP permission unless granted", Boolean.FALSE, vip.values.get(0));

        page.mInstance.callModuleMethod("WXCommonModule", "shareWithQrCard",
                "{\"title\":\"快讯\",\"content\":\"金价走高\",\"time\":1765958400000}");
        idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("share sheet with the card", sheet != null && sheet.isShowing());
        // The card label's text view is located first; the item that handles clicks is one of its
        // ancestors.
        View cardItem = find(sheet.getWindow().getDecorView(), "分享卡片");
        // Walks up to the first ancestor with a click listener, since the label itself has none.
        while (!cardItem.hasOnClickListeners()) {
            cardItem = (View) cardItem.getParent();
        }
        cardItem.performClick();
        assertEquals(News24Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Answers login = new Answers();
        page.mInstance.callModuleMethod("WXCommonModule", "goToLogin", login);
        idle();
        Intent gate = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(gate), gate != null && gate.getComponent().getClassName().contains("Login"));

        Answers live = new Answers();
        Answers quote = new Answers();
        Map<String, String> code = new HashMap<>();
        code.put("code", "au2706");
        code.put("exchId", "SHFE");
        // Subscribes twice to the same contract: false keeps pushing to live, and true gives quote
        // a single answer.
        page.mInstance.callModuleMethod("QuoteModule", "subscribe", code, false, live);
        page.mInstance.callModuleMethod("QuoteModule", "subscribe", code, true, quote);
        waitFor("live quote", () -> !quote.values.isEmpty());
        Map<?, ?> pushed = (Map<?, ?>) quote.values.get(0);
        assertEquals("au2706", pushed.get("InstrumentID"));
        assertTrue(((Number) pushed.get("LastPrice")).doubleValue() > 0);
        // The one-shot answer leaves the continuous subscription to the same contract running.
        int seen = live.values.size();
        waitFor("later quotes", () -> live.values.size() > seen);

        Map<String, Object> props = new HashMap<>();
        props.put("marketType", "SHFE");
        props.put("stockName", "沪金2706");
        props.put("stockCode", "au2706");
        WXComponent<?> view = page.mInstance.createComponent("stock-view", props);
        // The component's texts are searched across its whole view tree for the contract name.
        waitFor("component shows the quote", () -> texts(view.getHostView()).contains("沪金2706"));
        TextView percent = view.getHostView().findViewById(com.dx168.efsmobile.R.id.sqv_tv_profit_percent);
        // The change must read as an optional sign, digits, exactly two decimals and a percent
        // sign, e.g. "+1.25%" or "-0.40%".
        waitFor("component shows the live change", () -> percent.getText().toString().matches("[+-]?\\d+\\.\\d{2}%"));

        Map<String, Object> fund = new HashMap<>();
        fund.put("code", "au2706");
        WXComponent<?> bars = page.mInstance.createComponent("columnChart", fund);
        assertTrue(bars.getHostView() instanceof com.dx168.efsmobile.widgets.RecentFundLayout);

        String url = "http://127.0.0.1:18080/INFORMATION/jsapp/page/index.html";
        Map<String, Object> web = new HashMap<>();
        web.put("wxUrl", url);
        // The wx-web component's host view is the app's JsBridgeWebContainer.
        JsBridgeWebContainer box = (JsBridgeWebContainer) page.mInstance.createComponent("wx-web", web).getHostView();
        assertTrue("wx-web on the page", box.isAttachedToWindow());
        Uri loaded = Uri.parse(shadowOf(box.getWebView()).getLastLoadedUrl());
        assertTrue(loaded.toString(), loaded.toString().startsWith(url));
        // The loaded URL gains a serverId query parameter that equals the app's current server
        // variant.
        assertEquals(String.valueOf(Server.VARIANT.serverId), loaded.getQueryParameter("serverId"));
        assertFalse("no error view while loading", box.findViewById(com.dx168.efsmobile.R.id.error_view).isShown());
    }

    @Test
    public void quoteViewKeepsItsFontSizeNextToAnotherType() throws Exception {
        Application app = AppHost.start();
        WXPageFragment page = open(app, "home_page");
        WXComponent<?> updown = page.mInstance.createComponent("stock-precent", new HashMap<>());
        // A stock-view is created after the stock-precent, so the check shows the later component
        // does not change the first one's text size.
        page.mInstance.createComponent("stock-view", new HashMap<>());
        Map<String, Object> font = new HashMap<>();
        font.put("fontSize", 30);
        updown.updateProperties(font);
        TextView percent = updown.getHostView().findViewById(com.dx168.efsmobile.R.id.sqv_tv_profit_percent);
        // fontSize is taken in scaled pixels: 30 at a scaledDensity of 2 gives 60 px.
        assertEquals(30 * app.getResources().getDisplayMetrics().scaledDensity, percent.getTextSize(), 0.01f);
    }

    @Test
    public void pageRedDotHearsEveryChange() throws Exception {
        Application app = AppHost.start();
        WXPageFragment page = open(app, "mine_page");
        List<Object> dot = new ArrayList<>();
        // As the engine keeps the page's callback: invoke answers once and ends it.
        JSCallback callback = new JSCallback() {
            boolean ended;

            @Override
            public void invoke(Object data) {
                invokeAndKeepAlive(data);
                ended = true;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                if (!ended) {
                    dot.add(data);
                }
            }
        };
        // The answer given on registration goes in as the first entry, which the assertion skips
        // with subList(1, ...).
        page.mInstance.callModuleMethod("WXCommonModule", "hasNewMsg", callback);
        NotificationMessage push = new NotificationMessage();
        push.type = NotificationType.SYSTEM_NOTIFY;
        RedDotHelper.getInstance().messageUpdate(push);
        // Each change must reach the page: the push shows the dot (true), and hiding it sends
        // false.
        RedDotHelper.getInstance().hideWeexRedDot();
        assertEquals("a push shows the dot, opening the message centre hides it",
                Arrays.asList(true, false), dot.subList(1, dot.size()));
    }

    /**
     * Joins the keys of every answer in order; the same key from two answers appears twice.
     */
    private static List<String> keys(Answers a) {
        List<String> out = new ArrayList<>();
        for (Object v : a.values) {
            out.addAll(((Map<String, ?>) v).keySet());
        }
        return out;
    }

    /**
     * Returns the value from the first answer holding the key, or null when none does.
     */
    private static Object section(Answers a, String key) {
        for (Object v : a.values) {
            if (((Map<?, ?>) v).containsKey(key)) {
                return ((Map<?, ?>) v).get(key);
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins every TextView's text depth-first, each followed by '|', so one contains check covers
     * the whole tree.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
