/*
 * One labeled series of data points plus a draw color, which stays 0 until setColor is called.
 */
package com.nortevio.chart.model;

import java.util.ArrayList;
import java.util.List;

public class Line<T extends DataEntry> {
    private final List<T> points;
    private final Label label;
    private int color;

    public Line(List<T> points, Label label){
        this.points = points;
        this.label = label;
    }

    /**
     * A null list yields a new empty list on each call, so adding to that result is lost.
     */
    public List<T> getPoints() {
        return points == null ?new ArrayList<T>(): points;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Label getLabel() {
        return label;
    }

    /**
     * 添加点
     * @param data
     */
    public void add(List<T> data){
        // Appends to the list given to the constructor, so the caller sees the added points.
        this.points.addAll(data);
    }
}
