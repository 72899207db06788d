package com.nortevio.chart.model;

/**
 * 图表标记
 */

public enum  Label {
    /**均线*/
    AVG,
    /**收盘线*/
    CLOSE,
    /**交易量*/
    VOLUME,
    /**持仓量*/
    HOLD_VOLUME,
}
