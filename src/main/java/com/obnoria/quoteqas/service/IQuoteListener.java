package com.obnoria.quoteqas.service;

import com.yrytrade.tradecommon.proto.YryMsgIDProto;

import java.util.List;

/**
 * Receives the quotes of the instruments it subscribed to through QuoteService, and keeps the keys of those
 * subscriptions so that QuoteService.unSubscribe(listener) can end them all.
 */
public interface IQuoteListener {

    void addQuoteKey(String key);

    void removeQuoteKey(String key);

    List<String> getQuoteKeyList();

    /**
     * Whether a reply or push of this message id is passed to onReceive.
     */
    boolean shouldProcess(YryMsgIDProto.EnumMsgID msgID);

    /**
     * Called on the socket's reader thread (or the subscribing thread for a cached quote).
     */
    void onReceive(QuoteWrap quoteWrap);
}
