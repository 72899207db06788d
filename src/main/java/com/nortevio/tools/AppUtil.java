package com.nortevio.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Facts about the running app: id, name, version, storage folders and whether it is in front.
 */
public class AppUtil {

    /**
     * Turns on the debug logs of the base activities and fragments; the application sets it.
     */
    public static boolean isDebug;

    public static String getAppApplicationId(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * The versionName of the installed package, or "" when it has none.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's folder on shared storage for pictures it saves, or null when none is mounted.
     */
    public static File getExternalMediaDir(Context context) {
        File[] dirs = context.getExternalMediaDirs();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                    return dir;
                }
            }
        }
        return null;
    }

    /**
     * The root of shared storage when it is mounted, else the app's own files folder.
     */
    public static String getSystemFilePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * True while at least one of the app's activities is started.
     */
    public static boolean isAppOnForeground() {
        return LifecycleCallBacks.getStartedCount() > 0;
    }
}
