// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Line and bar data in one chart, drawn in the given order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider {
    /**
     * Only BAR and LINE exist in this stub, while MPAndroidChart's DrawOrder also has BUBBLE,
     * CANDLE and SCATTER.
     */
    public enum DrawOrder {
        BAR, LINE
    }

    protected DrawOrder[] mDrawOrder;
    protected boolean mDrawBarShadow;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.LINE};
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected float getXPadding() {
        return mData.getBarData() == null ? 0f : mData.getBarData().getBarWidth() / 2f;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length == 0) {
            return;
        }
        mDrawOrder = order;
        if (mRenderer instanceof CombinedChartRenderer) {
            ((CombinedChartRenderer) mRenderer).createRenderers();
        }
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        // Always true here; in MPAndroidChart it returns a flag, true by default, that
        // setDrawValueAboveBar changes.
        return true;
    }
}
