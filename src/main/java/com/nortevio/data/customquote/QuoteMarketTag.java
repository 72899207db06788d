/*
 * Names market, sector and index-group codes as string constants, each value equal to its constant
 * name apart from case.
 */
package com.nortevio.data.customquote;

public class QuoteMarketTag {
    /**
     * These eight tags are lower case. CustomQuote.setStockCodeAndMaret uppercases its market
     * argument, so passing "sh" there stores "SH", which no longer equals this constant under a
     * case-sensitive check.
     */
    public static final String SH = "sh";
    public static final String SZ = "sz";
    public static final String SZOPT = "szopt";
    public static final String SHPOT = "shpot";
    public static final String SZBOND = "szbond";
    public static final String SHBOND = "shbond";
    public static final String SZETF = "szetf";
    public static final String SHETF = "shetf";

    /**
     * From here on every value is upper case, so an uppercased market id such as "shfe" becoming
     * "SHFE" matches SHFE exactly.
     */
    public static final String SHFE = "SHFE";//上期所
    public static final String CFFEX = "CFFEX";//中金所
    public static final String DCE = "DCE";//大商所
    public static final String CZCE = "CZCE";//郑商所
    public static final String INE = "INE";//上海能源交易所
    public static final String SSGE = "SSGE";
    public static final String FHSI = "FHSI";//恒生期货
    public static final String HKSE = "HKSE";//港交所
    public static final String HKQZ = "HKQZ";//香港权证
    public static final String HKDD = "HKDD";//港交所叠加
    public static final String CME = "CME";//导入的cme
    public static final String NYMEX = "NYMEX";//导入的nymex
    public static final String COMEX = "COMEX";//导入的comex
    public static final String NYSE = "NYSE";//纽交所
    public static final String AMEX = "AMEX";//美交所
    public static final String NASDAQ = "NASDAQ";//NASDAQ(纳斯达克)
    public static final String OTHIDX = "OTHIDX";//兼容全球指数
    public static final String GOLD = "GOLD"; // 黄金
    public static final String SGX = "SGX";//新加坡交易所（Singapore Exchange）
    public static final String FOREX = "FOREX";//外汇（香港）

    /**
     * Sector and index-group codes follow, upper case like the exchange codes.
     */
    public static final String USSECTOR = "USSECTOR";
    public static final String HKSECTOR = "HKSECTOR";//香港
    public static final String DFSECTOR = "DFSECTOR";
    public static final String AHZSECTOR = "AHZSECTOR";
    public static final String AIDXSECTOR = "AIDXSECTOR";
    public static final String EUIDX = "EUIDX";
    public static final String OWNSORTMARKET = "OWNSORTMARKET";//功夫自选
    public static final String USIDX = "USIDX";
    public static final String AMIDX = "AMIDX";
    public static final String ASIDX = "ASIDX";
    public static final String HKIDX = "HKIDX";
}
