/*
 * Order-book depth choices, where num is the number of price levels shown: 1, 5 or 10.
 */
package com.nortevio.chart.entity;

public enum GradeType {
    /**
     * 依次为一档，五档，十档
     */
    ONE(1), FIVE(5), TEN(10);

    public int num;

    GradeType(int num) {
        this.num = num;
    }
}
