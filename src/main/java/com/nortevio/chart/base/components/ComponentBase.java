/*
 * Settings shared by axes and the legend. Offsets and text size are held already converted from
 * dp, so their getters return converted numbers rather than dp.
 */
package com.nortevio.chart.base.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.nortevio.chart.base.utils.Utils;

/**
 * 图表部件（坐标轴、图例）的共同设置：是否启用、文字样式与偏移。
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    /**
     * There are no setters for the offsets here, so they keep these 5 dp defaults unless a
     * subclass writes the protected fields.
     */
    protected float mXOffset = Utils.convertDpToPixel(5f);
    protected float mYOffset = Utils.convertDpToPixel(5f);
    protected Typeface mTypeface = null;
    protected float mTextSize = Utils.convertDpToPixel(10f);
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface) {
        this.mTypeface = typeface;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * 文字大小，单位dp，限制在 6 到 24 之间
     */
    public void setTextSize(float size) {
        // The size is clamped before conversion: 30 becomes 24 and 3 becomes 6. A NaN size passes
        // both Math calls unchanged.
        size = Math.max(6f, Math.min(size, 24f));
        mTextSize = Utils.convertDpToPixel(size);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }
}
