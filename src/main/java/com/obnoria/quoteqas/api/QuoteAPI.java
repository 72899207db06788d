/*
 * Declares the socket quote requests as methods that each carry, through @JSocket, a message ID,
 * request class and subscription type. Each method takes an already built BaseMsg plus values
 * tagged with @JField and returns an Observable of the matching response type.
 * ApiFactory.getQuoteAPI() supplies the instance that QuoteRequestHelper calls. The static
 * sendAuth builds and sends an auth packet directly and does not wait for a reply.
 */
package com.obnoria.quoteqas.api;

import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.JField;
import com.obnoria.quoteqas.tcpimpl.JSocket;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import io.reactivex.Observable;

public interface QuoteAPI {

    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList, reqClass = Service.RequestInstrumentList.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseInstrumentList> getInstrumentList(YryBaseProto.BaseMsg baseMsg, @JField("market") String market);

    /**
     * The timeout travels as a tagged field rather than inside the BaseMsg; QuoteRequestHelper
     * passes 5000 for both this method and getStatistics.
     */
    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna, reqClass = Service.RequestDyna.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseDyna> getDyna(YryBaseProto.BaseMsg baseMsg, @JField("market") String market, @JField("timeout") long timeout);

    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics, reqClass = Service.RequestStatistics.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseStatistics> getStatistics(YryBaseProto.BaseMsg baseMsg, @JField("market") String market, @JField("timeout") long timeout);

    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth, reqClass = Service.RequestAuth.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseAuth> sendAuthMsg(YryBaseProto.BaseMsg baseMsg, @JField("market") String market);

    @Deprecated
    static void sendAuth() {
        // Request id 1 is used here, whereas QuoteRequestHelper.sendAuth uses 0, reloads its token
        // each call and sends through sendAuthPacket instead of sendPacket.
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(1L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth);
        Service.RequestAuth reqAuth = Service.RequestAuth.newBuilder()
                .setOrgCode("tc")
                .setToken("YOUR_AUTH_TOKEN")
                .setAppName("HZCJ")
                .setAppVer("0.0.1")
                .setAppType("android")
                .setTag("QuoteTAG")
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(reqAuth.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }
}
