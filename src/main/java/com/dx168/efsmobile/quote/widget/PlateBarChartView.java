/*
 * Wraps an MPAndroidChart BarChart in a FrameLayout and draws one bar per BarChartData item.
 * setData turns the list into bar entries and per-bar colors, and pads the left-axis range around
 * the values. The field dataList is shared state: the x-axis formatter reads labels from it by
 * position, and the single-tap handler maps a touch to a position in it before calling
 * ItemClickLister. Touch stays disabled until a non-null listener is set through
 * setItemClickLister.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class PlateBarChartView extends FrameLayout {
    private final String TAG = getClass().getSimpleName();

    public static int MODE_BOTH = 1;               // 上下都可以
    public static int MODE_SINGLE = 0;             // y values取绝对值，不小于0
    /**
     * These two constants are private, so callers of setColorMode outside this class pass 0 or 1
     * directly.
     */
    private static int MODE_COLOR_CHANGE = 0;      // y values大于等于0为红色，小于0为绿色
    private static int MODE_COLOR_UNCHANGE = 1;    // y values都同一个颜色

    private BarChart barChart;
    private Typeface mTf;
    /**
     * Bar chart 上下都可以
     * or
     * 不可以出现负数
     */
    private int chartMode = MODE_BOTH;
    private int colorMode = MODE_COLOR_CHANGE;
    /**
     * Applied only when setData builds the chart data for the first time, and it stays null until
     * then; setting it after that first build changes nothing.
     */
    private IValueFormatter defaultFormater = null;

    private int backgroundColor = 0x00000000;
    private int xAxisLineColor = Color.GRAY;
    private int zeroAxisLineColor = Color.parseColor("#ffe1f636");
    private int xAxisTextColor = Color.parseColor("#666666");
    private int unChangeColor = Color.RED;
    private float xTextSize = 10;
    //指定柱图的宽度
    private float barChartWidth = 0.6f;

    private ItemClickLister itemClickLister = null;

    /**
     * Positions in this list drive both the x labels and the tap lookup, not the entries' xValue.
     */
    private List<BarChartData> dataList = new ArrayList<>();

    public PlateBarChartView(Context context) {
        super(context);
        init(context);
    }

    public PlateBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlateBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setDefaultFormater(IValueFormatter defaultFormater) {
        this.defaultFormater = defaultFormater;
    }

    /**
     * Read only inside setData, so a new mode takes effect on the next setData call.
     */
    public void setChartMode(int chartMode) {
        this.chartMode = chartMode;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<BarChartData> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list without rebuilding the bars; labels and taps use the new list from the
     * next redraw or tap.
     */
    public void setDataList(List<BarChartData> dataList) {
        this.dataList = dataList;
    }

    /**
     * The font must be loaded before initView, which hands mTf to the x axis; initListener needs
     * barChart to exist already.
     */
    private void init(Context context) {
        mTf = FontCustomUtil.getDinMediumFont(getContext());
        initView(context);
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        barChart = new BarChart(context);
        barChart.setBackgroundColor(backgroundColor);

        // The negative extra top offset pulls the plot area upward by reducing the top margin.
        barChart.setExtraTopOffset(-30);
        barChart.setExtraBottomOffset(5);
        barChart.setExtraLeftOffset(20);
        barChart.setExtraRightOffset(20);

        // Only the left axis is kept, with its labels hidden, because setData uses it to fix the
        // vertical range.
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setPressed(false);
        // Touch is off by default; setItemClickLister turns it on.
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);

        barChart.setDrawGridBackground(false);
        XAxis xAxis = barChart.getXAxis();

        xAxis.setTypeface(mTf);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(xAxisTextColor);

        xAxis.setAxisLineColor(xAxisLineColor);

        xAxis.setTextSize(xTextSize);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is truncated to a list position, so labels match bars only when each
                // item's xValue equals its index. With 6 items, 2.0 gives the label of item 2,
                // while 6.0 or -1.0 gives an empty label.
                if (value >= 0 && value < dataList.size()) {
                    return dataList.get((int) value).xAxisValue;
                }

                return "";
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setSpaceTop(25f);
        leftAxis.setSpaceBottom(15f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setZeroLineColor(zeroAxisLineColor);
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setDrawZeroLine(false);

        addView(barChart);
    }

    public void setUnChangeColor(int unChangeColor) {
        this.unChangeColor = unChangeColor;
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        barChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Without a listener the tap is ignored, although setItemClickLister already keeps
                // touch off in that case.
                if (itemClickLister == null) {
                    return;
                }

                Log.d(TAG, "onChartSingleTapped: labelCount = " + barChart.getXAxis().getLabelCount());

                // Touched x relative to the chart content area
                float x = me.getX() - barChart.getExtraLeftOffset() - barChart.getPaddingLeft();
                // The bars are assumed to split the width between the extra offsets and padding
                // evenly into labelCount slots.
                float width = barChart.getWidth() - barChart.getExtraLeftOffset() - barChart.getExtraRightOffset() - barChart.getPaddingLeft() - barChart.getPaddingRight();

                // Taps in the left or right margins fall outside this range and are dropped.
                if (x >= 0 && x < width) {
                    // Translate the touched point to the index
                    int index = (int) (x / width * barChart.getXAxis().getLabelCount());
                    Log.d(TAG, "onChartSingleTapped: x = " + x + ", width = " + width + ", index = " + index);

                    // Because x is never negative, only an index past the end of the list has to
                    // be rejected.
                    if (dataList != null && dataList.size() > index) {
                        itemClickLister.onItemClick(dataList.get(index));
                    }
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /**
     * The same count divides the tap area, so it should equal the number of bars for taps to land
     * on the right item.
     */
    public void setLabelCount(int labelCount) {
        barChart.getXAxis().setLabelCount(labelCount);
    }

    public void setWidth(float width) {
        this.barChartWidth = width;
    }

    /**
     * Replaces dataList before anything else, so labels and taps follow the new list.
     */
    public synchronized void setData(List<BarChartData> dataList) {
        this.dataList = dataList;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<Integer> textColors = new ArrayList<>();
        float maxValue = 0;
        float minValue = 0;
        for (BarChartData data : dataList) {
            float values = data.yValue;
            if (chartMode == MODE_SINGLE) {
                // Single mode draws only the magnitude; the value label still shows the signed
                // yValue through BarValueFormatter.
                values = Math.abs(values);
            }

            // Both bounds start at 0, so the range always includes zero. With values 5 and 3, max
            // is 5 and min stays 0.
            maxValue = !(maxValue > values) ? values : maxValue;
            minValue = !(minValue < values) ? values : minValue;

            yVals1.add(new BarEntry(data.xValue, values, data));

            // indexOf returns the first match, so an element equal to an earlier one gets the
            // earlier position and therefore its color.
            int position = dataList.indexOf(data);
            if(colorMode == MODE_COLOR_UNCHANGE){
                colors.add(unChangeColor);
                textColors.add(unChangeColor);
            }else {
                // Positions 0 to 2 get red shades with falling alpha when the value is not
                // negative, and positions 3 to 5 get green shades with rising alpha when it is
                // negative. Text color depends only on the position. Positions 6 and beyond add no
                // color, and MPAndroidChart reuses colors by index modulo the list size.
                switch (position) {
                    case 0:
                        colors.add(data.yValue >= 0 ? Color.parseColor("#FFEF092D") : getResources().getColor(R.color.common_quote_green));
                        textColors.add(Color.parseColor("#F0082C"));
                        break;
                    case 1:
                        colors.add(data.yValue >= 0 ? Color.parseColor("#99EF092D") : getResources().getColor(R.color.common_quote_green));
                        textColors.add(Color.parseColor("#F0082C"));
                        break;
                    case 2:
                        colors.add(data.yValue >= 0 ? Color.parseColor("#33EF092D") : getResources().getColor(R.color.common_quote_green));
                        textColors.add(Color.parseColor("#F0082C"));
                        break;
                    case 3:
                        colors.add(data.yValue >= 0 ? getResources().getColor(R.color.common_quote_red) : Color.parseColor("#332FA931"));
                        textColors.add(Color.parseColor("#2FA931"));
                        break;
                    case 4:
                        colors.add(data.yValue >= 0 ? getResources().getColor(R.color.common_quote_red) : Color.parseColor("#992FA931"));
                        textColors.add(Color.parseColor("#2FA931"));
                        break;
                    case 5:
                        colors.add(data.yValue >= 0 ? getResources().getColor(R.color.common_quote_red) : Color.parseColor("#FF2FA931"));
                        textColors.add(Color.parseColor("#2FA931"));
                        break;
                }
            }
        }

        float differ;
        double space = 0.2;
        // Example in single mode: max 10 gives differ 2, max 12 and min 0. Because differ is
        // applied again below, the axis runs from -2 to 14.
        if (chartMode == MODE_SINGLE) {
            differ = (float) (maxValue * space);
            maxValue = maxValue + differ;
            minValue = 0;
        } else {
            // Example in both mode: values -4 and 6 give differ 2, max 8 and min -6, so the axis
            // runs from -8 to 10. An empty list leaves the axis at 0 to 0.
            differ = (float) ((maxValue - minValue) * space);
            maxValue = maxValue + differ;
            minValue = minValue - differ;
        }
        barChart.getAxisLeft().setAxisMaximum(maxValue + differ);
        barChart.getAxisLeft().setAxisMinimum(minValue - differ);

        // Reuses the existing data set and only swaps values and colors. The formatter and bar
        // width set on the first build stay as they were.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setColors(colors);
            set.setValues(yVals1);
            set.setValueTextColors(textColors);

            // The data must recompute its own bounds before the chart recalculates axes and
            // redraws.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "Values");
            set1.setColors(colors);
            set1.setValueTextColors(textColors);

            BarData data = new BarData(set1);
            data.setValueTextSize(13f);
            data.setValueTypeface(mTf);

            // The default formatter is created once and kept in the field for later builds.
            if (defaultFormater == null) {
                defaultFormater = new BarValueFormatter();
            }
            data.setValueFormatter(defaultFormater);

            data.setBarWidth(barChartWidth);

            barChart.setData(data);
            // Highlighting is turned off here because getData is non-null only after setData.
            barChart.getData().setHighlightEnabled(false);
            barChart.invalidate();
        }
    }

    private class BarValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Prefers the yValue of the attached BarChartData over the plotted value, which may be
            // the absolute value in single mode. Both paths go through DataHelper.setWanNum.
            if (entry != null && entry.getData() instanceof BarChartData) {
                return DataHelper.setWanNum(null, ((BarChartData) entry.getData()).yValue, 0.0, false);
            } else {
                return DataHelper.setWanNum(null, value, 0.0, false);
            }
        }
    }

    /**
     * BarChart item 触发回调
     */
    public interface ItemClickLister {
        void onItemClick(BarChartData barChartData);
    }

    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
        // A null listener turns touch off again, so a tap never reaches the gesture listener.
        barChart.setTouchEnabled(itemClickLister != null);
    }
}
