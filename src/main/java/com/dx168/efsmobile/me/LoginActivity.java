/*
 * Handles the login screen and the steps that complete a login. onCreate reads the login-or-bind
 * type and the switch flag from the intent, registers on the event bus and shows a
 * VerifyLoginFragment, which gets KEY_IS_BIND in bind mode. The static loginSuccess saves the
 * user, refreshes the push token, chat config, analytics and permissions, then posts a LoginEvent
 * on the bus. onLoginEvent records the phone, hides the progress bar and closes the screen, and
 * onDestroy unregisters the activity from the bus.
 */
package com.dx168.efsmobile.me;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.yg.Weixin;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.dx168.efsmobile.utils.UserTradeAccountFilter;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    /**
     * Intent extra holding TYPE_LOGIN or TYPE_BIND, read in onCreate.
     */
    public static final String KEY_TYPE_LOGIN_OR_BIND = "TYPE_LOGIN_OR_BIND";
    /**
     * Argument key set to true on the VerifyLoginFragment when the screen opens in bind mode.
     */
    public static final String KEY_IS_BIND = "KEY_IS_BIND";
    public static final String KEY_IS_SWITCH = "KEY_IS_SWITCH";

    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_BIND = 555;

    public NBSTraceUnit _nbs_trace;

    /**
     * Bound to the pb_loading view by LoginActivity_ViewBinding, and shown or hidden by
     * disableWidget and enableWidget.
     */
    ProgressBar loading;

    private Unbinder bind;
    /**
     * Stays TYPE_LOGIN when the intent has no extras or no such key.
     */
    private int type = TYPE_LOGIN;
    private boolean isSwitch = false;

    public static void loginSuccess(Context context, UserInfo userInfo) {
        loginSuccess(context, null, userInfo);
    }

    public static void loginSuccess(Context context, Weixin info, UserInfo userInfo) {
        // Trade accounts are filtered before saving, so the stored user holds the filtered list.
        userInfo.setTradeAccountList(UserTradeAccountFilter.filterTradeAccountList(context, false,
                userInfo.getTradeAccountList()));
        UserHelper.getInstance().saveUserInfo(userInfo);
        if (info != null) {
            UserHelper.getInstance().saveWeixin(info);
        }
        ApiFactory.clear();
        String deviceToken = PushManager.getInstance().getClientid(context);
        DeviceTokenManager.saveDeviceToken(context, deviceToken);
        ChatProxy.getInstance().queryCsrConfig();

        // These values are read back from UserHelper's stored user, not from the argument, so they
        // reflect what saveUserInfo stored.
        String wx = UserHelper.getInstance().getUserInfo().getWechatNickname();
        String id = UserHelper.getInstance().getUserInfo().getUnionid();

        // Null values become empty strings before they go to the analytics call.
        wx = wx == null ? "" : wx;
        id = id == null ? "" : id;

        // The second argument is one of two status labels, chosen by UserHelper.isLogin() at this
        // point.
        SensorsAnalyticsData.sensorsSupperPropertiesLogin(context, userInfo.getUserType() + "",
                UserHelper.getInstance().isLogin() ? "已登录" : "未登录",
                UserHelper.getInstance().getUserInfo().getUsername(),
                UserHelper.getInstance().getUserInfo().getPhone(), wx, id);
        sensorsLogin(context);

        // Stores the map returned by getSecondSensorsMap("Register") under the "Register_Done"
        // key, which the next line then pushes.
        DxApplication.getSensorsMap().put("Register_Done", DxApplication.getSecondSensorsMap("Register"));
        DxApplication.sensorsPushData(context, "Register_Done");
        UserPermissionHelper.loadUserPermission(context, null);
        // Posted last so that subscribers such as onLoginEvent and MeFragment see the saved user.
        // Building the event also notifies any open WebViewActivity instances.
        BusProvider.getInstance().post(new MeEvent.LoginEvent(true));
    }

    @Subscribe
    public void onLoginEvent(MeEvent.LoginEvent event) {
        // A null event, or one with isLogin false, leaves the screen open.
        if (event == null || !event.isLogin) {
            return;
        }
        // Writes the same key as handleLoginResult, but here it takes the phone from the stored
        // user.
        SharedPreferenceUtil.saveString(this, "last_login_user_name", UserHelper.getInstance().getUserInfo().getPhone());
        enableWidget();

        ToastUtil.getInstance().showToast("登录成功");
        finish();
    }

    @Subscribe
    public void onStartBindPhone(MeEvent.StartBindPhoneEvent event) {
        // Hides the progress bar and closes the login screen once phone binding starts.
        enableWidget();
        finish();
    }

    public void pushPwdLoginFragment() {
        PwdLoginFragment pwdLoginFragment = new PwdLoginFragment();
        pushFragment(pwdLoginFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsLoginPageScreen(this);
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "reg_page");
    }

    /**
     * Logs the analytics user in under the username when it is non-empty, otherwise under the
     * unionid. For example, an empty username with a set unionid logs in under the unionid. Any
     * exception thrown while reading the user or logging in is printed and swallowed.
     */
    public static void sensorsLogin(Context context) {
        try {
            String id = UserHelper.getInstance(context).getUserInfo().getUsername();
            String unionid = UserHelper.getInstance(context).getUserInfo().getUnionid();
            if (!TextUtils.isEmpty(id)) {
                SensorsDataAPI.sharedInstance(context).login(id);
            } else {
                SensorsDataAPI.sharedInstance(context).login(unionid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the full loginSuccess sequence, which posts LoginEvent, then stores the given
     * userInfo's phone as the last login user name.
     */
    public void handleLoginResult(UserInfo userInfo) {
        loginSuccess(this, userInfo);
        SharedPreferenceUtil.saveString(this, "last_login_user_name", userInfo.getPhone());
    }

    /**
     * Returns the KEY_IS_SWITCH extra read in onCreate, which defaults to false.
     */
    public boolean getSwitchBool(){return this.isSwitch;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
        // this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarColor(Color.WHITE, false);
        // Binding must happen before any call to disableWidget or enableWidget, because both use
        // the bound progress bar.
        bind = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt(KEY_TYPE_LOGIN_OR_BIND, TYPE_LOGIN);
            isSwitch = getIntent().getExtras().getBoolean(KEY_IS_SWITCH, false);
        }
        // Registered before the first fragment is pushed, so events posted once that fragment runs
        // reach onLoginEvent and onStartBindPhone.
        BusProvider.getInstance().register(this);
        VerifyLoginFragment fragment = new VerifyLoginFragment();
        // Only bind mode sets arguments; in login mode the fragment gets none.
        if (type == TYPE_BIND) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_IS_BIND, true);
            fragment.setArguments(bundle);
        }
        pushFragment(fragment);
        DxApplication.sensorsPushData(this, "Register");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void pushFragment(BaseFragment fragment) {
        // Every fragment pushed through this activity goes into rl_fragment_content.
        super.pushFragment(fragment, R.id.rl_fragment_content, true, true);
    }

    public void disableWidget() {
        loading.setVisibility(View.VISIBLE);
    }

    public void enableWidget() {
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the loading field is null, so enableWidget and disableWidget must not run
        // after this point.
        bind.unbind();
        UserHelper.getInstance().sendPhone = "";//清空数据
        // The activity is unregistered last, so no bus event reaches it after destruction.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Paired with sensorsPageScreenEnd in onPause under the same "reg_page" name.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "reg_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Wired by LoginActivity_ViewBinding to clicks on the title's left image.
     */
    public void onFinish() {
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent and then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
