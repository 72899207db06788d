/*
 * Debounces repeated actions by comparing the current time with the last accepted time, either per
 * name or through one shared timestamp.
 */
package com.nortevio.base.utils;

import java.util.HashMap;

public class AvoidTooFastUtil {
    private static HashMap<String, Long> timeMap = new HashMap<>();

    /**
     * 是否重复点击
     */
    public static boolean isTooFast(String name, long millseconds) {
        //通过时间差判断是否点击过快。
        long curTime = System.currentTimeMillis();
        // A name not seen before starts at 0, so its first call is accepted.
        long lastTime = 0;
        if (timeMap.containsKey(name)) {
            lastTime = timeMap.get(name);
        }
        if (curTime - lastTime < millseconds) {
            return true;
        }
        timeMap.put(name, curTime);
        return false;
    }

    /**
     * Shared by every caller of the no-argument isTooFast, whatever action triggers it.
     */
    private static long lastTime;

    /**
     * 是否重复点击, 默认间隔1.5秒
     */
    public static boolean isTooFast() {
        //通过时间差判断是否点击过快。
        long curTime = System.currentTimeMillis();
        // Rejected calls do not update the timestamp, so the window counts from the last accepted
        // call: calls at 0, 1000 and 1600 ms return false, true, false.
        if (curTime - lastTime < 1500) {
            return true;
        }
        lastTime = curTime;
        return false;
    }
}
