/*
 * Classifies a market id by looking up its Market and testing the MarketClassify value; isIndex
 * also checks the security code.
 */
package com.nortevio.base.utils;

import com.nortevio.base.constant.Market;
import com.nortevio.base.constant.MarketClassify;

/**
 * 描述：市场相关
 */
public class MarketUtil {

    //指数 true or false
    public static boolean isIndex(String market, String code) {
        Market mk = Market.getMarketById(market);
        MarketClassify marketClassify = mk.getMarketClassify();

        boolean isGlobeIndex = marketClassify == MarketClassify.INDEX_GLOBAL;
        boolean isIndexWithoutId = marketClassify == MarketClassify.UNKNOWN;
        boolean isIndexJX = marketClassify == MarketClassify.FUTURE_OUTBOUND;
        // market and code are dereferenced, so both must be non-null. The market comparison
        // ignores case, so "SH" with code "000001" counts as an index.
        boolean isSHIndex = "sh".equals(market.toLowerCase()) && code.startsWith("0");
        boolean isSZIndex = "sz".equals(market.toLowerCase()) && code.startsWith("399");

        // Any one condition is enough, so the sh/sz code-prefix rules apply whatever the market's
        // classification is.
        return isGlobeIndex || isSHIndex || isSZIndex || isIndexWithoutId || isIndexJX;
    }

    public static boolean isGL(String market) {
        Market mk = Market.getMarketById(market);
        MarketClassify marketClassify = mk.getMarketClassify();
        return marketClassify == MarketClassify.FOREX;
    }

    public static boolean isFU(String market){
        Market mk = Market.getMarketById(market);
        MarketClassify marketClassify = mk.getMarketClassify();
        return marketClassify == MarketClassify.FUTURE_CN;
    }
}
