/*
 * Settings for the horizontal axis: whether labels sit above or below the content, and how much
 * room to keep between them.
 */
package com.nortevio.chart.base.components;

/**
 * X轴：标签取自数据的 xVals，空字符串不画。
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    /** 相邻两个标签之间至少留出的字符宽度 */
    private int mSpaceBetweenLabels = 4;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    /**
     * The count is stored as given, with no lower bound.
     */
    public void setSpaceBetweenLabels(int spaceCharacters) {
        mSpaceBetweenLabels = spaceCharacters;
    }
}
