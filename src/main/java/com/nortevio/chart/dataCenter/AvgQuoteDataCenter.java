/*
 * Streams pushed averaged-line quotes for one contract and line type. Subscribing registers the
 * inherited packet listener with the shared QuoteProxy and then sends a SubOn request;
 * unsubscribing sends SubOff and then removes that listener. Any query goes straight to the live
 * subscription, whatever its query type.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

public class AvgQuoteDataCenter extends QuoteDataCenter {

    AvgQuoteDataCenter(String contractMarket, String contractCode, LineType lineType) {
        super(contractMarket, contractCode, lineType);
    }

    @Override
    protected void getRequestObservable(QueryType queryType) {
        subscribeQuote();
    }

    @Override
    public void subscribeQuote() {
        QuoteProxy.getInstance().addListener(quotePacketListener);
        QuoteSubscribeHelper.subscribeAvg(Service.SubType.SubOn, contractMarket, contractCode, lineType);
    }

    @Override
    public void unSubscribeQuote() {
        QuoteSubscribeHelper.subscribeAvg(Service.SubType.SubOff, contractMarket, contractCode, lineType);
        QuoteProxy.getInstance().removeListener(quotePacketListener);
    }
}
