/*
 * Listener for pushed quote snapshots. It takes any packet whose message id is in the list given
 * to the constructor and looks up the request that ApiMethod stored under the packet's reqId. For
 * base price or fund flow requests it reduces the response to one item and hands it to
 * convertData. It never asks for reconnection and does nothing on send failure or reconnect.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;

import java.util.List;

import javax.annotation.Nullable;

import quote.Baseprice;
import quote.Fundflow;

/**
 * 描述:收发报文实现类
 */
public abstract class QuickQuotePacketListener<T> implements QuotePacketListener<T> {

    /**
     * Compared with contains on every packet, so order and duplicates in the list do not matter.
     */
    private List<YryMsgIDProto.EnumMsgID> msgIDS;

    public QuickQuotePacketListener(List<YryMsgIDProto.EnumMsgID> msgIDS) {
        this.msgIDS = msgIDS;
    }

    @Override
    public boolean shouldProcess(QuotePacket quotePacket) {
        return msgIDS.contains(quotePacket.getEnumMsgID());
    }

    @Override
    public boolean needReConnection(QuotePacket quotePacket) {
        return false;
    }

    @Override
    public void processReceiverPacket(QuotePacket quotePacket) {
        long reqId = quotePacket.getReqId();
        try {
            // The stored object is the request parsed from the outgoing body; for any other type,
            // or none, the packet is left unhandled.
            Object object = QuotePacketManager.getInstance().getRequestInfo(reqId);
            if (object instanceof Service.RequestBasePrice) {
                Service.RequestBasePrice requestBasePrice = (Service.RequestBasePrice) object;
                // A response to an unsubscribe ends the request: the id is removed from
                // QuotePacketManager and nothing is converted.
                if (requestBasePrice.getSub() == Service.SubType.SubOff) {
                    QuotePacketManager.getInstance().remove(reqId);
                    return;
                }

                Service.ResponseBasePrice responseBasePrice = Service.ResponseBasePrice.parseFrom(quotePacket.getMsgData());
                if (responseBasePrice.getResult() != Service.ServiceError.ErrServiceOK) {
                    return;
                }
                //取最后一条快照
                int count = responseBasePrice.getBasePriceDataCount();
                // Only the last snapshot is passed on: with 3 entries index 2 is used, and with
                // none convertData is not called.
                if (count > 0) {
                    Baseprice.BasePrice basePrice = responseBasePrice.getBasePriceData(count - 1);
                    convertData(requestBasePrice.getMarket(), requestBasePrice.getInstrument(), (T) basePrice);
                }
            } else if (object instanceof Service.RequestFundFlow) {
                Service.RequestFundFlow requestFundFlow = (Service.RequestFundFlow) object;
                if (requestFundFlow.getSub() == Service.SubType.SubOff) {
                    QuotePacketManager.getInstance().remove(reqId);
                    return;
                }
                Service.ResponseFundFlow responseFundFlow = Service.ResponseFundFlow.parseFrom(quotePacket.getMsgData());
                if (responseFundFlow.getResult() != Service.ServiceError.ErrServiceOK) {
                    return;
                }
                //取第一条数据
                int fundFlowDataCount = responseFundFlow.getFundFlowDataCount();
                // Fund flow passes the first entry, index 0, instead of the last.
                if (fundFlowDataCount > 0) {
                    Fundflow.FundFlow fundFlow = responseFundFlow.getFundFlowData(0);
                    convertData(requestFundFlow.getMarket(), requestFundFlow.getInstrument(), (T) fundFlow);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processSendFailPacket(@Nullable QuotePacket quotePacket, @Nullable Exception e) {
        //不处理
    }

    @Override
    public void reConnection() {
        //不处理
    }

    public abstract void convertData(@Nullable String market, @Nullable String instrument, @Nullable T quoteInfo);
}
