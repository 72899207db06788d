/*
 * Contract QuotePacketDispatcher uses for packets no request handle claims: a listener says
 * whether it wants a packet and whether it needs reconnection, and is told of send results.
 */
package com.obnoria.quoteqas.tcpimpl;

import javax.annotation.Nullable;

/**
 * 描述:收发报文监听接口
 */
public interface QuotePacketListener<T> {

    boolean shouldProcess(QuotePacket quotePacket);

    void processReceiverPacket(QuotePacket quotePacket);

    void processSendFailPacket(@Nullable QuotePacket quotePacket, @Nullable Exception e);

    default void onSendSuccessful(QuotePacket quotePacket) {
    }

    boolean needReConnection(QuotePacket quotePacket);

    void reConnection();

}
