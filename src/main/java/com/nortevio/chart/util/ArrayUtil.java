/*
 * Returns a new array one slot longer than the input with value in the last slot; the input array
 * is not changed.
 */
package com.nortevio.chart.util;

public class ArrayUtil {
    public static float[] copyAndAdd(float[] array, float value){
        float[] result = new float[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[result.length - 1] = value;
        return result;
    }
}
