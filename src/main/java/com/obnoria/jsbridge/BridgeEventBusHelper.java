package com.obnoria.jsbridge;

import java.util.ArrayList;
import java.util.List;

/**
 * An event bus between the pages on screen: a bound page posts an event by calling the handler
 * "ytx:postEvent" with its data, and every bound page gets that data through its own handler
 * "ytx:onEvent".
 */
public class BridgeEventBusHelper {
    public static final String HANDLER_POST_EVENT = "ytx:postEvent";
    public static final String HANDLER_ON_EVENT = "ytx:onEvent";
    private static BridgeEventBusHelper instance;
    private final List<BridgeWebView> webViews = new ArrayList<>();

    public static synchronized BridgeEventBusHelper getInstance() {
        if (instance == null) {
            instance = new BridgeEventBusHelper();
        }
        return instance;
    }

    public void bindWebview(BridgeWebView webView) {
        if (webView == null || webViews.contains(webView)) {
            return;
        }
        webViews.add(webView);
        webView.registerHandler(HANDLER_POST_EVENT, (data, function) -> post(data));
    }

    public void unBindWebview(BridgeWebView webView) {
        webViews.remove(webView);
    }

    private void post(String event) {
        for (BridgeWebView webView : new ArrayList<>(webViews)) {
            webView.callHandler(event, null, HANDLER_ON_EVENT);
        }
    }
}
