/*
 * Runs one-time startup work and two once-per-process reporting steps on a lazily created
 * singleton, each guarded by its own boolean flag. init prefetches the phone number for one-key
 * login when nobody is logged in and logs an app-start action. onReceivePushClientId stores the
 * first non-empty push client id. requestTt hashes whichever device identifiers are available and
 * posts them with app and channel data, setting its flag only after a successful reply. The flags
 * are plain fields, so they start false again in every new process.
 */
package com.dx168.efsmobile.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nortevio.tools.AppUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.qq.gdt.action.GDTAction;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InitializeHelper {
    private boolean isInitialized = false;//applicationsdk等初始化,在应用生命周期中只会初始化一次
    private boolean isDeviceCallbackInitialized = false;//device callback
    private boolean isPushInitialized = false;

    private static InitializeHelper instance = null;

    /**
     * Creates the shared helper on the first call and takes the class lock only while none exists
     * yet.
     */
    public static InitializeHelper getInstance() {
        if (instance == null) {
            synchronized (InitializeHelper.class) {
                if (instance == null) {
                    instance = new InitializeHelper();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        // Repeat calls return here, so the prefetch and the start log happen once per process.
        if (isInitialized) {
            return;
        }
        //a、请在程序初始化时提前进行预取号操作
        preloadShanYan();
        GDTAction.logAction("START_APP");
        isInitialized = true;
    }

    private Subscription deviceCallbackSub;

    public void onReceivePushClientId(Context context, String clientId) {
        // An empty id is ignored without setting the flag, so a later non-empty id can still be
        // saved. After the first save, every further id is dropped, even a different one.
        if (TextUtils.isEmpty(clientId) || isPushInitialized) {
            return;
        }
        DeviceTokenManager.saveDeviceToken(context, clientId);
        isPushInitialized = true;
    }

    //未登录时预取号
    public void preloadShanYan() {
        // Logged-in users are skipped. The callback runs asynchronously and sets the flag only for
        // result code 1022; any other code leaves the flag unchanged.
        if (!UserHelper.getInstance().isLogin()){
            OneKeyLoginManager.getInstance().getPhoneInfo((int code, String result) -> {
                if (code == 1022) {
                    //预取号成功
                    UserHelper.getInstance().setGetFlashNum(true);
                }
            });
        }
    }

    public void requestTt() {
        // After one successful callback, later calls from either splash exit path return here.
        if (isDeviceCallbackInitialized) {
            return;
        }
        // A still-pending earlier request is cancelled, so only the newest request can set the
        // success flag.
        if (deviceCallbackSub != null && !deviceCallbackSub.isUnsubscribed()) {
            deviceCallbackSub.unsubscribe();
        }

        Application application = LifecycleCallBacks.getInstance().getApplication();
        // A slot is empty when that identifier is unavailable, and the loop below skips it.
        String imeis[] = new String[]{
                TelephoneUtil.getIMEI(application, 0),
                TelephoneUtil.getIMEI(application, 1),//device imei
                TelephoneUtil._getDeviceId(application),//device id
        };

        StringBuffer imeisbuffer = new StringBuffer();
        for (int i = 0; i < imeis.length; i++) {
            String imei = imeis[i];
            if (!TextUtils.isEmpty(imei)) {
                // Each present id is appended as a comma followed by its MD5, and the leading
                // comma is removed after the loop. Two present ids A and B give "md5(A),md5(B)";
                // none gives an empty string.
                imeisbuffer.append(",");
                imeisbuffer.append(MD5Util.getMD5Str(imei));
            }
        }
        if (imeisbuffer.length() > 0) {
            imeisbuffer.deleteCharAt(0);
        }

        deviceCallbackSub = ApiFactory.getHomeStarApi()
                .ttCallback(
                        imeisbuffer.toString(),
                        TelephoneUtil.getMacAddress(),
                        TelephoneUtil.getAndroidId(application),
                        Server.VARIANT.serverId,
                        AppUtil.getAppName(application),
                        AppUtil.getAppApplicationId(application),
                        Util.getUmengChannel(application),
                        Util.getSid(application) + "",
                        Util.getReferer(application) + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback -> {
                    // A failed reply or an error, which the empty handler swallows, leaves the
                    // flag false, so the next requestTt call sends again.
                    if (callback.isSuccess()) {
                        isDeviceCallbackInitialized = true;
                    }
                }, throwable -> {
                });
    }
}
