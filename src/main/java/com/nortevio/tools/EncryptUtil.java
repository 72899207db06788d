/*
 * Hashes strings to hex with SHA-1 or MD5, encrypts and decrypts with AES/CBC/PKCS5Padding, and
 * converts between bytes and Base64 text. Hashes and ciphertext are rendered through
 * HexUtil.byteToHex, and decryptAES reverses encryptAES only given the same key and IV strings and
 * its hex output.
 */
package com.nortevio.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static final String TAG = EncryptUtil.class.getSimpleName();
    private static final String ALGORITHM = "SHA-1";

    public static String sha1(String s) {
        // Hashes the UTF-8 bytes; a missing algorithm or charset prints the error and returns "",
        // while a null s throws NullPointerException.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM);
            md.reset();
            byte[] mdbytes = md.digest(s.getBytes("UTF-8"));
            result = HexUtil.byteToHex(mdbytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取字符串的MD5加密签名
     *
     * @param str 字符串
     */
    public static String md5Hex(String str) {
        byte[] hash;
        // Same flow as sha1 with MD5, including "" on failure.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            hash = md.digest(str.getBytes("UTF-8"));
            result = HexUtil.byteToHex(hash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * AES加密
     *
     * @throws Exception
     */
    public static String encryptAES(String plaintext, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // key and iv bytes come from the platform default charset; AES takes only 16, 24 or 32 key
        // bytes and CBC a 16-byte IV, otherwise init throws.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivParams = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams);
        // The default charset is used here too, so decryptAES must run under the same charset to
        // restore the text.
        byte[] p = plaintext.getBytes();
        byte[] result = cipher.doFinal(p);
        return HexUtil.byteToHex(result);
    }

    /**
     * AES解密
     */
    public static String decryptAES(String cipherHex, String keyString, String ivString) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(keyString.getBytes(), "AES");
        IvParameterSpec ivParams = new IvParameterSpec(ivString.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);
        byte[] result = cipher.doFinal(HexUtil.hexToByte(cipherHex));
        return new String(result);
    }


    /**
     * 把字节数组转换为base64编码
     */
    public static String stingToBase64(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 把base64编码转为字符串解码
     */
    public static String base64ToString(String base64) {
        String result = "";
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught; decoded bytes are read with the default charset.
            result = new String(Base64.decode(base64.getBytes("UTF-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
