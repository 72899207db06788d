/*
 * Exposes a technical indicator's current parameters as IndexSetting values.
 */
package com.nortevio.chart.index;

/**
 * 技术指标：其当前的参数
 */
public interface Index {
    IndexSetting[] getIndexValues();
}
