package com.nortevio.data.warning;

/**
 * The kinds of price warning a user can set on an instrument. An item with a valueHint takes a
 * number (shown with valueSurfix); one with optionalValues takes one of those choices (shown with
 * optionalSurfix).
 */
public enum WarningItem {
    PRICE_2_MAX("价格涨到", "请输入价格", ""),
    PRICE_2_MIN("价格跌到", "请输入价格", ""),
    MAX_IN_CREASE("日涨幅超过", "请输入涨幅", "%"),
    MIN_DECLINES("日跌幅超过", "请输入跌幅", "%"),
    THREE_MINUTE_MAX_INCRE("3分钟涨幅超过", "请输入涨幅", "%"),
    THREE_MINUTE_MIN_IDEC("3分钟跌幅超过", "请输入跌幅", "%"),
    BUY_ONE_PRICE_MAX("买一价高于", "请输入价格", ""),
    SELL_ONE_PRICE_MIN("卖一价低于", "请输入价格", ""),
    DAY_MAX_PRICE("创日内新高", new String[]{"开启"}, ""),
    TURN_OVER_RATE("换手率超过", "请输入换手率", "%"),
    N_DAY_VOLUME_MAX("成交量创N日新高", new String[]{"5", "10", "20"}, "日"),
    ANNOUNCE_WARNING("公告提醒", new String[]{"开启"}, "");

    public final String introduce;
    public final String valueHint;
    public final String valueSurfix;
    public final String[] optionalValues;
    public final String optionalSurfix;

    WarningItem(String introduce, String valueHint, String valueSurfix) {
        this.introduce = introduce;
        this.valueHint = valueHint;
        this.valueSurfix = valueSurfix;
        this.optionalValues = null;
        this.optionalSurfix = null;
    }

    WarningItem(String introduce, String[] optionalValues, String optionalSurfix) {
        this.introduce = introduce;
        this.valueHint = null;
        this.valueSurfix = null;
        this.optionalValues = optionalValues;
        this.optionalSurfix = optionalSurfix;
    }
}
