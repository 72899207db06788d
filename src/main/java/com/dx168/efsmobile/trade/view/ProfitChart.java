/*
 * Line chart of account balance per settlement day, built on the MPAndroidChart LineChart.
 * Construction fixes the styling once: a marker, drag without zoom, a custom renderer, bottom x
 * labels showing only the first and last settlement day, and a left y axis with five labels.
 * setProfitData turns each result into an entry indexed by position, either refilling the first
 * data set or creating one, and resetYAxisMaxMin pads the y range. dispatchTouchEvent decides on
 * each move whether the parent may intercept by comparing accumulated horizontal and vertical
 * travel.
 */
package com.dx168.efsmobile.trade.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.view.render.ProfitChartRender;
import com.dx168.efsmobile.utils.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obnoria.trade.model.result.HistoryFundResult;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;

public class ProfitChart extends LineChart {
    private Typeface dinMediumFont;
    /**
     * Fraction of |min| and |max| added below and above the data range. It is read only in
     * resetYAxisMaxMin, so a new value takes effect on the next setProfitData.
     */
    private float leftYAxisEdgeOffsetPercentage = 0.05f;//left yaxis 距离边缘的比例[0,1]
    /**
     * downX and downY hold the last raw touch point. offSetX and offSetY sum absolute movement
     * since the gesture began and are reset on ACTION_UP or ACTION_CANCEL.
     */
    float downX, downY;
    float offSetX, offSetY;

    public ProfitChart(Context context) {
        this(context, null);
    }

    public ProfitChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfitChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    private void initChart() {
        dinMediumFont = FontCustomUtil.getDinMediumFont(getContext());
        initChartStyle();
    }

    public void setLeftYaxisEdgeOffsetPercentage(float leftYAxisEdgeOffsetPercentage) {
        this.leftYAxisEdgeOffsetPercentage = leftYAxisEdgeOffsetPercentage;
    }

    private void initChartStyle() {
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        setTouchEnabled(true);
        setDrawGridBackground(false);

        // The marker needs the chart reference so getOffsetForDrawingAtPoint can read the viewport
        // and width; without it the marker gets a zero offset.
        ProfitMarkerView mv = new ProfitMarkerView(getContext(), R.layout.profit_marker_view);
        mv.setChartView(this);
        setMarker(mv);

        //滚动缩放
        setDragEnabled(true);
        // Only dragging stays on; double tap, scale and pinch zoom are all off, so the chart
        // cannot be zoomed by touch.
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);
        setPinchZoom(false);

        // These are plain numbers because the library converts setExtraBottomOffset and
        // setExtraLeftOffset values from dp to pixels itself.
        int bottomOffsetDp = 10;
        int leftOffsetDp = 11;
        setExtraBottomOffset(bottomOffsetDp);
        setExtraLeftOffset(leftOffsetDp);

        //setting line mode
        setRenderer(new ProfitChartRender(this, mAnimator, mViewPortHandler, getContext()));

        //设置XAxis属性
        XAxis xAxis = getXAxis();
        // A forced count of 2 puts labels exactly at the axis minimum and maximum, so only the
        // first and last dates appear; setAvoidFirstLastClipping keeps those edge labels inside
        // the chart.
        xAxis.setLabelCount(2, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidLastForceClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(SkinCompatResources.getColor(getContext(), R.color.profif_chart_x_axis_color));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(SkinCompatResources.getColor(getContext(), R.color.common_text_normal));
        xAxis.setTextSize(11f);
        xAxis.setTypeface(dinMediumFont);
        // Maps an axis value back to the entry with that x in the first data set and shows its
        // SettlementDay reformatted from yyyyMMdd to yy-MM-dd. The label is empty when there is no
        // data, no entry is found, or the entry carries no result.
        xAxis.setValueFormatter((value, axis) -> {
            String res = "";
            if (getData() != null && getData().getDataSetCount() > 0) {
                LineDataSet dataSet = (LineDataSet) getData().getDataSetByIndex(0);
                // Passing NaN as the y hint makes the lookup match on x alone, returning the
                // closest entry.
                Entry e = dataSet.getEntryForXValue(value, Float.NaN);
                HistoryFundResult obj = e == null ? null : (HistoryFundResult) e.getData();
                if (obj != null) {
                    res = DateUtil.reformat(obj.SettlementDay, "yyyyMMdd", "yy-MM-dd");
                }
            }
            return res;
        });

        //YAxis
        YAxis leftYAxis = getAxisLeft();
        YAxis rightYAxis = getAxisRight();
        rightYAxis.setEnabled(false);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawAxisLine(false);
        // Five forced labels spread evenly between the padded minimum and maximum that
        // resetYAxisMaxMin sets.
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setTextColor(SkinCompatResources.getColor(getContext(), R.color.common_text_light));
        leftYAxis.setTextSize(11f);
        leftYAxis.setValueFormatter((value, axis) -> {
            return DataHelper.setFormatNum(null, Float.valueOf(value),  2);
        });
        leftYAxis.setTypeface(dinMediumFont);

        //LineChart view is empty
        setNoDataText("暂无数据");
        setNoDataTextColor(SkinCompatResources.getColor(getContext(),R.color.common_text_light));
        // mInfoPaint draws the no-data text; its size is 14 dp converted to pixels.
        mInfoPaint.setTextSize(DensityUtil.convertDpToPx(this, 14));
    }

    /**
     * Entries use the list index as x and Balance as y, and carry the HistoryFundResult itself as
     * data so the x formatter and ProfitMarkerView can read SettlementDay and Balance back from
     * it.
     */
    public void setProfitData(ArrayList<HistoryFundResult> historyFundResults) {
        ArrayList<Entry> entries = new ArrayList<>();

        /** 转化成图表中的数据 */
        for (int i = 0; i < historyFundResults.size(); i++) {
            HistoryFundResult historyFundResult = historyFundResults.get(i);
            Entry entry = new Entry(i,(float)historyFundResult.Balance, historyFundResult);
            entries.add(entry);
        }

        // Reuse path: the first data set is refilled in place and the set, the data and the chart
        // are each notified so the library recomputes its bounds; styling from the first creation
        // is kept.
        if (getData() != null && getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) getData().getDataSetByIndex(0);
            dataSet.setValues(entries);

            // Runs after setValues so getYMin and getYMax reflect the new entries, not the
            // previous ones.
            resetYAxisMaxMin(dataSet);
            // Circles are drawn only for a single point, since a lone entry has no line segment to
            // show.
            dataSet.setDrawCircles(entries.size() == 1);

            dataSet.notifyDataSetChanged();
            getData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            // Creation path, taken on the first call or after the chart has been cleared.
            LineDataSet dataSet = new LineDataSet(entries, "权益");
            dataSet.setDrawIcons(false);
            dataSet.setColor(SkinCompatResources.getColor(getContext(), R.color.profit_chart_line_color));
            dataSet.setLineWidth(1f);
            dataSet.setDrawCircles(entries.size() == 1);
            dataSet.setCircleColor(SkinCompatResources.getColor(getContext(), R.color.profit_chart_line_color));
            dataSet.setDrawValues(false);
            dataSet.setDrawCircleHole(false);

            dataSet.setValueTextSize(9f);
            //highlight line
            dataSet.setHighLightColor(SkinCompatResources.getColor(getContext(), R.color.profit_chart_line_color));
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setHighlightLineWidth(1f);
            //fill 笔触
            dataSet.setDrawFilled(true);
            // The fill reaches down to the left axis minimum rather than zero, so the shaded area
            // ends at the bottom of the padded range even when balances are far from zero.
            dataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // This is read at draw time, so it follows any later change made by
                    // resetYAxisMaxMin.
                    return getAxisLeft().getAxisMinimum();
                }
            });
            dataSet.setFillColor(ContextCompat.getColor(getContext(), R.color.profit_chart_line_fill_color));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            LineData data = new LineData(dataSets);

            // Axis limits are set before setData so the first calculation already uses the padded
            // range.
            resetYAxisMaxMin(dataSet);
            setData(data);
        }
    }

    /**
     * Pads each bound by leftYAxisEdgeOffsetPercentage of its own absolute value. For example,
     * with 0.05, min 1000 and max 1200 give an axis from 950 to 1260, and min -200 goes down to
     * -210. A bound of exactly 0 gets no padding, and a flat series at 1000 still spans 950 to
     * 1050.
     */
    private void resetYAxisMaxMin(LineDataSet dataSet) {
        YAxis leftYAxis = getAxisLeft();
        float min = dataSet.getYMin();
        float max = dataSet.getYMax();
        leftYAxis.setAxisMinimum(min - Math.abs(leftYAxisEdgeOffsetPercentage * min));
        leftYAxis.setAxisMaximum(max + Math.abs(leftYAxisEdgeOffsetPercentage * max));
    }

    /**
     * The gesture state is kept across events, and the event is always passed on to the chart
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the distance from the previous move point, not from the down
                // point, so the sums are path lengths: a back-and-forth sideways drag counts fully
                // as horizontal.
                offSetX += Math.abs(ev.getRawX() - downX);
                offSetY += Math.abs(ev.getRawY() - downY);
                // True only when horizontal travel exceeds vertical, which keeps the parent from
                // taking the gesture. For example, 30 px across and 10 px down keeps it in the
                // chart, while a tie lets the parent intercept.
                getParent().requestDisallowInterceptTouchEvent(offSetX > offSetY);
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offSetX = 0;
                offSetY = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
