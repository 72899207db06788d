/*
 * Holds string tags that label quote lists, one constant per list, each named after its value; for
 * example, THE_NIGHT_MAINFUTLIST is "the.night.mainFutList". Most values are dotted keys, but
 * INDUSTRY_TAB uses an underscore, so callers must match exact spelling and case.
 */
package com.nortevio.data.customquote;

public class QuoteListTag {
    public static final String THE_FU_PRODUCTFUTLIST = "the.fu.ProductFutList";
    public static final String THE_INDEX_MAINFUTLIST = "the.index.mainFutList";
    public static final String THE_NIGHT_MAINFUTLIST = "the.night.mainFutList";
    public static final String THE_REAL_MAINFUTLIST = "the.real.mainFutList";
    public static final String THE_SERIES_MAINFUTLIST = "the.series.mainFutList";

    public static final String COMMODIT_SHOP = "Commodit.shop";
    public static final String QUOTE_DETAIL_RELATED = "quote.detail.related";

    public static final String HS_INDEX = "hs.index";
    public static final String ASIA_INDEX = "asia.index";
    public static final String COMMON_INDEX = "common.index";
    public static final String US_INDEX = "us.index";
    public static final String INDUSTRY_TAB = "industry_tab";
}
