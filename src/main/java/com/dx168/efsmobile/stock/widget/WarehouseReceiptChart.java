/*
 * Plots two lines from a list of futures inventory records on a line chart of the charting
 * library. The x value is the list index, wrtToday is drawn on the left axis and wrtChange on the
 * right axis. Each entry carries its record, so the x-axis labels can read the record's trade
 * date. setWarehouseData reuses the existing data sets when there are any, and pins an axis to
 * 0..6 when all of its values are zero. A single tap clears the highlight, and while a highlight
 * is shown, move events keep the parent from taking the touch.
 */
package com.dx168.efsmobile.stock.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.data.quote.HistoryStockBean;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WarehouseReceiptChart extends LineChart implements OnChartGestureListener {

    private final Context mContext;
    /**
     * Holds a copy of the last non-empty input; only setWarehouseData reads it.
     */
    private CopyOnWriteArrayList<HistoryStockBean.FuturesInventory> dataList;
    /**
     * Zero, so each entry's x equals its list index; the x-axis formatter finds records by that x
     * value.
     */
    private final float offsetIndex = 0;
    private final int lineColor1 = Color.parseColor("#FF7400");
    private final int lineColor2 = Color.parseColor("#2184FF");

    public WarehouseReceiptChart(Context context) {
        this(context, null);
    }

    public WarehouseReceiptChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarehouseReceiptChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initChart();
    }

    /**
     * Runs once from the constructor; every later setWarehouseData call relies on these axis and
     * style settings.
     */
    private void initChart() {
        ThemeConfig.ChartConfig chartConfig = ThemeConfig.themeConfig.chartConfig;

        // Registers this chart for gestures; of the callbacks, only onChartSingleTapped does
        // anything.
        setOnChartGestureListener(this);

        setDrawBorders(true);
        setBorderColor(chartConfig.border_color);
        Description description = getDescription();
        description.setEnabled(false);
        setTouchEnabled(true);
        setDragEnabled(true);
        // Dragging is on and pinch scaling is off; with highlight-per-tap off, a tap does not
        // select a point.
        setScaleEnabled(false);
        setHighlightPerTapEnabled(false);

        ChartMarkerView markerView = new ChartMarkerView(mContext, R.layout.lay_marker_warehouse_receipt);
        markerView.setChartView(this);
        setMarker(markerView);

        XAxis xAxis = getXAxis();
        xAxis.setTextSize(chartConfig.bottom_axis_text_size);
        xAxis.setTextColor(chartConfig.bottom_axis_label_color);
        // 底部轴标签位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidLastForceClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        // Finds the nearest entry of the first data set at the label's x value (NaN means no y
        // preference) and prints its record's trade date; it returns an empty string when there is
        // no data or the entry has no record.
        xAxis.setValueFormatter((value, axis) -> {
            if (getData() != null && getData().getDataSetCount() > 0) {
                Entry e = getData().getDataSetByIndex(0).getEntryForXValue(value, Float.NaN);
                HistoryStockBean.FuturesInventory historyStockBean = e == null ? null : (HistoryStockBean.FuturesInventory) e.getData();
                if (historyStockBean != null) {
                    return DateUtils.formatLong(historyStockBean.tradeDate, "yyyyMMdd");
                }
            }
            return "";
        });

        YAxis leftAxis = getAxisLeft();
        leftAxis.setTextSize(chartConfig.axis_label_text_size);
        leftAxis.setTextColor(chartConfig.axis_label_color);
        // Forces seven evenly spaced labels from the axis minimum to its maximum.
        leftAxis.setLabelCount(7, true);
        leftAxis.setValueFormatter((value, axis) -> DataHelper.setBigNum(null, value, 0));
        leftAxis.setGridColor(chartConfig.grid_color);
        leftAxis.setAxisLineColor(chartConfig.bottom_axis_line_color);
        // Inventory is never drawn below zero on the left axis; the right axis has no fixed
        // minimum, so negative changes still fit.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = getAxisRight();
        rightAxis.setTextSize(chartConfig.axis_label_text_size);
        rightAxis.setTextColor(chartConfig.axis_label_color);
        rightAxis.setAxisLineColor(chartConfig.bottom_axis_line_color);
        rightAxis.setLabelCount(7, true);
        rightAxis.setValueFormatter((value, axis) -> DataHelper.setFormatNum(null, value, 0));
        rightAxis.setDrawGridLines(false);

        Legend legend = getLegend();
        legend.setEnabled(false);
    }

    /**
     * On null or empty input, clear() drops the chart data, and the axis limits from the previous
     * call stay as they were.
     */
    public void setWarehouseData(List<HistoryStockBean.FuturesInventory> warehouseData) {
        if (ArrayUtils.isEmpty(warehouseData)) {
            clear();
            return;
        }

        // Copies the input, so later changes to the caller's list do not reach dataList.
        this.dataList = new CopyOnWriteArrayList<>(warehouseData);

        // 如果所有的 wrtToday 都为 0，Y轴最大值设置为 6
        YAxis yAxis = getAxisLeft();
        // If every value is zero the line is flat, so the maximum is fixed at 6. With the 0
        // minimum and seven forced labels this gives 0, 1, ..., 6; otherwise the library computes
        // the maximum again from the data.
        if (FluentIterable.from(dataList).allMatch(futuresInventory -> futuresInventory.wrtToday == 0))
            yAxis.setAxisMaximum(6);
        else yAxis.resetAxisMaximum();

        // 如果所有的 wrtChange 都为 0，右侧Y轴最大最小值设置为 6,0
        YAxis rightAxis = getAxisRight();
        // The right axis has no minimum of its own, so both ends are pinned to 0..6 here, and both
        // are reset when any change is non-zero.
        if (FluentIterable.from(dataList).allMatch(futuresInventory -> futuresInventory.wrtChange == 0)) {
            rightAxis.setAxisMinimum(0);
            rightAxis.setAxisMaximum(6);
        } else {
            rightAxis.resetAxisMinimum();
            rightAxis.resetAxisMaximum();
        }

        int num = ArrayUtils.getSize(dataList);
        // Two forced labels fall on the axis ends. For 30 records, x runs 0..29, so the labels
        // show the dates of records 0 and 29.
        getXAxis().setLabelCount(2, true);//x轴标签开头和结尾

        //构造数据
        CopyOnWriteArrayList<Entry> values1 = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<Entry> values2 = new CopyOnWriteArrayList<>();
        for (int i = 0; i < num; i++) {
            HistoryStockBean.FuturesInventory entity = dataList.get(i);
            // Both entries for index i share the same record object, which the formatter and the
            // marker read.
            values1.add(new Entry(i + offsetIndex, entity.wrtToday, entity));
            values2.add(new Entry(i + offsetIndex, entity.wrtChange, entity));
        }

        //设置数据
        LineDataSet dataSet1, dataSet2;
        // If a first data set exists, only its values are replaced and its styling is kept;
        // notifyDataChanged recomputes its min/max before the chart is told to redraw.
        if (getData() != null && getData().getDataSetCount() > 0) {
            dataSet1 = (LineDataSet) getData().getDataSetByIndex(0);
            dataSet1.setValues(values1);
            getData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            ThemeConfig.ChartConfig chartConfig = ThemeConfig.themeConfig.chartConfig;
            dataSet1 = new LineDataSet(values1, "库存量");
            dataSet1.setColor(lineColor1);
            dataSet1.setDrawIcons(false);
            dataSet1.setDrawCircles(false);
            dataSet1.setDrawValues(false);
            dataSet1.setHighLightColor(chartConfig.high_light_color);
            dataSet1.setDrawHorizontalHighlightIndicator(false);
            dataSet1.setLineWidth(1f);
        }

        // Same reuse for the second set. It needs at least two sets, so a chart whose data holds
        // only one set gets a freshly styled second one.
        if (getData() != null && getData().getDataSetCount() > 1) {
            dataSet2 = (LineDataSet) getData().getDataSetByIndex(1);
            dataSet2.setValues(values2);
            getData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            dataSet2 = new LineDataSet(values2, "增减量");
            dataSet2.setColor(lineColor2);
            dataSet2.setDrawIcons(false);
            dataSet2.setDrawCircles(false);
            dataSet2.setDrawValues(false);
            // Highlighting is off for the change line, so a highlight, and the marker with it,
            // only land on the inventory line.
            dataSet2.setHighlightEnabled(false);
            dataSet2.setLineWidth(1f);
            dataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        //传入数据
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        // A new LineData holding both sets is always installed, even when the sets were reused,
        // which replaces the chart's data object.
        LineData data = new LineData(dataSets);
        setData(data);
    }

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
        hideHighlight();
    }

    /**
     * Clears the highlight only when one exists, so taps on a chart with no highlight change
     * nothing.
     */
    public void hideHighlight() {
        if (valuesToHighlight()) {
            highlightValues(null);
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

    /**
     * The flag is true while a highlight is shown. During a move the parent is then told not to
     * intercept, so a scrolling parent does not take the drag. ACTION_UP gives interception back.
     * Returning true while highlighted keeps the later events of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean twoFinger = valuesToHighlight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFinger) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(event) || twoFinger;
    }
}
