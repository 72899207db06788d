/*
 * Validator that logs the user in, or binds a phone, through the one-key login SDK, falling back
 * to phone login when permissions are denied or the SDK cannot complete. doValidate checks the
 * login permission group, then launchFlashLogin configures the authorization page for the current
 * HandleType and opens it. A success code hands the SDK token to updateUserInfo for login or to
 * updateBindPhone for binding; each calls the user-center API and finishes login on success. The
 * request's subscription is kept so doDestory can cancel it.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;
import android.util.Log;

import com.nortevio.tools.AppUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.ShanYanUIConfigUtil;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.componet.LoginBaseValidator;
import com.dx168.efsmobile.utils.validator.componet.LoginType;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.obnoria.applypermission.PermissionChecker;
import com.belromex.library.provider.ApiFactory;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlashLoginValidator extends LoginBaseValidator {

    public static final String TAG = FlashLoginValidator.class.getSimpleName();
    /**
     * Holds only the latest API request; doDestory unsubscribes it so no result is delivered after
     * teardown.
     */
    private Subscription subscription;

    @Override
    public boolean isValid() {
        // Valid whenever a user is logged in, whatever the HandleType.
        return UserHelper.getInstance().isLogin();
    }

    @Override
    protected void doValidate() {
        requestPermission();
    }

    public FlashLoginValidator() {
    }

    public FlashLoginValidator(HandleType handleType) {
        super(handleType);
    }

    private void requestPermission() {
        Context context = applyContext();
        // Without a context neither the permission check nor the SDK can start, so failure is
        // reported at once.
        if (context == null) {
            handleFailure();
            return;
        }
        // The permission dialog is turned off; a denial only requests a switch to phone login and,
        // unlike switchToPhoneLogin, reports no failure.
        PermissionChecker.create(context, PermissionChecker.GROUP_LOGIN)
                .showDialog(false)
                .check(() -> {
                    launchFlashLogin();
                }, deniedPermissions -> {
                    handleSwitchLoginType(LoginType.PhoneLogin);
                });
    }

    private void launchFlashLogin() {
        Context context = applyContext();
        if (context == null) {
            handleFailure();
            return;
        }

        Log.d(TAG, "launchFlashLogin: ");

        SensorsAnalyticsData.sensorsCommonClick(context, "login_sy");

        // 记录授权页隐私协议复选框的勾选状态
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int code, String result) {
                Log.d(TAG, "ActionListner: type   " + type + "   code   " + code);
                // code为1表示已勾选
                if (code == 1) {
                    // The static flag is shared with ShanYanUIConfigUtil, and every action
                    // callback overwrites it with the latest state whatever its type.
                    ShanYanUIConfigUtil.isChecked = true;
                } else {
                    ShanYanUIConfigUtil.isChecked = false;
                }
            }
        });
        // The LOGIN type gets the login page, whose alternative-login button falls back to phone
        // login; any other type gets the bind page.
        if (getHandleType() == HandleType.LOGIN) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUIConfigUtil.getConfig(context, (viewContext, view1) -> {
                SensorsAnalyticsData.track(context, "login_other");
                switchToPhoneLogin();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }));
        } else {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUIConfigUtil.getBindConfig(context, (viewContext, view1) -> {
                // The bind page sends the switch through the callback instead of
                // handleSwitchLoginType, so validatorCallback must be a LoginCallback here, and no
                // failure is reported.
                if (validatorCallback != null) {
                    ((LoginCallback) validatorCallback).onSwitchLogin(LoginType.PhoneLogin);
                    SensorsAnalyticsData.sensorsCommonClick(context, "bdsjh_bdqtsjh");
                }
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }));
        }


        // The first listener reports whether the page opened, and any code other than 1000 falls
        // back to phone login; the second reports the login result.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (i, s) -> {
            Log.d(TAG, "getOpenLoginAuthStatus: " + i + "  " + s);
            if (i != 1000) {
                switchToPhoneLogin();
            }
        }, (i, s) -> {
            Log.d(TAG, "getOneKeyLoginStatus: " + i);
            switch (i) {
                // 1000 is the code both listeners treat as success; the result string is JSON that
                // carries the token.
                case 1000:
                    SensorsAnalyticsData.track(context, "login_SIMphone");
                    if (getHandleType() == HandleType.LOGIN) {
                        updateUserInfo(s);
                    } else {
                        updateBindPhone(s);
                        SensorsAnalyticsData.sensorsCommonClick(context, "bdsjh_bdsjh");
                    }
                    break;
                case 1011:
                    handleFailure();
                    break;
                // This code records the alternative-login event and then falls back to phone
                // login, like the page's own button.
                case 1013:
                    SensorsAnalyticsData.track(context, "login_other");
                    switchToPhoneLogin();
                    break;
                case 1031://请求过于频繁
                    // Only a toast is shown, and neither success nor failure is reported.
                    ToastUtil.getInstance().showToast("一键登录请求过于频繁，请稍后重试");
                    break;
                // Any unlisted code falls back to phone login.
                default:
                    switchToPhoneLogin();
                    break;
            }
        });
    }

    /**
     * Requests the switch first, then ends this validation with a failure.
     */
    private void switchToPhoneLogin() {
        handleSwitchLoginType(LoginType.PhoneLogin);
        handleFailure();
    }

    private void switchToWechatLogin() {
        handleSwitchLoginType(LoginType.WechatLogin);
    }


    private void updateBindPhone(String data) {
        try {
            Context context = applyContext();
            if (context == null) {
                handleFailure();
                return;
            }
            // Only the token field is read; optString gives an empty string when it is absent.
            JSONObject jsonObject = new JSONObject(data);
            String token = jsonObject.optString("token");
            String deviceId = TelephoneUtil.getUniqueId(context);
            // The bind call also sends the WeChat unionid, nickname and avatar from WechatHelper
            // and UserHelper; getWeixin() is dereferenced directly here.
            subscription = ApiFactory.getUserCenterApi()
                    .quickLoginAndBindWx("YOUR_APP_ID", token, Server.VARIANT.serverId, AppUtil.getAppVersion(context), String.valueOf(Util.getReferer(context)), String.valueOf(Util.getSid(context)), WechatHelper.unionid, UserHelper.getInstance().getWeixin().getNickname(), UserHelper.getInstance().getWeixin().getHeadimgurl(), deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // On success both privacy flags are saved as accepted, the SDK page is
                        // closed and the returned data completes login before success is reported.
                        if (response.isSuccess()) {
                            SharedPreferenceUtil.saveBoolean(context, "privacy", true);
                            SharedPreferenceUtil.saveBoolean(context, "privacy_login_checked", true);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            LoginActivity.loginSuccess(context, response.data);
                            handleSucess();
                            ToastUtil.getInstance().showToast("登录成功");
                        } else {
                            handleFailure("绑定手机号失败: " + response.msg);
                        }
                    }, throwable -> {
                        // Network or stream errors arrive here and report a failure with a retry
                        // message.
                        handleFailure("绑定手机号失败，请稍候再试");
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUserInfo(String data) {
        try {
            Context context = applyContext();
            if (context == null) {
                handleFailure();
                return;
            }
            // A malformed result string throws here and ends in the catch below, which reports a
            // parsing failure.
            JSONObject jsonObject = new JSONObject(data);
            String token = jsonObject.optString("token");
            String deviceId = TelephoneUtil.getUniqueId(context);
            // Unlike the bind call, no WeChat profile is sent; the fixed arguments are passed as
            // they stand.
            subscription = ApiFactory.getUserCenterApi().flashLoginV2("YOUR_APP_ID", token, Server.VARIANT.serverId, AppUtil.getAppVersion(context), String.valueOf(Util.getReferer(context)), String.valueOf(Util.getSid(context)), "", "HZ", "", deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            SharedPreferenceUtil.saveBoolean(context, "privacy", true);
                            SharedPreferenceUtil.saveBoolean(context, "privacy_login_checked", true);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            LoginActivity.loginSuccess(context, response.data);
                            handleSucess();
                            ToastUtil.getInstance().showToast("登录成功");
                        } else {
                            handleFailure("一键登录失败: " + response.msg);
                        }
                    }, throwable -> {
                        handleFailure("一键登录失败，请稍候再试");
                    });
        } catch (Exception e) {
            e.printStackTrace();
            handleFailure("数据解析异常");
        }
    }


    @Override
    protected void doDestory() {
        // Cancelling stops a pending response from reaching handleSucess or handleFailure after
        // the validator is torn down.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
