/*
 * One indicator parameter: an integer value plus an on/off flag, which the one-argument
 * constructor sets to enabled.
 */
package com.nortevio.chart.index;

/**
 * 指标的一个参数：数值与是否启用（如某条均线是否显示）
 */
public class IndexSetting {
    public int value;
    public boolean enable;

    /**
     * 没有开关的参数总是启用
     */
    public IndexSetting(int value) {
        this(value, true);
    }

    public IndexSetting(int value, boolean enable) {
        this.value = value;
        this.enable = enable;
    }
}
