/*
 * Converts between byte arrays and hex text, two characters per byte.
 */
package com.nortevio.tools;

/**
 * byte[] to and from lower-case hex text.
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String byteToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that the shift of a negative byte keeps; for example,
            // byte -1 becomes "ff".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * Either case is accepted; an odd length or a non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToByte(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit returns -1 for a character that is not hex, which the check below
            // rejects. For example, "a7" gives high 10 and low 7, and so the byte 0xa7.
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex.substring(i * 2, i * 2 + 2));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
