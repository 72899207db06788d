package com.nortevio.chart.base.components;

/**
 * 图例。K线图的数据集名称由指标标签绘制，图例只保留启用开关。
 */
public class Legend extends ComponentBase {
}
