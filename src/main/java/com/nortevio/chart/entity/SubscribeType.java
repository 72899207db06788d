package com.nortevio.chart.entity;

/**
 * 订阅之后的数据类型
 */
public enum SubscribeType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    LEVEL2, //订阅之后返回的是Level2数据
    INSTSTATUS, //订阅之后返回的是状态
    TICK, //订阅之后返回的是tick数据
    ALARM; //订阅之后返回的是报警数据
}
