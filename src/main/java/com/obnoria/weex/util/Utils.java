/*
 * Compares dotted numeric version strings such as "1.2.10".
 */
package com.obnoria.weex.util;

/**
 * util
 */
public class Utils {
    /**
     * Returns true only when newName is strictly newer, comparing segments as integers, so old
     * "1.9" against new "1.10" gives true. When the shared prefix matches, the longer string wins:
     * "1.2" against "1.2.0" gives true. A non-numeric segment throws NumberFormatException.
     */
    public static boolean compareVersionName(String oldName, String newName) {
        String[] oldSegments = oldName.trim().split("\\.");
        String[] newSegments = newName.trim().split("\\.");

        int minLenght = Math.min(oldSegments.length, newSegments.length);
        boolean compare = false;
        for (int i = 0; i < minLenght; i++) {
            int oldValue = Integer.parseInt(oldSegments[i]);
            int newValue = Integer.parseInt(newSegments[i]);
            if (oldValue < newValue) {
                return true;
            } else if (oldValue > newValue) {
                return false;
            }
        }
        if(oldSegments.length == newSegments.length){
            //每位都相同
            compare = false;
        }else  if(oldSegments.length < newSegments.length){
            compare = true;
        }
        return compare;
    }

    public static boolean isNewVersion(String currentVersion, String taregVersion){
        return compareVersionName(currentVersion, taregVersion);
    }
}
