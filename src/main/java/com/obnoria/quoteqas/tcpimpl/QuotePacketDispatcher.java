/*
 * Routes each received quote packet. Auth responses set QuoteProxy's auth flag and heartbeats are
 * answered at once. Every other packet, auth included unless its token was invalid, goes to the
 * handle registered for its request id, or to each listener QuoteProxy holds when no handle is
 * registered. Send successes and send errors go to the same listeners.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

public class QuotePacketDispatcher {
    private static final String TAG = "QAS_QuotePacketDispatcher";

    public void dispatch(QuotePacket quotePacket) {
        //定义sequence用于处理不同返回报文包
        long reqId = quotePacket.getReqId();
        YryMsgIDProto.EnumMsgID enumMsgID = quotePacket.getEnumMsgID();
        switch (enumMsgID) {
            case Msg_Quotation_RspAuth:
                try {
                    Service.ResponseAuth responseAuth = Service.ResponseAuth.parseFrom(quotePacket.getMsgData());
                    // An invalid token clears the auth flag and passes a reconnect callback to
                    // QuoteRequestHelper; the return keeps this packet away from handles and
                    // listeners.
                    if (responseAuth.getResult() == Service.ServiceError.ErrServiceAuthTokenInvalid) {
                        YsLog.w.inFile("Quote").log(TAG, "dispatch Msg_Quotation_RspAuth token invalid");
                        QuoteProxy.getInstance().setIsAuth(false);
                        QuoteRequestHelper.onTcpTokenInValid(() -> QuoteProxy.getInstance().connect(true));
                        return;
                    } else if (responseAuth.getResult() == Service.ServiceError.ErrServiceOK) {
                        YsLog.d.log(TAG, "dispatch Msg_Quotation_RspAuth ErrServiceOK");
                        QuoteProxy.getInstance().setIsAuth(true);
                        QuoteRequestHelper.markTcpTokenValid();
                    } else {
                        YsLog.e.inFile("Quote").log(TAG, "dispatch Msg_Quotation_RspAuth ErrServiceOK");
                        QuoteProxy.getInstance().setIsAuth(false);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            // Heartbeats are answered here and never reach handles or listeners.
            case Msg_Heartbeat:
                QuoteProxy.getInstance().sendHeartBeat();//发送心跳包
                return;
        }

        //根据sequence处理不同的回调
        PacketHandle packetHandle = QuotePacketManager.getInstance().getPacketHandle(reqId);
        // A registered handle takes the packet alone; listeners see only packets that have no
        // handle.
        if (packetHandle != null) {
            //订阅类型报文的处理回调
            packetHandle.handle(quotePacket);
        } else {
            //需要对所有订阅返回的报文进行处理
            handle(quotePacket);
        }
    }

    public void onSendSuccessful(QuotePacket quotePacket) {
        for (QuotePacketListener packetListener : QuoteProxy.getInstance().getQuotePacketListeners()) {
            packetListener.onSendSuccessful(quotePacket);
        }
    }

    private void handle(QuotePacket quotePacket) {
        // Every listener that wants the packet processes it. Reconnection is asked only until the
        // first listener answers yes; that listener reconnects and later listeners are not asked.
        boolean needReconnection = false;
        for (QuotePacketListener packetListener : QuoteProxy.getInstance().getQuotePacketListeners()) {
            if (packetListener.shouldProcess(quotePacket)) {
                packetListener.processReceiverPacket(quotePacket);
            }
            if (!needReconnection) {
                needReconnection = packetListener.needReConnection(quotePacket);
                if (needReconnection) {
                    packetListener.reConnection();
                }
            }
        }
    }

    public void dispatchError(Exception e) {
        for (QuotePacketListener packetListener : QuoteProxy.getInstance().getQuotePacketListeners()) {
            // A send error has no packet, so null is passed along with the exception.
            packetListener.processSendFailPacket(null, e);
        }
    }
}
