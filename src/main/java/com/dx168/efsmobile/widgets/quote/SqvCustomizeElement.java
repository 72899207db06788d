package com.dx168.efsmobile.widgets.quote;

import android.view.View;

import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * An extra part of a SimpleQuoteView (SimpleQuoteView.addExtensionElements), told of each step of
 * the view's life: its views, the instrument it is fed, the quotes it receives, start and stop.
 */
public interface SqvCustomizeElement {

    /**
     * Called with the SimpleQuoteView when added, and with its inflated root once a layout is set.
     */
    void init(View rootView);

    void feedData(String stockName, String marketType, String stockCode);

    void onQuoteUpdate(QuoteWrap quoteWrap);

    /**
     * Back to the look of "no quote yet".
     */
    void refreshDefaultStatus();

    void start();

    void stop();

    void release(String stockName, String marketType, String stockCode);
}
