/*
 * Builds a copy of a bitmap that is taller by a share of its own height. The added band at the top
 * is filled by stretching the source's first pixel row upward. The ratio is fixed at construction,
 * and the pool captured then supplies the output bitmap. The ratio also goes into the disk cache
 * key, so each ratio gets its own cached result.
 */
package com.nortevio.tools.bitmaptransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ClampBitmapTransformation extends BitmapTransformation {
    private float extraTopRatio = 0;

    public ClampBitmapTransformation(Context context) {
        this(context, 0);
    }

    public ClampBitmapTransformation(Context context, float extraTopRatio) {
        this(Glide.get(context).getBitmapPool(), 0);
        this.extraTopRatio = extraTopRatio;
    }

    private BitmapPool mBitmapPool;


    public ClampBitmapTransformation(BitmapPool pool, float extraTopRatio) {
        mBitmapPool = pool;
        this.extraTopRatio = extraTopRatio;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The cast truncates: a 101-pixel-high source with ratio 0.3 gives 30.3, so 30 extra rows;
        // ratio 0 keeps the source size.
        int extraTop = (int) (extraTopRatio * (float) toTransform.getHeight());

        Bitmap dstBitmap;

        int dstWidth = toTransform.getWidth();
        // Output size comes from the source and the band alone; outWidth and outHeight play no
        // part.
        int dstHeight = toTransform.getHeight() + extraTop;

        dstBitmap = mBitmapPool.get(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        if (dstBitmap == null) {
            dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix translateYMatrix = new Matrix();
        // Shifting the shader down by extraTop puts source row 0 at output row extraTop, and CLAMP
        // repeats that row through the band. For example, height 200 and ratio 0.25 make output
        // rows 0 to 49 copy source row 0, while rows 50 to 249 hold the source.
        translateYMatrix.setTranslate(0, extraTop);
        shader.setLocalMatrix(translateYMatrix);
        paint.setShader(shader);

        canvas.drawRect(0, 0, dstWidth, dstHeight, paint);
        return dstBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class's simple name, padded with zero bytes to 32, followed by the ratio.
        messageDigest.update(ByteBuffer.allocate(32).put(getClass().getSimpleName().getBytes()).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(extraTopRatio).array());
    }
}
