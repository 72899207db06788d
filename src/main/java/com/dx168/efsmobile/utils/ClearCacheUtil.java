/*
 * Measures and empties the app's internal cache folder, plus the external one only while shared
 * storage reports MEDIA_MOUNTED. getFolderSize walks a tree adding file lengths, deleteContents
 * walks it deleting children first, and getFormatSize turns the byte total into text with two
 * decimals.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's caches: its internal cache folder and, when shared storage is mounted, its external
 * one.
 */
public class ClearCacheUtil {

    /**
     * Total size of the caches as text, e.g. "0K", "512.00KB", "3.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A null or missing path counts 0 bytes, a file its length, and a folder the sum over its
     * children; a folder whose listing fails (null) counts 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subfolders are emptied before their own delete(), since File.delete() removes a
                // folder only when it is empty; the boolean results are not checked.
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // Example: 3407872 bytes is 3328 KB, which is not under 1024, then 3.25 MB, which is, so
        // the result is "3.25MB"; anything under 1024 bytes is "0K".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Rounds half up to two places and keeps trailing zeros, so 1.5 becomes "1.50".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
