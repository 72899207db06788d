/*
 * Glide bitmap transformation that shrinks an image to fit a box tied to the screen size and clips
 * it to the shape of a drawable mask. The constructor reads the display metrics once and fixes the
 * box at 40% of screen width and 30% of screen height. transform fits the source into that box
 * while keeping its aspect ratio. It then draws the mask into a pooled or new bitmap and draws the
 * source over it with SRC_IN, so only pixels under the mask's opaque areas remain. equals,
 * hashCode and the disk cache key depend only on maskId, so Glide treats instances with the same
 * mask as interchangeable.
 */
package com.nortevio.hxchat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.nortevio.hxchat.tools.ExtensionKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class MaskTransformation implements Transformation<Bitmap> {
    public static final String ID = "com.nortevio.hxchat.widget.MaskTransformation";
    /**
     * Shared by all instances; SRC_IN keeps source pixels only where the destination already has
     * alpha, and weights them by that alpha.
     */
    private static Paint sMaskingPaint = new Paint();

    static {
        sMaskingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private int maskId;
    private Context context;
    private BitmapPool bitmapPool;
    private float scale = 1.0f;
    private int screenHeight;
    private int screenWidth;
    private int maxWidth;
    private int maxHeight;

    /**
     * 遮罩图片
     */
    public MaskTransformation(Context context, BitmapPool bitmapPool, int maskId, float scale) {
        this.bitmapPool = bitmapPool;
        // The application context outlives any activity passed in.
        this.context = context.getApplicationContext();
        this.maskId = maskId;
        this.scale = scale;
        getMobileScale();
        // For example, a 1080x1920 screen gives maxWidth 432 and maxHeight 576; integer division
        // truncates any remainder.
        maxWidth = screenWidth * 4 / 10;
        maxHeight = screenHeight * 3 / 10;
    }

    public MaskTransformation(Context context, int maskId) {
        this(context, Glide.get(context).getBitmapPool(), maskId);
    }

    public MaskTransformation(Context context, BitmapPool bitmapPool, int maskId) {
        this(context, bitmapPool, maskId, -1);
    }

    private Drawable getMaskDrawable(Context context, int maskId) {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(maskId);
        } else {
            drawable = context.getResources().getDrawable(maskId);
        }
        // A null drawable becomes an IllegalArgumentException rather than a later
        // NullPointerException.
        if (drawable == null) {
            throw new IllegalArgumentException("maskId is invalid");
        }
        return drawable;
    }

    /**
     * Fills screenWidth and screenHeight, which the constructor needs before it computes the box.
     */
    private float getMobileScale() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return screenHeight / (screenWidth + 0.0f);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int targetWdith;
        int targetHeight;
        float scale;
        // Wider sources are limited by width, while taller or square ones are limited by height,
        // and the other side follows from the same ratio. For example, 2000x1000 with maxWidth 432
        // gives width 432, scale 0.216 and height 216. Sources already inside the box keep scale
        // 1.
        if (sourceWidth > sourceHeight) {
            targetWdith = sourceWidth > maxWidth ? maxWidth : sourceWidth;
            scale = (targetWdith + 0.f) / sourceWidth;
            targetHeight = (int) (sourceHeight * scale);
        } else {
            targetHeight = sourceHeight > maxHeight ? maxHeight : sourceHeight;
            scale = (targetHeight + 0.f) / sourceHeight;
            targetWdith = (int) (sourceWidth * scale);
        }

        // Reuses a pooled bitmap of the exact size and config when Glide has one, and otherwise
        // allocates a new one.
        Bitmap result = bitmapPool.get(targetWdith, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWdith, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Drawable maskDrawable = getMaskDrawable(context, maskId);
        Canvas canvas = new Canvas(result);
        // The mask is stretched to the target size and drawn first, so the SRC_IN draw below uses
        // its alpha as a stencil.
        maskDrawable.setBounds(0, 0, targetWdith, targetHeight);
        maskDrawable.draw(canvas);
        Bitmap temp = source;
        temp = ExtensionKt.compress(temp, scale);
        // Draws the compress output at the top-left with the SRC_IN paint, so its pixels appear
        // only where the mask is opaque.
        canvas.drawBitmap(temp, 0, 0, sMaskingPaint);
        // Wrapping the result with bitmapPool lets Glide return the bitmap to the pool when the
        // resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public int hashCode() {
        // Combines a fixed constant with maskId, which stays consistent with equals comparing
        // maskId alone.
        return Util.hashCode(1061684626, Util.hashCode(maskId));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MaskTransformation) {
            MaskTransformation other = (MaskTransformation) o;
            return maskId == other.maskId;
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the four big-endian bytes of maskId (ByteBuffer's default order), so cached
        // results are told apart only by mask.
        messageDigest.update(ByteBuffer.allocate(4).putInt(maskId).array());
    }
}
