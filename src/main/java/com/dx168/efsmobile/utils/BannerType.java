/*
 * Lists the banner and ad slots. Each slot has a server key and may also carry a permission
 * string, a scene number and a preload flag. Fields not passed to a constructor keep Java
 * defaults: null, 0 and false. from maps a key back to its constant.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;

public enum BannerType {
    /**
     * Only Start_Page and some deprecated slots carry a non-zero scene. All others report 0.
     */
    Start_Page("start_Page", 1),                // 启动页
    HOME_POPUP("home_popup"),                   // 首页弹框
    HOME_FLOAT("home_float"),                   // 首页悬浮框
    CONTRACT_BANNER("contract_banner"),         // 合约 banner
    /**
     * Trade preloads but has no permission string.
     */
    Trade("jy_banner", true),

    /**
     * These VIP slots preload and carry a permission string.
     */
    VIP_TJX("vip_tjx", "QH.tjx", true),
    VIP_BDW("vip_bdw", "QH.bdw", true),
    VIP_DKQS("vip_dkqs", "QH.dkqs", true),

    /**
     * 以下为废弃的类型
     */
    @Deprecated Home_Guide("ab_test_homeNovice"),   // 行情-新手导航
    @Deprecated Gift("ab_test_giftPackage", 9), // 投顾-礼包活动
    @Deprecated Message("ab_test_messageCenter", 10), // 投顾-消息中心
    @Deprecated Home_Audio("ab_test_homeHear", 11), // 行情-耳听服务
    @Deprecated Me("ab_test_mine", 12), // 全局-我的
    @Deprecated Info_List("ab_test_information", 13),// 资讯-资讯列表
    @Deprecated Register("ab_test_register", 16), //注册
    @Deprecated Quote_Detail("hjbs_page", 33),  //行情-详情
    @Deprecated MARKET_BANNER("market_banner", 35), // 行情-banner
    @Deprecated MARKET_AIZG("market_aizg", 31, true), // 行情-ai指股
    @Deprecated STOCK_AIZG("stock_aizg", 24, true), // 股票详情-ai指股
    @Deprecated VIP_HJBS("vip_hjbs", 32, true),
    @Deprecated VIP_CMFB("vip_cmfb", 36, true),
    @Deprecated VIP_BUTTON("vip_button", 34, true), // 行情-vip买/卖
    @Deprecated SEARCH_BANNER("search_banner", 22), // 行情-搜索
    ;

    /**
     * The fields are set only by the constructors, so they do not change after the constants are
     * created.
     */
    private String key;
    private String permission;
    private int scene;
    private boolean needPreload;

    BannerType(String key) {
        this.key = key;
    }

    BannerType(String key, int scene) {
        this.key = key;
        this.scene = scene;
    }

    BannerType(String key, String permission, boolean needPreload) {
        this.key = key;
        this.permission = permission;
        this.needPreload = needPreload;
    }

    BannerType(String key, String permission) {
        this.key = key;
        this.permission = permission;
    }

    BannerType(String key, boolean needPreload) {
        this.key = key;
        this.needPreload = needPreload;
    }

    BannerType(String key, int scene, boolean needPreload) {
        this.key = key;
        this.scene = scene;
        this.needPreload = needPreload;
    }

    public String getKey() {
        return key;
    }

    public String getPermission() {
        return permission;
    }

    public int getScene() {
        return scene;
    }

    public boolean isNeedPreload() {
        return needPreload;
    }

    /**
     * Linear, case-sensitive scan of every constant. Every constant has a non-null key, so a null
     * or unknown key returns null and callers must check for it.
     */
    public static BannerType from(String key) {
        for (BannerType type : BannerType.values()) {
            if (TextUtils.equals(type.key, key)) {
                return type;
            }
        }
        return null;
    }
}
