/*
 * One axis tick holding a display value of type T, an optional position of type P and a label
 * color int. Each constructor sets only some fields; the rest stay null or 0.
 */
package com.nortevio.chart.model;

/**
 * 坐标轴上的一个刻度：显示值、位置与文字颜色
 */
public abstract class AxisValue<T, P> {
    protected T value;
    protected P position;
    protected int labelColor;

    public AxisValue(T value) {
        this.value = value;
    }

    public AxisValue(T value, P position) {
        this.value = value;
        this.position = position;
    }

    public AxisValue(T value, int labelColor) {
        this.value = value;
        this.labelColor = labelColor;
    }

    public T getValue() {
        return value;
    }

    public P getPosition() {
        return position;
    }

    public int getLabelColor() {
        return labelColor;
    }
}
