package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.data.FundResult;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the recent daily fund flows: one bar per day, left to right in list order, rising
 * in red from the zero line for inflows and falling in green for outflows. The tallest bar spans
 * the height on its side of the zero line.
 */
public class FundBarChartView extends View {

    private final List<FundResult.DateFundBean> data = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int upColor;
    private final int downColor;

    public FundBarChartView(Context context) {
        this(context, null);
    }

    public FundBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        upColor = ContextCompat.getColor(context, R.color.common_quote_red);
        downColor = ContextCompat.getColor(context, R.color.common_quote_green);
        barPaint.setStyle(Paint.Style.FILL);
        axisPaint.setColor(0xFFE1E7F1);
        axisPaint.setStrokeWidth(1);
    }

    /**
     * Copies the list; null clears the chart.
     */
    public void setData(List<FundResult.DateFundBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        double max = 0;
        double min = 0;
        for (FundResult.DateFundBean bean : data) {
            max = Math.max(max, bean.fund);
            min = Math.min(min, bean.fund);
        }
        double range = max - min;
        // The zero line sits where the inflow and outflow ranges meet; with no flows, at the bottom.
        float zeroY = range == 0 ? top + height : (float) (top + height * max / range);
        canvas.drawLine(left, zeroY, left + width, zeroY, axisPaint);
        if (data.isEmpty() || range == 0) {
            return;
        }
        float slot = width / data.size();
        float barWidth = slot * 0.6f;
        for (int i = 0; i < data.size(); i++) {
            double fund = data.get(i).fund;
            float barLeft = left + slot * i + (slot - barWidth) / 2;
            float barTop = (float) (zeroY - height * fund / range);
            barPaint.setColor(fund >= 0 ? upColor : downColor);
            canvas.drawRect(barLeft, Math.min(barTop, zeroY), barLeft + barWidth, Math.max(barTop, zeroY), barPaint);
        }
    }
}
