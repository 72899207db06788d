/*
 * Turns text into the lower-case hex of its AES/CBC/PKCS5 encryption and back, using one fixed key
 * and IV built from the UTF-8 bytes of two constants, and hashes text to MD5 hex. encrypt and
 * md5Hex turn any crypto failure into an IllegalStateException, while decrypt answers null for
 * anything it cannot read. encrypt and decrypt both return null or empty text unchanged. Each call
 * builds its own Cipher, so no cipher state is shared.
 */
package com.nortevio.data;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes phone numbers for the user center (AES/CBC/PKCS5Padding, hex text) and hashes request
 * signatures (MD5, lower-case hex).
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String IV = "YOUR_AES_IV_16BY";

    /**
     * Empty text stays as it is.
     */
    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            return toHex(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empty text stays as it is; text that is not a valid encoding gives null.
     */
    public static String decrypt(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return hex;
        }
        try {
            // Each byte takes two hex digits, so an odd length can never be a valid encoding.
            if (hex.length() % 2 != 0) {
                return null;
            }
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                // A non-hex digit makes parseInt throw, which ends in null; "ff" parses to 255 and
                // casts to byte -1.
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5Hex(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes positive, so -1 prints as "ff" rather than
            // with a sign.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
