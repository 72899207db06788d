/*
 * Opens WebViewActivity on a local page URL, finds its BridgeWebView and calls the registered
 * JavaScript interface object the way page script would. It then reads what the bridge evaluated
 * back into the page from the ShadowWebView. Each test gets a fresh activity from open(), and
 * send() idles the main looper so handler work and the answer have happened before assertions. One
 * test follows a watchlist query and then a destroy call. The other checks that an unknown name
 * and non-JSON text leave the last evaluated script unchanged and the activity open.
 */
package com.obnoria.jsbridge;

import android.app.Application;
import android.os.Looper;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static com.dx168.efsmobile.AppSteps.findView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JS bridge of WebViewActivity, with the handlers the app registers (WebviewUtil.registerHandlers): a message
 * the page sends through ytxBridgeNative reaches the handler of its name, and the handler's answer reaches the
 * page's callback; a message for a name nobody registered is dropped unanswered.
 */
@RunWith(AppTestRunner.class)
public class BridgeDispatchTest {
    private WebViewActivity activity;
    private BridgeWebView webView;
    /**
     * Robolectric's shadow of the bridge view, which records the interface objects added to it and
     * the last script evaluated in it.
     */
    private ShadowWebView page;

    @Before
    public void open() throws Exception {
        Application app = AppHost.start();
        activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.buildIntent(app, "http://127.0.0.1:18080/page/index.html", "页面")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findView searches the decor view tree for the BridgeWebView created by the activity's
        // setup.
        webView = findView(activity.getWindow().getDecorView(), BridgeWebView.class);
        page = shadowOf(webView);
    }

    @Test
    public void pageMessageReachesHandlerAndAnswerReachesCallback() throws Exception {
        // Saves rb2505 to the local watchlist, so the answer must mark it Selected while ag2506,
        // never saved, is not.
        DBManager.getInstance().saveCustomShare("rb2505", "螺纹钢", "SHFE");
        send("{\"handlerName\":\"ytx:callback\",\"callbackId\":\"cb_1\",\"data\":["
                + "{\"SecurityCode\":\"rb2505\",\"StockType\":\"SHFE\"},{\"SecurityCode\":\"ag2506\",\"StockType\":\"SHFE\"}]}");

        // The answer is a call _onResponse(callbackId, data); wrapping its argument text in
        // brackets parses both arguments as one JSON array, whose second element is itself a JSON
        // string holding the items.
        String script = page.getLastEvaluatedJavascript();
        String prefix = "window.YtxJsBridge&&YtxJsBridge._onResponse(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        JSONArray args = new JSONArray("[" + script.substring(prefix.length(), script.length() - 1) + "]");
        assertEquals("cb_1", args.getString(0));
        JSONArray items = new JSONArray(args.getString(1));
        assertEquals("rb2505", items.getJSONObject(0).getString("SecurityCode"));
        assertTrue("in the watchlist", items.getJSONObject(0).getBoolean("Selected"));
        assertFalse(items.getJSONObject(1).getBoolean("Selected"));

        // A message with only a handler name still dispatches; ytx:destroy finishes the activity.
        send("{\"handlerName\":\"ytx:destroy\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownHandlerNameIsIgnored() {
        // Captures the last script first, so an answer to either message below would show up as a
        // change.
        String before = page.getLastEvaluatedJavascript();
        send("{\"handlerName\":\"ytx:no_such_handler\",\"callbackId\":\"cb_9\",\"data\":{}}");
        send("not a bridge message");
        assertEquals("no answer to the page", before, page.getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
    }

    /** What the page's ytxBridgeNative.send does. */
    private void send(String message) {
        ((BridgeWebView.JsInterface) page.getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message);
        // Runs the work the interface posted to the main thread, where the handler runs and
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
