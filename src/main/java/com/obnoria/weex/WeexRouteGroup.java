/*
 * Fills ARouter's route table for the group by hand, with each path mapped to its class as a
 * PROVIDER route. Five paths come from the provider interfaces' PATH constants and six are literal
 * component paths. The Impl classes that have no import are in this package.
 */
package com.obnoria.weex;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obnoria.weex.component.FundBarComponentProviderImp;
import com.obnoria.weex.component.FundsInOutComponentImpl;
import com.obnoria.weex.component.MarqueeQuoteComponentProviderImpl;
import com.obnoria.weex.component.MinuteQuoteComponentProviderImpl;
import com.obnoria.weex.component.SimpleQuoteComponentProviderImpl;
import com.obnoria.weex.component.StatusQuoteComponentProviderImpl;
import com.obnoria.weex.providers.ApiProvider;
import com.obnoria.weex.providers.CommonProvider;
import com.obnoria.weex.providers.UserInfoProvider;
import com.obnoria.weex.providers.WxBridgeProvider;
import com.obnoria.weex.providers.WxRouterProvider;

import java.util.Map;

/**
 * The ARouter group "yskj": the providers that the Weex modules and components look up by path.
 * Register it with ARouter.getInstance().addRouteGroup(new WeexRouteGroup()) after ARouter.init.
 */
public class WeexRouteGroup implements IRouteGroup {
    /**
     * Matches the first segment of the literal paths below; ARouter finds a route's group by that
     * segment.
     */
    private static final String GROUP = "yskj";

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map is keyed by path, so if two entries had the same path the later one would
        // replace the earlier.
        put(atlas, ApiProvider.PATH, ApiProviderImpl.class);
        put(atlas, CommonProvider.PATH, CommonProviderImpl.class);
        put(atlas, UserInfoProvider.PATH, UserInfoProviderImpl.class);
        put(atlas, WxRouterProvider.PATH, WxRouterProviderImpl.class);
        put(atlas, WxBridgeProvider.PATH, WxBridgeProviderImpl.class);
        put(atlas, "/yskj/weex/component/simplequote", SimpleQuoteComponentProviderImpl.class);
        put(atlas, "/yskj/weex/component/minutenquote", MinuteQuoteComponentProviderImpl.class);
        put(atlas, "/yskj/weex/component/statusquote", StatusQuoteComponentProviderImpl.class);
        put(atlas, "/yskj/weex/component/marqueequote", MarqueeQuoteComponentProviderImpl.class);
        put(atlas, "/yskj/weex/component/fundsInOut", FundsInOutComponentImpl.class);
        put(atlas, "/yskj/weex/component/fundbar", FundBarComponentProviderImp.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> provider) {
        // The path goes in both as the map key and in the RouteMeta, with no parameter types,
        // priority -1 and extra Integer.MIN_VALUE.
        atlas.put(path, RouteMeta.build(RouteType.PROVIDER, provider, path, GROUP, null, -1, Integer.MIN_VALUE));
    }
}
