/*
 * Sets up the Weex engine for the app. It stores the server id and debug flag in static fields,
 * initializes the SDK with a shared InitConfig whose image adapter is ImageAdapter, and sets
 * DIN-Medium as the global font. It then registers the caller-supplied and built-in modules and
 * components, registers BindingX, and finally initializes WeexBundleManager with the same server
 * id.
 */
package com.obnoria.weex;

import android.app.Application;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.nortevio.base.utils.FontCustomUtil;
import com.obnoria.weex.adapter.ImageAdapter;
import com.obnoria.weex.component.AudioComponent;
import com.obnoria.weex.component.ChartComponent;
import com.obnoria.weex.component.FundBarComponent;
import com.obnoria.weex.component.FundsInOutComponent;
import com.obnoria.weex.component.GifImage;
import com.obnoria.weex.component.GoldBsChartComponent;
import com.obnoria.weex.component.MarqueeQuoteComponent;
import com.obnoria.weex.component.MinuteQuoteComponent;
import com.obnoria.weex.component.QuoteBackComponent;
import com.obnoria.weex.component.QuoteComponent;
import com.obnoria.weex.component.SimpleQuoteComponent;
import com.obnoria.weex.component.SimpleQuoteHotComponent;
import com.obnoria.weex.component.SimpleQuotePriceComponent;
import com.obnoria.weex.component.SimpleQuoteUpdownComponent;
import com.obnoria.weex.component.VideoViewComponent;
import com.obnoria.weex.component.WXAudioComponent;
import com.obnoria.weex.module.LogModule;
import com.obnoria.weex.module.RequestModule;
import com.obnoria.weex.module.SensorModule;
import com.obnoria.weex.module.UserInfoModule;
import com.obnoria.weex.module.WXCommonModule;
import com.obnoria.weex.module.WXCustomModalModule;
import com.obnoria.weex.module.WxBridgeModule;
import com.obnoria.weex.module.WxRouterModule;
import com.obnoria.weex.navigate.WeexBundleManager;

import java.util.Map;

import org.apache.weex.InitConfig;
import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;

public class Weex {
    private Weex(){}
    /**
     * Copied from init's serverId argument; it stays 0 until init runs.
     */
    public static int SERVER_ID=0;
    /**
     * Copied from init's isDebug argument; it is false until init runs.
     */
    public static boolean IS_DEBUG;


    /**
     * Built once when the class loads and passed to WXSDKEngine.initialize, so every init call
     * shares this config and its ImageAdapter.
     */
    public static InitConfig initConfig = new InitConfig.Builder().setImgAdapter(new ImageAdapter())
            .build();

    /**
     * Works in this order: engine and font, caller modules, built-in modules, caller components,
     * built-in components, BindingX, bundle manager. A null or empty map is skipped.
     */
    public static void init(Application app, int serverId, boolean isDebug, Map<String, Class<? extends WXModule>> modules
            , Map<String, Class<? extends WXComponent>> components) {

        SERVER_ID=serverId;
        IS_DEBUG=isDebug;

        //如果项目需要初始化InitConfig,调用WXSDKEngine.initialize(YOUR_APPLICATION,YOUR_CONFIG);
        WXSDKEngine.initialize(app, initConfig);
        // The font object comes from FontCustomUtil for this app and is set as the global font
        // family under the name DIN-Medium.
        WXEnvironment.setGlobalFontFamily("DIN-Medium", FontCustomUtil.getDinMediumFont(app));

        // One try covers every module and component registration. A WXException from any of them
        // skips all registrations after it in this block, but BindingX and the bundle manager
        // below still run.
        try {
            // module 扩展
            if (modules != null && modules.entrySet().size() > 0) {
                // Caller modules are registered before the built-in ones below. Each map key
                // becomes the module name a page passes to requireModule.
                for (Map.Entry<String, Class<? extends WXModule>> entry : modules.entrySet()) {
                    WXSDKEngine.registerModule(entry.getKey(), entry.getValue());
                }
            }
            //weex内部通用module
            WXSDKEngine.registerModule("request",RequestModule.class);
            // WXRouter, WXAnalytics and WXBridgeModule use the overload whose global flag is true;
            // the other modules use the two-argument form.
            WXSDKEngine.registerModule("WXRouter", WxRouterModule.class,true);
            WXSDKEngine.registerModule("WXAnalytics", SensorModule.class, true);
            WXSDKEngine.registerModule("UserInfoModule", UserInfoModule.class);
            WXSDKEngine.registerModule("LogModule", LogModule.class);
            WXSDKEngine.registerModule("WXCommonModule", WXCommonModule.class);
            WXSDKEngine.registerModule("WXBridgeModule", WxBridgeModule.class,true);

            WXSDKEngine.registerModule("modal", WXCustomModalModule.class);




            // component 扩展
            if (components != null && components.entrySet().size() > 0) {
                // Caller components are registered before the built-in tags below. Each key is the
                // tag name used in page templates.
                for (Map.Entry<String, Class<? extends WXComponent>> entry : components.entrySet()) {
                    WXSDKEngine.registerComponent(entry.getKey(), entry.getValue());
                }
            }

            //weex内置组件
            WXSDKEngine.registerComponent("stock-view",SimpleQuoteComponent.class);
            WXSDKEngine.registerComponent("option-stock",SimpleQuotePriceComponent.class);
            WXSDKEngine.registerComponent("stock-hot",SimpleQuoteHotComponent.class);
            WXSDKEngine.registerComponent("stock-back",QuoteBackComponent.class);
            WXSDKEngine.registerComponent("stock-roll",MarqueeQuoteComponent.class);
            WXSDKEngine.registerComponent("stock-precent",SimpleQuoteUpdownComponent.class);
            WXSDKEngine.registerComponent("stock-minute",MinuteQuoteComponent.class);
            WXSDKEngine.registerComponent("stock-quote",QuoteComponent.class);
            WXSDKEngine.registerComponent("stock-audio",AudioComponent.class);
            WXSDKEngine.registerComponent("video-view",VideoViewComponent.class);
            WXSDKEngine.registerComponent("gif-image",GifImage.class);

            WXSDKEngine.registerComponent("columnChart",FundBarComponent.class);
            WXSDKEngine.registerComponent("circleChart",FundsInOutComponent.class);
            WXSDKEngine.registerComponent("goldBsChart",GoldBsChartComponent.class);
            WXSDKEngine.registerComponent("WEchart",ChartComponent.class);
            WXSDKEngine.registerComponent("WXAudio",WXAudioComponent.class);



        } catch (WXException e) {
            // A failure is only printed, and init carries on to BindingX and the bundle manager.
            e.printStackTrace();
        }

        // BindingX has its own try, so a failure here does not stop the bundle manager from
        // initializing.
        try {
            BindingX.register();
        } catch (WXException e) {
            e.printStackTrace();
        }

        // Runs last, with the same serverId that was stored in SERVER_ID above.
        WeexBundleManager.getInstance().init(app,serverId);


    }
}
