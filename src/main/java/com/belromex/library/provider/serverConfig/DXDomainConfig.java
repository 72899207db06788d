/*
 * Keeps four address tables for backend services: base services for production and for developer
 * test, and quote services for production and for test. getDomain picks one base table and one
 * quote table and copies both into a new map, so the two choices are made independently. The
 * tables are public, static and not final, and getDomain reads them at call time, so anything that
 * reassigns or edits them changes later results. The SaaS platform address sits in its own fields
 * so that getServicesPlatformDomain can also return it alone.
 */
package com.belromex.library.provider.serverConfig;

import java.util.HashMap;
import java.util.Map;

public class DXDomainConfig {

    /**
     * Static fields are set in textual order, so these two must stay above the maps whose
     * initializers put them under SAAS. Moved below those maps, they would be stored there as
     * null.
     */
    private static String SERVICES_PLATFORM_PRODUCT = "https://saas.app-one.example/";

    private static String SERVICES_PLATFORM_TEST = "https://test-gateway.app-one.example/mic-yskj-gateway/";

    /**
     * Holds 23 entries, including MOBILESERVICE, which DEVELOPTEST lacks. ACTIVITY is present only
     * in DEVELOPTEST, and a lookup of a key missing from the chosen table returns null.
     */
    public static Map<ServerDomainType, String> PRODUCT = new HashMap<ServerDomainType, String>() {
        {
            put(ServerDomainType.QH_USER_CENTER, "https://user.app-one.example/");
            put(ServerDomainType.SAAS, SERVICES_PLATFORM_PRODUCT);
            put(ServerDomainType.EASECHAT, "http://tzgw.app-two.example/");
            // This value, like UPLOAD_ALIYUN and INST_CODE, has no trailing slash, so code that
            // joins a path onto it must supply the separator.
            put(ServerDomainType.MOBILESERVICE, "https://mc.app-one.example");
            put(ServerDomainType.YGJRY, "https://device.app-two.example/");
            put(ServerDomainType.FEEDBACK, "http://feedback.app-two.example/");
            put(ServerDomainType.GO_SMS_SERVER, "https://sms.app-one.example/");
            put(ServerDomainType.HOME_CARDS, "https://mc.app-one.example/");
            put(ServerDomainType.WXLOGIN, "https://api.weixin.qq.com/");
            put(ServerDomainType.HOME_STAR, "https://spread.app-one.example/");
            put(ServerDomainType.SHARES_PROJECT, "http://share-project.app-one.example/");
            put(ServerDomainType.WARNING, "https://quoteall.app-one.example/");
            put(ServerDomainType.INFO_ARTICLE,"https://information-article.app-one.example/");
            put(ServerDomainType.SEO_INFO,"https://seo-information.app-one.example/");
            put(ServerDomainType.INFORMATION, "http://new-information.app-one.example/");

            // INFO_NEW reuses the INFO_ARTICLE host over http, and WEEX reuses the SEO_INFO host
            // here, while the test table sends WEEX to a gateway path.
            put(ServerDomainType.INFO_NEW, "http://information-article.app-one.example/");
            put(ServerDomainType.WEEX, "https://seo-information.app-one.example/");

            put(ServerDomainType.USER_PERMISSION, "https://ucenter-permission.app-two.example/");
            put(ServerDomainType.UPLOAD_ALIYUN, "https://upload-aliyun.app-one.example");
            put(ServerDomainType.OPEN_ACCOUNT, "https://op-api.app-two.example/");
            put(ServerDomainType.QUOTE_STOCK,"https://gateway.app-one.example/");
            put(ServerDomainType.TRADE, "https://simtrade.app-two.example/");
            put(ServerDomainType.MINI_LIVE,"https://minilive.app-one.example/api/v1/");// 小直播
        }
    };

    public static Map<ServerDomainType, String> DEVELOPTEST = new HashMap<ServerDomainType, String>() {
        {
            put(ServerDomainType.QH_USER_CENTER, "https://test-user.app-one.example/");
            put(ServerDomainType.EASECHAT, "http://test-tzgw.app-two.example/");
            put(ServerDomainType.YGJRY, "https://test-device.app-two.example/");
            put(ServerDomainType.ACTIVITY, "http://test-mc.app-one.example");
            put(ServerDomainType.SAAS, SERVICES_PLATFORM_TEST);
            put(ServerDomainType.FEEDBACK, "http://test-feedback.app-two.example/");
            put(ServerDomainType.GO_SMS_SERVER, "https://test-sms.app-one.example/");
            put(ServerDomainType.HOME_CARDS, "http://test-mc.app-one.example/");
            put(ServerDomainType.WXLOGIN, "https://api.weixin.qq.com/");
            put(ServerDomainType.WARNING, "http://192.168.19.193:17900");
            put(ServerDomainType.SHARES_PROJECT, "http://test-share-project.app-one.example/");
            put(ServerDomainType.HOME_STAR, "http://test-spread.app-one.example/");
            put(ServerDomainType.INFO_ARTICLE, "https://test-information-article.app-one.example/");
            put(ServerDomainType.SEO_INFO, "https://test-seo-information.app-one.example/");
            put(ServerDomainType.INFORMATION, "http://test-new-information.app-one.example/");
            put(ServerDomainType.INFO_NEW, "http://test-information-article.app-one.example/");
            put(ServerDomainType.WEEX, "http://test-gateway.app-one.example/mic-yskj-apps/v1.0/");
            put(ServerDomainType.USER_PERMISSION, "http://test-ucenter-permission.app-two.example/");
            put(ServerDomainType.UPLOAD_ALIYUN, "http://test-upload-aliyun.app-one.example");
            put(ServerDomainType.OPEN_ACCOUNT, "https://test-op-api.app-two.example/");
            put(ServerDomainType.QUOTE_STOCK,"http://test-gateway.app-one.example/");
            put(ServerDomainType.TRADE, "http://test-simtrade.app-two.example/");
            put(ServerDomainType.MINI_LIVE,"http://test-minilive.app-one.example/api/v1/");// 小直播

        }
    };

    /**
     * The quote tables share no key with either base table, so merging them cannot overwrite a
     * base entry.
     */
    public static Map<ServerDomainType, String> QUOTE_PRODUCT = new HashMap<ServerDomainType, String>() {
        {
            put(ServerDomainType.QAS_TOKEN_INFO, "http://new-information.app-one.example/");
            put(ServerDomainType.QUOTE_QAS, "https://qas.quote-one.example/");
            put(ServerDomainType.INST_CODE, "https://infocenter.quote-one.example");
            put(ServerDomainType.SEARCH, "https://qas-search.quote-one.example/");
            put(ServerDomainType.QUOTE_HISTORY, "https://history.quote-one.example/");

        }
    };

    public static Map<ServerDomainType, String> QUOTE_TEST = new HashMap<ServerDomainType, String>() {
        {
            put(ServerDomainType.QAS_TOKEN_INFO, "http://test-new-information.app-one.example/");
            put(ServerDomainType.QUOTE_QAS, "https://test-qas.quote-two.example/");
            put(ServerDomainType.INST_CODE, "https://test-infocenter.quote-two.example");
            put(ServerDomainType.SEARCH, "https://test-qas-search.quote-two.example/");
            put(ServerDomainType.QUOTE_HISTORY, "http://test-quotes.quote-two.example:8180/");

        }
    };

    /**
     * Returns the same address that the chosen base table stores under SAAS. The quote flag plays
     * no part.
     */
    public static String getServicesPlatformDomain(boolean isDeveloper) {
        return isDeveloper ? SERVICES_PLATFORM_TEST : SERVICES_PLATFORM_PRODUCT;
    }

    /**
     * Builds the domain map from the chosen base and quote sets, so a switch of either applies to the next call.
     * @param isDeveloper
     * @param isQuoteDeveloper
     * @return
     */
    public static Map<ServerDomainType, String> getDomain(boolean isDeveloper, boolean isQuoteDeveloper) {
        // A new map on each call keeps callers' edits away from the shared tables, though the
        // strings inside are the same objects.
        Map<ServerDomainType, String> domains = new HashMap<>();
        domains.putAll(isDeveloper?DEVELOPTEST:PRODUCT);
        // This table is added second, so a key present in both chosen tables would take the quote
        // value. For example, getDomain(true, false) yields the 23 DEVELOPTEST entries plus the 5
        // QUOTE_PRODUCT entries, 28 in all.
        domains.putAll(isQuoteDeveloper?QUOTE_TEST:QUOTE_PRODUCT);

        return domains;
    }
}
