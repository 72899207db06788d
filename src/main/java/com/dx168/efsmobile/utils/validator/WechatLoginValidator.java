/*
 * Runs WeChat login, or binds WeChat to the current account, as a chain of steps. doValidate gives
 * WechatHelper one shared callback and starts its login; a success there stores the auth code,
 * sets forceQuery and calls handleSucess, which shows a progress dialog and starts the network
 * chain: code to access token, token to WeChat profile, then loginWx or startBindPhone by handle
 * type. When loginWx finds no phone on the account, initBind runs a flash or phone validator in
 * bind mode on the same callback, whose success re-enters the chain. Network errors end in
 * enableWidget, which closes the dialog and reports failure.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.data.yg.Weixin;
import com.nortevio.data.yg.WxAccessToken;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.componet.LoginBaseValidator;
import com.dx168.efsmobile.utils.validator.componet.LoginType;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.dialog.ProgressDialog;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WechatLoginValidator extends LoginBaseValidator {
    private static final String TAG = WechatLoginValidator.class.getSimpleName();

    /**
     * Each network step keeps its Subscription so doDestory can cancel a request still in flight.
     */
    private Subscription accessTokenSubscription;
    private Subscription wxLoginSubscription;
    private Subscription wxUserSubscription;
    private Subscription mBindSub;
    private ProgressDialog dialog;
    private PhoneLoginValidator phoneLoginValidator;
    private FlashLoginValidator flashLoginValidator;
    /**
     * Set by the WeChat callback so the next handleSucess runs the query chain even when isValid
     * already holds; handleSucess clears it again.
     */
    private boolean forceQuery = false;
    /**
     * Auth code from the last WeChat success, or an empty string when the success came without
     * one; startQueryWx sends it to the token request.
     */
    private String code;
    /**
     * Created once and reused, so WechatHelper and the bind-mode child validators all report into
     * the same handlers.
     */
    private LoginCallback wechatLoginCallback;

    public WechatLoginValidator() {
        super();
    }

    public WechatLoginValidator(HandleType handleType) {
        super(handleType);
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance().isLogin() && UserHelper.getInstance().hasWeiXin();
    }

    @Override
    protected Context applyContext() {
        // The predicate skips finishing activities and WechatHandlerActivity instances, so the
        // dialog and started screens attach to a live screen other than the WeChat handler one.
        Activity activity = LifecycleCallBacks.getTopActivity(
                activity1 -> !activity1.isFinishing() && !(activity1 instanceof WechatHandlerActivity));
        Log.d(TAG, "applyContext: topAct" + (activity == null ? "null" : activity.getClass().getSimpleName()));
        return activity;
    }

    @Override
    protected void doValidate() {
        if (null == wechatLoginCallback) {
            wechatLoginCallback = new LoginCallback(LoginType.WechatLogin) {

                @Override
                public void onSuccess() {
                    code = "";
                    forceQuery = true;
                    WechatLoginValidator.this.handleSucess();
                }

                @Override
                public void onSuccess(String authCode) {
                    code = authCode;
                    forceQuery = true;
                    WechatLoginValidator.this.handleSucess();
                }

                @Override
                public void onFailure(LoginType loginType, String message) {
                    WechatLoginValidator.this.handleFailure(message);
                }

                @Override
                public void onSwitchLogin(LoginType currLoginType) {
                    // Only a switch to phone login is honoured; it reuses the bind-mode phone
                    // validator made in initBind, with the same callback. Any other target ends
                    // the flow as a failure with an empty message.
                    if (LoginType.PhoneLogin == currLoginType) {
                        phoneLoginValidator.validate(wechatLoginCallback);
                    } else {
                        WechatLoginValidator.this.handleFailure("");
                    }
                }
            };
        }

        WechatHelper.getInstance().setWechatLoginCallback(wechatLoginCallback);
        WechatHelper.getInstance().login();
    }

    @Override
    protected void doDestory() {
        if (null != accessTokenSubscription) {
            accessTokenSubscription.unsubscribe();
        }
        if (null != wxLoginSubscription) {
            wxLoginSubscription.unsubscribe();
        }
        if (null != wxUserSubscription) {
            wxUserSubscription.unsubscribe();
        }
        if (null != mBindSub) {
            mBindSub.unsubscribe();
        }
        validatorCallback = null;
    }

    private void getUserInfo(WxAccessToken wxAccessToken) {

        Observer observer = new Observer<Weixin>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
            }

            @Override
            public void onNext(Weixin weixin) {
                // A successful profile stores its unionid in the static WechatHelper.unionid. The
                // handle type then picks the next step: LOGIN goes to loginWx, and every other
                // type goes to startBindPhone.
                if (weixin.isSuccess()) {
                    WechatHelper.unionid = weixin.getUnionid();
                    if (HandleType.LOGIN == getHandleType()) { // login
                        loginWx(weixin);
                    } else { // bind
                        startBindPhone(weixin);
                    }
                } else {
                    enableWidget();
                    ToastUtil.getInstance().showToast("获取微信用户信息失败, 请重试");
                }
            }
        };

        wxUserSubscription = ApiFactory.getWxLoginApi().getUserInfo(wxAccessToken.access_token, wxAccessToken.openid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    private void loginWx(Weixin weixin) {
        Context context = applyContext();
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> userResult) {
                if (userResult.isSuccess() && userResult.data != null) {
                    // A non-empty phone on the returned user means the account can log in
                    // directly: two privacy flags are saved as true and LoginActivity.loginSuccess
                    // completes the login before success is reported.
                    if (!TextUtils.isEmpty(userResult.data.getPhone())) { // login success
                        SharedPreferenceUtil.saveBoolean(context, "privacy", true);
                        SharedPreferenceUtil.saveBoolean(context, "privacy_login_checked", true);
                        LoginActivity.loginSuccess(context, weixin, userResult.data);
                        handleSucess();
                    } else { // 未绑定的手机号   bind phone number
                        // Without a phone, the WeChat profile is kept in UserHelper, a
                        // StartBindPhoneEvent is posted on the bus and initBind starts the phone
                        // binding.
                        if (weixin != null) {
                            UserHelper.getInstance().saveWeixin(weixin);
                        }
                        MeEvent.StartBindPhoneEvent event = new MeEvent.StartBindPhoneEvent();
                        BusProvider.getInstance().post(event);
                        initBind();
                    }
                } else {
                    handleFailure();
                    ToastUtil.getInstance().showToast("微信登录失败, 请重试");
                }
                // Runs after every reply branch; a showing dialog is dismissed and also nulled, so
                // the next handleSucess builds a new one.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        };

        // Referer and sid are turned into strings by concatenating them with an empty string.
        wxLoginSubscription = ApiFactory.getUserCenterApi().wxLogin(
                weixin.getUnionid(),
                Server.VARIANT.serverId,
                "" + Util.getReferer(context),
                "" + Util.getSid(context),
                weixin.getNickname(),
                weixin.getHeadimgurl(),
                111,
                TelephoneUtil.getEncodedDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    private void startQueryWx() {
        Observer observer = new Observer<WxAccessToken>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
            }

            @Override
            public void onNext(WxAccessToken wxAccessToken) {
                // A null or unsuccessful token reply stops the chain through enableWidget; the
                // toast is skipped for a null reply and for errcode 40029.
                if (wxAccessToken != null && wxAccessToken.isSuccess()) {
                    getUserInfo(wxAccessToken);
                } else {  //错误
                    // errcode 40029 gets no toast
                    if (null != wxAccessToken && wxAccessToken.errcode != 40029) {
                        ToastUtil.getInstance().showToast("微信授权, 请重试");
                    }
                    enableWidget();
                }
            }
        };
        // Exchanges the stored auth code with the authorization_code grant; the access token and
        // openid it returns feed getUserInfo.
        accessTokenSubscription = ApiFactory.getWxLoginApi().getAccessToken("YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shared error path of every step: closes the dialog if shown and reports failure. The dialog
     * field is left set, so a later handleSucess reuses it.
     */
    private void enableWidget() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        handleFailure();
    }

    private void initBind() {
        // Fresh bind-mode validators are built on every call, replacing any earlier ones, and both
        // report into wechatLoginCallback.
        flashLoginValidator = new FlashLoginValidator(HandleType.BIND);
        phoneLoginValidator = new PhoneLoginValidator(HandleType.BIND);
        // Flash binding is used when UserHelper reports a flash number, otherwise phone binding. A
        // success re-enters the callback, which runs the query chain again under this validator's
        // own handle type.
        if (UserHelper.getInstance().isGetFlashNum()) {
            flashLoginValidator.validate(wechatLoginCallback);
        } else {
            phoneLoginValidator.validate(wechatLoginCallback);
        }
    }

    private void startBindPhone(Weixin weixin) {
        Context context = applyContext();
        Observer observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> userResult) {
                if (userResult.isSuccess() && userResult.data != null) {
                    SharedPreferenceUtil.saveBoolean(context, "privacy", true);
                    LoginActivity.loginSuccess(context, weixin, userResult.data);
                    handleSucess();
                } else {
                    ToastUtil.getInstance().showToast("绑定微信失败, 请重试");
                    handleFailure();
                }
                // Unlike loginWx, the dialog is only dismissed here and not nulled, so
                // handleSucess reuses this instance.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        // Binding sends the phone and username of the current UserHelper user, together with the
        // WeChat unionid and openid.
        mBindSub = ApiFactory.getUserCenterApi()
                .loginAndBindWx(
                        weixin.getUnionid(),
                        UserHelper.getInstance().getUserInfo().getPhone(),
                        UserHelper.getInstance().getUserInfo().getUsername(),
                        weixin.getNickname(),
                        weixin.getHeadimgurl(),
                        weixin.getOpenid(),
                        "" + Server.VARIANT.serverId,
                        "" + Util.getReferer(context),
                        "" + Util.getSid(context),
                        "",
                        TelephoneUtil.getEncodedDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    protected void handleSucess() {
        // Success is reported straight away only when the user is logged in with WeChat and no
        // fresh query was asked for. Example: after the WeChat callback sets forceQuery, isValid
        // may already be true, yet the else branch clears the flag and runs the query chain.
        if (isValid() && !forceQuery) {
            super.handleSucess();
        } else {
            forceQuery = false;
            if (null == dialog) {
                // An existing dialog is reused. Its message depends on the handle type, outside
                // touches do not close it, and show() is called only when it is not already
                // visible.
                dialog = new ProgressDialog(applyContext());
            }
            if (HandleType.LOGIN == getHandleType()) {
                dialog.setMessage("微信登录信息加载中...");
            } else {
                dialog.setMessage("正在绑定微信...");
            }
            dialog.setCanceledOnTouchOutside(false);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            startQueryWx();
        }
    }
}
