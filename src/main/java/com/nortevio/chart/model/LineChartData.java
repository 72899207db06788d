/*
 * Abstract base for line chart data. It holds a list of labeled lines, the number of decimal
 * digits used for prices, and an emptyIndex that starts at 0.
 */
package com.nortevio.chart.model;

import java.util.ArrayList;
import java.util.List;

public abstract  class LineChartData<T extends DataEntry> extends ChartData {
    private final List<Line<T>> lines;
    /**
     * 小数点位数
     */
    private final int decimalDigits;

    /**
     * 缺口索引
     */
    private int emptyIndex;

    public LineChartData(List<Line<T>> lines,int decimalDigits) {
        this.lines = lines;
        this.decimalDigits = decimalDigits;
    }

    public int getEmptyIndex() {
        return emptyIndex;
    }

    public void setEmptyIndex(int emptyIndex) {
        this.emptyIndex = emptyIndex;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    /**
     * A null lines list gives a fresh empty list on each call, never null.
     */
    public List<Line<T>> getLines(){
        return lines == null ? new ArrayList<Line<T>>() : this.lines;
    }

    /**
     * Linear scan that returns the first line with the label, or null when none matches or there
     * are no lines.
     */
    public Line<T> getLineByLabel(Label label){
        for(Line<T> line : getLines()){
            if(line.getLabel() == label){
                return line;
            }
        }
        return null;
    }

}
