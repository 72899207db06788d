/*
 * Turns a touch point in pixels into a Highlight of an x-index and a data set index. getHighlight
 * first maps the touch x to the nearest x-index. It then gathers each highlightable set's pixel y
 * at that index, picks the Y axis whose sets lie nearest the touch y, and takes the closest set on
 * that axis. -Integer.MAX_VALUE from either step means there is no highlight, which is returned as
 * null.
 */
package com.nortevio.chart.base.highlight;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.interfaces.BarLineScatterCandleDataProvider;
import com.nortevio.chart.base.utils.SelectionDetail;
import com.nortevio.chart.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮
 */
public class ChartHighlighter<T extends BarLineScatterCandleDataProvider> {

    protected T mChart = null;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    public Highlight getHighlight(float x, float y) {

        int xIndex = getXIndex(x);

        if (xIndex == -Integer.MAX_VALUE) {
            return null;
        }

        int dataSetIndex = getDataSetIndex(xIndex, x, y);

        if (dataSetIndex == -Integer.MAX_VALUE) {
            return null;
        }

        return new Highlight(xIndex, dataSetIndex);
    }


    protected int getXIndex(float xVal) {

        float[] pts = new float[]{
                xVal, 0.0f
        };

        // Only x matters here; the left-axis transformer converts the pixel to an x value in
        // place.
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);

        double xPos = pts[0];
        double xIndex = Math.floor(xPos);

        float max = mChart.getDeltaX();
        // Touches up to 0.8 of deltaX beyond either end still count: with deltaX 10, x values from
        // -8 to 18 are accepted and then clamped to indexes 0..9.
        double tolerance = mChart.getDeltaX() * 0.8;

        // Safety checking
        if (xPos < -tolerance || xPos > tolerance + max)
            return -Integer.MAX_VALUE;

        if (xIndex < 0.0)
            xIndex = 0.0;


        if (xIndex >= max)
            xIndex = max - 1.0f;

        // round up to the next index when closer to it
        if (xPos - xIndex > 0.5 && xIndex < max - 1.0f) {
            // For example, xPos 3.7 floors to 3 and rounds up to 4, while xPos 9.8 stays at the
            // last index 9.
            xIndex += 1.0;
        }

        return (int) xIndex;
    }

    protected int getDataSetIndex(int xIndex, float x, float y) {

        List<SelectionDetail> selectionDetails = getSelectionDetailsAtIndex(xIndex);

        // A tie in distance picks the right axis.
        YAxis.AxisDependency axis = Utils.getMinimumDistance(selectionDetails, y, YAxis.AxisDependency.LEFT) <
                Utils.getMinimumDistance(selectionDetails, y, YAxis.AxisDependency.RIGHT) ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;

        return Utils.getClosestDataSetIndex(selectionDetails, y, axis);
    }

    protected List<SelectionDetail> getSelectionDetailsAtIndex(int xIndex) {
        List<SelectionDetail> selectionDetails = new ArrayList<SelectionDetail>();
        float[] pts = new float[2];

        // Sets that cannot be highlighted or have a NaN y value at xIndex are skipped; the
        // recorded index i is the set's position in the chart data.
        for (int i = 0; i < mChart.getData().getDataSetCount(); i++) {

            DataSet dataSet = mChart.getData().getDataSetByIndex(i);

            // don't include DataSets that cannot be highlighted
            if (!dataSet.isHighlightEnabled())
                continue;

            // extract all y-values from all DataSets at the given x-index
            final float yVal = dataSet.getYValForXIndex(xIndex);
            if (Float.isNaN(yVal)) {
                continue;
            }

            pts[1] = yVal;

            mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);

            if (!Float.isNaN(pts[1]))
                selectionDetails.add(new SelectionDetail(pts[1], i, dataSet));
        }

        return selectionDetails;
    }
}
