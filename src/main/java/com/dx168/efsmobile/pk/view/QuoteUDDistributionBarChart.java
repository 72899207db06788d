/*
 * Draws an 11-bucket bar chart on top of MPAndroidChart's BarChart, one bar per price-change
 * bucket from the labels in xVaules. init turns off touch, legend, description and the right axis,
 * and builds three parallel 11-element lists: text colors, bar colors and bucket labels. setData
 * scans the entries for their y range, sets the left axis bounds and applies the colors and an
 * integer value formatter. Labels are drawn by two helpers. CustomX maps each x index to its
 * label, and MAxisRenderer colors each label by stepping a counter through colors, so that counter
 * is reset on every setData.
 */
package com.dx168.efsmobile.pk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class QuoteUDDistributionBarChart extends BarChart {

    private static final String TAG = "QuoteUDDBarChart";

    public QuoteUDDistributionBarChart(Context context) {
        super(context);
    }

    public QuoteUDDistributionBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteUDDistributionBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MPAndroidChart's constructors call init, so initColors runs before this class's constructor
     * body; the list fields have no initializers, so the values set here are kept.
     */
    @Override
    protected void init() {
        super.init();
        initColors();

        setScaleEnabled(false);
        // Replaces the default x renderer so each label gets its own color; setData casts
        // mXAxisRenderer to MAxisRenderer, so it must stay that type.
        mXAxisRenderer = new MAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        setBackgroundColor(Color.WHITE);
        setDrawGridBackground(false);
        setDrawBarShadow(false);

        setHighlightFullBarEnabled(false);

        Description description = getDescription();
        description.setEnabled(false);

        setTouchEnabled(false);
        setDragEnabled(false);

        setDrawValueAboveBar(true);
        setDrawBorders(false);
        Legend l = mLegend;
        l.setEnabled(false);

        animateXY(1000, 1000);

        //x轴
        XAxis xAxis = mXAxis;
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(4);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        // Eleven labels, one for each bucket, with x values 0 through 10.
        xAxis.setLabelCount(11, false);
        //y轴
        mAxisLeft.setEnabled(false);
        mAxisLeft.setDrawAxisLine(false);
        mAxisRight.setDrawAxisLine(false);
        mAxisLeft.setLabelCount(3, true);
        mAxisRight.setEnabled(false);
        mAxisLeft.setTextColor(getResources().getColor(R.color.home_funcs_text));
        mAxisLeft.setGridColor(getResources().getColor(R.color.common_divider_line));
        mAxisLeft.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
    }

    /**
     * Expects up to 11 entries; the colors are matched to bars by their position in the list.
     */
    public void setData(List<BarEntry> mValList) {
        ((MAxisRenderer) mXAxisRenderer).clearCount();
        // Both bounds start at 0, so the axis always includes 0: for y values {3, 12, 0} the
        // minimum stays 0 and the maximum becomes 12.
        float axisMinimum = 0;
        float axisMaximum = 0;

        for (int i = 0; i < mValList.size(); i++) {
            BarEntry barEntry = mValList.get(i);

            if (axisMaximum < barEntry.getY()) {
                axisMaximum = barEntry.getY();
            }

            if (axisMinimum > barEntry.getY()) {
                axisMinimum = barEntry.getY();
            }
        }

        CustomX customX = new CustomX();
        BarDataSet barData = new BarDataSet(mValList, "");
        barData.setColors(transColors);
        barData.setValueTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        mXAxis.setValueFormatter(customX);
        barData.setDrawValues(true);
        barData.setValueTextColors(colors);
        barData.setValueTextSize(10f);
        // Truncates each bar value for display, so 12.7 is drawn as "12".
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });

        BarData data = new BarData(barData);
        mAxisLeft.setAxisMinimum(axisMinimum);
        // Adds 2 units of headroom above the tallest bar for the value text drawn above it, e.g. a
        // maximum of 12 gives an axis top of 14.
        mAxisLeft.setAxisMaximum(axisMaximum + 2);

        // Each bar takes 0.65 of one x unit, leaving a gap between neighbours.
        data.setBarWidth(0.65f);
        setData(data);

        postInvalidate();
    }

    /**
     * Text color per bucket: five red, one grey for the middle bucket, then five green.
     */
    private List<Integer> colors;//数值的颜色

    /**
     * Bar fill per bucket in #AARRGGBB form; alpha drops from opaque at each end to 0x33 beside
     * the grey middle bucket.
     */
    private List<Integer> transColors;//柱状图的颜色

    /**
     * Bucket labels, indexed by the entry's x value.
     */
    private List<String> xVaules;

    private void initColors() {
        colors = new ArrayList<>();
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#6A788F"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));

        transColors = new ArrayList<>();
        transColors.add(Color.parseColor("#F0082C"));
        transColors.add(Color.parseColor("#CCF0082C"));
        transColors.add(Color.parseColor("#99F0082C"));
        transColors.add(Color.parseColor("#66F0082C"));
        transColors.add(Color.parseColor("#33F0082C"));
        transColors.add(Color.parseColor("#6A788F"));
        transColors.add(Color.parseColor("#332FA931"));
        transColors.add(Color.parseColor("#662FA931"));
        transColors.add(Color.parseColor("#992FA931"));
        transColors.add(Color.parseColor("#CC2FA931"));
        transColors.add(Color.parseColor("#2FA931"));

        xVaules = new ArrayList<>();
        xVaules.add("涨停");
        xVaules.add(">7%");
        xVaules.add("7-5%");
        xVaules.add("5-2%");
        xVaules.add("2-0%");
        xVaules.add("平");
        xVaules.add("2-0%");
        xVaules.add("2-5%");
        xVaules.add("5-7%");
        xVaules.add("7%<");
        xVaules.add("跌停");
    }

    class CustomX implements IAxisValueFormatter {

        public CustomX() {
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int v = (int) value;
            // Values outside 0..10, such as -1 or 11, get an empty label instead of an index
            // error.
            if (v >= 0 && xVaules != null && v < xVaules.size()) {
                return xVaules.get((int) value);
            }
            return "";
        }
    }

    /**
     * Colors labels by the order they are drawn, not by their value, so it relies on exactly 11
     * labels being drawn in each pass.
     */
    class MAxisRenderer extends XAxisRenderer{

        private int count = 0;

        public MAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        public void clearCount() {
            count = 0;
        }


        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            if (colors != null) {
                mAxisLabelPaint.setColor(colors.get(count));
                // count runs 0..10 for the 11 labels; after the eleventh label it reaches 11, and
                // the check below wraps it to 0 for the next pass.
                count ++;
            }

            if (count > 10) {
                count = 0;
            }
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
