/*
 * Lists the quote markets, each with a server id, a display name and a classification group.
 * getMarketById resolves an id without regard to case, caches hits in a lazily created map and
 * falls back to UNKNOWN.
 */
package com.nortevio.base.constant;

import android.util.ArrayMap;

public enum Market {
    //==========================A股==========================start
    SH("sh", "上海证券交易所", MarketClassify.STOCK_CN),
    SHETF("shetf", "上交所基金", MarketClassify.STOCK_CN),
    SHBOND("shbond", "上交所债券", MarketClassify.STOCK_CN),
    SHPOT("shpot", "上交所期权", MarketClassify.STOCK_CN),
    SZ("sz", "深圳证券交易所", MarketClassify.STOCK_CN),
    SZETF("szetf", "深交所基金", MarketClassify.STOCK_CN),
    SZBOND("szbond", "深交所债券", MarketClassify.STOCK_CN),
    SZOPT("szopt", "深交所期权", MarketClassify.STOCK_CN),
    /**
     * Ids mix lower and upper case; lookup ignores case, so "ahzsector" also resolves here.
     */
    AHZSECTOR("AHZSECTOR", "沪深板块", MarketClassify.STOCK_CN),
    AIDXSECTOR("AIDXSECTOR", "A股领先指数", MarketClassify.STOCK_CN),
    //==========================A股==========================end

    //==========================港股==========================start
    HKSE("HKSE", "香港交易所", MarketClassify.STOCK_HK),
    HKSECTOR("HKSECTOR", "港股板块", MarketClassify.STOCK_HK),
    HKIDX("HKIDX", "香港指数", MarketClassify.STOCK_HK),
    HKDD("HKDD", "香港暗盘市场", MarketClassify.STOCK_HK),
    HKQZ("HKQZ", "涡轮牛熊证", MarketClassify.STOCK_HK),
    //==========================港股==========================end

    //==========================美股==========================start
    AMEX("AMEX", "美国证券交易所", MarketClassify.STOCK_US),
    NYSE("NYSE", "纽约证券交易所", MarketClassify.STOCK_US),
    NASDAQ("NASDAQ", "纳斯达克股票交易所", MarketClassify.STOCK_US),
    USSECTOR("USSECTOR", "美股板块", MarketClassify.STOCK_US),
    USIDX("USIDX", "美国指数", MarketClassify.STOCK_US),
    //==========================美股==========================end

    //==========================全球指数==========================start
    AMIDX("AMIDX", "全球指数-美洲", MarketClassify.INDEX_GLOBAL),
    ASIDX("ASIDX", "全球指数-亚洲", MarketClassify.INDEX_GLOBAL),
    EUIDX("EUIDX", "全球指数-欧洲", MarketClassify.INDEX_GLOBAL),
    OTHIDX("OTHIDX", "全球指数-其他", MarketClassify.INDEX_GLOBAL),
    //==========================全球指数==========================end

    //==========================国内期货==========================start
    CFFEX("CFFEX", "中金所", MarketClassify.FUTURE_CN),
    CZCE("CZCE", "郑商所", MarketClassify.FUTURE_CN),
    SHFE("SHFE", "上期所", MarketClassify.FUTURE_CN),
    INE("INE", "上期能源", MarketClassify.FUTURE_CN),
    DCE("DCE", "大商所", MarketClassify.FUTURE_CN),
    GOLD("GOLD", "银行间柜台撮合交易", MarketClassify.FUTURE_CN),
    FHSI("FHSI", "香港恒指期货", MarketClassify.FUTURE_CN),
    //==========================国内期货==========================end
    SSGE("SSGE", "上海黄金交易所", MarketClassify.SPOT),
    //==========================境外期货==========================start
    SGX("SGX", "新加坡期货", MarketClassify.FUTURE_OUTBOUND),
    CME("CME", "CME", MarketClassify.FUTURE_OUTBOUND),
    COMEX("COMEX", "COMEX-国外黄金期货", MarketClassify.FUTURE_OUTBOUND),
    NYMEX("NYMEX", "纽约商业交易所", MarketClassify.FUTURE_OUTBOUND),
    //==========================境外期货==========================end

    FOREX("FOREX", "外汇", MarketClassify.FOREX),

    /**
     * Fallback for ids matching no constant; its own id "--" also resolves to it.
     */
    UNKNOWN("--", "--", MarketClassify.UNKNOWN);

    private String marketId;
    private String marketName;
    private MarketClassify marketClassify;

    Market(String marketId, String marketName, MarketClassify marketClassify) {
        this.marketId = marketId;
        this.marketName = marketName;
        this.marketClassify = marketClassify;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public MarketClassify getMarketClassify() {
        return marketClassify;
    }

    /**
     * Keyed by the caller's exact string, so "HKSE" and "hkse" become separate entries for the
     * same constant.
     */
    private static ArrayMap<String, Market> marketDict;

    public static Market getMarketById(String marketId) {
        // Created on first lookup, not when the class loads.
        if (marketDict == null)
            marketDict = new ArrayMap<>();

        if (marketDict.containsKey(marketId))
            return marketDict.get(marketId);

        // On a cache miss every constant is scanned in declaration order and the first
        // case-insensitive match wins.
        Market[] markets = Market.values();
        for (Market market : markets) {
            if (market.marketId.equalsIgnoreCase(marketId)) {
                // Only matches are cached, so an unknown id rescans all constants each time it is
                // looked up.
                marketDict.put(marketId, market);
                return market;
            }
        }

        return Market.UNKNOWN;
    }

}
