package com.wellebex.jresplus.security.gm.util;

/**
 * Base64 for the GM ciphers. mode "android" uses android.util.Base64, any other value the JDK's
 * java.util.Base64 (which Android has from API 26 on). Both write no line breaks.
 */
public class GmBase64Util {

    public static String mode = "java";

    public static String encode(byte[] data) {
        if ("android".equals(mode)) {
            return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
        }
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String str) {
        if ("android".equals(mode)) {
            return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
        }
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
