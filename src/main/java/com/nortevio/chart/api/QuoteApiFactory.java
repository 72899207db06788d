/*
 * Lazily builds one QuoteHistoryApi from the protobuf Retrofit instance for the quote-history
 * domain and caches it in a static field. clear() drops it, so the next get builds a fresh one.
 */
package com.nortevio.chart.api;

import com.belromex.library.provider.RetrofitFactory;
import com.belromex.library.provider.serverConfig.ServerDomainType;

public class QuoteApiFactory {

    private static QuoteHistoryApi quoteHistoryApi;

    public static QuoteHistoryApi getQuoteHistoryApi() {
        if (quoteHistoryApi == null) {
            quoteHistoryApi = RetrofitFactory.getRetrofitProtoBuf(ServerDomainType.QUOTE_HISTORY).create(QuoteHistoryApi.class);
        }
        return quoteHistoryApi;
    }

    public static void clear() {
        quoteHistoryApi = null;
    }
}
