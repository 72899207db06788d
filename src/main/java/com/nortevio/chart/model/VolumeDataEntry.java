/*
 * A volume point carrying raw QuoteData and its own bar color in lineColor.
 */
package com.nortevio.chart.model;

/**
 * 分时量图的一根量柱，带自身的颜色
 */
public class VolumeDataEntry extends DataEntry<QuoteData> {
    public int lineColor;

    public VolumeDataEntry(long xValue, float yValue) {
        super(xValue, yValue);
    }
}
