package com.obnoria.quoteqas.api;

import com.obnoria.quoteqas.tcpimpl.JRocket;

/**
 * Holds the QuoteAPI that JRocket builds over the quote socket.
 */
public class ApiFactory {

    private static volatile QuoteAPI quoteAPI;

    public static QuoteAPI getQuoteAPI() {
        if (quoteAPI == null) {
            synchronized (ApiFactory.class) {
                if (quoteAPI == null) {
                    quoteAPI = JRocket.create(QuoteAPI.class);
                }
            }
        }
        return quoteAPI;
    }
}
