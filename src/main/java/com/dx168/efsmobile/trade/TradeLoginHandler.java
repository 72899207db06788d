/*
 * Runs a trade-account login and reports the outcome to a LoginHandleListener. The constructor
 * registers a LoginStateListener with TradeProxy. doLogin builds the login parameters and starts
 * TradeApi.login on an IO thread, observing on the main thread. Server results arrive through the
 * state listener and transport failures through the subscriber's onError. isResultHandled stops
 * the second path from reporting once the first has. destroy unsubscribes the login call and
 * removes the state listener.
 */
package com.dx168.efsmobile.trade;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.PubUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.trade.activity.ResetTradePwdActivity;
import com.dx168.efsmobile.trade.dialog.LimitOrderAlertUtil;
import com.dx168.efsmobile.trade.verify.BillConfirmValidator;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.TradeDomain;
import com.obnoria.trade.model.enums.StatusCode;
import com.obnoria.trade.model.enums.SystemType;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.tradeencryptinfo.EncryptInfoUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeLoginHandler {
    public static final String TAG = TradeLoginHandler.class.getSimpleName();
    private FragmentActivity context;
    private LoginHandleListener loginHandleListener;
    private TradeProxy.LoginStateListener loginStateListener;
    private Subscription loginSub;

    /**
     * Saved by doLogin so onSuccess can store exactly the parameters that were sent.
     */
    private Parameter.LoginParamter param;
    /**
     * Reset to false at the start of each doLogin. Any state-listener callback except onDisconnect
     * sets it to true.
     */
    private boolean isResultHandled;
    private QHCompany qhCompany;

    public TradeLoginHandler(FragmentActivity context) {
        this.context = context;
        // The EMPTY listener gives every callback a target before setLoginHandleListener is
        // called.
        this.loginHandleListener = LoginHandleListener.EMPTY;

        loginStateListener = new TradeProxy.LoginStateListener() {
            @Override
            public void onSuccess(TradeLoginResult result) {
                // Set first, so a later error from the login subscriber is ignored.
                isResultHandled = true;
                TradeDataHelper instance = TradeDataHelper.getInstance();
                // param and qhCompany come from the most recent doLogin call.
                instance.setAccount(param.loginacc);
                instance.setCompany(qhCompany);
                instance.setTradeDate(result.TradingDay);
                instance.setToken(result.Token);
                instance.setLoginParam(param);
                SensorsAnalyticsData.sensorsSupperProperties(context, new JsonObjBuilder()
                        .withParam("trade_account", param.loginacc).build());
                loginHandleListener.onEnableWidget();
                // For any company other than MN, success first waits for the bill-confirmation
                // validator. If that fails, the user sees a toast and is logged out, and
                // onLoginSuccess is never called.
                if (qhCompany != QHCompany.MN) {
                    VerifyInterceptor.create()
                            .addValidator(new BillConfirmValidator(context))
                            .start(TradeLoginHandler.this::handleLoginSuccess, result1 -> {
                                ToastUtil.getInstance().showToast("结算单确认失败");
                                TradeProxy.getInstance().logout();
                            });
                } else {
                    handleLoginSuccess();
                }
            }

            @Override
            public void onError(TradeResult result) {
                isResultHandled = true;
                // A reset-password result opens a non-cancelable dialog on the top activity that
                // offers a password reset or logout. In this branch the listener is neither
                // re-enabled nor told of the error.
                if (result.errorCode == StatusCode.NEED_RESET_PWD.getId()) {
                    new ColoredDialogBuilder(LifecycleCallBacks.getTopActivity())
                            .setTitle("交易提示")
                            .setMessage(result.errorMsg)
                            .setPositiveButton("修改密码", (dialog, which) -> ResetTradePwdActivity.start(context, ResetTradePwdActivity.TYPE_TRADE))
                            .setNegativeButton("退出", (dialog, which) -> TradeProxy.getInstance().logout())
                            .setCancelable(false)
                            .show();
                } else {
                    loginHandleListener.onEnableWidget();
                    loginHandleListener.onLoginError(result.errorMsg);
                }
            }

            @Override
            public void onDisconnect(String reason) {
                // A disconnect only re-enables the widgets. It does not set isResultHandled or
                // report an error.
                loginHandleListener.onEnableWidget();
            }
        };
        // Registered on construction. destroy removes it again.
        TradeProxy.getInstance().addLoginStateListenerAtFirst(loginStateListener);
    }

    private void handleLoginSuccess() {
        loginHandleListener.onLoginSuccess();
        LimitOrderAlertUtil.checkLimitOrders(null, false);
    }

    public void doLogin(String account, String token, TradeDomain config, QHCompany company) {
        // Clears the flag from any earlier attempt and disables the widgets until one of the
        // result paths re-enables them.
        isResultHandled = false;
        loginHandleListener.onDisableWidget();
        this.qhCompany = company;
        Parameter.LoginParamter paramter = new Parameter.LoginParamter();
        paramter.loginacc = account;
        paramter.AppVersion = "3.7.3";
        paramter.token = token;
        paramter.brokerid = config.brokerid;
        paramter.OSVersion = android.os.Build.VERSION.RELEASE;
        paramter.PhoneType = Build.MODEL;
        paramter.ClientMac = PubUtil.getMacAddr();
        paramter.clientip = NetworkUtil.getIp();
        paramter.clientdeviceid = TelephoneUtil.getEncodedDeviceId(context);
        paramter.PhoneNumber = UserHelper.getInstance().getUserInfo().getPhone();
        // systemType selects how kcdedata is filled. The HS form reads indexes 0 to 2 of the
        // returned array when it is non-null; the JSD form takes a single string.
        SystemType systemType = SystemType.JSD;
        if (systemType == SystemType.HS) {
            String[] hsEncryptInfo = EncryptInfoUtil.getHSEncryptInfo(context);
            if (hsEncryptInfo != null) {
                paramter.kcdedata = hsEncryptInfo[0];
                paramter.kcdecompletedata = hsEncryptInfo[1];
                paramter.sysinforesult = hsEncryptInfo[2];
            }
        } else if (systemType == SystemType.JSD) {
            paramter.kcdedata = EncryptInfoUtil.getJSDEncryptInfo(context);
        }
        // Stored before the request starts so the state listener sees these parameters when it
        // fires.
        param = paramter;
        // Each call overwrites loginSub, so destroy unsubscribes only the latest login.
        loginSub = TradeApi.login(paramter).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeLoginResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(TradeException e) {
                        // If the state listener already reported an outcome, this transport error
                        // is dropped to avoid a second report.
                        if (isResultHandled) {
                            return;
                        }
                        String toastMessage;
                        switch (e.errorCode) {
                            case OTHER:
                                toastMessage = "登录失败：" + e.msg;
                                break;
                            case TIME_OUT:
                                // A timeout also disconnects the proxy before the error is shown.
                                TradeProxy.getInstance().disconnect();
                                toastMessage = "登录超时，请稍候再试";
                                break;
                            case SOCKET_CLOSED:
                                toastMessage = "连接交易服务器失败，请稍候再试";
                                break;
                            default:
                                toastMessage = "登录失败";
                                break;
                        }
                        loginHandleListener.onEnableWidget();
                        loginHandleListener.onLoginError(toastMessage);
                    }

                    @Override
                    public void onNext(TradeLoginResult tradeLoginResult) {

                    }
                });
        // The company is stored when the request starts, before any result. onSuccess stores it
        // again.
        TradeDataHelper.getInstance().setCompany(company);
    }

    public void destroy() {
        if (loginSub != null) {
            loginSub.unsubscribe();
        }
        TradeProxy.getInstance().removeLoginStateListener(loginStateListener);
        loginStateListener = null;
    }

    public void setLoginHandleListener(LoginHandleListener loginHandleListener) {
        this.loginHandleListener = loginHandleListener;
    }

    /**
     * onLoginSuccess and onLoginError must be implemented. The widget hooks default to doing
     * nothing: onDisableWidget is called when doLogin starts and onEnableWidget on most results.
     */
    public interface LoginHandleListener {
        LoginHandleListener EMPTY = new LoginHandleListener() {
            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginError(String msg) {

            }
        };

        void onLoginSuccess();

        void onLoginError(String msg);

        default void onEnableWidget() {

        }

        default void onDisableWidget() {

        }
    }

}
