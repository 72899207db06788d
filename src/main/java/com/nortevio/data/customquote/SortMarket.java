/*
 * Lists the markets and plates a quote tag can be sorted under, each with a plate code and name
 * plus a market code and name. Constants with the market code OWNSORTMARKET are custom plates
 * inside one custom market. The exchange and forex constants carry an empty plate code and name
 * and differ only by market code. QuoteTag.handleSortPlateAndMarket copies the two codes onto a
 * tag.
 */
package com.nortevio.data.customquote;

public enum SortMarket {

    SERIES_MAINFUTLIST("the.series.mainFutList", "国内期货交易所 - 所有主连合约", "OWNSORTMARKET", "自定义市场"),
    NIGHT_MAINFUTLIST("the.night.mainFutList", "国内期货交易所 - 所有夜盘合约", "OWNSORTMARKET", "自定义市场"),
    INDEX_MAINFUTLIST("the.index.mainFutList", "国内期货交易所 - 所有指数合约", "OWNSORTMARKET", "自定义市场"),
    REAL_MAINFUTLIST("the.real.mainFutList", "国内期货交易所 - 所有主力合约", "OWNSORTMARKET", "自定义市场"),

    COMMON_INDEX("common.index", "常用指数", "OWNSORTMARKET", "自定义市场"),
    HS_INDEX("hs.index", "沪深指数", "OWNSORTMARKET", "自定义市场"),
    US_INDEX("us.index", "欧美指数", "OWNSORTMARKET", "自定义市场"),
    ASIA_INDEX("asia.index", "亚太指数", "OWNSORTMARKET", "自定义市场"),
    COMMODIT_SHOP("Commodit.shop", "大宗商品", "OWNSORTMARKET", "自定义市场"),

    ProductFutList("the.fu.ProductFutList", "国内期货品种列表", "OWNSORTMARKET", "自定义市场"),

    /**
     * The plate code and name are empty, so these entries name a whole market rather than a plate
     * within it.
     */
    CFFEX("","","CFFEX","中金所"),
    CZCE("","","CZCE","郑商所"),
    SHFE("","","SHFE","上期所"),
    INE("","","INE","上期能源"),
    DCE("","","DCE","大商所"),

    FOREX("","","FOREX","外汇");

    /**
     * Fields are set only here and have only getters, so each constant's values stay fixed.
     */
    private SortMarket(String plateCode, String plateName, String marketCode, String marketName) {
        this.plateCode = plateCode;
        this.plateName = plateName;
        this.marketCode = marketCode;
        this.marketName = marketName;
    }

    private String plateCode;  //板块code
    private String plateName;  //板块名字
    private String marketCode; //市场code
    private String marketName; // 市场名字


    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMarketName() {
        return marketName;
    }


}
