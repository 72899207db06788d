/*
 * Holds two fixed lookup tables that map a page kind to a web page address, one for the live build
 * and one for test builds, and returns one of them by a flag. Both tables are filled once, when
 * the class loads, through anonymous HashMap subclasses whose instance blocks call put. Callers
 * get the shared map itself, not a copy, so a put or remove through it changes what every later
 * caller sees.
 */
package com.belromex.library.provider.pageConfig;

import java.util.HashMap;
import java.util.Map;

public class DXDomainConfig {

    /**
     * Thirteen of the fourteen PageDomainType values have an address here. VIP_AD has none in
     * either table, so get returns null for it.
     */
    public static final Map<PageDomainType, String> PRODUCT = new HashMap<PageDomainType, String>() {
        {

            put(PageDomainType.PROTOCOL, "http://jsapp.app-one.example/jsapp/app/disclaimer/index.html");
            put(PageDomainType.ARTICLE_URL, "https://jsapp.app-one.example/jsapp/app/profit_news/index.html");
            put(PageDomainType.RESET_PASSWORD, "https://jsapp.app-two.example/jsapp/goldupdatepass/#/");
            put(PageDomainType.BIND_PHONE, "https://jsapp.app-one.example/jsapp/app/finance_bindphone/index.html");
            put(PageDomainType.OPEN_ACCOUNT, "https://jsapp.app-one.example/jsapp/app/profit_account/index.html");
            put(PageDomainType.VIP_LIVE,"https://jsapp.app-two.example/jsapp/app/profit_liveroom/index.html");
            put(PageDomainType.CHANGE_PHONE,"https://jsapp.app-one.example/jsapp/litchic_bindphone/#/");
            put(PageDomainType.HJJT_INFO,"https://jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/gold-ladder");
            put(PageDomainType.BDW_INFO,"https://jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/band-king");
            put(PageDomainType.DKQS_INFO,"https://jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/long-short-trend");
            put(PageDomainType.TJX_INFO,"https://jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/tai-chi");
            // The address ends in an empty type= query parameter, so text appended to the string
            // becomes that parameter's value; for example, appending 1 gives ...?type=1.
            put(PageDomainType.QUOTES_EXPLAIN,"https://jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/quotes-explain?type=");
            put(PageDomainType.TRADE_TABLE,"https://jsapp.app-one.example/jsapp/app/tradepage/index.html#/trade-paras-table");
        }
    };

    /**
     * Matches PRODUCT key for key, with each host carrying a test- prefix, so switching the flag
     * changes the hosts but not which pages resolve.
     */
    public static final Map<PageDomainType, String> TEST = new HashMap<PageDomainType, String>() {
        {
            put(PageDomainType.PROTOCOL, "http://test-jsapp.app-one.example/jsapp/app/disclaimer/index.html");
            put(PageDomainType.ARTICLE_URL, "https://test-jsapp.app-one.example/jsapp/app/profit_news/index.html");
            put(PageDomainType.RESET_PASSWORD, "https://test-jsapp.app-two.example/jsapp/goldupdatepass/#/");
            put(PageDomainType.BIND_PHONE, "http://test-jsapp.app-one.example/jsapp/app/finance_bindphone/index.html");
            put(PageDomainType.OPEN_ACCOUNT, "https://test-jsapp.app-one.example/jsapp/app/profit_account/index.html");
            put(PageDomainType.VIP_LIVE,"https://test-jsapp.app-two.example/jsapp/app/profit_liveroom/index.html");
            put(PageDomainType.CHANGE_PHONE,"https://test-jsapp.app-one.example/jsapp/litchic_bindphone/#/");
            put(PageDomainType.HJJT_INFO,"https://test-jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/gold-ladder");
            put(PageDomainType.BDW_INFO,"https://test-jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/band-king");
            put(PageDomainType.DKQS_INFO,"https://test-jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/long-short-trend");
            put(PageDomainType.TJX_INFO,"https://test-jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/tai-chi");
            put(PageDomainType.QUOTES_EXPLAIN,"https://test-jsapp.app-one.example/jsapp/app/litchic_subject/index.html#/quotes-explain?type=");
            put(PageDomainType.TRADE_TABLE,"https://test-jsapp.app-one.example/jsapp/app/tradepage/index.html#/trade-paras-table");
        }
    };

    /**
     * Package-private. True yields TEST and false yields PRODUCT, and the stored map is returned
     * rather than a copy.
     */
    static Map<PageDomainType, String> getDomain(boolean test) {
        return test ? TEST : PRODUCT;
    }

}
