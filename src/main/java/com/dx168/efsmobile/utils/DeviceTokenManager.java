package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.tools.AppUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.schedulers.Schedulers;

/**
 * Registers the push client id (device token) of this device with the push server, together with
 * the device id, the login token of the current user (empty when logged out) and the app version,
 * so pushes reach the user who is logged in here.
 */
public class DeviceTokenManager {

    private static final String TAG = "DeviceTokenManager";

    public static void saveDeviceToken(Context context, String deviceToken) {
        if (context == null || TextUtils.isEmpty(deviceToken)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String imei = TelephoneUtil.getIMEI(appContext);
        ApiFactory.getYgJryApi().saveDeviceToken(deviceToken,
                TelephoneUtil.getEncodedDeviceId(appContext),
                UserHelper.getInstance().getToken(),
                TextUtils.isEmpty(imei) ? null : MD5Util.getMD5Str(imei),
                AppUtil.getAppApplicationId(appContext),
                Server.VARIANT.serverId,
                AppUtil.getAppVersion(appContext))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> Log.d(TAG, "saveDeviceToken: " + (result != null && result.isSuccess())),
                        throwable -> Log.e(TAG, "saveDeviceToken failed", throwable));
    }
}
