package com.nortevio.chart.util;

/**
 * 数值工具
 */
public class MathUtil {

    /**
     * 把 value 限制在 [min, max] 之内
     */
    public static int between(int min, int max, int value) {
        return Math.max(min, Math.min(max, value));
    }
}
