/*
 * Pure geometry helpers for the gesture lock: the straight-line distance between two points, and
 * the angle of a vector in degrees.
 */
package com.dx168.efsmobile.me.gesturelock;

public class LockMathUtil {

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2));
    }

    /**
     * Arguments go to atan2 as (y, x), so the result runs from -180 to 180 degrees; for example
     * (1, 0) gives 90.
     */
    public static double pointTotoDegrees(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }
}
