/*
 * Helper for indicator arrays that marks a range of values as NaN.
 */
package com.nortevio.chart.util;

import java.util.Arrays;

/**
 * 指标计算的工具方法
 */
public class IndexUtil {

    /**
     * 把 [from, to) 区间置为 NaN（该区间内指标尚无有效值，不绘制），区间超出数组时截断。
     */
    public static void setNaN(float[] values, int from, int to) {
        if (values == null) {
            return;
        }
        // Example: with length 5, from -2 and to 10, indexes 0 to 4 are filled; a null array or an
        // empty range changes nothing.
        int start = Math.max(from, 0);
        int end = Math.min(to, values.length);
        if (start < end) {
            Arrays.fill(values, start, end, Float.NaN);
        }
    }
}
