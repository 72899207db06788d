/*
 * Keeps one quote subscription per fragment for the contract in contractMarket and contractCode:
 * it subscribes on resume and unsubscribes on pause. Each received QuoteWrap is routed through
 * post to overridable hooks. The static, statistics and dyna parts each reach their own hook when
 * present, and the whole wrap reaches updateQuoteWrap only when isDataComplete is true.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.nortevio.base.base.AbsFrag;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

public abstract class AbsQuoteFrag extends AbsFrag {
    protected String contractMarket;
    protected String contractCode;
    /**
     * The same listener instance is passed to subscribe and unSubscribe, so the unsubscription
     * matches the earlier subscription. Each part is read into a local before posting, so the
     * posted task uses the object present when the wrap was received.
     */
    protected IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            StaticOuterClass.Static aStatic = quoteWrap.staticData;
            if (aStatic != null) {
                post(() -> updateStatic(aStatic));
            }
            StatisticsOuterClass.Statistics statistics = quoteWrap.statistics;
            if (statistics != null) {
                post(() -> updateStatistics(statistics));
            }
            DynaOuterClass.Dyna dyna = quoteWrap.dyna;
            if (dyna != null) {
                post(() -> updateDyna(dyna));
            }
            if (quoteWrap.isDataComplete()) {
                post(() -> updateQuoteWrap(quoteWrap));
            }
        }
    };

    @Override
    protected void parseArgument(Bundle argument) {
        // The bundle must be non-null here; subclasses that choose the contract another way can
        // set both fields themselves.
        contractMarket = argument.getString("CONTRACT_MARKET");
        contractCode = argument.getString("CONTRACT_CODE");
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    //================================ 数据回调 ================================

    protected void updateDyna(DynaOuterClass.Dyna aDyna) {

    }

    protected void updateStatistics(StatisticsOuterClass.Statistics aStatistic) {

    }

    protected void updateStatic(StaticOuterClass.Static aStatic) {

    }

    protected void updateQuoteWrap(QuoteWrap quoteWrap) {

    }

    //================================  其他方法    ================================

    protected void subscribeQuote() {
        // Without both ids no subscription is made, and unSubscribeQuote then does nothing either.
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
    }

    protected void unSubscribeQuote() {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
    }

}
