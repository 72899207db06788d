/*
 * Builds placeholder drawables: a solid background color with a logo bitmap centered on it and
 * scaled to a fraction of the target's width or height. A lazily created singleton must first be
 * given a context, color and logo through init; until then create returns a transparent
 * ColorDrawable. Drawables are cached by size, axis and ratio. For a view with no size yet, get
 * registers a global-layout listener, a layout-change listener and a posted runnable.
 * viewStatusMap lets only the first of them that sees a size deliver the drawable to the listener.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

public class DefaultDrawableCreator {

    private static final String TAG = DefaultDrawableCreator.class.getSimpleName();

    private static DefaultDrawableCreator creator;

    private Context context;

    private int bgColorId;
    private int drawableId;
    /**
     * These two hold the defaults that get overloads use when they don't receive baseOnWidth or
     * ratio.
     */
    private boolean baseOnWidth;
    private float ratio;

    /**
     * Decoded once in init and scaled into every created bitmap. create reads it without a null
     * check, so init must succeed before any real size is requested.
     */
    private Bitmap logoBitmap;

    /**
     * Keys are weakly held and each lookup builds a new Key, so an entry lives only until its key
     * is garbage-collected. After that the drawable is recreated on the next request.
     */
    private Map<Key, Drawable> cache = new WeakHashMap<>();
    /**
     * false means a deferred delivery is pending and true means it has been done. Weak keys keep
     * finished views from being held.
     */
    private Map<View, Boolean> viewStatusMap = new WeakHashMap<>();

    private Paint paint;

    private DefaultDrawableCreator() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public static DefaultDrawableCreator getInstance() {
        if (creator == null) {
            synchronized (DefaultDrawableCreator.class) {
                if (creator == null) {
                    creator = new DefaultDrawableCreator();
                }
            }
        }
        return creator;
    }

    public void init(Context context, int bgColorId, int drawableId) {
        // Defaults to a full-size logo (ratio 1.0) sized by width.
        init(context, bgColorId, drawableId, 1.0f);
    }

    public void init(Context context, int bgColorId, int drawableId, float ratio) {
        init(context, bgColorId, drawableId, true, ratio);
    }

    /**
     * @param bgColorId     background color resource
     * @param drawableId    logo drawable resource
     * @param baseOnWidth   base on width or height
     * @param ratio         (0;1]
     */
    public void init(Context context, int bgColorId, int drawableId, boolean baseOnWidth, float ratio) {
        // Keeps the application context, so the long-lived singleton does not hold the caller's
        // shorter-lived context.
        this.context = context.getApplicationContext();
        this.bgColorId = bgColorId;
        this.drawableId = drawableId;
        this.baseOnWidth = baseOnWidth;
        this.ratio = ratio;

        long start = System.currentTimeMillis();
        this.logoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), drawableId);
        Log.d(TAG, "init: ");
        Log.d(TAG, "  |- decode cost: " + (System.currentTimeMillis() - start) + ", logo size: " + logoBitmap.getByteCount());
    }

    public void get(View view, OnBgCreateListener listener) {
        get(view, ratio, listener);
    }

    public void get(View view, float ratio, OnBgCreateListener listener) {
        get(view, baseOnWidth, ratio, listener);
    }

    public void get(final View view, final boolean baseOnWidth, final float ratio, final OnBgCreateListener listener) {
        // A null view returns without ever calling the listener.
        if (view == null) {
            Log.w(TAG, "Target ImageView Is Null!");
            return;
        }
        Log.d(TAG, "get: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));

        // The view counts as unmeasured only when both sides are ≤ 0. With exactly one positive
        // side it goes straight to feedDrawable, and create then returns a plain color drawable.
        if (view.getWidth() <= 0 && view.getHeight() <= 0) {

            viewStatusMap.put(view, false);

            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d(TAG, "    |- onGlobalLayout: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
                    if (view.getWidth() <= 0 && view.getHeight() <= 0) {
                        return;
                    }

                    judgeAndFeedDrawable(view, baseOnWidth, ratio, listener);
                    // Unregisters only after a non-zero size, so the listener keeps firing on each
                    // layout until the view is measured.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Log.d(TAG, "    |- onLayoutChange: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
                    if (view.getWidth() <= 0 && view.getHeight() <= 0) {
                        return;
                    }

                    judgeAndFeedDrawable(view, baseOnWidth, ratio, listener);
                    view.removeOnLayoutChangeListener(this);
                }
            });

            // Runs once after the current message queue. If the size is still zero it does nothing
            // and leaves delivery to the two listeners.
            view.post(() -> {
                Log.d(TAG, "    |- Runnable: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
                if (view.getWidth() <= 0 && view.getHeight() <= 0) {
                    return;
                }

                judgeAndFeedDrawable(view, baseOnWidth, ratio, listener);
            });
        } else {
            feedDrawable(view, baseOnWidth, ratio, listener);
        }
    }

    protected void judgeAndFeedDrawable(View view, boolean baseOnWidth, float ratio, OnBgCreateListener listener) {
        // null (the view never took the deferred path) and true (already delivered) both skip.
        // Later callbacks therefore only unregister themselves.
        if (viewStatusMap.get(view) != null && !viewStatusMap.get(view)) {
            feedDrawable(view, baseOnWidth, ratio, listener);
            viewStatusMap.put(view, true);
        }
    }

    protected void feedDrawable(View view, boolean baseOnWidth, float ratio, OnBgCreateListener listener) {
        // The listener is called synchronously on whichever thread triggered delivery.
        listener.onDrawableCreated(get(view.getWidth(), view.getHeight(), baseOnWidth, ratio));
        Log.v(TAG, "    |< feed drawable");
    }

    public Drawable get(int width, int height) {
        return get(width, height, baseOnWidth, ratio);
    }

    public Drawable get(int width, int height, float ratio) {
        return get(width, height, baseOnWidth, ratio);
    }

    public Drawable get(int width, int height, boolean baseOnWidth, float ratio) {
        // The key holds all four inputs, so the same size with a different ratio or axis gets its
        // own drawable.
        Key key = new Key(width, height, baseOnWidth, ratio);
        Drawable drawable = cache.get(key);

        if (drawable == null) {
            drawable = create(width, height, baseOnWidth, ratio);
            cache.put(key, drawable);
        }

        return drawable;
    }

    private Drawable create(int width, int height, boolean baseOnWidth, float ratio) {
        if (context == null) {
            return new ColorDrawable(0);
        }

        // A zero or negative size or ratio gives a flat background color without drawing the logo.
        if (width <= 0 || height <= 0 || ratio <= 0) {
            return new ColorDrawable(ContextCompat.getColor(context, bgColorId));
        }

        long start = System.currentTimeMillis();

        // Ratios above 1 are clamped, so the logo never spans more than the full chosen side.
        if (ratio > 1) {
            ratio = 1;
        }

        // RGB_565 has no alpha and uses 2 bytes per pixel.
        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bgBitmap);

        canvas.drawColor(ContextCompat.getColor(context, bgColorId));

        int left;
        int top;
        int right;
        int bottom;

        // Example: width 400, height 300, ratio 0.5, logo 200×100 gives left 100 and right 300.
        // logoHeight is 100/200·0.5·400 = 100, so top is 100 and bottom is 200. A logo taller than
        // the view gives a negative top, and the canvas clips it.
        if (baseOnWidth) {
            left = (int) (width * (1 - ratio) / 2);
            right = (int) (left + width * ratio);

            int logoHeight = (int) ((float) logoBitmap.getHeight() / (float) logoBitmap.getWidth() * ratio * width);

            top = (height - logoHeight) / 2;
            bottom = (height - logoHeight) / 2 + logoHeight;
        } else {
            top = (int) (height * (1 - ratio) / 2);
            bottom = (int) (top + height * ratio);

            int logoWidth = (int) ((float) logoBitmap.getWidth() / (float) logoBitmap.getHeight() * ratio * height);

            left = (width - logoWidth) / 2;
            right = (width - logoWidth) / 2 + logoWidth;
        }

        Rect bounds = new Rect(left, top, right, bottom);

        // A null source rect scales the whole logo into bounds.
        canvas.drawBitmap(logoBitmap, null, bounds, paint);

        Log.v(TAG, "        |- create cost: " + (System.currentTimeMillis() - start));

        return new BitmapDrawable(context.getResources(), bgBitmap);
    }

    public interface OnBgCreateListener {
        void onDrawableCreated(Drawable drawable);
    }

    /**
     * Value key for the cache. equals compares ratio with Float.compare, and hashCode boxes the
     * same four fields so equal keys hash alike.
     */
    private static class Key {

        int width;
        int height;
        boolean baseOnWidth;
        float ratio;

        Key(int width, int height, boolean baseOnWidth, float ratio) {
            this.width = width;
            this.height = height;
            this.baseOnWidth = baseOnWidth;
            this.ratio = ratio;
        }

        @SuppressWarnings("all")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Key key = (Key) o;

            if (width != key.width) return false;
            if (height != key.height) return false;
            if (baseOnWidth != key.baseOnWidth) return false;
            return Float.compare(key.ratio, ratio) == 0;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{width, height, baseOnWidth, ratio});
        }
    }
}
