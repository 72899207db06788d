/*
 * Hosts the account-opening web flow. onCreate reads the phone, name, referral ids and a
 * Parcelable config from the Intent, finishes when the config is absent, and otherwise borrows a
 * WebView from the MyHandle singleton by reflection. That WebView gets a JavaScript bridge, a
 * chrome client that turns alerts into toasts and reports console warnings and errors to
 * analytics, and a page client that runs an asset script after every page load. Pages call the
 * bridge to track events, write logs and upload step data, which is merged with the Intent values
 * and posted to the config's path. Lifecycle methods also report to a performance-monitoring
 * agent.
 */
package com.obnoria.futureopen.v5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.nortevio.data.CommonResult;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.qh.OpenAccountConfig;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.YsLog;
import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.common.handle.MyHandle;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.obnoria.futureopen.OpenAccountConst;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.obnoria.futureopen.SDKFileUtil;
import com.obnoria.futureopen.v4.OpenAccountEvent;
import com.belromex.library.provider.ApiFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OpenAccount5Activity extends BeldaviaMainActivity {
    public static final String TAG = OpenAccountConst.LOG_TAG;
    /**
     * Global name under which InjectObj is visible to page scripts; onDestroy removes the bridge
     * by this same name.
     */
    private static final String INTERFACE_NAME = "ys_tech";

    public NBSTraceUnit _nbs_trace;

    private String appLoginPhone;
    private String userName;
    private String activityId;
    private String refererId;
    private String serverId;
    private OpenAccountConfig openAccountConfig;

    /**
     * Cached script text; empty means not loaded yet, so the asset is read on the first finished
     * page and reused afterwards.
     */
    private String injectJs = "";

    /**
     * Obtained from MyHandle rather than created here, and destroyed in onDestroy.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end,
        // which the finish path also reaches.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        YsLog.i.log(TAG, "+++ OpenAccount5Activity onCreate");
        Intent itt = getIntent();
        // With a null Intent neither finish nor initWebView runs, so the screen stays up with no
        // bridge or clients installed.
        if (itt != null) {
            appLoginPhone = itt.getStringExtra(OpenAccountConst.INTENT_PHONE);
            userName = itt.getStringExtra(OpenAccountConst.INTENT_USER_NAME);
            activityId = itt.getStringExtra(OpenAccountConst.INTENT_ACTIVITY_ID);
            refererId = itt.getStringExtra(OpenAccountConst.INTENT_REFFER_ID);
            serverId = itt.getStringExtra(OpenAccountConst.INTENT_SERVER_ID);
            openAccountConfig = itt.getParcelableExtra(OpenAccountConst.INTENT_CONFIG);

            // Later code reads openAccountConfig without null checks, so the activity ends here
            // instead of continuing without it.
            if (openAccountConfig == null) {
                Toast.makeText(this, "信息初始化失败", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                initWebView();
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final class InjectObj {
        @JavascriptInterface
        public void sensor(String eventName, String jsonStr){
            // Tracking is deferred through UIHandler and skipped when LifecycleCallBacks reports
            // no top activity, because the event is tracked against that activity.
            UIHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    if (LifecycleCallBacks.getTopActivity() == null) {
                        return;
                    }
                    // Base properties identify the user and account; keys from jsonStr are added
                    // after them.
                    JsonObjBuilder jsonObjBuilder = new JsonObjBuilder();
                    jsonObjBuilder.withParam("iphone", appLoginPhone);
                    jsonObjBuilder.withParam("account_type", openAccountConfig.accountType);
                    jsonObjBuilder.withParam("account_name", openAccountConfig.companyName);

                    try {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Gson gson = new Gson();
                            LinkedTreeMap<String, Object> customPropertiesMap;
                            // Always true for a non-null Gson, so parsing goes through the
                            // monitoring agent's wrapper.
                            if (gson instanceof Gson) {
                                customPropertiesMap = NBSGsonInstrumentation.fromJson(gson, jsonStr, LinkedTreeMap.class);
                            } else {
                                customPropertiesMap = gson.fromJson(jsonStr, LinkedTreeMap.class);
                            }
                            // Example: jsonStr {"step":"3"} adds property step with value "3";
                            // malformed JSON is caught and the event is still tracked with the
                            // base properties.
                            for (Object o : customPropertiesMap.keySet()) {
                                jsonObjBuilder.withParam(o.toString(), customPropertiesMap.get(o));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsAnalyticsData.track(LifecycleCallBacks.getTopActivity(), eventName, jsonObjBuilder.build());
                }
            });
        }

        @JavascriptInterface
        public void log(int level, String message) {
            // Levels are android.util.Log constants from 2 (verbose) to 6 (error); any other
            // value, such as 7, is dropped silently.
            switch (level) {
                case Log.DEBUG:
                    YsLog.d.log(TAG, message);
                    break;
                case Log.ERROR:
                    YsLog.e.log(TAG, message);
                    break;
                case Log.INFO:
                    YsLog.i.log(TAG, message);
                    break;
                case Log.VERBOSE:
                    YsLog.v.log(TAG, message);
                    break;
                case Log.WARN:
                    YsLog.w.log(TAG, message);
                    break;
            }
        }

        /**
         * Parses data as a flat string-to-string JSON map and hands it to doUploadStep; a parse
         * error is printed and nothing is uploaded.
         */
        @JavascriptInterface
        public void uploadData(String data) {
            YsLog.d.logFormat(TAG, "uploadData: %s", data);

            try {
                TypeToken<Map<String, String>> typeTo = new TypeToken<Map<String, String>>() {
                };
                Gson gson = GsonUtil.getGson();
                Map<String, String> stepMap;
                if (gson instanceof Gson) {
                    stepMap = NBSGsonInstrumentation.fromJson(gson, data, typeTo.getType());
                } else {
                    stepMap = gson.fromJson(data, typeTo.getType());
                }

                // do upload
                doUploadStep(stepMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getBrokerType() {
            return "";
        }

        @JavascriptInterface
        public String getBrokerName() {
            // InjectObj is registered only by initWebView, which onCreate calls only with a
            // non-null config, so openAccountConfig is set here.
            return openAccountConfig.brokerName;
        }

    }

    /**
     * Reads the private field webView of MyHandle by reflection; if that fails or yields null, the
     * method logs and returns without installing the bridge or any client.
     */
    public void initWebView() {
        MyHandle myHandle = MyHandle.getMyHandle();
        try {
            Field webField = myHandle.getClass().getDeclaredField("webView");
            webField.setAccessible(true);
            webView = (WebView) webField.get(myHandle);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (webView == null) {
            YsLog.w.log(TAG, "webview is NULL!");
            return;
        }

        // A newly added interface becomes visible to scripts from the next page load onward.
        webView.addJavascriptInterface(new InjectObj(), INTERFACE_NAME);

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                ToastUtil.getInstance().showToast(message);
                // confirm tells WebView the alert was handled and returning true suppresses the
                // default dialog; without confirm the page's script stays blocked on the alert.
                result.confirm();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only WARNING and ERROR messages go to analytics; every level is still logged at
                // debug level below.
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING ||
                        consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    SensorsAnalyticsData.track(
                            getApplicationContext(),"android_open_account_console",
                            new JsonObjBuilder()
                                    .withParam("android_console_level", consoleMessage.messageLevel().toString())
                                    .withParam("android_console_line", String.valueOf(consoleMessage.lineNumber()))
                                    .withParam("android_console_message", consoleMessage.message())
                                    .withParam("android_console_source", consoleMessage.sourceId())
                                    .build());
                }
                YsLog.d.logFormat(TAG, "onConsoleMessage: %s - %s", consoleMessage.messageLevel(), consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Each override calls super first so the base client's handling runs before the logging
        // and injection added here.
        com.beldavia.app.cfmmckh.a.a webViewClient = new com.beldavia.app.cfmmckh.a.a(
                this.getApplicationContext()) {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                YsLog.v.logFormat(TAG, "--- onPageStarted: %s", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                YsLog.v.logFormat(TAG, "--- onPageFinished: %s" , url);
                // Runs after every finished page because each new page starts a fresh script
                // context without the earlier injection.
                injectJsCode(view);
            }
        };

        // Always true here because webView was null-checked above, so the monitoring agent's
        // setWebViewClient wrapper is used.
        if (webView instanceof WebView) {
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        } else {
            webView.setWebViewClient(webViewClient);
        }
    }

    private void injectJsCode(WebView view) {
        if (TextUtils.isEmpty(injectJs)) {

            YsLog.d.log(TAG, ">>> start load js: ");
            // An unreadable asset leaves injectJs empty, so the read is retried on the next page
            // and an empty javascript: URL is loaded in the meantime.
            injectJs = SDKFileUtil.getFromAssets("inject_v5/OpenAccount.min.js", this);
            YsLog.d.log(TAG, "<<< load js: Success");
        }

        // A javascript: URL runs the script inside the current page.
        view.loadUrl("javascript:" + injectJs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YsLog.i.log(TAG, "--- OpenAccount5Activity onDestroy");


        // webView is null when initWebView returned early or was never called.
        if (webView != null) {
            webView.removeJavascriptInterface(INTERFACE_NAME);
            webView.destroy();
        }
    }

    /**
     * Skips the upload when the config has no post path or accountType is 0. Otherwise it adds
     * user fields to the page's map in place and posts it.
     */
    private void doUploadStep(Map<String, String> map) {
        if (TextUtils.isEmpty(openAccountConfig.postPath)) {
            return;
        }

        if (openAccountConfig.accountType == 0) {
            return;
        }

        // These keys overwrite any same-named values sent by the page; checkNull keeps null Intent
        // extras out of the map.
        map.put("phone", checkNull(appLoginPhone));
        map.put("activityId", checkNull(activityId));
        map.put("refferId", checkNull(refererId));
        map.put("userName", checkNull(userName));
        if (!TextUtils.isEmpty(openAccountConfig.brokerCode)) {
            map.put("brokerCode", openAccountConfig.brokerCode);
        }

        // Retries go through RetryWithDelay(3, 2000); the request runs on the io scheduler and
        // results arrive on the main thread.
        ApiFactory.getOpenAccountApi().uploadUser(openAccountConfig.postPath, map)
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResult>() {
                    @Override
                    public void call(CommonResult commonResult) {
                        // UploadDoneEvent is posted only when the result is a success and the sent
                        // map has a non-empty customerNo; other successes post nothing.
                        if (commonResult.isSuccess() && !TextUtils.isEmpty(map.get("customerNo"))) {
                            BusProvider.getInstance().post(new OpenAccountEvent.UploadDoneEvent());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; nothing is reported back to the page.
                        YsLog.e.log(TAG, "uploadUser failed: " + Log.getStackTraceString(throwable));
                    }
                });
    }

    /**
     * Example: an Intent without a phone extra uploads phone as an empty string instead of null.
     */
    private String checkNull(String str) {
        return str == null ? "" : str;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The agent's begin and end hooks bracket the super call, as in onRestart and onStart.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns((this.getClass().getName()));
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The stop is reported to the agent's state monitor before super.onStop runs.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
