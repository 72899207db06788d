/*
 * SM4Encrypt and SM4Decrypt share one private sm4 routine that runs BouncyCastle's padded SM4
 * cipher in a single pass. Encryption Base64-encodes its output, and decryption Base64-decodes its
 * input first. The charset named by the mutable static gmCharset is looked up on every call, so
 * changing it affects both text and key bytes in later calls.
 */
package com.wellebex.jresplus.security.gm;

import com.wellebex.jresplus.security.gm.util.GmBase64Util;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * SM4 (ECB, PKCS#7 padding) over text. Text and key are turned into bytes with gmCharset; the key
 * bytes are cut or zero-padded to the 16 bytes SM4 takes. The ciphertext travels as Base64
 * (GmBase64Util). A failure gives null.
 */
public class GMCryptoUtil {

    private static final int SM4_KEY_LENGTH = 16;

    public static String gmCharset = "UTF-8";

    public static String SM4Encrypt(String plainText, String key) {
        try {
            byte[] out = sm4(true, plainText.getBytes(charset()), key);
            return GmBase64Util.encode(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String SM4Decrypt(String cipherText, String key) {
        try {
            byte[] out = sm4(false, GmBase64Util.decode(cipherText), key);
            return new String(out, charset());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] sm4(boolean encrypt, byte[] input, String key) throws Exception {
        // The key bytes are cut or zero-padded to 16: a 5-byte key gets 11 zero bytes, and a
        // 20-byte key loses its last 4.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(charset()), SM4_KEY_LENGTH);
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(keyBytes));
        // getOutputSize gives an upper bound, while len counts the bytes actually produced, so the
        // final copy trims the spare tail left when decryption strips the padding.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int len = cipher.processBytes(input, 0, input.length, out, 0);
        len += cipher.doFinal(out, len);
        return Arrays.copyOf(out, len);
    }

    private static Charset charset() {
        return Charset.forName(gmCharset);
    }
}
