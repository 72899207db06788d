/*
 * Top-level market groups with display names; each Market constant points to one of them.
 */
package com.nortevio.base.constant;

public enum MarketClassify {
    STOCK_CN("A股"),
    STOCK_HK("港股"),
    STOCK_US("美股"),
    INDEX_GLOBAL("全球指数"),
    FUTURE_CN("国内期货"),
    SPOT("现货"),
    FUTURE_OUTBOUND("境外期货"),
    FOREX("外汇"),

    /**
     * Group for Market.UNKNOWN.
     */
    UNKNOWN("--");

    String name;

    MarketClassify(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
