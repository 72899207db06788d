/*
 * Names each kind of web page the app can open and pairs it with a short string tag held in the
 * type field.
 */
package com.belromex.library.provider.pageConfig;

public enum  PageDomainType {

    PROTOCOL("protocol"),
    ARTICLE_URL("articleUrl"), //获利快报
    RESET_PASSWORD("reset_password"),//修改密码
    BIND_PHONE("bindPhone"), // 绑定手机号
    OPEN_ACCOUNT("open_account"), // 开户页
    VIP_LIVE("vip_live"), // VIP直播间
    VIP_AD("vip_ad"),
    BDW_INFO("bdw_info"),
    DKQS_INFO("dkqs_info"),
    HJJT_INFO("hjjt_info"),
    TJX_INFO("tjx_info"),
    QUOTES_EXPLAIN("quotes_explain"),
    /**
     * Its tag, trade_explain, does not follow the constant's name.
     */
    TRADE_TABLE("trade_explain"),// 交易参数表
    CHANGE_PHONE("change_phone");
    public String type;

    PageDomainType(String type) {
        this.type = type;
    }

}
