/*
 * Shows a live quote panel for one contract and fills its fields either from streamed quotes or
 * from the point a chart highlights. init stores the market, code and the two chart gesture
 * listeners, builds the panel and subscribes quoteListener to QuoteService. Subscription follows
 * the window: attaching subscribes and detaching unsubscribes. Received quotes are posted to the
 * UI thread and go to updateQuoteWrap, which stores the quote but leaves the fields alone while
 * either chart shows a highlight. During a highlight, refreshAvgTop and refreshKlineTop fill the
 * same fields from the chart point, using the decimal count from the stored quote.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.interfaces.OnIndexInfoViewListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.util.ProtoUtil;

import java.util.List;

public class LatestQuoteView extends RelativeLayout {
    private QuoteWrap quoteWrap;
    private KlineChartGestureListener avgChartGestureListener;
    private KlineChartGestureListener klineChartGestureListener;
    /**
     * Starts as DEFAULT, and the setter ignores null, so callers such as the close and expand
     * handlers can call it without a null check.
     */
    private OnIndexInfoViewListener onIndexInfoViewListener = OnIndexInfoViewListener.DEFAULT;

    private LinearLayout llBaseLatestQuote;
    private ViewStub mIndexStubCommon;
    private View mIndexStubCommonView;
    private ViewStub mIndexStubIndex;
    private View mIndexStubIndexView;

    private ExpandableLinearLayout expandableLinearLayout;
    private AppCompatImageView ivLatestQuoteExpandArrow;
    private LinearLayout llBaseContractTag;
    private AppCompatTextView tvBaseContractName;
    private AppCompatTextView tvBaseContractCode;
    private TextView tvBaseLatestValue;
    private AppCompatTextView tvBaseOpenValue;
    private AppCompatTextView tvBaseAmountValue;
    private AppCompatTextView tvBaseAvgValue;
    private AppCompatTextView tvBaseOuterdiskValue;
    private AppCompatTextView tvBaseInnerdiskValue;
    private AppCompatTextView tvBaseSettlementValue;
    private AppCompatTextView tvBaseHighValue;
    private AppCompatTextView tvBaseLowValue;
    private AppCompatTextView tvBaseUplimitValue;
    private AppCompatTextView tvBaseDownlimitValue;
    private AppCompatTextView tvBasePreSeValue;
    private AppCompatTextView tvBasePreCloseValue;
    private AppCompatTextView tvBaseTotalHandValue;
    private AppCompatTextView tvBaseHoldVolumeValue;
    private AppCompatTextView tvBaseDayIncreaseValue;
    private AppCompatTextView tvBaseProfitLossValue;
    private AppCompatTextView tvBaseProfitLossPercentValue;
    private AppCompatTextView tvBaseAmplitudeValue;

    private String contractMarket;
    private String contractCode;

    public LatestQuoteView(Context context) {
        super(context);
        // Only the outer layout with its two ViewStubs is inflated here; the views that hold
        // values are bound later in initView.
        LayoutInflater.from(context).inflate(R.layout.lay_latest_quote, this);
    }

    public LatestQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_latest_quote, this);
    }

    public void setOnIndexInfoViewListener(OnIndexInfoViewListener listener) {
        // A null listener is ignored, so the previous listener stays in place.
        if (listener == null) {
            return;
        }
        this.onIndexInfoViewListener = listener;
    }

    /**
     * Like the next two getters, returns null until initView has run with a non-empty market and
     * code.
     */
    public View getLatestQuoteView() {
        return llBaseLatestQuote;
    }

    public View getContractTag() {
        return llBaseContractTag;
    }

    public TextView getContractName() {
        return tvBaseContractName;
    }

    public void init(String contractMarket, String contractCode,
                     KlineChartGestureListener avgChartGestureListener,
                     KlineChartGestureListener klineChartGestureListener) {
        // 退订指标View之前的品种
        unSubscribeQuote();
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.avgChartGestureListener = avgChartGestureListener;
        this.klineChartGestureListener = klineChartGestureListener;
        initView();
        subscribeQuote();
    }

    @Override
    protected void onAttachedToWindow() {
        // Lets a call to init made before the view is attached put off subscribing until now,
        // since subscribeQuote does nothing while the view is detached.
        subscribeQuote();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        unSubscribeQuote();
        super.onDetachedFromWindow();
    }

    protected void subscribeQuote() {
        // Keeps a detached view from holding a subscription that onDetachedFromWindow would never
        // remove.
        if (!isAttachedToWindow()) {
            return;
        }
        if (!TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        }
    }

    protected void unSubscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        }
    }

    public void initView() {
        // With no market or code, no panel is inflated, and the view fields stay as they were
        // (null on first use).
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        View view;
        // Two panels are chosen by market type. Each ViewStub is looked up and inflated at most
        // once, because a ViewStub can be inflated only once and leaves the hierarchy afterwards.
        // The cached stub reference marks that the inflation is done, so switching markets only
        // swaps visibility.
        if (MarketUtil.isFU(contractMarket)) {
            if (mIndexStubCommon == null) {
                mIndexStubCommon = findViewById(R.id.stub_index_common);
                mIndexStubCommon.setLayoutResource(R.layout.lay_latest_quote_common);
                mIndexStubCommonView = mIndexStubCommon.inflate();
            }
            view = mIndexStubCommonView;
            ViewUtils.setVisibility(mIndexStubCommonView, View.VISIBLE);
            ViewUtils.setVisibility(mIndexStubIndexView, View.GONE);
        } else {
            if (mIndexStubIndex == null) {
                mIndexStubIndex = findViewById(R.id.stub_index_index);
                mIndexStubIndex.setLayoutResource(R.layout.lay_latest_quote_index);
                mIndexStubIndexView = mIndexStubIndex.inflate();
            }
            view = mIndexStubIndexView;
            ViewUtils.setVisibility(mIndexStubIndex, View.VISIBLE);
            ViewUtils.setVisibility(mIndexStubCommonView, View.GONE);
        }
        if (view == null) {
            return;
        }

        // All value views are bound again from whichever panel is now active, so later updates
        // write into the visible layout.
        expandableLinearLayout = view.findViewById(R.id.expandableLinearLayout);
        ivLatestQuoteExpandArrow = view.findViewById(R.id.ivLatestQuoteExpandArrow);
        llBaseContractTag = view.findViewById(R.id.ll_base_contract_tag);
        llBaseLatestQuote = view.findViewById(R.id.ll_base_latest_quote);
        tvBaseContractName = view.findViewById(R.id.tv_base_contract_name);
        tvBaseContractCode = view.findViewById(R.id.tv_base_contract_code);
        tvBaseLatestValue = view.findViewById(R.id.tv_base_latest_value);
        tvBaseOpenValue = view.findViewById(R.id.tv_base_open_value);
        tvBaseAmountValue = view.findViewById(R.id.tv_base_amount_value);
        tvBaseAvgValue = view.findViewById(R.id.tv_base_avg_value);
        tvBaseOuterdiskValue = view.findViewById(R.id.tv_base_outerdisk_value);
        tvBaseInnerdiskValue = view.findViewById(R.id.tv_base_innerdisk_value);
        tvBaseSettlementValue = view.findViewById(R.id.tv_base_settlement_value);
        tvBaseHighValue = view.findViewById(R.id.tv_base_high_value);
        tvBaseLowValue = view.findViewById(R.id.tv_base_low_value);
        tvBaseUplimitValue = view.findViewById(R.id.tv_base_uplimit_value);
        tvBaseDownlimitValue = view.findViewById(R.id.tv_base_downlimit_value);
        tvBasePreSeValue = view.findViewById(R.id.tv_base_prese_value);
        tvBasePreCloseValue = view.findViewById(R.id.tv_base_preclose_value);
        tvBaseTotalHandValue = view.findViewById(R.id.tv_base_total_hand_value);
        tvBaseHoldVolumeValue = view.findViewById(R.id.tv_base_hold_volume_value);
        tvBaseDayIncreaseValue = view.findViewById(R.id.tv_base_day_increase_value);
        tvBaseProfitLossValue = view.findViewById(R.id.tv_base_profit_loss_value);
        tvBaseProfitLossPercentValue = view.findViewById(R.id.tv_base_profit_loss_percent_value);
        tvBaseAmplitudeValue = view.findViewById(R.id.tv_base_amplitude_value);

        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_close), view1 -> onIndexInfoViewListener.toClose());

        // A click anywhere on this view toggles the detail section with zero animation time. Only
        // expanding notifies the listener through toMore. The arrow icon is set from the state
        // after the toggle.
        ViewUtils.setOnClickListener(this, v -> {
            if (expandableLinearLayout == null) {
                return;
            }
            if (expandableLinearLayout.isExpanded()) {
                expandableLinearLayout.toggle(0L, null);
            } else {
                expandableLinearLayout.expand(0L, null);
                if (onIndexInfoViewListener != null) {
                    onIndexInfoViewListener.toMore();
                }
            }
            ViewUtils.setImageResource(ivLatestQuoteExpandArrow, expandableLinearLayout.isExpanded() ? R.drawable.ic_dyna_up : R.drawable.ic_dyna_down);
        });
    }

    public void updateQuoteWrap(final QuoteWrap quoteWrap) {
        // The quote is kept before any early return, so the refresh methods can read the latest
        // decimal count even while a highlight stops the text updates.
        this.quoteWrap = quoteWrap;
        if (!quoteWrap.isDataComplete()) {
            return;
        }

        // While either chart shows a highlight, the highlighted values stay on screen. Until init
        // supplies both listeners, no fields are updated.
        if (avgChartGestureListener == null || avgChartGestureListener.isShowingHighlight()) {
            return;
        }
        if (klineChartGestureListener == null || klineChartGestureListener.isShowingHighlight()) {
            return;
        }

        DataHelper.setText(tvBaseContractName, quoteWrap.getInstrumentName());
        DataHelper.setText(tvBaseContractCode, quoteWrap.getInstrumentID());
        // The reference price is passed with most of the price fields and with the change amount
        // and change percent.
        double preClosePrice = ProtoUtil.getPreSettlementOrClosePrice(quoteWrap.statistics);
        Double lastPrice = quoteWrap.getLastPrice();
        int dec = quoteWrap.getPriceDecimalBitNum();

        DataHelper.setValueNum(tvBaseSettlementValue, quoteWrap.getSettlementPrice(), dec, preClosePrice, true);// 结算价
        DataHelper.setValueNum(tvBaseAvgValue, quoteWrap.getAveragePrice(), dec, preClosePrice, true);// 均价

        DataHelper.setValueNum(tvBaseLatestValue, lastPrice, dec, preClosePrice, true);// 最新价
        DataHelper.setProfitLoss(tvBaseProfitLossValue, lastPrice, dec, preClosePrice, 0D, true); // 涨跌额
        DataHelper.setProfitLossPercent(tvBaseProfitLossPercentValue, lastPrice, preClosePrice, 0D, true); // 涨跌幅
        DataHelper.setValueNum(tvBaseHighValue, quoteWrap.getHighestPrice(), dec, preClosePrice, true);// 最高
        DataHelper.setValueNum(tvBaseLowValue, quoteWrap.getLowestPrice(), dec, preClosePrice, true);// 最低
        DataHelper.setValueNum(tvBaseOpenValue, quoteWrap.getOpenPrice(), dec, preClosePrice, true);// 今开
        DataHelper.setValueNum(tvBasePreSeValue, quoteWrap.getPreSettlementPrice(), dec);// 昨结
        DataHelper.setValueNum(tvBasePreCloseValue, quoteWrap.getPreClosePrice(), dec); // 昨收

        final Double openInterest = quoteWrap.getOpenInterest();
        final Double preOpenInterest = quoteWrap.getPreOpenInterest();
        DataHelper.setValueFormatBigNum(tvBaseHoldVolumeValue, openInterest, 0); // 持仓量
        // For daily change in open interest, open interest 5200 and previous 5000 give 200. The
        // cast to long drops any fraction. A missing value, or both values being zero, passes null
        // instead.
        if (openInterest == null || preOpenInterest == null || (openInterest == 0D && preOpenInterest == 0D)) {
            DataHelper.setVolumeWithColor(tvBaseDayIncreaseValue, null); // 日增仓
        } else {
            DataHelper.setVolumeWithColor(tvBaseDayIncreaseValue, (long) (openInterest - preOpenInterest)); // 日增仓
        }

        DataHelper.setValueNum(tvBaseUplimitValue, quoteWrap.getUpperLimitPrice(), dec, preClosePrice, true); // 涨停
        DataHelper.setValueNum(tvBaseDownlimitValue, quoteWrap.getLowerLimitPrice(), dec, preClosePrice, true); // 跌停
        DataHelper.setAmount(tvBaseAmountValue, quoteWrap.getAmount()); // 成交额
        DataHelper.setVolume(tvBaseTotalHandValue, quoteWrap.getVolume()); // 总手

        // The same layout is used for outer and inner volume: the count, then its share of total
        // volume. For example, WP 300 and volume 1000 give a rate argument of 30.0. A volume of 0
        // passes an empty string instead of dividing by zero.
        DataHelper.setText(tvBaseOuterdiskValue, DataHelper.setValueNum(null, quoteWrap.getWP(), 0) + "/" + DataHelper.setRate(null,
                (quoteWrap.getVolume() == 0) ? "" : quoteWrap.getWP() * 100.0 / quoteWrap.getVolume(), 0)); // 外盘

        DataHelper.setText(tvBaseInnerdiskValue, DataHelper.setValueNum(null, quoteWrap.getNP(), 0) + "/" + DataHelper.setRate(null,
                (quoteWrap.getVolume() == 0) ? "" : quoteWrap.getNP() * 100.0 / quoteWrap.getVolume(), 0)); // 内盘

        // The amplitude is scaled by 100, so 0.025 gives 2.5.
        DataHelper.setRate(tvBaseAmplitudeValue, quoteWrap.getSA() * 100); // 振幅
    }

    public void refreshAvgTop(Entry e, AvgChartView mChart) {
        // quoteWrap is needed only for the decimal count. It is null before the first complete
        // quote and after clear, and in both cases nothing is shown.
        if (quoteWrap == null) {
            return;
        }
        final int dec = quoteWrap.getPriceDecimalBitNum();

        // 数据为空
        if (e == null || mChart == null) {
            return;
        }
        final int index = e.getXIndex();
        // 分时数据列表为空
        AvgLineChartData virtualAvgLineChartData = (AvgLineChartData) mChart.getData();

        // The highlighted x index is read from the points of the CLOSE line. The point's y value
        // gives the price, and its QuoteData gives volume, amount and holding.
        Line<DataEntry<QuoteData>> lineClose = virtualAvgLineChartData.getLineByLabel(Label.CLOSE);
        List<DataEntry<QuoteData>> virtualQuoteDataList = lineClose == null ? null : lineClose.getPoints();
        if (ArrayUtils.isEmpty(virtualQuoteDataList)) {
            return;
        }

        final DataEntry<QuoteData> virtualQuoteDataEntry = virtualQuoteDataList.get(index);
        final QuoteData virtualCurrentQuoteData = virtualQuoteDataEntry == null ? null : virtualQuoteDataEntry.data;
        if (virtualCurrentQuoteData == null) {
            return;
        }

        // In this method the reference price comes from the chart data, not from the live quote.
        final float preClosePrice = virtualAvgLineChartData.getPrePrice();

        final float closePrice = virtualQuoteDataEntry.yValue; // 最新价
        DataHelper.setValueNum(tvBaseLatestValue, (double) closePrice, dec, preClosePrice, true);
        DataHelper.setProfitLoss(tvBaseProfitLossValue, closePrice, dec, preClosePrice, 0D, true); // 涨跌额
        DataHelper.setProfitLossPercent(tvBaseProfitLossPercentValue, closePrice, preClosePrice, 0D, true); // 涨跌幅

        QuoteData virtualLastQuoteData = null;
        // At index 0 there is no earlier point, so the cumulative values below are shown as they
        // are.
        if (index != 0) {
            virtualLastQuoteData = virtualQuoteDataList.get(index - 1).data;
        }
        // 成交量、成交额按交易日分别处理: 同一交易日取增量, 否则取当前累计值
        long volume = 0L;
        float amount = 0L;
        // Within one trading day the values are cumulative, so the increment is current minus
        // previous: 1500 and 1200 give 300. At a new trading day, such as 80 after a day change,
        // the current total 80 is shown.
        if (virtualLastQuoteData != null && virtualCurrentQuoteData.getTradingDay() == virtualLastQuoteData.getTradingDay()) {
            volume = virtualCurrentQuoteData.getVolume() - virtualLastQuoteData.getVolume();
            amount = virtualCurrentQuoteData.getAmount() - virtualLastQuoteData.getAmount();
        } else {
            volume = virtualCurrentQuoteData.getVolume();
            amount = virtualCurrentQuoteData.getAmount();
        }

        // 负值抹零
        if (volume < 0) {
            volume = 0;
        }

        if (amount < 0) {
            amount = 0;
        }

        // Holding is taken as it is from the current point and is not computed as an increment.
        DataHelper.setValueFormatBigNum(tvBaseHoldVolumeValue, virtualCurrentQuoteData.getHolding(), 0); // 持仓量
        DataHelper.setVolume(tvBaseTotalHandValue, volume); // 总手
        DataHelper.setAmount(tvBaseAmountValue, (double) amount); // 成交额
    }

    public void refreshKlineTop(Entry e, BaseKlineChartView mChart) {
        // 数据为空
        if (quoteWrap == null) {
            return;
        }
        int dec = quoteWrap.getPriceDecimalBitNum();

        // 数据为空
        if (e == null || mChart == null) {
            return;
        }
        int index = e.getXIndex();
        // k线数据为空
        QuoteData klineQuoteData = (QuoteData) e.getData();
        if (klineQuoteData == null) {
            return;
        }
        long holding = 0;
        float lastClose = 0;
        // The first candle has no predecessor, so its own open serves as the reference price and
        // its own holding as the base, which makes its daily change in holding 0. Every other
        // candle compares with the previous candle's close and holding; for example, a previous
        // close of 100 and a close of 103 pass 103 and 100 to the change fields.
        if (index == 0) {
            lastClose = klineQuoteData.getOpen();
            holding = klineQuoteData.getHolding();
        } else {
            lastClose = ((QuoteData) mChart.getCandleData().getDataSetByIndex(0).getEntryForXIndex(index - 1).getData()).getClose();
            holding = ((QuoteData) mChart.getCandleData().getDataSetByIndex(0).getEntryForXIndex(index - 1).getData()).getHolding();
        }

        DataHelper.setValueNum(tvBaseLatestValue, klineQuoteData.getClose(), dec, lastClose, true); // 最新价
        DataHelper.setValueNum(tvBaseOpenValue, klineQuoteData.getOpen(), dec, lastClose, true); // 今开
        DataHelper.setValueNum(tvBaseHighValue, klineQuoteData.getHigh(), dec, lastClose, true); // 最高
        DataHelper.setValueNum(tvBaseLowValue, klineQuoteData.getLow(), dec, lastClose, true); // 最低
        DataHelper.setProfitLoss(tvBaseProfitLossValue, klineQuoteData.getClose(), dec, lastClose, 0D, true); // 涨跌额
        DataHelper.setProfitLossPercent(tvBaseProfitLossPercentValue, klineQuoteData.getClose(), lastClose, 0D, true); // 涨跌幅
        DataHelper.setVolume(tvBaseTotalHandValue, klineQuoteData.getVolume()); // 总手
        DataHelper.setAmount(tvBaseAmountValue, (double) klineQuoteData.getAmount()); // 成交额
        DataHelper.setValueNum(tvBasePreSeValue, klineQuoteData.getPreSePrice(), dec); // 昨结
        DataHelper.setValueNum(tvBasePreCloseValue, klineQuoteData.getPreClosePrice(), dec); // 昨收
        DataHelper.setValueFormatBigNum(tvBaseHoldVolumeValue, klineQuoteData.getHolding(), 0); // 持仓量
        // The daily change in holding is this candle's holding minus the base chosen above.
        DataHelper.setVolumeWithColor(tvBaseDayIncreaseValue, klineQuoteData.getHolding() - holding); // 日增仓
    }

    public void clear() {
        // Setting quoteWrap to null makes both refresh methods return until updateQuoteWrap stores
        // a new quote. Name, code, average, settlement and outer and inner volume are not blanked
        // here.
        quoteWrap = null;
        DataHelper.setText(tvBaseLatestValue, "");
        DataHelper.setText(tvBaseProfitLossValue, "");
        DataHelper.setText(tvBaseProfitLossPercentValue, "");
        DataHelper.setText(tvBaseHighValue, "");
        DataHelper.setText(tvBaseLowValue, "");
        DataHelper.setText(tvBaseOpenValue, "");
        DataHelper.setText(tvBasePreSeValue, "");
        DataHelper.setText(tvBaseTotalHandValue, "");
        DataHelper.setText(tvBaseUplimitValue, "");
        DataHelper.setText(tvBaseDownlimitValue, "");
        DataHelper.setText(tvBaseHoldVolumeValue, "");
        DataHelper.setText(tvBaseDayIncreaseValue, "");
        DataHelper.setText(tvBasePreCloseValue, "");
        DataHelper.setText(tvBaseAmountValue, "");
        DataHelper.setText(tvBaseAmplitudeValue, "");
    }

    /**
     * Public so that subscribe and unsubscribe can be given the same instance.
     */
    public IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap quoteWrap) {
            // Incomplete quotes are dropped here, before posting. The UI update runs through post
            // so the views are changed on the UI thread.
            if (quoteWrap.isDataComplete()) {
                LatestQuoteView.this.post(() -> LatestQuoteView.this.updateQuoteWrap(quoteWrap));
            }
        }
    };
}
