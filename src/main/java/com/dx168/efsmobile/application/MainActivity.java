/*
 * Hosts the app's bottom-tab shell. It builds the visible tab list from the channel configuration,
 * adds one fragment per visible tab to a FragmentSwitcher, and sends tab changes from taps,
 * intents, deep-link URIs and bus events through setTabSelected. On creation it also starts
 * several side flows: push setup, unread-message red dots, a draggable float banner shown only on
 * the news tab, home-popup advertisement dialogs, syncing the contract watchlist between the local
 * database and the server, and loading recommended quotes. The advertisement and watchlist-sync
 * popups are queued in MainDialogManger instead of being shown directly, so they appear one after
 * another. Bus, chat, banner and instrument-code registrations made in onCreate are released in
 * onDestroy.
 */
package com.dx168.efsmobile.application;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.drag.DragImgClickListener;
import com.nortevio.base.interfaces.IRefreshable;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.data.AppMessage;
import com.nortevio.data.ChannelConfigBean;
import com.nortevio.data.CloudCustomBean;
import com.nortevio.data.CommonResult;
import com.nortevio.data.CustomDeleteRequest;
import com.nortevio.data.CustomFlushBean;
import com.nortevio.data.JumpSimTrade;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.RecommendQuoteBean;
import com.nortevio.notification.ForegroundHandler;
import com.nortevio.notification.NotificationHandler;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ExitController;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.nortevio.ytxaegis.chat.listener.AppMessageListener;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.checkUpdate.UpdateManager;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.notification.GetuiCallback;
import com.dx168.efsmobile.notification.NotificationDialogActivity;
import com.dx168.efsmobile.notification.NotificationUtil;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.quote.QuoteNavigatorFrament;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.trade.databinding.JumpTradeViewModel;
import com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.BannerUtil;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.tabnav.NavTab;
import com.dx168.efsmobile.utils.tabnav.TabNavFragment;
import com.dx168.efsmobile.utils.tabnav.TabNavHelper;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdvertisementDialog;
import com.dx168.efsmobile.widgets.FragmentSwitcher;
import com.dx168.efsmobile.zeroDialogue.DialogueDetailActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.push.GtPush;
import com.obnoria.weex.module.QuoteModule;
import com.obnoria.weex.view.WXPageFragment;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Key for a tab position. onSaveInstanceState writes it and onCreate restores it. handleIntent
     * also reads it as an explicit tab choice, and that choice takes priority over every other
     * intent field.
     */
    public static final String ARG_SELECTED_INDEX = "selectedIndex";
    /**
     * Optional payload that goes with INTNET_NAVIGATE_TYPE. handleNavParam interprets it: an
     * Integer for the news tab, null or a JumpSimTrade for the trade tab.
     */
    public static final String INTNET_NAVIGATE_PARAM = "navigateParam";
    /**
     * Extra that holds a NavigateType. handleIntent removes both navigate extras after use, so a
     * later pass over the same Intent object does not repeat the navigation.
     */
    public static final String INTNET_NAVIGATE_TYPE = "navigateType";

    /**
     * Evaluated once at class initialisation, from the constructor value 0 of NEWS.
     * injectNavigateViewMap later rewrites NavigateType.index, but this constant keeps its initial
     * value.
     */
    private static final int DEFAULT_INDEX = NavigateType.NEWS.index;

    public NBSTraceUnit _nbs_trace;

    /**
     * Used by handleBack: the process is torn down only when requestExit returns true.
     */
    private final ExitController exitCtrl = new ExitController();
    /**
     * Maps each visible tab type to its bottom-bar view. initTabView fills it, and setTabSelected
     * walks it to mark exactly the view whose type index equals selectedIndex as selected.
     */
    private final Map<NavigateType, View> navigateViews = new HashMap<>();

    /**
     * Holds one fragment per visible tab, in configTabArr order, so a fragment's position equals
     * its type's rewritten index. It stays null until initFragmentSwitcher runs, which is why
     * onNewIntent checks it before navigating.
     */
    private FragmentSwitcher switcher;

    /**
     * Position of the current tab among the visible tabs, not the enum ordinal.
     * onSaveInstanceState saves it, and updateFloatWindow and getCurrentFragment read it.
     */
    private int selectedIndex;

    LinearLayout tabContainer;

    FrameLayout fragmentContent;

    View tabLine;

    RelativeLayout bottomLayout;

    /**
     * First HOME_FLOAT banner that passes BannerUtil.checkVisible, or null when there is none.
     * updateFloatWindow shows it only on the news tab.
     */
    private AdBanner floatBanner;

    /**
     * Set when the user dismisses the float. Nothing in this class clears it, so the float stays
     * hidden for the rest of this activity instance.
     */
    private boolean forceCloseFloat;

    /**
     * Records that a PopupAdEvent arrived before any advertisement banner. onLaunchActivity then
     * queues the advertisement dialog as soon as the banner arrives, instead of waiting for
     * another PopupAdEvent.
     */
    private boolean getPopupSign = false;

    private boolean updateInstModule = false;

    /**
     * Visible tab types in display order: all NavigateType values except those named in the
     * channel's hideBottomTabs. Both the bottom bar and the fragment switcher are built from this
     * array.
     */
    private NavigateType[] configTabArr;

    /**
     * Callback for HOME_FLOAT banners. updateUserPermission registers it with DataCenter and
     * onDestroy removes it.
     */
    private DataCenter.BannerCallBack bannerCallback;

    /**
     * Subscription of the optional-quotes request made in getInstModule. onDestroy unsubscribes it
     * if it is still active.
     */
    private Subscription getDefaultCustomSubscribe;

    /**
     * Chat listener registered in onCreate and removed in onDestroy. Each incoming app message
     * makes RedDotHelper re-evaluate the red-dot state. The batch finish callback does nothing.
     */
    private final AppMessageListener listener = new AppMessageListener() {
        @Override
        public void handleMessage(AppMessage message) {
            RedDotHelper.getInstance().judgeRedDotStatus();
        }

        @Override
        public void onFinish(List<? extends EMMessage> list) {
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "---------------------onSaveInstance");
        // Stores the visible-tab position so that onCreate can reselect the same tab after the
        // activity is recreated.
        outState.putInt(ARG_SELECTED_INDEX, selectedIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // handleIntent ends in setTabSelected, which needs the switcher's fragments. An intent
        // that arrives before initFragmentSwitcher has run is therefore ignored.
        if (switcher == null) {
            return;
        }

        handleIntent(intent);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        DxApplication.sensorsClearData();//清空数恐数据异常遗留数据

        // noLoginInst is positive only when compareCustom found local watchlist entries while
        // another activity was on top. The deferred sync prompt is queued here and the dialog
        // queue is started.
        if (noLoginInst > 0) {
            showCloudCustomDialog(noLoginInst);
            MainDialogManger.getInstance().fire();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        InitializeHelper.getInstance().init(this);

        // Restores the tab saved by onSaveInstanceState. Otherwise the default position 0 is used.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_SELECTED_INDEX)) {
            selectedIndex = savedInstanceState.getInt(ARG_SELECTED_INDEX, DEFAULT_INDEX);
        } else {
            selectedIndex = DEFAULT_INDEX;
        }

        // Registered before handleIntent and the network requests below, so the @Subscribe
        // handlers can already receive events those calls trigger.
        BusProvider.getInstance().register(this);

        setStatusBarColor(Color.TRANSPARENT, true);
        // Must run before initFragmentSwitcher. It builds configTabArr and rewrites each
        // NavigateType.index, and the switcher relies on both.
        injectNavigateViewMap();

        initPush();
        //检测升级
        new UpdateManager(this);

        // The switcher is built first because handleIntent ends in setTabSelected, which looks up
        // fragments by position.
        initFragmentSwitcher(savedInstanceState);
        handleIntent(getIntent());

        //红点显示
        queryMessages();
        //浮窗
        initDragFloatView();
        //获取云端自选合约
        getCloudCustom(false);

        proloadBanners();
        // 加入im消息监听
        ChatProxy.getInstance().registerListener(listener);

        //处理首次进入相关。
        try {
            // Only writes a first-start flag. The try block keeps any preference failure from
            // stopping the rest of onCreate.
            handleDefaultCustomAndFirstStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the instrument codes finish refreshing, recommended quotes are reloaded, because
        // loadRecommendQuotes resolves each breed code against the instrument database.
        instCodeListener = new InstCodeSigleton.InstCodeListener() {

            @Override
            public void refreshSucessListerner() {
                loadRecommendQuotes();
            }
        };
        InstCodeSigleton.getInstCodeSigleton().addInstCodeListener(instCodeListener);
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();

        // Loads once right away with whatever instrument codes are already stored. The listener
        // above repeats the load after the network refresh.
        loadRecommendQuotes();

        InitializeHelper.getInstance().requestTt();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 记录首次启动标记
     */
    private void handleDefaultCustomAndFirstStart() {
        // Sets isFirstStart to true on the first run only. Later calls find it already true and
        // write nothing.
        if (!SharedPreferenceUtil.getBoolean(MainActivity.this, "isFirstStart", false)) {
            SharedPreferenceUtil.saveBoolean(MainActivity.this, "isFirstStart", true);
        }
    }

    private boolean isHandlePush() {
        ChannelConfigBean channelConfigBean = getChannelConfig();
        // Returns true unless a channel config exists, its hideFunctions is non-null and the list
        // contains "PUSH". Traced: no config gives !(false) = true; a config without hideFunctions
        // gives true; a list that includes "PUSH" gives false || false = false.
        return !(channelConfigBean != null && channelConfigBean.hideFunctions != null) || !channelConfigBean.hideFunctions.contains("PUSH");
    }

    private void initPush() {
        if (isHandlePush()) {
            // The push callback is registered only when the channel allows push. The handle
            // checker below is added in either case.
            GtPush.getInstance().registGtCallback(GetuiCallback.getInstance());
        }

        // Splits work by the top activity. A ForegroundHandler accepts the message only when
        // NotificationDialogActivity is not on top; any other handler accepts it only when it is.
        // For a given screen, the two kinds of handler therefore give opposite answers.
        NotificationHandler.HandleChecker foregroundChecker = (handler, message) -> {
            boolean isResult = LifecycleCallBacks.getTopActivity() instanceof NotificationDialogActivity;
            isResult = handler instanceof ForegroundHandler ? !isResult : isResult;
            return isResult;
        };
        NotificationProcessor.getInstance().addHandleChecker(foregroundChecker);
    }

    private void injectNavigateViewMap() {
        // Cleared so that a repeated call does not keep views from an earlier configuration.
        navigateViews.clear();
        ChannelConfigBean channelConfigBean = getChannelConfig();

        NavigateType[] uncheckArr = NavigateType.values();
        List<String> hideTabs = new ArrayList<>();
        if (channelConfigBean != null && channelConfigBean.hideBottomTabs != null) {
            hideTabs = channelConfigBean.hideBottomTabs;
            // Sized for every type, then trimmed by Arrays.copyOf to the count actually kept.
            configTabArr = new NavigateType[uncheckArr.length];
        } else {
            configTabArr = new NavigateType[uncheckArr.length];
        }
        int temp = 0;
        // Keeps enum order and skips types whose name appears in hideTabs. Example: with
        // hideBottomTabs = ["VIP"], configTabArr becomes [NEWS, QUOTE, TRADE, ME], and the loop
        // below assigns them indices 0, 1, 2 and 3.
        for (NavigateType type : uncheckArr) {
            if (hideTabs.contains(type.name())) {
                continue;
            } else {
                configTabArr[temp] = type;
                temp++;
            }
        }
        configTabArr = Arrays.copyOf(configTabArr, temp);

        for (int i = 0; i < configTabArr.length; i++) {
            NavigateType type = configTabArr[i];
            // Writes to the shared enum constant, so every later reader of NavigateType.index,
            // including setTabSelected and handleIntent, sees the visible position instead of the
            // constructor value.
            type.index = i;
            // Only the views of kept tabs are made visible and wired here. The views of hidden
            // tabs are not touched.
            View view = findViewById(type.resID);
            view.setVisibility(View.VISIBLE);
            initTabView(type, view);
        }
    }

    private void initTabView(NavigateType type, View view) {
        navigateViews.put(type, view);
        // Each tap first logs an analytics event that depends on the tab, then selects the tab by
        // its rewritten index.
        view.setOnClickListener(v -> {
            switch (type) {
                case NEWS:
                    SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, "news_Tab");
                    break;
                case VIP:
                    SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, "vip_tab");
                    // The rating prompt is requested on VIP taps until handleLatestUncommented has
                    // actually shown it once in this activity instance.
                    if (!handledDialogueDialogue) {
                        handleLatestUncommented();
                    }
                    break;
                case TRADE:
                    // The trade tab is logged as trading for an active user with a trade account,
                    // and as account opening otherwise. This matches the label chosen in
                    // updateTradeTab.
                    if (UserHelper.getInstance().isActiveUser() && UserHelper.getInstance().hasTradeAccountUser()) {
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, "trade_page");
                    } else {
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, SensorHelper.kh_tab);
                    }
                    break;
                case QUOTE:
                    SensorsAnalyticsData.track(this, "mket_tab");
                    SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, "hq_tab");
                    break;
                case ME:
                    SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, "my_Tab");
                    break;
            }
            setTabSelected(type.index);
        });
    }


    private Disposable latestUncommented;
    private boolean handledDialogueDialogue;

    private void handleLatestUncommented() {
        // The request needs the logged-in username. Without a login nothing is requested and
        // handledDialogueDialogue stays false.
        if (!UserHelper.getInstance().isLogin()) {
            return;
        }
        String uuid = UserHelper.getInstance().getUserInfo().getUsername();
        // The request runs on the io scheduler and the result is handled on the main thread,
        // because the handler builds and shows a dialog. onDestroy disposes the request if it is
        // still pending.
        latestUncommented = ApiFactory.getStockApi().requestLatestUncommented(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A prompt is considered only for a successful result that carries a non-empty
                    // id.
                    if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.id)) {
                        // Prompts only for an id that differs from the one stored earlier, so each
                        // completed session asks for a rating at most once.
                        if (isLatestUncommentedChanged(result.data.id)) {
                            final BaseMessageDialog dialog = new BaseMessageDialog(MainActivity.this);
                            dialog.setTitle("温馨提示")
                                    .setMessage("您刚刚完成了一次嘉宾连线，欢迎对本次服务进行评价")
                                    .initCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, SensorHelper.vip_fwpj_cancle);
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    })
                                    .initConfirmButton("去评价", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, SensorHelper.vip_fwpj_certain);
                                            Intent intent = new Intent(MainActivity.this, DialogueDetailActivity.class);
                                            intent.putExtra("tag_id", result.data.id);
                                            MainActivity.this.startActivity(intent);
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                            // The id is stored before the dialog is shown, so the same session is
                            // not offered again even if the user cancels.
                            SharedPreferenceUtil.saveString(MainActivity.this, KEY_LATEST_COMPLETED_UNCOMMENTED, result.data.id);
                            dialog.show();
                            SensorsAnalyticsData.sensorsCommonClick(MainActivity.this, SensorHelper.vip_fwpj_alert);
                            // Once the dialog has been shown, later VIP taps stop calling the
                            // server. The error handler ignores failures, so after a failed
                            // request the next VIP tap tries again.
                            handledDialogueDialogue = true;
                        }
                    }
                }, e -> {
                });

    }

    private static final String KEY_LATEST_COMPLETED_UNCOMMENTED = "latest_completed_uncommented";

    //每次只弹框一次
    private boolean isLatestUncommentedChanged(String tagId) {
        // An empty default means "nothing shown yet". Example: stored "a1" with tagId "a1" returns
        // false; stored "a1" with tagId "b2", or nothing stored, returns true.
        String latestCompletedUncommented = SharedPreferenceUtil.getString(this, KEY_LATEST_COMPLETED_UNCOMMENTED, "");
        if (TextUtils.isEmpty(latestCompletedUncommented)) {
            return true;
        } else if (!latestCompletedUncommented.equals(tagId)) {
            return true;
        } else {
            return false;
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        // After login, unread messages are fetched again, and the cloud watchlist is pulled with
        // login=true, which leads on to compareCustom. The permission and trade-tab updates below
        // run for both login and logout.
        if (event.isLogin) {
            //获取我的未读消息
            queryMessages();
            getCloudCustom(true);
        }
        updateUserPermission();
        updateTradeTab();
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Defaults to the current tab, so an intent without a recognised field reselects the
        // current tab through setTabSelected.
        int schemeIndex = selectedIndex;
        // The branches are checked in order and only the first match applies: explicit index,
        // navigate type, URI path, offline push text, notification message.
        if (intent.hasExtra(ARG_SELECTED_INDEX)) {
            schemeIndex = intent.getIntExtra(ARG_SELECTED_INDEX, selectedIndex);
        } else if (intent.hasExtra(INTNET_NAVIGATE_TYPE)) {
            NavigateType type = (NavigateType) intent.getSerializableExtra(INTNET_NAVIGATE_TYPE);
            // The payload is handled before the tab switch, so the trade view model or the news
            // page jump is ready when the fragment appears.
            handleNavParam(type, intent.getSerializableExtra(INTNET_NAVIGATE_PARAM));
            intent.removeExtra(INTNET_NAVIGATE_TYPE);
            intent.removeExtra(INTNET_NAVIGATE_PARAM);
            schemeIndex = type.index;
        } else if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().getPath())) {
            Uri data = intent.getData();
            String jsonData = intent.getData().getQueryParameter("data");
            //这个path是区分它是从哪个页面跳转过来的。
            String path = data.getPath();
            switch (path) {
                case "/quote":
                    schemeIndex = NavigateType.QUOTE.index;
                    break;
                case "/webtype":
                    if (!TextUtils.isEmpty(jsonData)) {
                        startActivity(WebViewActivity.buildIntent(this, jsonData));
                    }
                    break;
            }
            Log.d("MainActivity_Intent", "  |- handleScheme: schemeIndex = " + schemeIndex);
        } else if (!TextUtils.isEmpty(intent.getStringExtra("pushMsg"))) {
            // Offline push text is handled only when the channel allows push. In either case the
            // current tab is reselected below.
            if (isHandlePush()) {
                Log.d("MainActivity_Intent", "  |- handleOfflinePush: " + intent.getStringExtra("pushMsg"));
                NotificationUtil.handleOfflinePush(this, NotificationMessage.fromGetuiMessage(intent.getStringExtra("pushMsg")));
            }
        } else if (intent.hasExtra(NotificationMessage.class.getSimpleName())) {
            Log.d("MainActivity_Intent", "  |- handlePushMsg");
        }

        Log.d("MainActivity_Intent", "handleIntent: selectedIndex = " + schemeIndex);
        // Reached for every non-null intent. Reselecting the current tab can trigger the quick-tap
        // refresh check in setTabSelected.
        setTabSelected(schemeIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made during creation: banner callback, home-popup handler, bus,
        // chat listener, pending requests and the instrument-code listener.
        DataCenter.getInstance().removeBannerCallback(bannerCallback);
        LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey()).unregister();
        BusProvider.getInstance().unregister(this);
        ChatProxy.getInstance().unRegisterListener(listener);
        if (getDefaultCustomSubscribe != null && !getDefaultCustomSubscribe.isUnsubscribed()) {
            getDefaultCustomSubscribe.unsubscribe();
        }
        InstCodeSigleton.getInstCodeSigleton().cancleTaskAndRemoveListener(instCodeListener);
        if (latestUncommented != null && !latestUncommented.isDisposed()) {
            latestUncommented.dispose();
        }
    }

    private void initFragmentSwitcher(Bundle savedInstanceState) {
        // All five fragments are created, but only the types in configTabArr are added, in that
        // order. A fragment's switcher position therefore equals its type's rewritten index.
        switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.rl_fragment_content);
        WXPageFragment newsFragment = WXPageFragment.newInstanceWithId("home_page", "");
        // The news fragment is registered with the home-popup handler before that handler loads
        // the launch activity.
        LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey()).register(newsFragment);
        LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey()).loadLaunchActivity();
        QuoteNavigatorFrament quoteNavigatorFrament = new QuoteNavigatorFrament();
        WXPageFragment vipFragment = WXPageFragment.newInstanceWithId("viplive_page", "");
        TradeNavigatorFragment tradeNavigatorFragment = new TradeNavigatorFragment();
        WXPageFragment meFragment = WXPageFragment.newInstanceWithId("mine_page", "");
        for (NavigateType type : configTabArr) {
            switch (type) {
                case ME:
                    switcher.addFragment(meFragment, "MeFragment");
                    break;
                case NEWS:
                    switcher.addFragment(newsFragment, "NewsFragment");
                    break;
                case QUOTE:
                    switcher.addFragment(quoteNavigatorFrament, QuoteNavigatorFrament.class.getSimpleName());
                    break;
                case TRADE:
                    switcher.addFragment(tradeNavigatorFragment, "tradeFragment");
                    break;
                case VIP:
                    switcher.addFragment(vipFragment, "vipFragment");
                    break;
            }
        }
        // Sets the trade tab's label and icon for the current user as soon as the fragments exist.
        updateTradeTab();
    }

    private void updateTradeTab() {
        // Looks up the trade tab's view through its fixed resource id. The null check covers a
        // layout without that view.
        TextView juyuanTabIndex = (TextView) findViewById(NavigateType.TRADE.resID);
        if (juyuanTabIndex != null) {
            int resId;
            String result;
            // An active user with a trade account gets the trade icon and the "交易" label. Everyone
            // else gets the index icon and the "开户" label.
            if (UserHelper.getInstance().isActiveUser() && UserHelper.getInstance().hasTradeAccountUser()) {
                resId = R.drawable.ic_tab_trade_selector;
                result = "交易";
            } else {
                resId = R.drawable.ic_tab_index_selector;
                result = "开户";
            }
            Drawable tabTop = getResources().getDrawable(resId);
            if (tabTop != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; without bounds the icon would not be drawn at its size.
                tabTop.setBounds(0, 0, tabTop.getMinimumWidth(), tabTop.getMinimumHeight());
                juyuanTabIndex.setCompoundDrawables(null, tabTop, null, null);
            }
            juyuanTabIndex.setText(result);
        }
    }

    @Override
    protected Fragment getCurrentFragment() {
        // With nothing on the back stack, the current fragment is the switcher's fragment for the
        // selected tab. Otherwise the base class decides.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return switcher.getFragment(selectedIndex);
        } else {
            return super.getCurrentFragment();
        }
    }

    @Override
    protected void onFragmentEmpty() {
    }

    @Override
    protected boolean handleBack() {
        // The base class gets the back press first. If it does not consume it, this method always
        // consumes it.
        boolean result = super.handleBack();
        if (!result) {
            result = true;
            // When the exit controller agrees, every tracked activity is finished and the process
            // exits. Otherwise the press is consumed without leaving.
            if (exitCtrl.requestExit(this)) {
                ToastUtil.getInstance().cancel();
                for (Activity activity : LifecycleCallBacks.getActivityStack()) {
                    activity.finish();
                }
                System.exit(0);
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //-------NBS需要添加的--------
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // Posts the request to load published activities on every start, not only on creation.
        BusProvider.getInstance().post(new DxService.OperationTypeEvent(DxService.OperationType.LOAD_PUBLISHED_ACTIVITIES.getId()));
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void setTabSelected(int index) {
        // An index past the end of the visible tabs falls back to 0, the first visible tab. A null
        // configTabArr skips this check.
        if (null != configTabArr && index >= configTabArr.length) {
            index = 0;
        }
        // Selecting the trade tab needs a login. The login validator runs, a successful login
        // calls this method again, and until then the current tab stays selected.
        if (index == NavigateType.TRADE.index && !UserHelper.getInstance().isLogin()) {
            VerifyInterceptor.create()
                    .addValidator(LoginValidator.create(this))
                    .start(() -> setTabSelected(NavigateType.TRADE.index));
            return;
        }

        Fragment selected = switcher.getFragment(index);

        // A pending sub-tab from TabNavHelper is applied to the target fragment when that fragment
        // supports sub-tabs.
        NavTab subTab = TabNavHelper.getInstance().pickSubTab();
        if (subTab != null && selected instanceof TabNavFragment) {
            ((TabNavFragment) selected).selectTab(subTab.getTabName());
        }

        // Reselecting the current refreshable tab may force a refresh. Per-tab keys such as
        // MainTabIndex_1 and MainTabIndexRefresh_1 let AvoidTooFastUtil separate quick repeated
        // taps (1500 ms window) from recent forced refreshes (3000 ms window).
        if (selectedIndex == index && selected != null && selected instanceof IRefreshable) {
            // 防止用户快速点击当前tab进行刷新页面
            String focusIndex = "MainTabIndex_" + index;
            String forecRefreshIndex = "MainTabIndexRefresh_" + index;
            if (AvoidTooFastUtil.isTooFast(focusIndex, 1500) && !AvoidTooFastUtil.isTooFast(forecRefreshIndex, 3000)) {
                SensorsAnalyticsData.track(this, "android_tab_force_refresh", new JsonObjBuilder()
                        .withParam("android_tab_index", selectedIndex)
                        .build());

                ((IRefreshable) selected).onRefresh();
                ToastUtil.getInstance().showToast("页面已刷新");
            }
        }
        setStatusBarColor(Color.TRANSPARENT, false);

        // Updated before the views and the switcher so that both, and the float logic in
        // onTabSelected, use the new position.
        selectedIndex = index;

        for (Map.Entry<NavigateType, View> entry : navigateViews.entrySet()) {
            entry.getValue().setSelected(entry.getKey().index == selectedIndex);
        }

        switcher.switchToFragment(selectedIndex);
        onTabSelected(selectedIndex);
    }

    private void onTabSelected(int tabIndex) {
        // Besides the news-tab analytics event, every tab change re-evaluates the float, because
        // the float is shown only on the news tab.
        if (tabIndex == MainActivity.NavigateType.NEWS.index) {
            SensorsAnalyticsData.track(this, "tj_tab");
        }

        updateFloatWindow();
    }

    /**
     * 接收某些类型的消息，可以直接弹出单独展示
     *
     * @param eventTag
     */
    @Subscribe
    public void onLaunchActivity(LaunchActivityHandler.LaunchActivityMessageEvent eventTag) {
        // On the very first launch the flag is cleared, and an advertisement outside its display
        // window is dropped entirely.
        boolean isFirstStartWithAd = SharedPreferenceUtil.getBoolean(this, "key_is_app_first_startWithAd", true);
        if (isFirstStartWithAd) {
            SharedPreferenceUtil.saveBoolean(this, "key_is_app_first_startWithAd", false);
            //第一次展示 但该广告不在设置展示时间范围内
            if (eventTag.adBanner != null && !eventTag.adBanner.isVisible()) {
                return;
            }
        }
        if (eventTag.adBanner != null) {
            // Kept so that a later PopupAdEvent can queue the dialog if the popup signal has not
            // arrived yet.
            dialogBanner = eventTag.adBanner;
            if (getPopupSign) {
                long localShowTime = SharedPreferenceUtil.getLong(this, "key_app_mainPage_ad_time", 0);
                // An advertisement is shown only when its systemTime is newer than the last one
                // shown. Example: stored 100 with a banner at 100 is skipped; a banner at 150
                // stores 150 and is queued.
                if (localShowTime >= eventTag.adBanner.systemTime) {
                    return;
                } else {
                    SharedPreferenceUtil.saveLong(this, "key_app_mainPage_ad_time", eventTag.adBanner.systemTime);
                    advertiseDialog = new AdvertisementDialog(this);
                    advertiseDialog.setHomeMessage(eventTag.adBanner);
                    // When the dialog is dismissed, the queue moves on to the next dialog after
                    // the DIALOG_BANNER slot.
                    advertiseDialog.setOnDismissListener(dialog -> MainDialogManger.getInstance().showNext(MainDialogManger.DIALOG_BANNER));
                    MainDialogManger.getInstance().putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_BANNER, ()-> {
                        showAdvertiseDialog();
                    }));
                }
            }
        }
    }

    private AdBanner dialogBanner;

    @Subscribe
    public void onTouthEnoughToPopupAd(LaunchActivityHandler.PopupAdEvent popupAdEvent) {
        // 开屏广告准备好了：
        if (dialogBanner != null) {
            // The banner and the popup signal can arrive in either order. If the banner is already
            // here, the dialog is queued now, subject to the same newer-than-last-shown check.
            // Otherwise getPopupSign is set so that onLaunchActivity queues it later.
            long localShowTime = SharedPreferenceUtil.getLong(this, "key_app_mainPage_ad_time", 0);
            if (localShowTime >= dialogBanner.systemTime) {
                return;
            } else {
                SharedPreferenceUtil.saveLong(this, "key_app_mainPage_ad_time", dialogBanner.systemTime);
                advertiseDialog = new AdvertisementDialog(this);
                advertiseDialog.setHomeMessage(dialogBanner);
                advertiseDialog.setOnDismissListener(dialog -> MainDialogManger.getInstance().showNext(MainDialogManger.DIALOG_BANNER));
                MainDialogManger.getInstance().putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_BANNER, () -> showAdvertiseDialog()));
            }
        } else {
            getPopupSign = true;
        }
    }

    AdvertisementDialog advertiseDialog;

    /**
     * 显示广告弹窗
     */
    void showAdvertiseDialog() {
        // Logs an analytics event chosen by the banner's seat (home popup or information-page
        // popup) before showing the dialog. Other seats are shown without that event.
        if (advertiseDialog != null) {
            if (advertiseDialog.getHomeMessage() != null) {
                if (BannerType.HOME_POPUP.getKey().equalsIgnoreCase(advertiseDialog.getHomeMessage().seat)) {
                    SensorsAnalyticsData.track(this, "home_adalert");
                } else if ("information_page_bullet".equalsIgnoreCase(advertiseDialog.getHomeMessage().seat)) {
                    SensorsAnalyticsData.track(this, "zx_adalert");
                }
            }
            advertiseDialog.show();
        }
    }

    @Subscribe
    public void onNavigateEvent(MainEvent.NavigateEvent event) {
        // The payload is applied before the tab switch, in the same order handleIntent uses.
        handleNavParam(event.type, event.args);
        setTabSelected(event.type.index);
    }

    private void handleNavParam(NavigateType type, Object param) {
        // A news payload is cast to Integer and passed to the page fragment's jump. A null payload
        // does nothing for the news tab.
        if (type == NavigateType.NEWS && param != null) {
            Fragment fragment = switcher.getFragment(type.index);
            if (fragment instanceof WXPageFragment) {
                ((WXPageFragment) fragment).jump((Integer) param);
            }
        } else if (type == NavigateType.TRADE) {
            // A null payload opens the trade-or-open-account tab, and a JumpSimTrade opens
            // simulated trading with its parameters. Any other payload leaves the view model
            // unchanged, but the tab switch still happens.
            JumpTradeViewModel viewModel = ViewModelCreator.create(this, JumpTradeViewModel.class);
            if (param == null) {
                viewModel.setJumpTab(JumpTradeViewModel.TAB_TRADE_OR_OPEN_ACCOUNT);
            } else if (param instanceof JumpSimTrade) {
                viewModel.setJumpTab(JumpTradeViewModel.TAB_SIM_TRADE);
                viewModel.setJumpSimTradeParam((JumpSimTrade) param);
            }
        }
    }

    /**
     * 初始化浮窗view
     */
    private void initDragFloatView() {
        initDragView();
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.HOME_FLOAT;
            }

            @Override
            public void call(List<AdBanner> banners) {
                // Only the first banner is considered, and it is kept only if
                // BannerUtil.checkVisible accepts it. An empty or null list clears the float.
                AdBanner banner = (banners != null && banners.size() > 0) ? banners.get(0) : null;
                floatBanner = BannerUtil.checkVisible(banner) ? banner : null;
                updateFloatWindow();
            }
        };
        setmDragImgClickListener(new DragImgClickListener() {
            @Override
            public void onClickDismiss(View view) {
                // Dismissing the float hides it for the rest of this activity instance.
                forceCloseFloat = true;
                updateFloatWindow();
            }

            @Override
            public void onClickCheck(View view) {
                // A click does nothing when no banner is set. Otherwise it logs an event and
                // follows the banner's jump target.
                if (floatBanner != null) {
                    SensorsAnalyticsData.track(MainActivity.this, "tj_float_click");
                    NavigateUtil.handleBannerJump(MainActivity.this, floatBanner);
                }
            }
        });
        // The banner callback is registered only after the user's permissions have loaded, through
        // the callback in updateUserPermission.
        updateUserPermission();
        updateFloatWindow();
    }

    private void updateUserPermission() {
        // Once permissions are loaded, the HOME_FLOAT callback is registered with DataCenter and
        // the float is re-evaluated. A login change runs this again.
        UserPermissionHelper.loadUserPermission(MainActivity.this, (b) -> {
            DataCenter.getInstance().addBannerCallback(bannerCallback);
            updateFloatWindow();
        });
    }

    private void updateFloatWindow() {
        boolean newsSelect = selectedIndex == NavigateType.NEWS.index;
        // The float is shown only on the news tab, with a visible banner, and when the user has
        // not dismissed it.
        boolean showFloat = newsSelect && floatBanner != null && !forceCloseFloat;
        // The show event is logged only when setIsShowFloat returns true while the float is being
        // shown.
        if (setIsShowFloat(showFloat)) {
            if (showFloat) {
                SensorsAnalyticsData.track(MainActivity.this, "tj_float_show");
            }
        }

        if (showFloat && dragImg != null) {
            // The banner's photo URL is trimmed before loading. A failed load shows a transparent
            // drawable instead of an error image.
            GlideApp.with(MainActivity.this)
                    .load(floatBanner.photoUrl.trim())
                    .error(new ColorDrawable(Color.TRANSPARENT))
                    .into(dragImg);

        }
    }

    /**
     * 属性枚举：底部标签
     */
    public enum NavigateType {
        /**
         * The constructor index is the default position. injectNavigateViewMap overwrites index
         * with the visible position, resID is the tab's bottom-bar view, and navTab links the tab
         * to TabNavHelper's NavTab values.
         */
        NEWS(0, R.id.tv_news, NavTab.MAIN_NEWS),
        QUOTE(1, R.id.tv_quote, NavTab.MAIN_QUOTE),
        VIP(2, R.id.tv_vip, NavTab.MAIN_VIP),
        TRADE(3, R.id.tv_trade, NavTab.MAIN_TRADE),
        ME(4, R.id.tv_me, NavTab.MAIN_ME);

        public int resID;
        public int index;
        public NavTab navTab;

        NavigateType(int index, int resID, NavTab navTab) {
            this.index = index;
            this.resID = resID;
            this.navTab = navTab;

        }

        /**
         * Matches the current, possibly rewritten index. If no type matches, NEWS is returned.
         */
        public static NavigateType getTypeByIndex(int type) {
            for (int i = 0; i < NavigateType.values().length; i++) {
                if (NavigateType.values()[i].index == type) {
                    return NavigateType.values()[i];
                }
            }
            return NavigateType.NEWS;
        }

        /**
         * Returns null when no type is linked to the given NavTab.
         */
        public static NavigateType getFromTabName(NavTab navTab) {
            for (NavigateType type : NavigateType.values()) {
                if (type.navTab == navTab) {
                    return type;
                }
            }
            return null;
        }
    }

    private void handleLoginCustom() {
        // Uploads the local watchlist only for a known username. Without one nothing is sent.
        String username = UserHelper.getInstance().getUserInfo().getUsername();
        if (!TextUtils.isEmpty(username)) {
            addListCustomDatas(username);
        }
    }

    /**
     * synchronized covers only building and subscribing the request. The network call and the
     * database work run later on io threads.
     */
    private synchronized void getCloudCustom(boolean login) {
        String username = UserHelper.getInstance().getUserInfo().getUsername();
        if (!TextUtils.isEmpty(username)) {
            ApiFactory.getCustomShareApi().queryCustom(username, Server.VARIANT.serverId + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(result -> {
                        // On a successful pull, the local custom table is cleared and rebuilt from
                        // the server list, so a successful result with no data leaves the table
                        // empty. A failed result leaves the table untouched.
                        if (result.isSucces()) {
                            List<CustomQuote> quotes = DBManager.getInstance().queryCustomShares();
                            DBManager.getInstance().deleteAllCustom();
                            if (result.data != null && result.data.size() > 0) {
                                ArrayList<CloudCustomBean> customs = result.data;
                                for (int i = 0; i < customs.size(); i++) {
                                    CloudCustomBean bean = customs.get(i);
                                    // Entries from the server that have no name take the name of
                                    // the matching stored instrument code, when one exists.
                                    if (TextUtils.isEmpty(bean.getStockName())) {
                                        InstCodeSQ instCodeSQ = DBManager.getInstance().queryInstCodeSQ(bean.getStockType(), bean.getStockCode());
                                        if (instCodeSQ != null) {
                                            bean.setStockName(instCodeSQ.InstNm);
                                        }
                                    }
                                    DBManager.getInstance().saveCustomShare(bean.getStockCode(), bean.getStockName(), bean.getStockType());
                                }
                            }
                            return true;
                        }
                        return false;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isSucess -> {
                                if (isSucess) {
                                    // The change event uses type 1, so onCustomCategoriesChanged,
                                    // which acts only on type 0, does not send it back to the
                                    // server.
                                    BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(1));
                                }
                                // After a login pull, the watchlists are compared so the user can
                                // be offered a sync. Otherwise the dialog queue is started. On an
                                // error only a log line is written, and neither step runs.
                                if (login) {
                                    compareCustom();
                                } else {
                                    MainDialogManger.getInstance().fire();
                                }
                            }
                            , throwable -> {
                                Log.d("refreshCustomDatas", ": " + throwable.toString());
                            });
        }
    }

    private void addListCustomDatas(String username) {
        List<CustomFlushBean> logTasks = new ArrayList<>();
        // Builds one upload bean for each entry returned by queryCustomShares(false, true), then
        // reverses the list before serialising it with Gson.
        List<CustomQuote> list = DBManager.getInstance().queryCustomShares(false, true);
        CustomFlushBean bean;
        for (CustomQuote quote : list) {
            bean = new CustomFlushBean();
            bean.setUsername(username);
            bean.setMarketType(quote.marketType);
            bean.setStockCode(quote.contractCode);
            bean.setStockName(quote.contractName);
            bean.setStockType(quote.marketId);
            logTasks.add(bean);
        }
        Gson gson = new Gson();
        Collections.reverse(logTasks);
        // The upload is retried twice. On success and on failure alike, the cloud list is pulled
        // again so the local table matches the server afterwards.
        ApiFactory.getCustomShareApi().addListCustom(username, gson.toJson(logTasks), Server.VARIANT.serverId + "")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getCloudCustom(false);
                }, throwable -> {
                    getCloudCustom(false);
                });
    }


    /**
     * 获取红点
     */
    private void queryMessages() {
        // The time JSON is read before syncReadTime runs, so the request uses the read times from
        // before the sync. The sync itself runs even without a login.
        String timeJson = RedDotHelper.getInstance().getTimeJson();
        RedDotHelper.getInstance().syncReadTime();
        if (UserHelper.getInstance().isLogin()) {
            ApiFactory.getYgJryApi()
                    .queryMessageHistory(UserHelper.getInstance(this).getUserInfo().getUsername(), "com.obnoria.hzfuture", timeJson, String.valueOf(Server.VARIANT.serverId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        RedDotHelper.getInstance().messageUpdate(result.data, false);
                    }, throwable -> {
                    });
        }
    }

    @Subscribe
    public void onCustomCategoriesChanged(final Event.CustomCategoriesChangeEvent event) {
        // Only type-0 events that carry a quote, with a known username, reach the server. A
        // checked event adds the quote and an unchecked one deletes it by contract code. The
        // server results are not used.
        String username = UserHelper.getInstance().getUserInfo().getUsername();
        if (event != null && event.mCustomQuote != null && event.checked) {
            if (TextUtils.isEmpty(username)) {
            }
        }
        if (!TextUtils.isEmpty(username) && event != null && event.type == 0 && event.mCustomQuote != null) {
            if (event.checked) {
                ApiFactory.getCustomShareApi()
                        .addCustom(username, event.mCustomQuote.contractCode, event.mCustomQuote.contractName, event.mCustomQuote.marketId, event.mCustomQuote.marketType, Server.VARIANT.serverId + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                        }, throwable -> {

                        });
            } else {
                CustomDeleteRequest request = new CustomDeleteRequest();
                request.username = username;
                ArrayList<String> pairs = new ArrayList<>();
                pairs.add(event.mCustomQuote.contractCode);
                request.stockCodes = pairs;
                ApiFactory.getCustomShareApi()
                        .deleteCustom(username, event.mCustomQuote.contractCode, String.valueOf(Server.VARIANT.serverId))
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                        }, throwable -> {

                        });
            }
        }
    }

    private void compareCustom() {
        // No subscribeOn is set, so this Observable runs synchronously on the calling thread,
        // which is the main thread here because getCloudCustom's subscriber calls it.
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            List<CustomQuote> local = DBManager.getInstance().queryCustomShares(false, true);
            ArrayList<String> localList = new ArrayList<>();
            for (int i = 0; i < local.size(); i++) {
                localList.add(local.get(i).contractCode);
            }
            List<CustomQuote> cloud = DBManager.getInstance().queryCustomShares();
            ArrayList<String> cloudList = new ArrayList<>();
            for (int i = 0; i < cloud.size(); i++) {
                cloudList.add(cloud.get(i).contractCode);
            }
            boolean isNeedSync = false;

            // A sync is needed when any code from the first query is missing from the second. An
            // empty first list never needs a sync.
            for (String code : localList) {
                if (!cloudList.contains(code)) {
                    isNeedSync = true;
                    break;
                }
            }
            if (isNeedSync) {
                // Emits the size of the whole first list, not the number of missing codes. For
                // example, with local codes [A, B, C] and cloud codes [A], the value is 3.
                // Otherwise -1 is emitted.
                emitter.onNext(local.size());
            } else {
                emitter.onNext(-1);
            }
        })
                .subscribe(integer -> {
                    if (integer > 0) {
                        noLoginInst = integer;
                        // The prompt is queued now only when this activity is on top. Otherwise
                        // noLoginInst keeps the count and onResume queues the prompt later.
                        if (LifecycleCallBacks.getTopActivity() instanceof MainActivity) {
                            showCloudCustomDialog(noLoginInst);
                            MainDialogManger.getInstance().fire();
                        }
                    }
                }, throwable -> {

                });
    }

    private BaseMessageDialog customSyncDialog;
    /**
     * -1 means no pending sync prompt. compareCustom sets it to a positive count, and the dialog's
     * dismissal resets it.
     */
    private int noLoginInst = -1;

    private void showCloudCustomDialog(int inst) {
        ChannelConfigBean channelConfigBean = getChannelConfig();
        // The prompt is skipped only when the channel hides the quote tab. This uses the same
        // null-tolerant logic as isHandlePush.
        boolean necessary = !(channelConfigBean != null && channelConfigBean.hideBottomTabs != null) || !channelConfigBean.hideBottomTabs.contains(NavigateType.QUOTE.name());

        if (this.isFinishing() || !necessary) {
            return;
        }
        // An earlier prompt is dismissed before a new one is built, so only one sync dialog exists
        // at a time.
        if (customSyncDialog != null) {
            customSyncDialog.dismiss();
        }
        customSyncDialog = new BaseMessageDialog(MainActivity.this)
                .setTitle("提示")
                .setMessage("您当前设备有" + inst + "只自选合约，是否加入到登录账户，避免丢失")
                .initConfirmButton("加入自选", v -> {
                    // Confirming uploads the local watchlist, which then triggers a fresh cloud
                    // pull.
                    handleLoginCustom();
                    customSyncDialog.dismiss();
                });
        // Dismissal clears the pending count, so onResume does not ask again, and moves the queue
        // past the DIALOG_CLOUD slot.
        customSyncDialog.setOnDismissListener(dialog -> {
            noLoginInst = -1;
            MainDialogManger.getInstance().showNext(MainDialogManger.DIALOG_CLOUD);
        });

        // The dialog is not shown directly. It waits in the DIALOG_CLOUD slot until
        // MainDialogManger reaches it.
        MainDialogManger.getInstance().putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_CLOUD, () -> {
            showCloudDialog();
        }));
    }

    private void showCloudDialog() {
        if (customSyncDialog != null) {
            customSyncDialog.show();
        }
    }

    private ChannelConfigBean getChannelConfig() {
        // Returns the parsed channel configuration, which may be null. Every caller in this class
        // checks for null before using it.
        return AppConfigHelper.getInstance().get("channelConfig", ChannelConfigBean.class);
    }

    public View getBottomTab() {
        return bottomLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page fragments get the first chance to consume a result. If none of them does, the
        // base class and every WXPageFragment in the fragment manager receive it.
        if (!WXPageFragment.onResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WXPageFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 预加载广告banner
     */
    private void proloadBanners() {
        // Only banner types flagged for preloading are requested at creation.
        for (BannerType type : BannerType.values()) {
            if (type.isNeedPreload()) {
                GlobalRequest.queryAdBanners(type);
            }
        }
    }

    private InstCodeSigleton.InstCodeListener instCodeListener;

    /**
     * Fetches the "home" recommendations with up to three retries. A null result or null data
     * becomes an empty list. Each breed code is resolved through the instrument database, and
     * codes it cannot resolve are dropped. No observeOn is set, so the subscriber runs off the
     * main thread.
     */
    private void loadRecommendQuotes() {
        //seo优化，请求推荐配置合约列表
        ApiFactory.getSEOInfoApi().getRecommendQuotes("home", Server.VARIANT.serverId + "")
                .retry(3)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(commonResult -> {
                    if (commonResult == null || commonResult.data == null) {
                        return rx.Observable.from(new ArrayList<>());
                    } else {
                        return rx.Observable.from(commonResult.data);
                    }
                })
                .collect(() -> new ArrayList<InstCodeSQ>(), (target, bean) -> {
                    InstCodeSQ instCodeSQ = DBManager.getInstCodeHandleContinuity(bean.breedCode);
                    if (instCodeSQ != null) {
                        target.add(instCodeSQ);
                    }
                })
                .subscribe(data -> {
                    // The resolved list is stored in DataCenter and a success event is posted. A
                    // failure posts the same event with false.
                    DataCenter.getInstance().recommendQuoteBeans = data;
                    BusProvider.getInstance().post(new QuoteModule.Event(true));
                }, throwable -> {
                    BusProvider.getInstance().post(new QuoteModule.Event(false));
                })
        ;

    }

    private void getInstModule() {
        // Fetches the "optional" recommendations with up to three retries. Errors are ignored, and
        // the subscription is kept so that onDestroy can cancel it.
        getDefaultCustomSubscribe = ApiFactory.getSEOInfoApi().getRecommendQuotes("optional", Server.VARIANT.serverId + "")
                .retry(3)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult<List<RecommendQuoteBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonResult<List<RecommendQuoteBean>> listCommonResult) {
                        if (listCommonResult.isSuccess()) {
                            if (listCommonResult.data != null && listCommonResult.data.size() > 0) {
                                // The list is reversed before saving, and only entries with a
                                // non-empty breed code are stored. The custom_default flag is set
                                // only when the list had entries.
                                Collections.reverse(listCommonResult.data);
                                for (int i = 0; i < listCommonResult.data.size(); i++) {
                                    RecommendQuoteBean bean = listCommonResult.data.get(i);
                                    if (bean != null && !TextUtils.isEmpty(bean.breedCode)) {
                                        DBManager.getInstance().saveCustomShare(bean.breedCode, bean.breedName, bean.exchangeId);
                                    }
                                }
                                SharedPreferenceUtil.saveBoolean(MainActivity.this, "custom_default", true);
                            }
                            // After any successful response, a type-1 change event is posted,
                            // which the server-sync handler ignores, and the module is marked as
                            // updated.
                            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(1));
                            updateInstModule = true;
                        }
                    }
                });
    }
}
