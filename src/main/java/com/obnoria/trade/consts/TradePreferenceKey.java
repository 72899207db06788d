/*
 * Key names for stored trade preferences: a banner cache, an ignore-location-permission flag and
 * two show-guide flags.
 */
package com.obnoria.trade.consts;

public class TradePreferenceKey {

    public final static String KEY_TRADE_BANNERR_CACHE = "trade_bannerr_cache";

    public final static String KEY_TRADE_IGNORE_LOCATION_PERMISSION = "key_trade_ignore_location_permission";



    public static final String KEY_TRADE_GUIDE = "key_trade_show_guide";

    public static final String KEY_TRADE_ORDER_GUIDE = "key_trade_order_show_guide";



}
