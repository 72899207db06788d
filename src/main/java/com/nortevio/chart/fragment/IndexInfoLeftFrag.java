/*
 * Fills a fixed panel of quote text fields from a QuoteWrap snapshot. stepAllViews binds each
 * value label from the layout once, and every updateQuoteWrap call then rewrites all of them
 * through DataHelper. Most prices are formatted with the contract's decimal count and passed the
 * previous settlement-or-close price as a shared reference. A few fields are derived here rather
 * than read directly: the day change in open interest, and the outer and inner disk counts with
 * their share of total volume.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.obnoria.quoteqas.service.QuoteWrap;

public class IndexInfoLeftFrag extends AbsQuoteFrag {
    /**
     * Each label is assigned only in stepAllViews, so updateQuoteWrap depends on that binding
     * having run first.
     */
    private AppCompatTextView tvLatestValue;
    private AppCompatTextView tvProfitLossValue;
    private AppCompatTextView tvOpenValue;
    private AppCompatTextView tvHighValue;
    private AppCompatTextView tvLowValue;
    private AppCompatTextView tvAvgPriceValue;
    private AppCompatTextView tvSettlementValue;
    private AppCompatTextView tvPreseValue;
    private AppCompatTextView tvPrecloseValue;
    private AppCompatTextView tvProfitLossPercentValue;
    private AppCompatTextView tvAmountValue;
    private AppCompatTextView tvTotalHandValue;
    private AppCompatTextView tvHoldVolumeValue;
    private AppCompatTextView tvDayIncreaseValue;
    private AppCompatTextView tvOuterdiskValue;
    private AppCompatTextView tvInnerdiskValue;
    private AppCompatTextView tvUplimitValue;
    private AppCompatTextView tvDownlimitValue;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_index_info_left;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedState) {
        // Each id must exist in frag_index_info_left with a view of this type, or the cast or a
        // later DataHelper call receives an unusable view.
        tvLatestValue = (AppCompatTextView) rootView.findViewById(R.id.tv_latest_value);
        tvProfitLossValue = (AppCompatTextView) rootView.findViewById(R.id.tv_profit_loss_value);
        tvOpenValue = (AppCompatTextView) rootView.findViewById(R.id.tv_open_value);
        tvHighValue = (AppCompatTextView) rootView.findViewById(R.id.tv_high_value);
        tvLowValue = (AppCompatTextView) rootView.findViewById(R.id.tv_low_value);
        tvAvgPriceValue = (AppCompatTextView) rootView.findViewById(R.id.tv_avg_price_value);
        tvSettlementValue = (AppCompatTextView) rootView.findViewById(R.id.tv_settlement_value);
        tvPreseValue = (AppCompatTextView) rootView.findViewById(R.id.tv_prese_value);
        tvPrecloseValue = (AppCompatTextView) rootView.findViewById(R.id.tv_preclose_value);
        tvProfitLossPercentValue = (AppCompatTextView) rootView.findViewById(R.id.tv_profit_loss_percent_value);
        tvAmountValue = (AppCompatTextView) rootView.findViewById(R.id.tv_amount_value);
        tvTotalHandValue = (AppCompatTextView) rootView.findViewById(R.id.tv_total_hand_value);
        tvHoldVolumeValue = (AppCompatTextView) rootView.findViewById(R.id.tv_hold_volume_value);
        tvDayIncreaseValue = (AppCompatTextView) rootView.findViewById(R.id.tv_day_increase_value);
        tvOuterdiskValue = (AppCompatTextView) rootView.findViewById(R.id.tv_outerdisk_value);
        tvInnerdiskValue = (AppCompatTextView) rootView.findViewById(R.id.tv_innerdisk_value);
        tvUplimitValue = (AppCompatTextView) rootView.findViewById(R.id.tv_uplimit_value);
        tvDownlimitValue = (AppCompatTextView) rootView.findViewById(R.id.tv_downlimit_value);
    }

    @Override
    public void updateQuoteWrap(QuoteWrap quoteWrap) {
        // The previous settlement and previous close are kept as separate nullable values because
        // both are shown raw further down, while the combined reference price below drives the
        // other fields.
        final Double preSettlementPrice = quoteWrap.getPreSettlementPrice();
        Double preClosePrice = quoteWrap.getPreClosePrice();
        // A primitive double, unlike the Double getters around it; it is the reference passed with
        // the latest, open, high, low, average, settlement and limit prices.
        final double preSettlementOrClosePrice = quoteWrap.getPreSettlementOrClosePrice();

        Double currentValue = quoteWrap.getLastPrice();
        final int priceDecimalBitNum = quoteWrap.getPriceDecimalBitNum();
        // Latest price, its change and its percentage change all use the same reference price, so
        // the three fields stay consistent with one another.
        DataHelper.setValueNum(tvLatestValue, currentValue, priceDecimalBitNum, preSettlementOrClosePrice, true);
        DataHelper.setProfitLoss(tvProfitLossValue, currentValue, priceDecimalBitNum, preSettlementOrClosePrice, 0d, true);
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, currentValue, preSettlementOrClosePrice, 0d, true);
        DataHelper.setValueNum(tvOpenValue, quoteWrap.getOpenPrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
        DataHelper.setValueNum(tvHighValue, quoteWrap.getHighestPrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
        DataHelper.setValueNum(tvLowValue, quoteWrap.getLowestPrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
        DataHelper.setValueNum(tvAvgPriceValue, quoteWrap.getAveragePrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
        DataHelper.setValueNum(tvSettlementValue, quoteWrap.getSettlementPrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
        // Previous settlement and previous close use the shorter overload with no reference price
        // or flag.
        DataHelper.setValueNum(tvPreseValue, preSettlementPrice, priceDecimalBitNum);
        DataHelper.setValueNum(tvPrecloseValue, preClosePrice, priceDecimalBitNum);
        DataHelper.setAmount(tvAmountValue, quoteWrap.getAmount());
        DataHelper.setVolume(tvTotalHandValue, quoteWrap.getVolume());
        final Double openInterest = quoteWrap.getOpenInterest();
        // Open interest is written as a big number with 0 as the last argument, unlike the price
        // fields that use priceDecimalBitNum.
        DataHelper.setValueFormatBigNum(tvHoldVolumeValue, openInterest,0);
        final Double preOpenInterest = quoteWrap.getPreOpenInterest();
        // With either open-interest value missing, or both equal to zero, the day increase is
        // given null rather than a computed zero.
        if(openInterest == null || preOpenInterest == null || (openInterest == 0 && preOpenInterest == 0)){
            DataHelper.setVolumeWithColor(tvDayIncreaseValue, null);
        }else {
            // The difference is truncated to long, e.g. 1520.0 - 1200.0 gives 320; the getters are
            // called again here instead of reusing the two locals.
            DataHelper.setVolumeWithColor(tvDayIncreaseValue, (long)(quoteWrap.getOpenInterest() - quoteWrap.getPreOpenInterest()));
        }

        // Outer disk is shown as "count/rate", where rate is WP*100/volume; e.g. WP 300 and volume
        // 1200 give 25.0. Volume is unboxed with longValue, so a null volume fails here.
        String bitaskNum = DataHelper.setValueFormatBigNum(null,quoteWrap.getWP(),0);
        // A zero volume passes an empty string instead of the quotient, which keeps the division
        // from producing an infinite or NaN rate.
        final String bitaskRate = DataHelper.setRate(null, (quoteWrap.getVolume().longValue() == 0L ? "" : Double.valueOf(quoteWrap.getWP().doubleValue()*100/quoteWrap.getVolume().longValue())),0d,false);
        DataHelper.setText(tvOuterdiskValue, bitaskNum+"/"+bitaskRate);

        // Inner disk follows the same count/rate recipe with NP in place of WP.
        String askNum = DataHelper.setValueFormatBigNum(null, quoteWrap.getNP(),0);
        final String askRate = DataHelper.setRate(null,(quoteWrap.getVolume().longValue() == 0L ? "" : Double.valueOf(quoteWrap.getNP().doubleValue()*100/quoteWrap.getVolume().longValue())),0d,false);
        DataHelper.setText(tvInnerdiskValue, askNum+"/"+askRate);
        DataHelper.setValueNum(tvUplimitValue, quoteWrap.getUpperLimitPrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
        DataHelper.setValueNum(tvDownlimitValue, quoteWrap.getLowerLimitPrice(), priceDecimalBitNum, preSettlementOrClosePrice, true);
    }
}
