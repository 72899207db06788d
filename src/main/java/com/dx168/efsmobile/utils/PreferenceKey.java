/*
 * Collects public string constants that the group headings describe as user, push, trade, cache,
 * advertising and similar keys; the class has no methods or state beyond these values. Most values
 * are snake_case, but some are dotted or camelCase. Some end in an underscore or are labelled as
 * prefixes, which suits appending a per-item suffix. Several field names differ from their
 * strings, so the string value, not the name, is what a maintainer must search for and keep
 * stable.
 */
package com.dx168.efsmobile.utils;

/**
 * Each field is a compile-time constant String, so Java copies its value into every class that
 * reads it; an edited value only reaches classes that are recompiled against the new one.
 */
public class PreferenceKey {
    public static final String KEY_USER_SELECTED_QUOTE_CATEGORIES = "user_selected_quote_categories";
    /**
     * User相关
     */
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_CUSTOM_VER = "custom_ver";
    /**
     * Dotted value, unlike the snake_case keys around it; KEY_YG_INVEST_CLASS at the end of the
     * class has the same shape with a different first segment.
     */
    public static final String KEY_DX_INVEST_CLASS = "dx.investment.class";
    public static final String KEY_VOICE_CALL_STATUS = "voice_call_status";
    public static final String KEY_CUSTOM_DEFAULT = "custom_default";
    public static final String KEY_CUSTOM_CHANGED = "custom_changed";
    /**
     * 推送开关相关
     */
    public static final String KEY_SWITCH_PUSH = "switch_newsPush";
    public static final String KEY_SWITCH_QUOTEPUSH = "switch_quotePush";
    /**
     * The stored string ends in select_data while the field name says DATE; anything building or
     * matching this key by hand must use the value exactly.
     */
    public static final String KEY_CLOSE_TODAY_SELECT_DATE = "key_close_today_select_data";
    public static final String KEY_CUSTOM_LIST_FIRST_CONTAINS_10_ITEMS = "key_custom_list_first_contains_10_items";
    public static final String KEY_HAS_NEW_CHAT = "has_new_chat";
    public static final String KEY_HAS_NEW_POINT = "has_new_point";
    public static final String KEY_CHAT_GUIDE_SHOWED = "chat_guide_showed";
    public static final String KEY_CHAT_LATEST_TIME = "chat_latest_time";
    /**
     * The stored string is key_main_guide, without the SHOWED part of the field name.
     */
    public static final String KEY_MAIN_GUIDE_SHOWED = "key_main_guide";
    public static final String KEY_FIRST_USE = "first_use";
    public static final String KEY_FUTUREK_FIRST = "key_futurek_first";
    /**
     * 交易相关
     */
    public static final String KEY_LAST_LOGIN_USER_NAME = "last_login_user_name";
    public static final String KEY_LAST_TRADE_LOGIN_PLATFORM = "last_trade_login_platform";
    public static final String KEY_IS_FIRST_INIT_TRADE = "is_first_init_trade";
    public static final String KEY_GUIDE_HOME_SHOWN = "guide_home_shown";
    public static final String KEY_GUIDE_EXPERT_SHOWN = "guide_expert_shown";
    public static final String KEY_SPLASH_SHOWN = "splash_shown";

    /**
     * 行情顶部下拉菜单相关
     */
    public static final String KEY_CACHE_DYNAMIC_LIST = "cache_dynamic_list";
    /**
     * The value ends in load_times, plural, unlike the field name.
     */
    public static final String KEY_CACHE_DYNAMIC_LIST_LAST_LOAD_TIME = "cache_dynamic_list_last_load_times";
    /**
     * 热搜搬迁标志
     */
    public static final String KEY_HOT_SEARCH_TO_CUSTOM = "key_hot_search";
    public static final String KEY_CUSTOM_TAB_BUBBLE_CLICKED = "key_custom_tab_bubble_clicked";
    /**
     * 行情引导展示标记前缀
     */
    public static final String KEY_QUOTE_GUIDE_SHOWED_PREFIX = "quote_guide_showed_";

    public static final String KEY_UNLOCK_STATUS = "key_unlock_status";

    /**
     * 首页缓存相关
     */
    //首页资讯数据缓存
    public static final String KEY_CACHE_HOME_COLUMN = "cache_home_column_new";
    //首页快讯数据缓存
    public static final String KEY_CACHE_HOME_NEWSEXPRESS = "cache_home_newsexpress";
    //首页日历数据缓存
    public static final String KEY_CACHE_HOME_CALENDAR = "cache_home_calendar";
    //首页要闻数据缓存
    public static final String KEY_CACHE_HOME_IMPORTEVENT = "cache_home_importevent";
    //首页滚动文字缓存
    public static final String KEY_CACHE_HOME_SWIP = "cache_home_swip";

    /**
     * Dotted camelCase value that shares no words with the field name, so searching for
     * PHONE_NUMBER will not find stored data under it.
     */
    public static final String KEY_PHONE_NUMBER = "efs.secretary.callMeBackPhone";

    /**
     * 7*24快讯缓存
     */
    public static final String KEY_CACHE_TWENTY_FOUR_HOUR = "cache_7_24";

    /**
     * Another dotted value, in the same efs. namespace as KEY_PHONE_NUMBER.
     */
    public static final String KEY_DISCOVER_DESCRIPTION = "efs.discovery.subtitles";

    public static final String KEY_CACHE_LAST_BID = "cache_last_bid";
    /**
     * String-wise, cache_last_bid is a prefix of this value, so any lookup that matches by prefix
     * instead of equality would catch both keys.
     */
    public static final String KEY_CACHE_LAST_BID_CLOSE_TIMES = "cache_last_bid_close_times";
    public static final String KEY_CACHE_PUBLISHED_ACTIVITIES = "cache_published_activities";
    /**
     * 广告/活动图片 缓存
     */
    public static final String KEY_INFORMATION_LAUNCH_ACTIVITY = "information_launch_activity";//启动信息流广告
    //启动信息流广告次数
    public static final String KEY_INFORMATION_LAUNCH_ACTIVITY_TIMES = "information_launch_activity_times";

    public static final String KEY_LAUNCH_ACTIVITY = "launch_activity";
    /**
     * Pairs with KEY_LAUNCH_ACTIVITY through the shared launch_activity stem;
     * information_launch_activity_times further up is a separate, longer key.
     */
    public static final String KEY_LAUNCH_ACTIVITY_TIMES = "launch_activity_times";
    /*微信*/
    //是否需要显示微信登录
    public static final String KEY_SWITCH_WX_LOGIN = "switch_wx_login";
    //绑定验证时间
    public static final String KEY_BIND_VARIF_TIME = "key_bind_varif_time";
    //绑定保存的微信id
    public static final String KEY_WX_ID = "key_wx_id";


    //消息更新时间
    public static final String KEY_CACHE_MESSAGE_UPDATE_TIME = "message_update_time_";
    //订阅的消息
    public static final String KEY_SUBSCRIPTION = "subscription";
    //安装更新版本
    public static final String KEY_INST_UPDATE_VER = "key_inst_update_ver";
    //不再提示
    public static final String KEY_CACHE_MESSAGE_IGNORE_TIME = "message_ignore_time";
    /**
     * CamelCase with no trailing separator, so appending 1 gives abnormalSetting1; it is spelled
     * differently from KEY_ABNORMAL's abnormal_setting.
     */
    public static final String ABNORMAL_SETTING_PREFIX = "abnormalSetting";
    public static final String KEY_ABNORMAL = "abnormal_setting";
    public static final String KEY_CSR_CAN_CALL = "csr_can_call";
    public static final String KEY_CUSTOM_ADVERTISING = "key_custom_advertising";
    public static final String KEY_CUSTOM_SCENE_CARD_SHOW = "key_custom_scene_card_show";

    /**
     * Both values end in an underscore, so concatenating an id, e.g. key_news_cache_ + 42, yields
     * key_news_cache_42 with no extra separator needed.
     */
    public static final String KEY_NEWS_CACHE = "key_news_cache_";
    public static final String KEY_NEWS_INFO_ = "key_news_info_";

    public static final String KEY_OPEN_SYSTEM_NOTIFY_DIALOG = "key_open_system_notify_dialog";
    public static final String KEY_SECOND_SYSTEM_NOTIFY_DIALOG = "key_second_system_notify_dialog";
    public static final String KEY_CLOSE_SYSTEM_NOTIFY_DIALOG_DATE = "key_close_system_notify_dialog_date";

    public static final String KEY_SP_MESSAGE_CENTER = "message_center";

    /**
     * The KEY_SP_HOME_* values repeat the KEY_CACHE_HOME_* stems behind an sp_ prefix, e.g.
     * sp_cache_home_column_new versus cache_home_column_new, so the two groups never share a key.
     */
    public static final String KEY_SP_HOME_CACHE = "sp_cache_home_data";
    public static final String KEY_SP_HOME_AD = "sp_cache_home_ad";
    public static final String KEY_SP_HOME_COLUMN = "sp_cache_home_column_new";
    public static final String KEY_SP_HOME_NEWSEXPRESS = "sp_cache_home_newsexpress";
    public static final String KEY_SP_HOME_CALENDAR = "sp_cache_home_calendar";
    public static final String KEY_SP_HOME_IMPORTEVENT = "sp_cache_home_importevent";
    public static final String KEY_SP_HOME_VIP_SERVICE_VISITOR = "sp_cache_home_vip_service_visitor";
    public static final String KEY_SP_HOME_LIVE = "sp_cache_home_live";
    public static final String KEY_SP_HOME_FINANCIAL = "sp_cache_home_financial";

    /**
     * This group switches to a key_sp_home_ prefix instead of sp_cache_home_.
     */
    public static final String KEY_SP_HOME_HEAD_LINE = "key_sp_home_head_line";
    public static final String KEY_SP_HOME_LIVE_BANNER = "key_sp_home_live_banner";
    public static final String KEY_SP_HOME_LIVE_TEACHER = "key_sp_home_live_teacher";
    public static final String KEY_SP_HOME_LIVE_ROOM = "key_sp_home_live_room";
    /**
     * Short values with no group prefix, unlike most keys here.
     */
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_ROOM_TIME = "room_time";
    public static final String KEY_RECORD_ID = "record_id";

    public static final String KEY_SP_HOME_DAILY = "key_sp_home_daily";
    public static final String KEY_SP_HOME_ROUND_IMAGE = "key_sp_home_round_image";
    public static final String KEY_HAS_NEW_LIVE_CHAT = "has_new_live_chat";

    public static final String KEY_CSR_INFO = "csr_info";

    /**
     * The bsy and ssy pairs differ only in their first dotted segment; the field names shorten
     * them to BY and SY.
     */
    public static final String KEY_BY_HIDE_OPEN_ACCOUNT = "bsy.common.hideOpenAccount";
    public static final String KEY_BY_HIDE_CHAT = "bsy.common.hideChat";
    public static final String KEY_SY_HIDE_OPEN_ACCOUNT = "ssy.common.hideOpenAccount";
    public static final String KEY_SY_HIDE_CHAT = "ssy.common.hideChat";
    /**
     * The value key_trade_recommend lacks the CLOSED part of the field name.
     */
    public static final String KEY_TRADE_RECOMMEND_CLOSED = "key_trade_recommend";
    public static final String KEY_MENU_WLKX = "key_menu_wlkx";
    /**手势密码相关*/
    public static final String KEY_SET_GESTURE_ERRORTIME = "setGestureErrorTime";
    /**
     * Both gesture keys use camelCase values, e.g. setGestureErrorTime, not the snake_case used
     * elsewhere.
     */
    public static final String KEY_SET_GESTURE_COOLDOWN = "setGestureCooldown";
    public static final String KEY_YG_INVEST_CLASS = "yg.investment.class";
}
