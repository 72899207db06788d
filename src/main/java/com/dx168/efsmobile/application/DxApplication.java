package com.dx168.efsmobile.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.library.provider.Domain;
import com.belromex.library.provider.RetrofitFactory;
import com.belromex.library.provider.SignatureInterceptor;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.dx168.efsmobile.application.doraemonKit.BuildInfoKit;
import com.dx168.efsmobile.application.doraemonKit.LogBrowserKit;
import com.dx168.efsmobile.application.doraemonKit.PushBlockKit;
import com.dx168.efsmobile.application.doraemonKit.RealTradeKit;
import com.dx168.efsmobile.application.doraemonKit.UserActiveChangeKit;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.trade.listener.CreateOrderListener;
import com.dx168.efsmobile.trade.listener.DealOrderListener;
import com.dx168.efsmobile.trade.listener.TransferCallbackListener;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.httpInterceptor.InstCodeInterceptor;
import com.dx168.efsmobile.utils.httpInterceptor.QuoteTokenInterceptor;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.YsLog;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.trade.TradeProxy;
import com.obnoria.weex.Weex;
import com.obnoria.weex.WeexCustom;
import com.obnoria.weex.WeexRouteGroup;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's start: holds the process-wide Application and initialises, once, the parts that no other class of the
 * app sets up (activity stack, toasts, ...). The debug flags are the ones ConfigActivity saves.
 */
public class DxApplication extends Application {
    private static final String TAG = "DxApplication";

    private static DxApplication application;
    /** True until SplashActivity has run once on this install. */
    public static boolean isFirstLoad;
    /** Analytics properties collected per event until the event is sent. */
    private static final Map<String, Map<String, String>> sensorsMap = new HashMap<>();
    private static boolean processStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        isFirstLoad = SharedPreferenceUtil.getBoolean(this, SharedPreferenceUtil.KEY_FIRST_LOAD, true);

        boolean isDebug = isDebug();
        AppUtil.isDebug = isDebug;

        LifecycleCallBacks.getInstance().setApplication(this);
        registerActivityLifecycleCallbacks(LifecycleCallBacks.getInstance());
        UserHelper.getInstance().init(this);
        ToastUtil.getInstance().init(this);

        // The parts below live as long as the process (singletons, sockets, registries): set up once.
        if (!processStarted) {
            processStarted = true;
            initProcess(isDebug);
        }
        Log.i(TAG, "initialised: activity stack, user, toasts, HTTP (" + (isDebug ? "test" : "product")
                + " domains), quote socket, trade proxy, Weex and ARouter, chat, event service");
    }

    private void initProcess(boolean isDebug) {
        // HTTP: the domain maps of the chosen environment, and the interceptors every Retrofit client gets.
        Domain.setIsDebug(isDebug, isQuoteDebug());
        RetrofitFactory.init(() -> isDebug, new SignatureInterceptor(), new QuoteTokenInterceptor(),
                new InstCodeInterceptor());

        // Charts: the colours of the app's light theme.
        ThemeConfig.setThemeConfig(ThemeConfig.Theme.WHITE);

        // Quotes: the HTTP/TCP tokens, then the quote socket.
        QuoteRequestHelper.init(this, AppUtil.getAppName(this), AppUtil.getAppVersion(this), isDebug);
        QuoteProxy.getInstance().initProxy(isQuoteDebug());
        QuoteProxy.getInstance().connect(true);

        // Trade: the socket proxy and the listeners of order, deal and transfer pushes.
        TradeProxy.getInstance().initProxy(this, isDebug);
        TradeProxy.getInstance().addPacketListener(new CreateOrderListener());
        TradeProxy.getInstance().addPacketListener(new DealOrderListener());
        TradeProxy.getInstance().addPacketListener(new TransferCallbackListener());

        // Weex: the providers its components and modules look up, then the engine with the app's modules and components.
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new WeexRouteGroup());
        Weex.init(this, Server.VARIANT.serverId, isDebug, WeexCustom.modules, WeexCustom.components);

        ChatProxy.getInstance().init(this);
        DxService.init(this);

        // Debug builds: the debug panel with the app's tools (the fake-permission tool stays out: nothing passes
        // the permission check).
        if (isDebug) {
            YsLog.setWriteFileEnable(this, true);
            DoraemonKit.install(this, Arrays.asList(new BuildInfoKit(), new LogBrowserKit(), new PushBlockKit(),
                    new RealTradeKit(), new UserActiveChangeKit()));
        }
    }

    public static DxApplication getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return SharedPreferenceUtil.getBoolean(application, SharedPreferenceUtil.KEY_SAVEDEBUG, false);
    }

    public static boolean isQuoteDebug() {
        return SharedPreferenceUtil.getBoolean(application, SharedPreferenceUtil.KEY_SAVED_QUOTE_EBUG, false);
    }

    public static Map<String, Map<String, String>> getSensorsMap() {
        return sensorsMap;
    }

    public static Map<String, String> getSecondSensorsMap(String event) {
        Map<String, String> properties = sensorsMap.get(event);
        if (properties == null) {
            properties = new HashMap<>();
            sensorsMap.put(event, properties);
        }
        return properties;
    }

    public static void sensorsPutData(Context context, String event, String key, String value) {
        getSecondSensorsMap(event).put(key, value);
    }

    public static void sensorsPushData(Context context, String event) {
        SensorsAnalyticsData.track(context, event, new JSONObject(getSecondSensorsMap(event)));
    }

    public static void sensorsClearData() {
        sensorsMap.clear();
    }
}
