/*
 * Wraps a BarChart in a FrameLayout and draws one bar per BarChartData item, red when the item's
 * yValue is zero or positive and green when it is negative. setData is the entry point: it stores
 * the list, builds entries and colours, pads the left-axis range, then either refills the existing
 * data set or creates one. The x-axis label formatter and the single-tap handler both read the
 * stored dataList, so labels and tap mapping follow whatever list was last stored. Touch stays off
 * until setItemClickLister installs a non-null listener. The chart mode is read only inside
 * setData, so it must be set before the data.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */
public class BarChartView extends FrameLayout {
    /**
     * MODE_SINGLE plots absolute values above zero; MODE_BOTH keeps the sign so bars can extend
     * below zero.
     */
    public static int MODE_SINGLE = 0;
    public static int MODE_BOTH = 1;
    private final String TAG = getClass().getSimpleName();
    private BarChart barChart;
    private Typeface mTf;
    /**
     * Read only in setData, so a change shows at the next setData call.
     */
    private int chartMode = MODE_BOTH; // 模式分为単向 双向
    /**
     * These colours and the text size are read only by initView during construction.
     */
    private int backgroundColor = 0;
    private int xAxisLineColor = Color.GRAY;
    private int zeroAxisLineColor = Color.parseColor("#E1E7F1");
    private int xAxisTextColor = Color.parseColor("#6a788f");
    private float xTextSize = 11f;
    /**
     * Applied only when setData first builds the data set.
     */
    private float barChartWidth = 0.6f;
    private ItemClickLister itemClickLister = null;
    /**
     * Shared by setData, the x-axis label formatter and the tap handler.
     */
    private List<BarChartData> dataList = new ArrayList<>();
    private IValueFormatter defaultFormater = null;


    public BarChartView(Context context) {
        super(context);
        init(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setDefaultFormater(IValueFormatter defaultFormater) {
        this.defaultFormater = defaultFormater;
    }

    // 模式分为単向 双向
    public void setChartMode(int chartMode) {
        this.chartMode = chartMode;
    }

    public List<BarChartData> getDataList() {
        return dataList;
    }

    /**
     * Swaps the list without touching chart entries, so labels and tap mapping use the new list
     * while the bars keep their old values until setData runs.
     */
    public void setDataList(List<BarChartData> dataList) {
        this.dataList = dataList;
    }

    private void init(Context context) {
        // Loaded before initView because the x-axis and value text use this typeface.
        mTf = FontCustomUtil.getDinMediumFont(context);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        barChart = new BarChart(context);
        barChart.setBackgroundColor(backgroundColor);
        barChart.setExtraTopOffset(-30f);
        barChart.setExtraBottomOffset(10f);
        barChart.setExtraLeftOffset(20f);
        barChart.setExtraRightOffset(20f);

        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setPressed(false);
        // Touch starts disabled; setItemClickLister turns it on only when a listener is given.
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
        // Labels are looked up by position in dataList, while bars are placed at each item's
        // xValue, so labels match bars only when every xValue equals the item's index.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With a single item only the axis value exactly 0 gets a label. An empty list
                // falls to the range check below, where every value is rejected.
                if (dataList.size() == 1){
                    if (value == 0f) {
                        return dataList.get(0).xAxisValue;
                    }
                    return "";
                }
                if (value < 0 || value >= dataList.size()) {
                    return "";
                }
                // Fractional axis values truncate, e.g. 2.7 with five items gives the label of
                // item 2.
                return dataList.get((int) value).xAxisValue;
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setSpaceTop(25f);
        leftAxis.setSpaceBottom(15f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(zeroAxisLineColor);
        leftAxis.setZeroLineWidth(0.7f);

        addView(barChart);
    }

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
                if (itemClickLister == null) {
                    return;
                }
                Log.d(TAG, "onChartSingleTapped: labelCount = " + barChart.getXAxis().getLabelCount());
                // Converts the touch to a position measured from the left edge of the plotted
                // area.
                float x = me.getX() - barChart.getExtraLeftOffset() - barChart.getPaddingLeft();
                float width = barChart.getWidth()
                        - barChart.getExtraLeftOffset() - barChart.getExtraRightOffset()
                        - barChart.getPaddingLeft() - barChart.getPaddingRight();
                if (x < 0 || x >= width) {
                    return;
                }

                // Maps the tap to a slot by the fraction of the width times the label count, e.g.
                // x 250 of width 600 with 5 labels gives 2.08, so index 2. This assumes evenly
                // spread bars and a label count equal to the item count.
                int index = (int) ((x / width) * barChart.getXAxis().getLabelCount());
                Log.d(TAG, "onChartSingleTapped: x = " + x + ", width = " + width + ", index = " + index);
                // Slots beyond the list, which appear when the label count exceeds the item count,
                // are ignored.
                if (dataList != null && dataList.size() > index) {
                    itemClickLister.onItemClick(dataList.get(index));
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
     * 设置显示的labelcout
     *
     * @param count
     */
    public void setLabelCount(int count) {
        XAxis xAxis = barChart.getXAxis();
        // Also drives the tap-to-item mapping in onChartSingleTapped.
        xAxis.setLabelCount(count);
    }

    /**
     * 设置宽度
     */
    public void setWidth(float width) {
        this.barChartWidth = width;
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public synchronized void setData(List<BarChartData> dataList) {
        this.dataList = dataList;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        float min = 0f;
        float max = 0f;
        // min and max start at 0, so the computed range always includes zero.
        for (BarChartData data : dataList) {
            float value = data.yValue;
            if (chartMode == MODE_SINGLE) {
                // Only the plotted height uses the absolute value; the colour below still follows
                // the original sign, so a negative item in single mode is drawn upward in green.
                value = Math.abs(data.yValue);
            }
            max = Math.max(max, value);
            min = Math.min(min, value);
            yVals1.add(new BarEntry(data.xValue, value, data));
            colorList.add(getResources().getColor(data.yValue >= 0f ? R.color.common_quote_red : R.color.common_quote_green));
        }

        float offset = 0f;
        float maxOffset = 0f;
        float minOffset = 0f;
        if (chartMode == MODE_SINGLE) {
            // The padding is added twice: once here and again when the axis limits are set.
            // Example: single mode with max 10 gives offset 2, maxOffset 12, axis maximum 14 and
            // minimum -2.
            offset = (float) (max * 0.2);
            maxOffset = max + offset;
            minOffset = 0f;
        } else {
            // Example in both mode with values 3 and -2: offset 1, maxOffset 4, minOffset -3,
            // giving an axis of -4 to 5. An empty list gives an axis of 0 to 0.
            offset = (float) ((max - min) * 0.2);
            maxOffset = max + offset;
            minOffset = min - offset;
        }

        barChart.getAxisLeft().setAxisMaximum(maxOffset + offset);
        barChart.getAxisLeft().setAxisMinimum(minOffset - offset);

        // When a data set already exists, only the values, bar colours and value text colours are
        // replaced. The formatter and the bar width are set only on the first call, so later calls
        // to setWidth or setDefaultFormater do not reach the chart.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // The existing set is refilled in place. notifyDataChanged recomputes the data bounds,
            // notifyDataSetChanged recomputes the chart layout, and invalidate redraws.
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setColors(colorList);
            set1.setValueTextColors(colorList);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "Values");

            set1.setColors(colorList);
            set1.setValueTextColors(colorList);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(13f);
            data.setValueTypeface(mTf);
            if (defaultFormater == null) {
                // Stored in the field, so later data sets would reuse the same formatter instance.
                defaultFormater = new BarValueFormatter();
            }
            data.setValueFormatter(defaultFormater);
            data.setBarWidth(barChartWidth);
            barChart.setData(data);
            // Highlighting is turned off so a tap draws nothing and only reaches the gesture
            // listener.
            barChart.getData().setHighlightEnabled(false);

            barChart.invalidate();
        }
    }

    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
        // Passing null also turns touch off again.
        barChart.setTouchEnabled(itemClickLister != null);
    }

    /**
     * Prints the item's original yValue rather than the plotted value, so a negative item still
     * shows its sign in single mode. It falls back to the plotted value when an entry carries no
     * BarChartData.
     */
    private class BarValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            if (entry != null && entry.getData() instanceof BarChartData) {
                return DataHelper.setWanNum(null, ((BarChartData) entry.getData()).yValue, 0, false);
            } else {
                return DataHelper.setWanNum(null, value, 0, false);
            }
        }
    }

    public interface ItemClickLister {
        void onItemClick(BarChartData data);
    }
}
