/*
 * Back-end trading system variants: HS, JSD and generic CTP.
 */
package com.obnoria.trade.model.enums;

public enum SystemType {

    /**
     * 恒生，保证金统计拆单
     */
    HS,
    /**
     * 介质独立保证金统计拆单，包含原油和外汇
     */
    JSD,
    /**
     * 通用版CTP系统
     */
    CTP
}
