package com.nortevio.base.constant;

/**
 * Ordinals follow declaration order, so inserting or moving a constant changes the ordinal of
 * every constant after it.
 */
public enum MessageType {
    //概况， 最新， K线
    TYPE_INFO, TYPE_OVERVIEW, TYPE_TODAY,

    //行情，交易明细A， 交易明细B， PK图，茅台系列图
    TYPE_QUOTE_TRADE_DETAIL_A, TYPE_QUOTE_TRADE_DETAIL_B, TYPE_QUOTE_PK_CHART, TYPE_QUOTE_PK_OTHER,

    // AI页面
    TYPE_STOCK_AI,

    //期货： Kline
    TYPE_FUTURE_KLINE,

    //视频直播： BANNER， 节目单， 直播间
    TYPE_VIDEO_LIVE_BANNER, TYPE_VIDEO_LIVE_PROGRAM, TYPE_VIDEO_LIVE_CHAT,

    //焦点， 财经老师， 今日焦点
    TYPE_FAMOUS_TEACHER, TYPE_FAMOUS_TEACHER_A, TYPE_FAMOUS_TEACHER_B, TYPE_TODAY_FOCUS_RECOMMEND, TYPE_TODAY_FOCUS, TYPE_HISTORY_FOCUS,
    //资讯类型广告
    TYPE_FOCUS_AD,

    //今日成交， 历史成交， 今日委托， 历史委托, 今日条件单， 历史条件单
    TYPE_TODAY_DEAL_DETAIL, TYPE_HISTORY_DEAL_DETAIL,
    TYPE_TODAY_DELEGATE_DETAIL, TYPE_HISTORY_DELEGATE_DETAIL,
    TYPE_TODAY_CONDITION_ORDER_DETAIL, TYPE_HISTORY_CONDITION_ORDER_DETAIL,

    //账号资金
    TYPE_USER_FUND,
    // 交割单
    TYPE_DAILY_SETATEMENT, TYPE_F10, TYPE_QUOTE_STRATEGY, TYPE_TRADE_DETAIL, TYPE_RELATED_CONTRACT,
}
