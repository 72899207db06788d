package com.nortevio.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies files shipped in assets/ to the app's storage.
 */
public class AssetsUtil {
    private static final String TAG = AssetsUtil.class.getSimpleName();

    /**
     * Copies each file of the asset folder into the app's files folder under its own name. Files
     * already there are kept, since they may hold newer downloaded content. Returns false when the
     * folder is missing or a copy fails.
     */
    public static boolean copyAssetsToDestination(Context context, String assetDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if (names == null || names.length == 0) {
                return false;
            }
            boolean ok = true;
            for (String name : names) {
                File dest = new File(context.getFilesDir(), name);
                if (dest.exists()) {
                    continue;
                }
                InputStream in;
                try {
                    in = assets.open(assetDir + "/" + name);
                } catch (IOException e) {
                    // a sub-folder: nothing to copy flat
                    continue;
                }
                ok &= FileUtils.writeFile(dest, in);
            }
            return ok;
        } catch (IOException e) {
            Log.e(TAG, "copyAssetsToDestination " + assetDir, e);
            return false;
        }
    }

    /**
     * Copies an asset file, or an asset folder with everything under it, to destPath, replacing
     * what is there. Returns false when nothing exists under assetPath or a copy fails.
     */
    public static boolean copyFilesFromAssets(Context context, String assetPath, String destPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetPath);
            if (names != null && names.length > 0) {
                File dir = new File(destPath);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return false;
                }
                boolean ok = true;
                for (String name : names) {
                    ok &= copyFilesFromAssets(context, assetPath + "/" + name, destPath + File.separator + name);
                }
                return ok;
            }
            return FileUtils.writeFile(new File(destPath), assets.open(assetPath));
        } catch (IOException e) {
            Log.e(TAG, "copyFilesFromAssets " + assetPath, e);
            return false;
        }
    }
}
