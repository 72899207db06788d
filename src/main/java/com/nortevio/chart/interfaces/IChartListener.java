package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

/**
 * 用户行为回调
 */
public interface IChartListener {
    /**
     * 切换指标线
     * @param index 当前显示的index
     * @param oldIndexName 切换、删除或修改的指标线
     * @param newIndexName 当前的指标线
     */
    void onIndexSwitched(int index, String oldIndexName, String newIndexName);

    /**
     * 指标参数修改
     * @param lineType 需要变更的指标线名称
     * @param index 指标线对应的index
     * @param combination 参数组合
     */
    void onIndexSettingChanged(int index, LineType lineType, String combination);

    /**
     * Vip用户切换主K线指标
     */
    void onVipKLineIndexSwitched(String previousIndex, String currentIndex);
}
