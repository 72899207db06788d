/*
 * Glide transformation that draws the image into a pooled bitmap reduced by the sampling factor,
 * then blurs it in place. The blur alternates a horizontal and a vertical running-sum box blur
 * three times. equals, hashCode and the disk cache key include both settings, so Glide caches each
 * radius and sampling pair separately.
 */
package com.nortevio.tools.bitmaptransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image: it is scaled down by sampling, then blurred with three box-blur passes of the
 * given radius (close to a Gaussian blur) in both directions. The result keeps the reduced size;
 * the view scales it back up.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.nortevio.tools.bitmaptransformation.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        // Both settings are clamped to at least 1. Radius 0 would make a one-pixel window with no
        // blur, and sampling 0 would divide by zero below.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 1080x720 with sampling 4 gives 270x180. Max(1) keeps a very small image
        // from shrinking to zero.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled by 1/sampling, so drawing the full image at 0,0 fills the small
        // bitmap exactly, and the filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round goes from pixels to buffer horizontally and back to pixels vertically, so
        // after three rounds the result is in pixels again.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, averaging each channel over the
     * 2 * radius + 1 pixels around each pixel, with edge pixels repeated past the border.
     */
    static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        // A line is a row when blurring horizontally and a column otherwise; length is the number
        // of pixels along it.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // This seeds the running sum with the window around position 0. Indexes before the
            // start clamp to the first pixel.
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                // An unsigned shift is used for alpha because the top byte sets the int's sign
                // bit.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // This slides the window one pixel forward: it drops the pixel at i - radius and
                // adds the one at i + radius + 1. For example, with radius 1 and one channel of
                // [10,20,30], the seed is 10+10+20=40 and gives 13, then 60 gives 20, then 80
                // gives 26. Division truncates.
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Pixels are stored row by row, so a column index steps by width.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // For example, radius 25 and sampling 3 add 25030 to the ID's hash.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide hashes this into the disk cache key, so changing the string format or the ID makes
        // results cached earlier unreachable.
        messageDigest.update((ID + "(radius=" + radius + ", sampling=" + sampling + ")").getBytes(Charset.forName("UTF-8")));
    }
}
