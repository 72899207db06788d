/*
 * Subclass of Highlight that adds no state; both indices go straight to the parent.
 */
package com.nortevio.chart.model;

import com.nortevio.chart.base.highlight.Highlight;

public class AvgHighlight extends Highlight {

    public AvgHighlight(int xIndex, int dataSetIndex) {
        super(xIndex, dataSetIndex);
    }
}
