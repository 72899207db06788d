package com.nortevio.chart.entity;

/**
 * 订阅状态分类
 */
public enum SubscribeStatus {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    SUBSCRIBE, //订阅中
    SUBSCRIBING, //处于订阅流程
    UNSUBSCRIBE; //未订阅
}
