/*
 * Serves as the base for quote chart views. It keeps the current contract, line type, indicator
 * name and visible index window, then recomputes indicator series and rebuilds the chart data
 * whenever one of these changes. The entry points are updateChartView, updateChart (gestures),
 * notifyHasLatestData, notifyIndexSettingChanged and switchIndex; each one updates the shared
 * fields and then runs computeIndexLineData and/or reRenderData. The data provider is resolved
 * afresh on every call from the market, code, line type and service type fields, and an empty
 * provider makes the rebuild paths return without touching the chart. Subclasses supply
 * buildChartData, updateLeftAxis and isValidLineData, and use buildLineData and drawIndexLabel to
 * turn indicator series into line data sets and a label row.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.dataProvider.GoldenStairQuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLabel;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.ICacheData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.renderer.HighLightLabelRenderer;
import com.nortevio.chart.renderer.IndexLabelRendererBase;
import com.nortevio.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情图表的基类，负责指标线数据与指标标签
 */
public abstract class BaseKlineChartView extends CombinedChart implements IGestureObserver {
    protected final String TAG = getClass().getSimpleName();
    protected final Context context;
    /**
     * Visible window into the quote list. startIndex is inclusive and endIndex is exclusive, since
     * buildLineData iterates from start while i < end.
     */
    protected int startIndex;
    protected int endIndex;
    /**
     * Set only together with timerAxis through setTimerAxis.
     */
    protected int totalPointsOfBottomAxis;
    protected TimerAxis timerAxis;
    protected AxisX bottomAxis;
    /**
     * Built in updateChartView and switchIndex. drawIndexLabel reads its value formatter for any
     * valid index, so one of those must run before labels are drawn.
     */
    protected IndexLabelRendererBase indexLabelRenderer;
    protected String contractMarket;
    protected String contractCode;
    protected KlineServiceType klineServiceType;
    protected String productId;
    /**
     * labelBtnWidth, btnRightWidth and labelBarHeight are filled by setLabelView; labelBarHeight
     * stays 0 until then.
     */
    protected float labelBtnWidth;
    protected float btnRightWidth;
    protected HighLightLabelRenderer highLightLabelRenderer;
    protected float labelBarHeight;
    protected LineType lineType;
    protected int priceDecimalBitNum = 2;
    protected boolean drawBottomHighLabel = false;
    protected float prePrice;
    /**
     * Key for IndexFactory lookups and label renderer selection; "EMPTY" is the value before any
     * index is chosen.
     */
    protected String indexName = "EMPTY";
    /**
     * Shown in place of a value for the candle data set whose label matches the fixed string in
     * drawIndexLabel.
     */
    protected String customText = "";
    private LatestQuoteView latestQuoteView = null;

    /**
     * Chart type codes passed as chartType; here only MAINKLINE is told apart, to choose the label
     * bar height.
     */
    public static final int DEFAULT = 0;
    public static final int MAINAVG = 1;
    public static final int SUBAVG = 2;
    public static final int MAINAVG5 = 3;
    public static final int SUBAVG5 = 4;
    public static final int MAINKLINE = 5;
    public static final int SUBKLINE1 = 6;
    public static final int SUBKLINE2 = 7;

    protected static final String X_VALUE_PATTERN_DK = "yyyy/MM/dd";
    protected static final String X_VALUE_PATTERN_HH_MM = "HH:mm";
    protected static final String X_VALUE_PATTERN_MK = "yyyy/MM/dd HH:mm";
    protected static final String X_VALUE_PATTERN_MM_dd_HH_MM = "MM/dd HH:mm";

    public BaseKlineChartView(Context context) {
        this(context, null);
    }

    public BaseKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The highlight label renderer is created once per view, bound to this chart.
     */
    public BaseKlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        highLightLabelRenderer = new HighLightLabelRenderer(this, null);
    }

    public void setDrawBottomHighLabel(boolean drawBottomHighLabel) {
        this.drawBottomHighLabel = drawBottomHighLabel;
    }

    public void setAxisXBottom(AxisX bottomAxis) {
        this.bottomAxis = bottomAxis;
    }

    public void setTimerAxis(TimerAxis axis, int totalPointsOfBottomAxis) {
        this.timerAxis = axis;
        this.totalPointsOfBottomAxis = totalPointsOfBottomAxis;
    }

    /**
     * Identity fields are stored before the empty check so that getDataProvider resolves the new
     * contract. If that provider is empty, the window and label renderer keep their old values and
     * nothing is redrawn. The renderer takes the current axis and viewport offsets, so it reflects
     * layout at call time.
     */
    public final void updateChartView(int startIndex, int endIndex, String indexName, LineType lineType, String productId,
                                      String contractMarket, String contractCode, int chartType, KlineServiceType klineServiceType) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.productId = productId;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexName = indexName;
        if (getDataProvider().isEmpty()) {//数据源为空时直接返回
            return;
        }
        indexLabelRenderer = IndexLabelRendererBase.getIndexLabelRenderer(context, this.indexName,
                mAxisLeft.getXOffset(), mViewPortHandler.offsetTop(),
                mViewPortHandler.offsetLeft(), chartType);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        computeIndexLineData();
        reRenderData();
    }

    public final void resetChartView() {
        resetScaleX();
        setFullScreen(false);
    }

    /**
     * Updates the left axis before calling setData, then posts an invalidate, which also works off
     * the UI thread. Any exception is logged and swallowed, so a failed build leaves the previous
     * data on screen.
     */
    public void reRenderData() {
        try {
            if (getDataProvider().isEmpty()) {//数据源为空时直接返回
                return;
            }
            int startIndex = this.startIndex;
            int endIndex = this.endIndex;
            updateLeftAxis();
            setData(buildChartData(startIndex, endIndex));
            postInvalidate();
        } catch (Exception e) {
            Log.e(TAG, "reRenderData error ", e);
        }
    }

    protected abstract CombinedData buildChartData(int start, int end);

    /**
     * A new lookup on each call, so changing contractMarket, contractCode, lineType or
     * klineServiceType changes which provider every later read uses.
     */
    protected final QuoteDataProvider getDataProvider() {
        return QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
    }

    protected final <T extends ICacheData> GoldenStairQuoteDataProvider<T> getDataProvider(Class<T> dataClass) {
        return QuoteDataProviderFactory.getDataProvider(dataClass, contractMarket, contractCode, lineType, klineServiceType);
    }

    /**
     * Runs only for a non-empty provider and a name IndexFactory accepts. It passes the full quote
     * list, not just the visible window, to the index line picked by name and line type.
     */
    private void computeIndexLineData() {
        //数据源为空时不计算指标数据
        QuoteDataProvider dataProvider = getDataProvider();
        if (dataProvider.isEmpty()) {
            return;
        }

        if (!IndexFactory.isValidIndexLine(indexName)) {
            return;
        }

        IndexFactory.getIndexLine(indexName, this.lineType).computeIndexData(dataProvider.getQuoteDataList(), contractMarket, contractCode, productId, lineType);
    }

    /**
     * 拖动/缩放后按新的显示区间重新绘制，分时图不处理
     */
    @Override
    public final void updateChart(int startIndex, int endIndex, String action) {
        // Gestures are ignored for the avg line type; the window stays where it is.
        if (this.lineType == LineType.avg) {
            return;
        }
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // A drag leaves full-screen mode and a scale enters it; any other action string keeps the
        // mode. action must be non-null because equals is called on it.
        if (action.equals("drag")) {
            setFullScreen(false);
        } else if (action.equals("scale")) {
            setFullScreen(true);
        }
        reRenderData();
    }

    /**
     * Follows new data only when the contract matches and the view was showing up to the reported
     * size. The window width is kept and shifted to the end. For example, start 40, end 100 and a
     * provider size now 103 give a width of 60, so end becomes 103 and start becomes 43.
     */
    public final void notifyHasLatestData(int newSize, String contractMarket, String contractCode, LineType lineType,
                                          KlineServiceType klineServiceType) {
        //市场、合约、服务类型与当前一致，且当前显示到数据末尾时，才跟随最新数据
        boolean isRightState = isValidState(contractMarket, contractCode, lineType, klineServiceType) && this.endIndex == newSize;
        if (!isRightState) {
            return;
        }

        int dataSize = getDataProvider().getDataSize();
        int showDataSize = this.endIndex - this.startIndex;
        this.endIndex = dataSize;
        this.startIndex = dataSize - showDataSize;
        computeIndexLineData();
        reRenderData();
    }

    /**
     * TextUtils.equals treats two nulls as equal; the service type is compared by reference.
     */
    private boolean isValidState(String contractMarket, String contractCode, LineType lineType,
                                 KlineServiceType klineServiceType) {
        return TextUtils.equals(this.contractMarket, contractMarket) && TextUtils.equals(this.contractCode, contractCode) &&
                this.klineServiceType == klineServiceType;
    }

    /**
     * Recomputes only when the changed setting belongs to the index this view shows.
     */
    public final void notifyIndexSettingChanged(String setIndexName) {
        if (!TextUtils.equals(indexName, setIndexName)) {
            return;
        }
        computeIndexLineData();
        reRenderData();
    }

    /**
     * Ignored when the contract or service type differs, or when both the index name and the line
     * type already match. The same index with a different line type therefore passes and is
     * recomputed.
     */
    public final void switchIndex(String contractMarket, String contractCode, LineType lineType, int chartType,
                                  KlineServiceType klineServiceType, String switchIndex) {
        boolean isRightState = isValidState(contractMarket, contractCode, lineType, klineServiceType)
                && !(TextUtils.equals(this.indexName, switchIndex) && this.lineType == lineType);
        if (!isRightState) {
            return;
        }

        this.indexName = switchIndex;
        indexLabelRenderer = IndexLabelRendererBase.getIndexLabelRenderer(context, switchIndex, mAxisLeft.getXOffset(),
                mViewPortHandler.offsetTop(), mViewPortHandler.offsetLeft(), chartType);
        computeIndexLineData();
        reRenderData();
    }

    protected abstract void updateLeftAxis();

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onChartLongClick() {
        // Stops the parent from intercepting touches during a long press, so an enclosing scroll
        // container does not take over the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);

    }

    @Override
    public void onChartDraging() {
        // Same parent intercept block as the long press, kept for the whole drag.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Series flagged as barLine are skipped here. When the index has series, the result has
     * highlighting turned off; a null index line or an empty list returns an empty LineData with
     * default highlight settings.
     */
    protected final LineData buildLineData(int start, int end, IndexLine indexLine, List<QuoteData> originDataList) {
        List<LineDataSet> lineDataSets = new ArrayList<>();
        if (indexLine != null) {
            List<IndexLineData> indexLineDataList = indexLine.getLine(contractMarket, contractCode, lineType);
            if (indexLineDataList != null && !indexLineDataList.isEmpty()) {
                int indexLineSize = indexLineDataList.size();
                for (int i = 0; i < indexLineSize; i++) {
                    IndexLineData indexLineData = indexLineDataList.get(i);
                    if (!indexLineData.barLine) {
                        LineDataSet lineDataSet = newLineDataSetFromIndexData(indexLineData, start, end, originDataList);
                        // The 持仓量 series is plotted against the right axis; all others stay on the
                        // left.
                        if (TextUtils.equals("持仓量", indexLineData.name)) {
                            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        }
                        lineDataSets.add(lineDataSet);
                    }
                }
                LineData lineData = new LineData(lineDataSets);
                lineData.setHighlightEnabled(false);//指标线不参与高亮
                return lineData;
            }
        }
        return new LineData(lineDataSets);
    }

    /**
     * Builds one series over the window. end is clamped to the series length, and x values restart
     * at 0 at start. For example, start 10, end 20 and a data length of 15 read i = 10..14 as x =
     * 0..4. Points rejected by isValidLineData still advance xValue, leaving a gap at that x. Each
     * entry carries originDataList.get(i), so the quote list must cover every index read.
     */
    private LineDataSet newLineDataSetFromIndexData(IndexLineData indexLineData, int start, int end, List<QuoteData> originDataList) {
        List<Entry> entries = new ArrayList<>();
        end = Math.min(end, indexLineData.data.length);
        int xValue = 0;
        boolean isVolume = TextUtils.equals("成交量", indexLineData.name);
        // 持仓量和成交量不做有效性校验
        boolean ignoreValidCheck = isVolume || TextUtils.equals("持仓量", indexLineData.name);
        for (int i = start; i < end; i++, xValue++) {
            if (ignoreValidCheck || isValidLineData(indexLineData, i)) {
                float data = indexLineData.data[i];
                entries.add(new Entry(data, xValue, originDataList.get(i)));
            }
        }
        return ChartUtil.newLineDataSet(entries, YAxis.AxisDependency.LEFT, indexLineData.name, indexLineData.color);
    }

    /**
     * 判断指标线在该位置的数据是否需要绘制
     */
    protected abstract boolean isValidLineData(IndexLineData indexLineData, int i);

    /**
     * Gathers the drawn data sets: for MACD the line sets come before the bar sets; otherwise the
     * order is bar, line, candle. One label is built per labelled set, using the value at a single
     * x index.
     */
    protected final void drawIndexLabel(Canvas canvas, int positiveX, int offset) {
        if (!IndexFactory.isValidIndexLine(indexName)) {
            return;
        }
        List<DataSet> dataSets = new ArrayList<>();
        if (TextUtils.equals("MACD", indexName)) {
            if (hasLineData()) {
                dataSets.addAll(getLineData().getDataSets());
            }
            if (hasBarData()) {
                dataSets.addAll(getBarData().getDataSets());
            }
        } else {
            if (hasBarData()) {
                dataSets.addAll(getBarData().getDataSets());
            }
            dataSets.addAll(getLineData().getDataSets());
            if (hasCandleData()) {
                dataSets.addAll(getCandleData().getDataSets());
            }
        }

        if (dataSets.isEmpty()) {
            return;
        }

        // Defaults to the last entry of the first set, or offset - 1 when that set is empty. A
        // highlight overrides it when its x index is within mDeltaX scaled by the animation phase.
        int currentXIndex = (dataSets.get(0).getEntryCount() == 0) ? offset - 1 : dataSets.get(0).getLastEntry().getXIndex();
        if (mIndicesToHighlight != null) {
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                int xIndex = mIndicesToHighlight[i].getXIndex();
                if (xIndex <= mDeltaX && xIndex <= mDeltaX * mAnimator.getPhaseX()) {
                    currentXIndex = xIndex;
                }
            }
        }
        List<IndexLabel> indexLabels = new ArrayList<>();

        String text;
        Entry entry;
        float yVal;
        // flag1 marks the first MA line, which keeps its full name. Later MA lines drop "MA", so
        // "MA5" and "MA10" show as "MA5:" and "10:". MACD is excluded from this branch.
        boolean flag1 = true;
        boolean hideValue = false;
        ValueFormatter formatter = indexLabelRenderer.getValueFormatter();
        for (DataSet dataSet : dataSets) {
            String label = dataSet.getLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            text = "";
            // Among candle sets, only the one with the fixed label gets a label, showing
            // customText with no value.
            if (dataSet instanceof CandleDataSet) {
                if (!"\u9ec4\u91d1\u9636\u68af".equals(label)) {
                    continue;
                }
                text = this.customText;
                hideValue = true;
            } else if (flag1 && label.startsWith("MA") && !label.startsWith("MACD")) {
                //第一条MA线显示完整名称
                flag1 = false;
                text = new StringBuilder(label).append(":").toString();
            } else if (label.startsWith("MA")) {
                //其余MA线去掉"MA"前缀
                label = label.replace("MA", "");
                text = new StringBuilder(label).append(":").toString();
            } else {

                // OBV, BIAS, CCI and 成交量 get no "name:" prefix, so only their value is shown; any
                // other label is prefixed with its name.
                int needChangeFormatter = -1;
                switch (label) {
                    case "OBV":
                        needChangeFormatter = 2;
                        break;
                    case "BIAS":
                        needChangeFormatter = 1;
                        break;
                    case "CCI":
                        needChangeFormatter = 3;
                        break;
                    case "成交量":
                        needChangeFormatter = 0;
                        break;
                }

                if (needChangeFormatter != 0 && needChangeFormatter != 1 && needChangeFormatter != 2 && needChangeFormatter != 3) {
                    text = label + ":";
                }
                hideValue = false;
            }
            entry = dataSet.getEntryForXIndexWithNull(currentXIndex);

            boolean ignoreXIndexDate = TextUtils.equals("成交量", dataSet.getLabel()) || TextUtils.equals("持仓量", dataSet.getLabel());
            // For 成交量 on the avg line with no highlight, the quote's total volume is shown instead
            // of the entry value.
            boolean isAvg = TextUtils.equals("成交量", dataSet.getLabel()) && lineType == LineType.avg && ArrayUtils.isEmpty(mIndicesToHighlight);
            if (entry != null) {
                yVal = isAvg ? ((QuoteData) entry.getData()).getTotalVolume() : entry.getVal();
            } else {
                yVal = Float.NaN;
            }

            if (!hideValue) {
                // A missing entry gives NaN and shows "--". Volume and open interest also show
                // "--" when zero or negative.
                text = String.format("%s%s", text, (Float.isNaN(yVal) || (ignoreXIndexDate && yVal <= 0f)) ? "--" : formatter.getFormattedValue(yVal, entry, mViewPortHandler));
            }
            indexLabels.add(new IndexLabel(text, dataSet.getColor()));
            // Reset for each set, so a candle label's hidden value does not carry into the next
            // set.
            hideValue = false;
        }

        // The right edge of the label row is reduced by the button width, except for avg line
        // types.
        indexLabelRenderer.drawData(context, canvas, indexLabels, labelBtnWidth, labelBarHeight, getWidth() - (LineType.isAvg(lineType) ? 0f : labelBtnWidth), btnRightWidth);
    }

    public int getEndIndex() {
        return endIndex;
    }

    public LineType getLineType() {
        return this.lineType;
    }

    public String getContractCode() {
        return this.contractCode;
    }

    public LatestQuoteView getLatestQuoteView() {
        return latestQuoteView;
    }

    public void setLatestQuoteView(LatestQuoteView latestQuoteView) {
        this.latestQuoteView = latestQuoteView;
    }

    public void setLabelView(float labelBtnWidth, float btnRightWidth, int chartType) {
        // Returns early when the width is unchanged and the bar height is already loaded; a zero
        // height forces a reload. btnRightWidth is not updated in that early case.
        if (labelBtnWidth == this.labelBtnWidth && this.labelBarHeight != 0) {
            return;
        }
        this.labelBtnWidth = labelBtnWidth;
        this.btnRightWidth = btnRightWidth;
        this.labelBarHeight = this.context.getResources().getDimension(chartType == MAINKLINE ?
                R.dimen.quote_main_kline_top_bar_height : R.dimen.quote_sub_kline_top_bar_height);
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public void setCustomText(String text) {
        this.customText = text;
    }
}
