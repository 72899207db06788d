/*
 * Pairs each kline request kind's string tag with the protobuf message ID used to request it; each
 * tag equals the constant's own name, e.g. KLINEB carries "KLINEB" and Msg_Quotation_ReqKlineB.
 */
package com.nortevio.chart.entity;

import com.yrytrade.tradecommon.proto.YryMsgIDProto;

public enum KlineServiceType {
    KLINE("KLINE", YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqKline),
    KLINEB("KLINEB", YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqKlineB),
    KLINEA("KLINEA", YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqKlineA);

    public String type;
    public YryMsgIDProto.EnumMsgID reqId;

    KlineServiceType(String type, YryMsgIDProto.EnumMsgID reqId) {
        this.type = type;
        this.reqId = reqId;
    }
}
