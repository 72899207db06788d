/*
 * Static debug, info, warn and error methods that forward each tag and message to the matching
 * YsLog level. The three-argument forms attach the throwable through withThrowable first.
 */
package com.nortevio.tools.log;

import com.nortevio.tools.YsLog;

@Deprecated
public class YinTechLog {

    public static void d(String tag, String msg) {
        YsLog.d.log(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        YsLog.d.withThrowable(tr).log(tag, msg);
    }

    public static void i(String tag, String msg) {
        YsLog.i.log(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        YsLog.i.withThrowable(tr).log(tag, msg);
    }

    public static void w(String tag, String msg) {
        YsLog.w.log(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        YsLog.w.withThrowable(tr).log(tag, msg);
    }

    public static void e(String tag, String msg) {
        YsLog.e.log(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        YsLog.e.withThrowable(tr).log(tag, msg);
    }
}
