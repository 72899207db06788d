/*
 * Names each backend service whose base address is looked up and pairs it with a string tag held
 * in the type field. Most tags roughly echo the constant name.
 */
package com.belromex.library.provider.serverConfig;

public enum ServerDomainType {
    QH_USER_CENTER("qhUserCenter"),    // 用户中心
    EASECHAT("chat"), // easechat
    MOBILESERVICE("mobileService"),
    ACTIVITY("activity"),
    YGJRY("ygJry"),
    SAAS("saas"),
    /**
     * Its tag, home_column_live, differs from the constant name.
     */
    MINI_LIVE("home_column_live"),
    HOME_CARDS("home_cards"),
    SEARCH("search"),
    GO_SMS_SERVER("go_sms_server"),
    WARNING("warning"),
    HOME_STAR("home_star"),
    WXLOGIN("wxLogin"),
    SHARES_PROJECT("shares-project"),
    INFO_ARTICLE("info_article"), //资讯列表
    SEO_INFO("seo_info"),
    INFORMATION("information"),
    INFO_NEW("info_new"),
    WEEX("weex"),
    FEEDBACK("feedback"),
    USER_PERMISSION("user_permission"),
    UPLOAD_ALIYUN("upload_aliyun"),//上传文件
    OPEN_ACCOUNT("open_account"), //开户
    /**
     * HJJT, TD_TRADE, BANK_CONFIG and QUOTE_VALUE_ADDED have no address in any of the serverConfig
     * tables, so getDomain's map never contains them.
     */
    HJJT("hjjt"),
    INST_CODE("inst_code"),

    TD_TRADE("td_trade"),
    BANK_CONFIG("bank_config"),


    /** 以下是行情 */
    QUOTE_QAS("quote_qas"),// 行情 qas
    QAS_TOKEN_INFO("qas_token_info"),// 行情 qas token
    QUOTE_VALUE_ADDED("quote_value_added"),
    QUOTE_HISTORY("quote_history"),// 行情 历史
    QUOTE_STOCK("quote_stock"),// 行情 股票
    TRADE("trade"); // 交易

    public String type;

    ServerDomainType(String type) {
        this.type = type;
    }

}
