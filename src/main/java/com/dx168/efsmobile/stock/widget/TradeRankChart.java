/*
 * Combined bar-and-line chart of a futures contract's daily ranking data. A settlement-price line
 * on the right axis is drawn over either long/short position bars or a single volume bar series on
 * the left axis. startQuery takes the ranking rows and fetches daily kline history for their date
 * range. It copies each kline's settlement price into the row with the same trade date, then
 * builds the chart through setHoldData or setVolumeData on the main thread. The ChartMarkerView
 * picked for the ranking type shows a highlighted day's details, and onTouchEvent stops the parent
 * from taking over drags while a value is highlighted.
 */
package com.dx168.efsmobile.stock.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.activeandroid.query.Select;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.RankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.ranking.RankingType;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.alvelor.quote.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TradeRankChart extends CombinedChart implements OnChartGestureListener {
    /**
     * Queries always ask for daily klines of this service type, so each trading day's kline can be
     * matched to the ranking row with the same date.
     */
    private final Service.PeriodType periodType = Service.PeriodType.Day;
    private final KlineServiceType klineServiceType = KlineServiceType.KLINEB;

    private final Context mContext;
    /**
     * Two markers with different layouts; startQuery installs the hold one or the volume one
     * depending on the ranking type.
     */
    private final ChartMarkerView holdMarkerView;
    private final ChartMarkerView volumeMarkerView;

    private final int lineColor = Color.parseColor("#2184FF");
    private final int barColor1 = Color.parseColor("#EF092D");
    private final int barColor2 = Color.parseColor("#2FA931");

    /**
     * Most recent merged rows. It is a new list built from the one passed to startQuery, but it
     * holds the same row objects, whose sePrice fields the merge writes into.
     */
    private CopyOnWriteArrayList<RankBean.FuturesPosition> dataList;

    /**
     * Pending kline request; it is disposed at the start of every startQuery so an older, slower
     * response cannot overwrite a newer chart.
     */
    private Disposable queryDisposable;

    /**
     * Half a category unit: line points sit at index + 0.5 so they fall in the centre of each
     * day's bars, and the x-axis bounds are padded by the same amount.
     */
    private final float offsetIndex = 0.5f;

    public TradeRankChart(Context context) {
        this(context, null);
    }

    public TradeRankChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeRankChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        holdMarkerView = new ChartMarkerView(context, R.layout.lay_marker_trade_rank_hold);
        volumeMarkerView = new ChartMarkerView(context, R.layout.lay_marker_trade_rank_volume);
        initChart();
    }

    public void initChart() {
        //初始化图表配置
        final ThemeConfig.ChartConfig chartConfig = ThemeConfig.themeConfig.chartConfig;

        //设置点击事件
        setOnChartGestureListener(this);
        // Taps do not highlight values; a single tap instead clears any highlight through
        // onChartSingleTapped.
        setHighlightPerTapEnabled(false);
        //隐藏右下角的描述
        getDescription().setEnabled(false);
        //禁用缩放
        setScaleEnabled(false);
        setDragEnabled(true);
        setDoubleTapToZoomEnabled(false);
        // 设置背景颜色
        setBackgroundColor(Color.WHITE);
        //是否显示背景区域
        setDrawGridBackground(false);
        //不画柱子阴影
        setDrawBarShadow(false);
        // Bars are drawn first so the settlement-price line stays visible on top of them.
        setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR, DrawOrder.LINE
        });
        // 设置图例
        Legend mLegend = getLegend();
        mLegend.setEnabled(false);

        // The right axis carries the settlement-price line, since the line sets depend on RIGHT.
        // Its labels have no decimals, and the range starts at the lowest price with no bottom
        // padding.
        YAxis axisRight = getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setTextSize(chartConfig.axis_label_text_size);
        axisRight.setTextColor(chartConfig.axis_label_color);
        // Exactly four labels are forced, evenly spaced from the axis minimum to its maximum.
        axisRight.setLabelCount(4, true);
        axisRight.setSpaceBottom(0);
        axisRight.setAxisLineColor(chartConfig.bottom_axis_line_color);
        axisRight.setValueFormatter((value, axis) -> DataHelper.setFormatNum(null, value, 0));

        YAxis axisLeft = getAxisLeft();
        axisLeft.setTextSize(chartConfig.axis_label_text_size);
        axisLeft.setTextColor(chartConfig.axis_label_color);
        axisLeft.setLabelCount(4, true);
        // The left axis holds the position or volume bars, so it is anchored at zero and its
        // labels use the big-number formatter with one decimal.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setGridColor(chartConfig.grid_color);
        axisLeft.setAxisLineColor(chartConfig.bottom_axis_line_color);
        axisLeft.setValueFormatter((value, axis) -> DataHelper.setBigNum(null, value, 1));

        // X轴设置显示位置在底部
        XAxis xAxis = getXAxis();
        xAxis.setTextSize(chartConfig.bottom_axis_text_size);
        xAxis.setTextColor(chartConfig.bottom_axis_label_color);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidLastForceClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        // Each x label is the trade date of the line entry nearest to the label's x value. Data
        // set 0 is cast to LineDataSet because the combined data lists its line sets before its
        // bar sets. Before any data is set, or when no entry is found, the label is empty.
        xAxis.setValueFormatter((value, axis) -> {
            String date = "";
            if(getData() != null && getData().getDataSetCount() > 0){
                Entry entry = ((LineDataSet)getData().getDataSetByIndex(0)).getEntryForXValue(value, Float.NaN);
                RankBean.FuturesPosition futuresPosition = entry == null ? null : (RankBean.FuturesPosition) entry.getData();
                if(futuresPosition!=null){
                    date = DateUtils.formatLong(futuresPosition.tradeDate,"yyyyMMdd");
                }
            }
            return date;
        });
    }

    public void startQuery(List<RankBean.FuturesPosition> list, String marketCode, String stockId, RankingType type) {
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        // Clears any highlight from the previous data before the chart is reloaded or emptied.
        hideHighlight();
        boolean isParameterError = TextUtils.isEmpty(marketCode) || TextUtils.isEmpty(stockId);
        // An empty list, or a blank market code or stock id, empties the chart and sends no
        // request; any previous request has already been disposed above.
        if (ArrayUtils.isEmpty(list) || isParameterError) {
            clear();
            return;
        }
        // Price precision comes from the locally stored instrument record for this stock id,
        // falling back to 2 decimals when no record exists.
        InstCodeSQ instCodeSQ = new Select().from(InstCodeSQ.class).where("stockId = ? ", stockId).executeSingle();
        int priceDecimalBitNum = instCodeSQ == null ? 2 : instCodeSQ.getDecimalDigits();
        if(type==RankingType.TYPE_V) {
            volumeMarkerView.setPriceDecimalBitNum(priceDecimalBitNum);
            // The marker needs this chart as its chart view, because its offset calculation
            // returns a zero offset without one.
            setMarker(volumeMarkerView);
            volumeMarkerView.setChartView(this);
            setMarker(volumeMarkerView);
        }else{
            holdMarkerView.setPriceDecimalBitNum(priceDecimalBitNum);
            setMarker(holdMarkerView);
            holdMarkerView.setChartView(this);
            setMarker(holdMarkerView);
        }
        RankBean.FuturesPosition futuresPosition1 = ArrayUtils.getFirstData(list);
        RankBean.FuturesPosition futuresPosition2 = ArrayUtils.getLastData(list);
        // Trade dates are epoch milliseconds while the request takes seconds, hence the division
        // by 1000. The end is one day (86400 s) past the last row so that day's kline is included.
        // If the last date is missing or not after the first, as with a single-row list, the range
        // becomes start to start + 86400.
        long start = futuresPosition1 == null ? 0 : futuresPosition1.tradeDate / 1000;
        long end = futuresPosition2 == null || futuresPosition2.tradeDate / 1000 <= start ? start + 1 * 24 * 60 * 60 : futuresPosition2.tradeDate / 1000 + 1 * 24 * 60 * 60;

        // The request runs on the io scheduler, while the merge and chart update run on the main
        // thread, where views may be touched.
        queryDisposable = QuoteApiFactory.getQuoteHistoryApi().queryKlineHistoryData(marketCode, stockId, klineServiceType.type, periodType.name(), start, end, -100)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseKline -> {
                    // A non-OK service result is thrown so it reaches the error handler, which
                    // only logs it; the chart keeps whatever it showed before.
                    if (responseKline.getResult() != Service.ServiceError.ErrServiceOK) {
                        throw new Exception("TradeRankChart responseKline.getResult() : " + responseKline.getResult().getNumber());
                    }
                    List<QuoteData> quoteDataList = ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList());
                    dataList = new CopyOnWriteArrayList<>(list);
                    int n = 0;
                    int j = 0;
                    // 按日期将K线的结算价合并到持仓数据中
                    while (n < dataList.size()) {
                        RankBean.FuturesPosition futuresPosition = dataList.get(n);
                        for (; j < ArrayUtils.getSize(quoteDataList); j++) {
                            QuoteData quoteData = quoteDataList.get(j);
                            if (futuresPosition.tradeDate == quoteData.getTime().getMillis()) {
                                futuresPosition.sePrice = quoteData.getSePrice();
                                // The explicit increment is needed because break skips the for
                                // loop's own j++; without it the next row would be compared
                                // against the kline that just matched.
                                j++;
                                break;
                            } else if (futuresPosition.tradeDate < quoteData.getTime().getMillis()) {
                                // A kline later than this row means the row's date has no kline. j
                                // stays put so the next row starts from this same kline.
                                break;
                            }
                        }
                        n++;
                    }
                    if(type==RankingType.TYPE_V){
                        setVolumeData(dataList);
                    }else {
                        setHoldData(dataList);
                    }
                }, e -> {
                    if (e != null) {
                        LogHelper.d(e.getMessage());
                    }
                });
    }

    /**
     * 设置持仓排名图数据
     */
    public void setHoldData(List<RankBean.FuturesPosition> list) {
        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();

        CopyOnWriteArrayList<Entry> priceEntries = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<BarEntry> longHoldEntries = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<BarEntry> shortHoldEntries = new CopyOnWriteArrayList<>();
        int size = ArrayUtils.getSize(list);
        XAxis xAxis = getXAxis();
        // Two labels are forced onto the axis ends, and the x formatter turns them into the trade
        // dates found there.
        xAxis.setLabelCount(2,true);
        for (int i = 0 ; i < size; i++){
            RankBean.FuturesPosition futuresPosition = list.get(i);
            // Line points are placed at i + 0.5 while the bars start at i; groupBars below moves
            // each pair of bars into the unit from i to i + 1.
            priceEntries.add(new Entry(i + (offsetIndex),futuresPosition.sePrice,futuresPosition));
            longHoldEntries.add(new BarEntry(i,futuresPosition.longPosition,futuresPosition));
            shortHoldEntries.add(new BarEntry(i,futuresPosition.shortPosition,futuresPosition));
        }
        LineDataSet lineDataSet = new LineDataSet(priceEntries, "结算价");
        lineDataSet.setColor(lineColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(ThemeConfig.themeConfig.chartConfig.high_light_color);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineData.addDataSet(lineDataSet);
        BarDataSet barDataSet1 = new BarDataSet(longHoldEntries, "多头");
        barDataSet1.setColor(barColor1);
        barDataSet1.setDrawValues(false);
        // Both bar sets opt out of highlighting, so only the price line can be highlighted and the
        // marker receives its entries.
        barDataSet1.setHighlightEnabled(false);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarDataSet barDataSet2 = new BarDataSet(shortHoldEntries, "空头");
        barDataSet2.setColor(barColor2);
        barDataSet2.setDrawValues(false);
        barDataSet2.setHighlightEnabled(false);
        barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barDataSet1,barDataSet2);
        barData.setBarWidth(0.34f);
        // Group width is 2 × (0.34 bar + 0.1 space) + 0.12 group space = 1.0. Group i therefore
        // spans exactly i to i + 1, and the line point at i + 0.5 sits at its centre, between the
        // long and short bars.
        barData.groupBars(0f,0.12f,0.1f);
        combinedData.setData(lineData);
        combinedData.setData(barData);
        // The axis maximum is set half a unit past the largest x in the combined data.
        xAxis.setAxisMaximum(combinedData.getXMax() + offsetIndex);
        setData(combinedData);
        invalidate();
    }


    /**
     * 设置成交量排名图数据
     */
    public void setVolumeData(List<RankBean.FuturesPosition> list) {
        final ThemeConfig.ChartConfig chartConfig = ThemeConfig.themeConfig.chartConfig;

        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();

        int size = ArrayUtils.getSize(list);
        XAxis xAxis = getXAxis();
        xAxis.setLabelCount(2,true);

        CopyOnWriteArrayList<Entry> priceEntries = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<BarEntry> volumeEntries = new CopyOnWriteArrayList<>();
        for (int i = 0 ; i < size; i++){
            RankBean.FuturesPosition futuresPosition = list.get(i);
            priceEntries.add(new Entry(i + offsetIndex,futuresPosition.sePrice,futuresPosition));
            // Unlike the hold chart, bars are not grouped, so both the bar and the line point sit
            // at i + 0.5 in the centre of unit i.
            volumeEntries.add(new BarEntry(i + offsetIndex,futuresPosition.volume,futuresPosition));
        }

        LineDataSet lineDataSet = new LineDataSet(priceEntries, "结算价");
        lineDataSet.setColor(lineColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(chartConfig.high_light_color);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineData.addDataSet(lineDataSet);
        BarDataSet barDataSet = new BarDataSet(volumeEntries, "成交量");
        barDataSet.setColor(barColor1);
        barDataSet.setDrawValues(false);
        // Here the bars stay highlightable; their entries carry the same row object as the line,
        // so the marker fills the same fields either way.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barDataSet);
        // Half-unit bars leave a quarter unit of space on each side within their day's unit.
        barData.setBarWidth(0.5f);
        combinedData.setData(lineData);
        combinedData.setData(barData);
        // Padding both bounds by half a unit gives an axis from 0 to size. With 3 rows, points at
        // 0.5, 1.5 and 2.5 span an axis of 0 to 3.
        xAxis.setAxisMinimum(combinedData.getXMin() - offsetIndex);
        xAxis.setAxisMaximum(combinedData.getXMax() + offsetIndex);
        setData(combinedData);
        invalidate();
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
        // A single tap clears the current highlight, which hides the marker.
        hideHighlight();
    }

    public void hideHighlight() {
        // highlightValues(null) is only called when something is highlighted.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Highlight state is read before the base class handles the event, so the return value
        // reflects whether a highlight existed when the touch arrived.
        boolean isHighLight = valuesToHighlight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (isHighLight) {
                    // While a value is highlighted, a move stops the parent, such as a scrolling
                    // container, from intercepting, so the finger keeps driving the chart's
                    // highlight.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger lets the parent intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        // While a highlight exists, the event is always reported as consumed.
        return super.onTouchEvent(event) || isHighLight;
    }
}
