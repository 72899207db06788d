/*
 * Reads a whole asset into memory and decodes it as UTF-8 text, returning null on any read failure
 * after logging it.
 */
package com.nortevio.tools;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files shipped in assets/.
 */
public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String toStringFromAsset(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once, after all bytes are read, keeps a multi-byte character that straddles
            // two 8192-byte reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "toStringFromAsset " + assetPath, e);
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }
}
