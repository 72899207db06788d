package com.nortevio.image.file.selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shrinks an image file to fit the output size (keeping its aspect ratio) and writes it as a JPEG
 * of the given quality to the app's cache. The callback gets the new file's path, or the source
 * path when the image cannot be read or written.
 */
public class ImageCompressHelper {

    private static final String TAG = "ImageCompressHelper";

    public interface CompressCallback {
        void onCallBack(String path);
    }

    private final Context context;
    private int quality = 80;
    private int outWidth = 1080;
    private int outHeight = 1920;
    private CompressCallback callback;

    public ImageCompressHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setOutPutImageSize(int width, int height) {
        this.outWidth = width;
        this.outHeight = height;
    }

    public void setCallback(CompressCallback callback) {
        this.callback = callback;
    }

    /**
     * sync true compresses on the calling thread and calls back there; false compresses on a
     * worker thread and calls back on the main thread.
     */
    public void compress(String path, boolean sync) {
        if (sync) {
            deliver(compressFile(path));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = compressFile(path);
            main.post(() -> deliver(result));
        }, TAG).start();
    }

    private void deliver(String path) {
        if (callback != null) {
            callback.onCallBack(path);
        }
    }

    private String compressFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= outWidth && options.outHeight / (sample * 2) >= outHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, Math.min((float) outWidth / bitmap.getWidth(), (float) outHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return path;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "compress " + path, e);
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
