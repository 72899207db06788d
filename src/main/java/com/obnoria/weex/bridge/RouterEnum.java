/*
 * Lists router targets, each bound to a string key. getRouterByName turns a key back into its
 * constant by a linear scan. It returns null for an empty or unknown key. Matching uses
 * String.equals, so it is exact and case-sensitive: "weexPage" finds WEEX_PAGE, but "weexpage"
 * does not.
 */
package com.obnoria.weex.bridge;

import android.text.TextUtils;

public enum RouterEnum {
    SEARCH("search"),
    MESSAGE_CENTER("message_center"),
    MINE_MAIN("mine_main"),
    QUOTATION("quotation"),
    WEBVIEW("webview"),
    LOGIN("login"),
    LOGIN_QUICK("login_quick"),
    LOGIN_WX("login_wx"),
    BIND_PHONE("bind_phone"),
    EDIT_USER_INFO("edit_user_info"),
    MESSAGE("message"),
    WARNING_SETTING("warning_setting"),
    SETTING("setting"),
    BANNER("banner"),
    SCHEME("scheme"),
    MINI_APP("mini_app"),
    STOCK_SCHOOL("stock_school"),
    BANNER_AB_TEST("banner_ab_test"),
    NEWS_ARTICLE("news_article"),
    NEWS_HOT("news_hot"),
    QUOTE("quote"),
    /**
     * The key "big_event" differs from the constant name, so lookups must pass the key and not the
     * enum's name().
     */
    BANNER_BIG_EVENT("big_event"),
    OPTIONAL_NEWS("optional_news"),
    OPTIONAL_NOTE("optional_note"),
    /**
     * Lookups must pass the key exactly as spelled here; the constant name does not match it.
     */
    RESEARCH_REPORT("reserch_report"),
    ORG_YANBAO("org_yanbao"),
    ORG_SEARCH("org_search"),
    FUTURE_KLINE("future_kline"),
    STRONG_WEAK("strong_weak"),
    OPEN_ACCOUNT("open_account"),
    SUGGEST("suggest"),
    WEEX_PAGE("weexPage"),
    BACK("back"),
    TABBAR_CHANGE("tabbar_change"),
    MINE_SUIBI("mine_suibi"),
    HOME_ADALERT("home_adAlert"),
    SEVEN_TWENTYFOUR("seven_twentyfour"),
    WEEX_IM_DETAIL("weex_im_detail"),
    TALK_ZERO_DISTANCE("talkZeroDistance");

    private String name;

    private RouterEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the string key, which can differ from Enum.name(), as with BANNER_BIG_EVENT.
     */
    public String getName() {
        return name;
    }

    public static RouterEnum getRouterByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (RouterEnum routerName : RouterEnum.values()) {
            if (routerName.name.equals(name)) {
                return routerName;
            }
        }
        return null;
    }
}
