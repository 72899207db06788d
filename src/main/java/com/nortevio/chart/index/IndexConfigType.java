package com.nortevio.chart.index;

/**
 * Picks the time-sharing (AVG) or K-line variant when a config or line is built.
 */
public enum IndexConfigType {
    AVG,     // 分时
    KLINE    // K线
}
