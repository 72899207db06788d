/*
 * Settings screen that shows the cache size, clears the cache on a worker thread, toggles the
 * server, quote and account-opening environments between test and production flags in shared
 * preferences, and logs the user out. Clicks arrive through onViewClicked, which dispatches by
 * view id to these actions. Cache clearing reports back through the event bus: the worker posts a
 * ClearCacheEvent on the main looper, and onClearChacheSuccess, registered in onCreate and
 * unregistered in onDestroy, refreshes the size. The static logout tears down user, chat, trade,
 * push-token, permission and analytics state, and can be called from other screens with any
 * Context.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Delete;
import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.data.AESUtil;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.InitializeHelper;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.dx168.efsmobile.utils.ClearCacheUtil;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.dx168.efsmobile.utils.OpenAccountHandler;
import com.dx168.efsmobile.utils.Server;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.obnoria.trade.TradeProxy;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.Domain;

import rx.Observer;
import rx.schedulers.Schedulers;

public class ConfigActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private Unbinder bind;

    /**
     * Package-private so the binding class in this package can fill them during ButterKnife.bind
     * in onCreate. They become null after unbind in onDestroy.
     */
    MeItemLayout clearCache;

    MeItemLayout rlChangeHost;

    MeItemLayout rlChangeQuote;

    TextView btnLogout;

    MeItemLayout rlOpenEnv;

    TextView dPercent;

    /**
     * Order matters here. requestLogout runs first, while the user info it reads is still in
     * place; then the local, chat and trade sessions end, and a LoginEvent(false) informs bus
     * subscribers. new Handler() binds to the calling thread's Looper, so this must be called from
     * a thread that has one, normally the main thread. After 1000 ms the screen finishes only when
     * the context is a ConfigActivity, so other callers stay open.
     */
    public static void logout(Context context){
        requestLogout(context);
        UserHelper.getInstance().logout();
        if (ChatProxy.getInstance().isLoggedIn()) {
            ChatProxy.getInstance().logout();
        }
        tradeLogout();
        RedDotHelper.getInstance().release();
        DeviceTokenManager.saveDeviceToken(context, PushManager.getInstance().getClientid(context));
        UserPermissionHelper.clear(context);
        BusProvider.getInstance().post(new MeEvent.LoginEvent(false));
        new Handler().postDelayed(() -> {
            if (context instanceof ConfigActivity) {
                ((Activity) context).finish();
            }
        }, 1000);
        // The login-state flag sent to analytics is read after UserHelper's logout has already
        // run.
        SensorsAnalyticsData.sensorsSupperPropertiesLogin(context, "0", UserHelper.getInstance(context).isLogin() ? "已登录" : "未登录", "", "", "", "");
        SensorsDataAPI.sharedInstance(context).logout();
        InitializeHelper.getInstance().preloadShanYan();
    }

    private static void tradeLogout(){
        ViewModelCreator.create(SimAccountViewModel.class).clearSimAccounts();
        TradeProxy.getInstance().logout();
    }

    /**
     * Fire-and-forget server logout. It returns at once when there is no user info. Otherwise it
     * sends the phone number encrypted with AESUtil, the user name and the variant's server id as
     * a string, on the io scheduler. Every callback is empty, so failures are silently ignored.
     */
    private static void requestLogout(Context context){
        if(UserHelper.getInstance(context).getUserInfo() == null){
            return;
        }
        ApiFactory.getUserCenterApi().logout(AESUtil.encrypt(UserHelper.getInstance(context).getUserInfo().getPhone()),
                UserHelper.getInstance(context).getUserInfo().getCtxsUserName(), Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<UserResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserResult userResult) {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured. setContentView
        // must come before ButterKnife.bind, which looks up views in the inflated layout. The bus
        // registration lets onClearChacheSuccess receive events.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        bind = ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        setStatusBarColor(Color.WHITE, false);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onClick() {
        finish();
    }

    private void init() {
        // The logout button is shown only when a user is logged in. If reading the cache size
        // throws, an empty string is shown instead.
        btnLogout.setVisibility(UserHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        String size = "";
        try {
            size = ClearCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setRightTextColor(R.color.common_text_normal);
        clearCache.setRightText(size);
    }

    /**
     * Ids with no case do nothing. Cache clearing runs on a new thread so the file work stays off
     * the main thread. Logout shows its toast right away, while the screen itself closes 1000 ms
     * later.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_us:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clearCache:
                new Thread(new ClearCacheRunnable()).start();
                break;
            case R.id.rl_changeHost:
                changeHost();
                break;
            case R.id.rl_changeQuote:
                changeQuote();
                break;
            case R.id.btn_logout:
                logout(this);
                ToastUtil.getInstance().showToast("退出成功");
                break;
            case R.id.rl_open_env:
                changeOpenAccount();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views and detaches their listeners. Unregistering stops a
        // ClearCacheEvent posted by a still-running cleaner thread from reaching this destroyed
        // screen.
        bind.unbind();
        BusProvider.getInstance().unregister(this);
    }


    /**
     * Runs off the main thread: it clears the caches, waits 100 ms, then measures again. Only when
     * the new size text starts with "0" does it post ClearCacheEvent through the main looper,
     * because the bus handler touches views. Any exception, or a size not starting with "0", ends
     * the run with no message to the user.
     */
    class ClearCacheRunnable implements Runnable {

        @Override
        public void run() {
            try {
                ClearCacheUtil.clearAllCache(ConfigActivity.this);
                Thread.sleep(100);
                String size = ClearCacheUtil.getTotalCacheSize(ConfigActivity.this);
                if (size.startsWith("0")) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BusProvider.getInstance().post(new MeEvent.ClearCacheEvent());
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    @Subscribe
    public void onClearChacheSuccess(MeEvent.ClearCacheEvent event) {
        // Runs on the main thread because the runnable posts through the main looper. It re-reads
        // the size rather than reusing the value the worker measured.
        ToastUtil.getInstance().showToast("清除缓存成功");
        String size = "";
        try {
            size = ClearCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setRightText(size);
    }

    public void changeHost() {
        // isDebug holds the target environment, the opposite of the current one. If DxApplication
        // reports production, isDebug is true and the label says test. The domain switch, the
        // wiped custom-quote version and table, and the saved key_saveDebug flag all use this
        // value, and a logged-in user is then logged out.
        boolean isDebug = !DxApplication.isDebug();
        if (isDebug) {
            rlChangeHost.setContentText("当前环境：测试");
        } else {
            rlChangeHost.setContentText("当前环境：正式");
        }
        //切换域名
        switchEnvironment(isDebug);
        //清除自选数据
        SharedPreferenceUtil.saveString(this, "custom_ver", "");
        new Delete().from(CustomQuote.class).execute();
        SharedPreferenceUtil.saveBoolean(this, "key_saveDebug", isDebug);

        if (UserHelper.getInstance().isLogin()) {
            logout(this);
        }
    }

    public void changeQuote() {
        boolean isQuoteDebug = DxApplication.isQuoteDebug();
        // Saves the negated flag but picks the label from the old value, so the text shows the new
        // state. For example, with isQuoteDebug true, false is saved and the label reads
        // production.
        SharedPreferenceUtil.saveBoolean(this, "key_saved_quote_ebug", !isQuoteDebug);
        if (isQuoteDebug) {
            rlChangeQuote.setContentText("行情专线：正式");
        } else {
            rlChangeQuote.setContentText("行情专线：测试");
        }
    }


    /**
     * 切换开户环境
     */
    private void changeOpenAccount() {
        // The label reads isDebug again after the save, so it shows what OpenAccountHandler
        // reports once the new flag is stored.
        SharedPreferenceUtil.saveBoolean(this, "key_save_open_account_debug",
                !OpenAccountHandler.getInstance().isDebug(this));
        rlOpenEnv.setContentText("开户环境：" + (OpenAccountHandler.getInstance().isDebug(this) ? "测试" : "正式"));
        ToastUtil.getInstance().showToast("切换成功");
    }

    /**
     * 切换服务器
     */
    private void switchEnvironment(boolean isDebug) {
        // The current quote flag is passed through as it stands, so switching the server leaves
        // the quote setting unchanged.
        Domain.setIsDebug(isDebug, DxApplication.isQuoteDebug());
        ApiFactory.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These lifecycle overrides only wrap the super calls with tracing. Each begin call
        // precedes super and each end call follows it, so the timing covers the framework work.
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
