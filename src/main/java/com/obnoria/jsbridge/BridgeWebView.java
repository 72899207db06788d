package com.obnoria.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that joins its pages to named native handlers.
 * <p>
 * Page to native: the page calls {@code ytxBridgeNative.send(message)} with a JSON text
 * {"handlerName": name, "data": any JSON, "callbackId": id (optional)}. The handler registered
 * under that name gets the data as text (an object or array as its JSON); its answer is passed to
 * {@code YtxJsBridge._onResponse(callbackId, answer)}. A message for a name with no handler is
 * dropped unanswered.
 * <p>
 * Native to page: {@link #callHandler} passes {"handlerName", "data", "callbackId"} as JSON text to
 * {@code YtxJsBridge._onNativeCall(message)}; the page answers with a message
 * {"responseId": callbackId, "responseData": answer}. Calls made before the page has finished
 * loading wait for it.
 * <p>
 * The page-side object YtxJsBridge (callHandler(name, data, callback), registerHandler(name, fn))
 * is injected when each page finishes loading, after which the document gets a
 * "YtxJsBridgeReady" event.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    public static final String JS_INTERFACE = "ytxBridgeNative";
    private static final String JS_BRIDGE = "(function(){if(window.YtxJsBridge)return;var n=0,cbs={},hs={};"
            + "function send(m){ytxBridgeNative.send(JSON.stringify(m));}"
            + "window.YtxJsBridge={callHandler:function(name,data,cb){var id;if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "send({handlerName:name,data:data,callbackId:id});},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "_onResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}},"
            + "_onNativeCall:function(msg){var m=JSON.parse(msg),h=hs[m.handlerName];if(h)h(m.data,function(r){"
            + "if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('YtxJsBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private long callbackSeq;
    private BridgeWebViewListener listener;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void setBridgeWebViewListener(BridgeWebViewListener listener) {
        this.listener = listener;
    }

    /** Registers the handler for a name; a later handler for the same name replaces it. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler of that name with data; responseCallback (may be null) gets its answer. */
    public void callHandler(String data, CallBackFunction responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "native_" + (++callbackSeq);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
            return;
        }
        String script = "window.YtxJsBridge&&YtxJsBridge._onNativeCall(" + JSONObject.quote(message.toString()) + ")";
        if (pendingCalls != null) {
            pendingCalls.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    /** Handles one message from the page (see the class comment); runs on the main thread. */
    void handleMessage(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "not a bridge message: " + text);
            return;
        }
        if (message.has("responseId")) {
            CallBackFunction function = responseCallbacks.remove(message.optString("responseId"));
            if (function != null) {
                function.onCallBack(dataText(message, "responseData"));
            }
            return;
        }
        String handlerName = message.optString("handlerName");
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        String callbackId = message.has("callbackId") ? message.optString("callbackId") : null;
        handler.handler(dataText(message, "data"), answer -> respond(callbackId, answer));
    }

    private static String dataText(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    private void respond(String callbackId, String answer) {
        if (callbackId == null) {
            return;
        }
        String script = "window.YtxJsBridge&&YtxJsBridge._onResponse(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(answer == null ? "" : answer) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** The object the page reaches as ytxBridgeNative. */
    public class JsInterface {
        @JavascriptInterface
        public void send(String message) {
            mainHandler.post(() -> handleMessage(message));
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return listener != null ? listener.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pendingCalls == null) {
                pendingCalls = new ArrayList<>();
            }
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            evaluateJavascript(JS_BRIDGE, null);
            List<String> calls = pendingCalls;
            pendingCalls = null;
            if (calls != null) {
                for (String script : calls) {
                    evaluateJavascript(script, null);
                }
            }
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onError(view, errorCode, description, failingUrl);
            }
        }
    }

    /** Told how the pages of this view load. */
    public interface BridgeWebViewListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onError(WebView view, int errorCode, String description, String failingUrl);
    }
}
