/*
 * Blends two ARGB colours channel by channel, with percent 0 giving color1 and percent 1 giving
 * color2.
 */
package com.dx168.efsmobile.utils;

import android.graphics.Color;

/**
 * 颜色渐变
 */
public class LinearGradientUtil {
    /**
     * 计算渐变的颜色
     * @param percent : 0~1
     * @return 渐变的颜色
     */
    public static int getColor(int color1, int color2, float percent) {
        int alpha_1 = Color.alpha(color1);
        int red_1 = Color.red(color1);
        int blue_1 = Color.blue(color1);
        int green_1 = Color.green(color1);

        int alpha_2 = Color.alpha(color2);
        int red_2 = Color.red(color2);
        int blue_2 = Color.blue(color2);
        int green_2 = Color.green(color2);

        // Adding 0.5 before the int cast rounds the result; example: alpha from 0 to 255 at 0.5
        // gives (int)(0 + 128.0) = 128.
        int alpha = (int) (alpha_1 + ((alpha_2 - alpha_1) * percent + 0.5));
        int red = (int) (red_1 + ((red_2 - red_1) * percent + 0.5));
        int green = (int) (green_1 + ((green_2 - green_1) * percent + 0.5));
        int blue = (int) (blue_1 + ((blue_2 - blue_1) * percent + 0.5));

        return Color.argb(alpha, red, green, blue);
    }
}
