// Stand-in for the broker's mobile account-opening SDK module (com.beldavia.app.sjkh), not served by any
// reachable registry: its logger. Lines go to logcat and, once init has been given a context, are
// appended with a time stamp to sjkh.log in the app's files directory.
package com.beldavia.app.sjkh.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppLogger {
    private static final String TAG = "sjkh";
    private static File logFile;

    public static void init(Context context) {
        logFile = new File(context.getFilesDir(), "sjkh.log");
    }

    public static synchronized void log(String msg) {
        Log.i(TAG, msg);
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file not written", e);
        }
    }
}
