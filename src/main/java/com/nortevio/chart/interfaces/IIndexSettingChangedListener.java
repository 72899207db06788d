/*
 * Callback invoked with the indicator's name after its parameters change.
 */
package com.nortevio.chart.interfaces;

/**
 * 指标参数修改后的回调
 */
public interface IIndexSettingChangedListener {
    void onIndexSettingChanged(String indexName);
}
