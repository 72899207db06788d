/*
 * Y-axis value: the Float title and label color go to the parent, and the constructor then sets
 * position.
 */
package com.nortevio.chart.model;

public class YAxisValue extends AxisValue<Float, Float> {

    public YAxisValue(Float title, int labelColor, Float position) {
        super(title, labelColor);
        this.position = position;
    }
}
