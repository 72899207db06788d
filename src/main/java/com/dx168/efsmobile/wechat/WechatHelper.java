/*
 * Wraps the WeChat Open SDK in one lazily created helper that registers the app, sends
 * login-authorization and mini-program launch requests, and receives WeChat's replies. Replies
 * come back through an activity-lifecycle hook that getInstance installs on first use. Whenever a
 * WechatHandlerActivity is created, its intent goes to the SDK, and the handler passes
 * authorization results to the callback set by setWechatLoginCallback and successful
 * subscribe-message results to a server request. A login result reaches the caller only if that
 * callback was set before the reply arrives. Every mini-program launch overload ends in
 * handleMiniProgramJump, which sends the request, records analytics and, on EMUI devices above
 * Android P, also starts WeChat directly.
 */
package com.dx168.efsmobile.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.validator.componet.LoginBaseValidator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class WechatHelper {

    private static final String TAG = "WechatHelper";
    /**
     * The same ID is used to create the IWXAPI and to register the app in the constructor.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; //copy your AppId
    public static final String APP_SERCET = "YOUR_WECHAT_APP_SECRET"; //copy your Appsec
    /**
     * Created once in the constructor and shared by every outgoing request and by handleIntent for
     * incoming replies.
     */
    private IWXAPI api;

    private Context context;

    /**
     * Assigned only inside the synchronized block of getInstance.
     */
    private static WechatHelper instance = null;

    /**
     * Caches the first output line of getprop: null means it has not been read yet, and an empty
     * string means the read failed.
     */
    private String emuiProp;
    public static String unionid = "";


    public static final String WX_MINI_HZKD_PROG_ID = "YOUR_HZKD_MINI_PROGRAM_ID";
    public static final String WX_MINI_HZXS_PROG_ID = "YOUR_HZXS_MINI_PROGRAM_ID";
    public static final String WX_MINI_HZYD_PROG_ID = "YOUR_HZYD_MINI_PROGRAM_ID";
    public static final String WX_MINI_HZKD_PATH = "pages/login/login";
    /**
     * Ends with "articleid=", so any value concatenated onto it becomes that parameter's value.
     */
    public static final String WX_MINI_HZKD_DETAIL_PATH = "pages/login/login?articleid=";

    /**
     * launchHZXGBMiniProgram uses this ID in non-debug builds and MINI_PROGRAM_HZXGB_ID_DEBUG in
     * debug builds.
     */
    public static final String MINI_PROGRAM_HZXGB_ID = "";
    public static final String MINI_PROGRAM_HZXGB_ID_DEBUG = "YOUR_HZXGB_DEBUG_MINI_PROGRAM_ID";
    /**
     * Base page for every HZXGB launch; the optional query and then the scene parameter are
     * appended to it.
     */
    public static final String MINI_PROGRAM_HZXGB_PATH = "pages/guideHome/guideHome";

    public static final String WX_SUBSCRIBE_TEMPLATEID = "";//微信订阅消息模板

    /**
     * Sent as a string together with the openId when a subscribe-message reply succeeds.
     */
    private int wxScene;

    /**
     * Receives the auth code or a failure; when it is null, authorization replies are only logged.
     */
    private LoginBaseValidator.LoginCallback callback;//微信授权登录回调


    /**
     * The lifecycle hook is registered only by the thread that constructs the instance, so it is
     * registered once for the process.
     */
    public static WechatHelper getInstance() {
        if (instance == null) {
            synchronized (WechatHelper.class) {
                if (instance == null) {
                    instance = new WechatHelper();
                    instance.initLifecycleCallback();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the application context, so the helper and its IWXAPI do not hold on to any activity.
     */
    private WechatHelper() {
        context = DxApplication.getApplication();
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Returns right after sending; the outcome arrives later through handleWechatResp and the
     * login callback.
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "hzcj_wx_login";
        api.sendReq(req);
    }

    //跳转到微信小程序
    public void launchMiniProgram(Context context, String userName, String path) {
        // Passes null for both query and source.
        launchMiniProgram(context, userName, path, null, null);
    }

    //跳转到微信小程序
    public void launchMiniProgram(Context context, String userName, String path, String source) {
        // Passes null for query and keeps source.
        launchMiniProgram(context, userName, path, null, source);
    }

    //跳转到微信小程序
    public void launchMiniProgram(Context context, String userName, String path, String query, String source) {

        // A null or blank userName only shows a toast: nothing is sent and no analytics are
        // recorded.
        if (userName == null || TextUtils.isEmpty(userName.trim())) {
            ToastUtil.getInstance().showToast("参数错误，请稍后再试");
            return;
        }

        // A null path leaves the path empty rather than null.
        String miniProgramPath = "";
        if (path != null) {
            miniProgramPath = UrlUtil.buildMiniProgramPath(context, path.trim(), query);
        }

        // The app ID is trimmed here, so surrounding spaces from callers do not reach the SDK.
        handleMiniProgramJump(context, userName.trim(), miniProgramPath, source);
    }

    //跳转到HZXGB小程序
    public void launchHZXGBMiniProgram(Context context, int scene, String source) {
        launchHZXGBMiniProgram(context, scene, null, source);
    }

    //跳转到HZXGB小程序
    public void launchHZXGBMiniProgram(Context context, int scene, String query, String source) {
        String appId = DxApplication.isDebug() ? MINI_PROGRAM_HZXGB_ID_DEBUG : MINI_PROGRAM_HZXGB_ID;
        String miniProgramPath = UrlUtil.buildMiniProgramPath(context, MINI_PROGRAM_HZXGB_PATH, query);
        // The scene goes in after the query, so scene 3 with query "a=1" yields a path carrying
        // both a=1 and scene=3.
        miniProgramPath = UrlUtil.appendQueryParameter(miniProgramPath, "scene", "" + scene);
        handleMiniProgramJump(context, appId, miniProgramPath, source);
    }

    private void handleMiniProgramJump(Context context, String userName, String miniProgramPath, String source) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = miniProgramPath;
        // Debug builds open the preview version of the mini program, and other builds open the
        // release version.
        req.miniprogramType = DxApplication.isDebug() ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 0 正式版 2 预发布版
        // The result only says whether the SDK accepted the request; it is passed on to analytics
        // and never checked here.
        boolean result = api.sendReq(req);

        //回调
        GlobalRequest.jumpMiniCallBack(context);
        // Runs after sendReq, so the recorded result and install state belong to this attempt.
        handleMiniResult(context, result);
        checkMiniInHuawei10(context);
    }

    private void handleMiniResult(Context context, boolean result) {
        // Both values are sent as the strings "true" or "false".
        SensorsAnalyticsData.track(context, "app_launch_mini", new JsonObjBuilder()
                .withParam("result", String.valueOf(result))
                .withParam("wxInstalled", String.valueOf(api.isWXAppInstalled()))
                .build());
    }

    /**
     * Acts only when the SDK level is above P and isEmui is true; it then starts WeChat's launcher
     * activity, or logs an error when WeChat has no launch intent.
     */
    private void checkMiniInHuawei10(Context context) {
        //华为10 适配
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (isEmui()) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");

                if (intent == null) {
                    Log.e(WechatHelper.class.getSimpleName(), "没有安装微信");
                } else {

                    // WeChat is started only if an activity resolves the intent.
                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Runs "getprop ro.build.version.emui" at most until a result is cached. Any Throwable caches
     * an empty string, so a failure is not retried. If the command prints nothing, readLine
     * returns null, emuiProp stays null and the next call runs the command again.
     */
    public boolean isEmui() {
        if (emuiProp == null) {
            Runtime process = Runtime.getRuntime();
            BufferedReader reader = null;
            try {
                Process exec = process.exec("getprop ro.build.version.emui");
                reader = new BufferedReader(
                        new InputStreamReader(exec.getInputStream()),
                        1024);
                String line = reader.readLine();
                emuiProp = line;
            } catch (Throwable t) {
                emuiProp = "";
                t.printStackTrace();
            }
            // Closing happens outside the try, so the reader is closed both after a successful
            // read and after a failure that occurred once it was created.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return !TextUtils.isEmpty(emuiProp);
    }

    /**
     * 处理微信相关回调
     */
    private void handleWechatResp(final Activity activity) {
        // Gives the WechatHandlerActivity's intent to the SDK, which passes the parsed request or
        // reply to the handler below.
        api.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
            private static final String TAG = "IWXAPIEventHandler";

            // Requests that WeChat starts are ignored.
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                Log.d(TAG, "here come to resp method successful...." + baseResp.errCode + "xx" + baseResp.getType());
                //订阅消息 (type 18)
                if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String openId = baseResp.openId;
                    if (!TextUtils.isEmpty(openId)) {
                        GlobalRequest.wechatSubscribeApi(activity, openId, String.valueOf(wxScene));
                    }
                }

                // For every authorization reply, the cancel event is posted first, whatever the
                // errCode. Denied or cancelled leads to onFailure(""). OK leads to onSuccess with
                // the code, or to onFailure if the code is empty or the cast fails. Any other code
                // only posts the event.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权登录回调
                    BusProvider.getInstance().post(new MeEvent.CancelWxLoginEvent());
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            if (callback != null) {
                                callback.onFailure("");
                            }
                            Log.i(TAG, "err_auth_denied: ");
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            if (callback != null) {
                                callback.onFailure("");
                            }
                            Log.i(TAG, "err_user_cancel: ");
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            Log.i(TAG, "err_ok: ");
                            if (callback != null) {
                                try {
                                    if (!TextUtils.isEmpty(((SendAuth.Resp) baseResp).code)) {
                                        callback.onSuccess(((SendAuth.Resp) baseResp).code);
                                    } else {
                                        callback.onFailure("");
                                    }
                                } catch (Exception e) {
                                    callback.onFailure("");
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * activity 的监听回调
     */
    private void initLifecycleCallback() {
        // Registered on the application, so it sees every activity created after the first
        // getInstance call, but none created earlier.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only WechatHandlerActivity instances carry WeChat replies here; all other
                // activities pass through untouched.
                if (activity instanceof WechatHandlerActivity) {
                    //activity中接受到回调后就直接使用WechatHelper中的回调
                    handleWechatResp(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    /**
     * Replaces any earlier callback, and the new one stays in place for later logins until it is
     * replaced again.
     */
    public void setWechatLoginCallback(LoginBaseValidator.LoginCallback callback) {
        this.callback = callback;
    }
}
