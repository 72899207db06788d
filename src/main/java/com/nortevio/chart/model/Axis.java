/*
 * Base class for chart axes that holds one label text color, starting as a fixed dark gray parsed
 * from hex.
 */
package com.nortevio.chart.model;

import android.graphics.Color;

public abstract class Axis {
    protected int labelColor = Color.parseColor("#4e4f52");//坐标文字颜色
    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }
}
