/*
 * Holds one remembered subscription: the request message id that reConnection switches on, plus
 * the market and code to send again. The four-argument constructor also keeps the line type for
 * minute and kline streams.
 */
package com.nortevio.chart.api;

import com.nortevio.chart.model.LineType;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;

public class RequestParam {
    public YryMsgIDProto.EnumMsgID enumMsgID;
    public String contractMarket;
    public String contractCode;
    /**
     * Null when the three-argument constructor is used, as it is for level-2, status, alarm and
     * tick entries.
     */
    public LineType lineType;

    RequestParam(YryMsgIDProto.EnumMsgID enumMsgID, String contractMarket, String contractCode) {
        this.enumMsgID = enumMsgID;
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
    }

    RequestParam(YryMsgIDProto.EnumMsgID enumMsgID, String contractMarket, String contractCode, LineType lineType) {
        this.enumMsgID = enumMsgID;
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
    }
}
