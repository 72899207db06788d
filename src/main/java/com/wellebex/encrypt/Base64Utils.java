package com.wellebex.encrypt;

import android.util.Base64;

/**
 * Base64 for the device-info envelope: the output has no line breaks, and decoding skips
 * whitespace.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
