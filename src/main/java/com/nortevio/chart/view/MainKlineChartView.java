/*
 * Draws a candlestick price chart with an index overlay, built for one visible window of quotes.
 * For each window, buildChartData turns the quotes into candle entries, adds the index lines from
 * IndexFactory, and then styles or rescales them by index name. The 黄金阶梯 index sets the left axis
 * range from both the prices and the step data. After the base drawing, onDrawExtra hands the same
 * window to one of three VIP renderers, then draws the index labels. All three renderers share the
 * left-axis transformer, so their pixels line up with the candles.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.renderer.CandleStickChartRenderer;
import com.nortevio.chart.base.renderer.CombinedChartRenderer;
import com.nortevio.chart.base.renderer.DataRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.model.GoldenStairData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.renderer.BdwRenderer;
import com.nortevio.chart.renderer.DkqsRenderer;
import com.nortevio.chart.renderer.HjjtRenderer;
import com.nortevio.chart.util.IndexHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图
 */
public class MainKlineChartView extends BaseKlineChartView {
    /**
     * Last entry passed to drawHighlightLabel or set from outside; it is kept so other views can
     * read the highlighted candle.
     */
    private CandleEntry candleEntry;
    /**
     * Formatter starts with zero digits; updateLeftAxis swaps in priceDecimalBitNum before it is
     * used on the axis.
     */
    private final DefaultYAxisValueFormatter leftAxisValueFormatter = new DefaultYAxisValueFormatter(0);
    private LatestQuoteView latestQuoteView = null;
    // 波段王
    private final BdwRenderer bdwRenderer;
    // 多空趋势
    private final DkqsRenderer dkqsRenderer;
    // 黄金阶梯
    private final HjjtRenderer hjjtRenderer;

    public MainKlineChartView(Context context) {
        this(context, null);
    }

    public MainKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every VIP renderer gets the same left-axis transformer, so its drawings use the same
     * price-to-pixel mapping as the candles.
     */
    public MainKlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        this.bdwRenderer = new BdwRenderer(context, transformer);
        this.dkqsRenderer = new DkqsRenderer(context, transformer);
        this.hjjtRenderer = new HjjtRenderer(context, transformer);
        // The 黄金阶梯 renderer gets the first candlestick sub-renderer found; if mRenderer is not
        // combined or has none, nothing is linked.
        if (mRenderer instanceof CombinedChartRenderer) {
            List<DataRenderer> subRenderers = ((CombinedChartRenderer) mRenderer).getSubRenderers();
            for (DataRenderer subRenderer : subRenderers) {
                if (subRenderer instanceof CandleStickChartRenderer) {
                    this.hjjtRenderer.setRenderer((CandleStickChartRenderer) subRenderer);
                    break;
                }
            }
        }
        // The renderer pushes its text back into the inherited customText field, which the view
        // reads when it draws labels.
        hjjtRenderer.setOnUpdateListener(customText -> MainKlineChartView.this.customText = customText);
    }

    /**
     * Builds the data for quotes [minIndex, maxIndex); the candle x values also serve as the
     * shared x axis for the line data.
     */
    @Override
    protected CombinedData buildChartData(int minIndex, int maxIndex) {
        Log.d(TAG, String.format("===buildChartData, start:%d, end:%d", minIndex, maxIndex));
        List<QuoteData> dataList = getDataProvider().getQuoteDataList();

        CandleData candleData = buildCandleData(dataList, minIndex, maxIndex);
        CombinedData combinedData = new CombinedData(candleData.getXVals());

        LineData lineData = buildLineData(minIndex, maxIndex, IndexFactory.getIndexLine(indexName, lineType),
                dataList);
        combinedData.setData(candleData);
        combinedData.setData(lineData);

        // 叠加指标用到的一些样式
        if ("黄金阶梯".equals(indexName)) {
            // 黄金阶梯 needs a custom axis range; other indexes leave the left axis to the base class.
            updateHjjtRange(minIndex, maxIndex);
        } else if (TextUtils.equals("太极线", indexName)) {
            // Dashes, widths and band fills apply only when the user has permission for this
            // index. A set that is missing by label is skipped, so partial line data does not
            // fail.
            if (UserPermissionHelper.hasPermissionByIndexName(context, indexName)) {
                LineDataSet ds_tjx = lineData.getDataSetByLabel("太极线", false);
                if (ds_tjx != null) {
                    ds_tjx.setLineWidth(1f);
                    ds_tjx.enableDashedLine(10f, 10f, 0f);
                }
                LineDataSet ds_U1 = lineData.getDataSetByLabel("U1", false);
                if (ds_U1 != null) {
                    ds_U1.setLineWidth(1f);
                }
                LineDataSet ds_U2 = lineData.getDataSetByLabel("U2", false);
                if (ds_U2 != null) {
                    ds_U2.setLineWidth(1f);
                    ds_U2.setDrawFilled(true);
                    // Fills the area between U2 and the line labelled U1, making an upper band; L1
                    // to L2 below works the same way.
                    ds_U2.setDrawFilledToLineLabel("U1");
                    ds_U2.setFillColor(Color.parseColor("#d2efd5"));
                }
                LineDataSet ds_L1 = lineData.getDataSetByLabel("L1", false);
                if (ds_L1 != null) {
                    ds_L1.setLineWidth(1f);
                    ds_L1.setDrawFilled(true);
                    ds_L1.setDrawFilledToLineLabel("L2");
                    ds_L1.setFillColor(Color.parseColor("#fecfd2"));
                }
                LineDataSet ds_L2 = lineData.getDataSetByLabel("L2", false);
                if (ds_L2 != null) {
                    ds_L2.setLineWidth(1f);
                }
                combinedData.setData(lineData);
            }
        }


        return combinedData;
    }

    /**
     * Scans the quote highs and lows of the window, then widens the range with any golden-stair
     * records that match the window's quote times. Records are matched by signalTime in seconds,
     * through indexOf, so GoldenStairData equality decides the match.
     */
    private void updateHjjtRange(int minIndex, int maxIndex) {
        List<QuoteData> quoteDataList = getDataProvider().getQuoteDataList();
        List<GoldenStairData> goldenStairDataList = getDataProvider(GoldenStairData.class).getDataList();
        float maxPrice = Float.MIN_VALUE;
        float minPrice = Float.MAX_VALUE;
        GoldenStairData temp = new GoldenStairData();
        int startDataIndex = -1;
        // Finds the first quote in the window whose time has a golden-stair record; that record's
        // index starts the step range.
        for (int i = minIndex; i <= maxIndex; i++) {
            if (goldenStairDataList != null && i < quoteDataList.size()) {
                temp.signalTime = quoteDataList.get(i).getTime().getMillis() / 1000;
                startDataIndex = goldenStairDataList.indexOf(temp);
                if (startDataIndex > -1) break;
            }
        }
        // Price extremes come from quote highs and lows; the quote at maxIndex itself is not
        // included.
        for (int i = minIndex; i < maxIndex; i++) {
            QuoteData quoteData = quoteDataList.get(i);
            maxPrice = Math.max(maxPrice, quoteData.getHigh());
            minPrice = Math.min(minPrice, quoteData.getLow());
        }
        YAxis leftAxis = getAxisLeft();
        if (startDataIndex > -1) {
            int endDataIndex = -1;
            for (int i = endIndex - 1; i >= startIndex; i--) {
                temp.signalTime = quoteDataList.get(i).getTime().getMillis() / 1000;
                endDataIndex = goldenStairDataList.indexOf(temp);
                if (endDataIndex > -1) break;
            }
            // With no matching record at the end, the index falls back to the smaller of endIndex
            // and the last list position.
            if (endDataIndex == -1) {
                endDataIndex = Math.min(endIndex, goldenStairDataList.size() - 1);
            }
            //黄金阶梯数据获取
            GoldenStairData endData = goldenStairDataList.get(endDataIndex);
            maxPrice = Math.max(maxPrice, endData.upLine);
            // A bottom of 0 is treated as unset, so it cannot pull the minimum down to zero.
            if (endData.bottom != 0) {
                minPrice = Math.min(minPrice, endData.bottom);
            }

            for (int i = startDataIndex; i <= endDataIndex; i++) {
                GoldenStairData data = goldenStairDataList.get(i);
                // For a long step the begin price is its top and the end price its bottom; a short
                // step is the reverse.
                if (data.position > 0) {//看多
                    maxPrice = Math.max(maxPrice, data.beginPrice);
                    minPrice = Math.min(minPrice, data.endPrice);
                } else {//看空
                    maxPrice = Math.max(maxPrice, data.endPrice);
                    minPrice = Math.min(minPrice, data.beginPrice);
                }

            }
        }
        // Adds 0.5% margin on each side, e.g. max 100 and min 90 give an axis from 100.5 down to
        // 89.55.
        leftAxis.setAxisMaxValue(maxPrice * 1.005f);
        leftAxis.setAxisMinValue(minPrice * 0.995f);
    }

    /**
     * 将HL贴在左右两边
     */
    @Override
    public void drawHighlightLabel(Canvas c, CandleEntry candleEntry, float x, float y) {
        // Stores the entry before drawing so getCandleEntry returns the candle under the
        // highlight.
        this.candleEntry = candleEntry;
        // The format is built from the decimal count, e.g. 2 gives "%.02f" and a close of 12.345
        // shows as "12.35" (rounding up, since formatter defaults to HALF_UP).
        String text = DataHelper.format("%.0" + priceDecimalBitNum + "f", candleEntry.getClose());
        highLightLabelRenderer.drawLeftOrRightHighlightLabel(c, x, y, text);
    }

    @Override
    protected void init() {
        // Candles come first, then lines, so index lines are drawn over the candles.
        setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE
        });
        super.init();
        // The marker view is set after super.init() returns.
        setMarkerView(new KlineInfoView(this));
    }

    /**
     * Draws nothing unless the index is a VIP index and the user has permission. Index names with
     * no case here are ignored.
     */
    protected void drawVipIndex(Canvas c, int startIndex, int endIndex) {
        /**
         * 判断数据是否设置
         */
        if (mDataNotSet) return;
        if (IndexHelper.isVipIndex(indexName) && UserPermissionHelper.hasPermissionByIndexName(context, indexName)) {
            switch (indexName) {
                case "多空趋势":
                    dkqsRenderer.drawDkqsData(c, getDataProvider().getQuoteDataList(), startIndex, endIndex);
                    break;
                case "波段王":
                    bdwRenderer.drawBdwData(c, getDataProvider().getQuoteDataList(), startIndex, endIndex);
                    break;
                case "黄金阶梯":
                    // Golden stair drawing needs both the quotes and the step records of the
                    // provider.
                    hjjtRenderer.drawHjjtData(c, getDataProvider().getQuoteDataList(),
                            getDataProvider(GoldenStairData.class).getDataList(), startIndex, endIndex);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDrawExtra(Canvas c) {
        /**
         * 判断数据是否设置
         */
        if (mDataNotSet) return;
        // VIP drawings go first, so the index labels drawn next are on top of them.
        drawVipIndex(c, startIndex, endIndex);
        drawIndexLabel(c, startIndex, endIndex);
    }

    @Override
    protected void updateLeftAxis() {
        getAxisLeft().setValueFormatter(leftAxisValueFormatter.withDigits(priceDecimalBitNum));
    }

    /**
     * Zero counts as no value, like NaN, so index points at 0 are not drawn.
     */
    @Override
    protected boolean isValidLineData(IndexLineData indexLineData, int i) {
        float val = indexLineData.data[i];
        return !Float.isNaN(val) && val != 0;
    }

    /**
     * subList treats maxIndex as exclusive and is a view of the source list, not a copy. Entry x
     * values restart at 0 for each window, e.g. minIndex 10 and maxIndex 15 give x 0 to 4.
     */
    private CandleData buildCandleData(final List<QuoteData> tempQuoteDataList, int minIndex, int maxIndex) {
        List<QuoteData> quoteDataList = tempQuoteDataList.subList(minIndex, maxIndex);
        List<CandleEntry> candleEntryList = new ArrayList<>();
        List<String> xVals = new ArrayList<>();

        int size = ArrayUtils.getSize(quoteDataList);
        for (int i = 0; i < size; i++) {
            QuoteData data = quoteDataList.get(i);

            final float high = data.getHigh();
            final float low = data.getLow();
            final float open = data.getOpen();
            final float close = data.getClose();
            candleEntryList.add(new CandleEntry(i, high, low, open, close, data));
            // 添加 x 轴的数据
            if (i == 0 || i == size - 1) {
                // LineType.isRZYJN picks between the two time patterns, X_VALUE_PATTERN_DK and
                // X_VALUE_PATTERN_MK.
                xVals.add(data.getTime().toString(LineType.isRZYJN(lineType) ? X_VALUE_PATTERN_DK : X_VALUE_PATTERN_MK));
            } else {
                xVals.add("");
            }
        }

        CandleDataSet set = buildCandleDataSetFromEntries(candleEntryList);
        CandleData candleData = new CandleData(xVals, set);
        // The data set label becomes the index name, replacing "CandleData" given at construction.
        set.setLabel(indexName);
        set.setColor(Color.rgb(84, 96, 116));
        candleData.setHighlightEnabled(true);

        return candleData;
    }

    /**
     * Colours come from the shared theme when each set is built, so theme changes take effect on
     * the next rebuild. Falling candles are filled and rising candles are drawn as outlines.
     */
    private CandleDataSet buildCandleDataSetFromEntries(List<CandleEntry> candleEntryList) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        CandleDataSet set = new CandleDataSet(candleEntryList, "CandleData");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setShadowWidth(1f);
        set.setDecreasingColor(kline.candle_decreasing_color);
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setIncreasingColor(kline.candle_increasing_color);
        set.setIncreasingPaintStyle(Paint.Style.STROKE);
        set.setHighLightColor(kline.high_light_color);
        set.setImmobileColor(kline.candle_immobile_color);
        // Leaves 15% gap around each candle body within its x slot.
        set.setBodySpace(0.15f);
        return set;
    }

    @Override
    public LineType getLineType() {
        return lineType;
    }

    public CandleEntry getCandleEntry() {
        return candleEntry;
    }

    /**
     * Overwritten again by the next drawHighlightLabel call.
     */
    public void setCandleEntry(CandleEntry candleEntry) {
        this.candleEntry = candleEntry;
    }

    @Override
    public LatestQuoteView getLatestQuoteView() {
        return latestQuoteView;
    }

    /**
     * The view is only stored here; this class does not read it itself.
     */
    @Override
    public void setLatestQuoteView(LatestQuoteView latestQuoteView) {
        this.latestQuoteView = latestQuoteView;
    }
}
