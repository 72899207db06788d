/*
 * A text span that draws a Drawable in place of its characters. The drawable is either passed in
 * or loaded lazily from a resource. getSize uses the drawable's bounds for the width and raises
 * the line ascent to the image height. draw translates the canvas and paints it there. Both
 * methods go through getCachedDrawable, which holds the drawable weakly and reloads it after
 * collection.
 */
package com.dx168.efsmobile.utils.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;
import android.util.Log;

import java.lang.ref.WeakReference;

public class MyImageSpan extends ReplacementSpan {

    private Drawable mDrawable;
    private Context mContext;
    private int mResourceId;
    /**
     * This is a weak cache. A drawable passed to the constructor is also held strongly by
     * mDrawable; one loaded from a resource can be collected and is then loaded again.
     */
    private WeakReference<Drawable> mDrawableRef;

    public MyImageSpan(Drawable drawable) {
        this.mDrawable = drawable;
    }

    public MyImageSpan(Context context, int resourceId) {
        this.mContext = context;
        this.mResourceId = resourceId;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            // The whole image sits above the baseline. For example, bounds of 0,0,40,30 report
            // width 40 and ascent -30.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        //让图片大致垂直居中，再下移3px
        int transY = (bottom - b.getBounds().bottom) / 2 + 3;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    public Drawable getDrawable() {
        Drawable drawable = mDrawable;
        if (drawable == null) {
            try {
                drawable = ContextCompat.getDrawable(mContext, mResourceId);
                // Resource drawables get bounds equal to their intrinsic size; a passed-in
                // Drawable keeps whatever bounds it already has.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (Exception e) {
                // A failed load is only logged.
                Log.e("ImageSpan", "Unable to find resource: " + mResourceId);
            }
        }
        return drawable;
    }
}
