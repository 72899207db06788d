/*
 * Builds and sends quote subscription packets for one contract, covering minute, kline, level-2,
 * instrument status, market alarm and tick streams, and remembers each live one so reConnection
 * can send it again. Each subscribe method builds a key from market, code, a stream tag and the
 * response message id, then gets a request id for that key. It wraps the protobuf request in a
 * base head and body and hands it to QuoteProxy. Any sub type other than SubOff records a
 * RequestParam in the shared static map under the key, and SubOff removes it, so the map holds the
 * set to restore. The backward tick query sends a packet but never records it.
 */
package com.nortevio.chart.api;

import android.text.TextUtils;

import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.SubscribeType;
import com.nortevio.chart.model.LineType;
import com.google.protobuf.GeneratedMessage;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.quoteqas.util.QuotePacketLogHelper;

import java.util.HashMap;
import java.util.Map;

public class QuoteSubscribeHelper {

    /**
     * Keyed by the same string the subscribe methods build, so subscribing twice to the same
     * stream replaces the entry rather than adding one. The value keeps the request message id
     * that reConnection switches on. It is a plain HashMap shared by all the static methods.
     */
    private static final Map<String, RequestParam> requestMap = new HashMap<>();

    public static void subscribeAvg(Service.SubType subType, String contractMarket, String contractCode, LineType lineType) {
        // With an empty market or code, nothing is sent and the map is left unchanged.
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        // The begin time is the newest time already cached for this contract and line type, so
        // each call, including a resend from reConnection, asks for data from that point onward.
        long since = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, null)
                .getLastDataTimeShort(lineType);

        // The key ends with the response id, while the head and the stored RequestParam carry the
        // request id. An unsubscribe must rebuild exactly this key to remove the entry.
        String key = contractMarket + contractCode + lineType.value + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspMin;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqMin);
        Service.RequestMin requestMin = Service.RequestMin.newBuilder()
                .setBegintime(since)
                .setMarket(contractMarket)
                .setInstrument(contractCode)
                .setSub(subType)
                .build();
        // The head was already built with requestId, so the unsubscribe packet still goes out with
        // that id even though it is released here.
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(key);
        } else {
            requestMap.put(key, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqMin,
                    contractMarket, contractCode, lineType));
        }
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(requestMin.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        QuoteProxy.getInstance().sendPacket(baseMsg, false);

    }

    /**
     * Market and code are used as given. No empty check runs before the provider lookup, unlike
     * subscribeAvg.
     */
    public static void subscribeKline(Service.SubType subType, String contractMarket, String contractCode, LineType lineType, KlineServiceType reqKlineType) {
        long since = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, reqKlineType)
                .getLastDataTimeShort(lineType);

        // The chart line type is mapped to the protobuf period field the request carries.
        Service.PeriodType periodType = LineType.getPeriodType(lineType);

        String key = contractMarket + contractCode + lineType.value + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspKline;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);
        // The head always uses the KLINE request id. The map entry below stores reqKlineType's id,
        // and reConnection compares that stored id against Msg_Quotation_ReqKline.
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, KlineServiceType.KLINE.reqId);
        Service.RequestKline requestKline = Service.RequestKline.newBuilder()
                .setBegintime(since)
                .setMarket(contractMarket)
                .setInstrument(contractCode)
                .setPeriod(periodType)
                .setSub(subType)
                .build();
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(key);
        } else {
            requestMap.put(key, new RequestParam(reqKlineType.reqId,
                    contractMarket, contractCode, lineType));
        }
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(requestKline.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        // Stores the built request under its id and registers request and response parsers for the
        // packet log. The log text counts kline entries, so a response with 120 bars logs "Size:
        // 120".
        QuotePacketManager.getInstance().putRequestInfo(requestId, requestKline);
        QuotePacketLogHelper.getInstance().putPacketParser(requestId,
                Service.RequestKline.PARSER,
                Service.ResponseKline.PARSER,
                new QuotePacketLogHelper.LogResponse() {
                    @Override
                    public String getLog(GeneratedMessage resp) {
                        Service.ResponseKline response = (Service.ResponseKline) resp;
                        return "Size: " + response.getKlineDataList().size();
                    }
                });
        QuoteProxy.getInstance().sendPacket(baseMsg, false);

    }


    public static void subscribeLevel2(Service.SubType subType, String contractMarket, String contractCode) {

        // Level-2 has no line type, so the key uses the LEVEL2 tag and there is one entry per
        // market and code.
        String key = contractMarket + contractCode + SubscribeType.LEVEL2.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspLevel2;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqLevel2);
        Service.RequestLevel2 requestLevel2 = Service.RequestLevel2.newBuilder()
                .setMarket(contractMarket)
                .setInstrument(contractCode)
                .setSub(subType)
                .build();
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(key);
        } else {
            requestMap.put(key, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqLevel2,
                    contractMarket, contractCode));
        }
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(requestLevel2.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        QuoteProxy.getInstance().sendPacket(baseMsg, false);
    }

    public static void subscribeInstrumentStatus(Service.SubType subType, String contractMarket, String contractCode) {
        // Like level-2, the key uses a fixed INSTSTATUS tag in place of a line type.
        String key = contractMarket + contractCode + SubscribeType.INSTSTATUS.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspInstrumentStatus;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentStatus);
        Service.RequestInstStatus requestInstStatus = Service.RequestInstStatus.newBuilder()
                .setMarket(contractMarket)
                .setInstrument(contractCode)
                .setSub(subType)
                .build();
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(key);
        } else {
            requestMap.put(key, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentStatus,
                    contractMarket, contractCode));
        }
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(requestInstStatus.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        QuoteProxy.getInstance().sendPacket(baseMsg, false);
    }

    public static void subscribePlateAlarm(Service.SubType subType, String contractMarket, String contractCode) {
        String key = contractMarket + contractCode + SubscribeType.ALARM.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspSysAlarm;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm);
        // Only the market and the FullMarketBlock5 rule go into the request. The contract code
        // serves only in the key, so two codes in one market make two map entries that send
        // identical requests.
        Service.RequestSysAlarm requestSysAlarm = Service.RequestSysAlarm.newBuilder()
                .setMarket(contractMarket)
                .setRuleType(Sysalarm.EnumRuleType.FullMarketBlock5)
                .setSub(subType)
                .build();
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(key);
        } else {
            requestMap.put(key, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm,
                    contractMarket, contractCode));
        }

        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(requestSysAlarm.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        QuoteProxy.getInstance().sendPacket(baseMsg, false);
    }

    public static void subscribeTick(Service.SubType subType, String contractMarket, String contractCode) {
        String key = contractMarket + contractCode + SubscribeType.TICK.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);

        // The TICK provider is cast to TickDataProvider so the newest cached trade can be read.
        TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.TICK);
        QuoteTradeData quoteTradeData = tickDataProvider.getLastData();
        // Long.MIN_VALUE marks an empty tick cache. A cached trade whose id equals Long.MIN_VALUE
        // is treated the same way.
        long sinceId = quoteTradeData == null ? Long.MIN_VALUE : quoteTradeData.id;

        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        Service.RequestTick.Builder builder = Service.RequestTick.newBuilder();
        // With an empty cache, the request has no start id and a limit of -100. Otherwise it
        // starts one past the last cached id with a limit of 0, so a last id of 500 gives startID
        // 501 and the cached trade is not requested again.
        Service.RequestTick requestTick = sinceId == Long.MIN_VALUE
                ? builder.setMarket(contractMarket).setInstrument(contractCode).setLimits(-100).setSub(subType).build()
                : builder.setStartID(sinceId + 1).setMarket(contractMarket).setInstrument(contractCode).setLimits(0).setSub(subType).build();

        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(key);
        } else {
            requestMap.put(key, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick,
                    contractMarket, contractCode));
        }
        // The parsers are registered before sending so the log helper can decode the request and
        // its reply under this id.
        QuotePacketLogHelper.getInstance().putPacketParser(requestId, Service.RequestTick.PARSER, Service.ResponseTick.PARSER, true);
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(requestTick.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        QuoteProxy.getInstance().sendPacket(baseMsg, false);
    }

    /**
     * Asks for ticks older than the oldest cached one. With no cached tick there is nothing to
     * anchor on, so it returns without sending.
     */
    public static void queryHistoryTick(String contractMarket, String contractCode) {
        TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.TICK);
        QuoteTradeData firstTradeData = tickDataProvider.getFirstData();
        long firstId = firstTradeData == null ? Long.MIN_VALUE : firstTradeData.id;
        if (firstId == Long.MIN_VALUE) {
            return;
        }

        // endID is one below the oldest cached id, so an oldest id of 1000 gives endID 999, with a
        // limit of -50 and sub type SubNone. Nothing is put in requestMap, so reConnection never
        // repeats this query.
        Service.RequestTick.Builder request = Service.RequestTick.newBuilder()
                .setEndID(firstId - 1)
                .setMarket(contractMarket)
                .setInstrument(contractCode)
                .setLimits(-50)
                .setSub(Service.SubType.SubNone);
        // Uses the same key string as subscribeTick, so the request id comes from the tick
        // stream's key.
        String key = contractMarket + contractCode + SubscribeType.TICK.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long requestId = QuotePacketManager.getInstance().getRequestId(key);
        QuotePacketLogHelper.getInstance().putPacketParser(requestId,
                Service.RequestTick.PARSER,
                Service.ResponseTick.PARSER,
                true);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(request.build().toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, body);
        QuoteProxy.getInstance().sendPacket(baseMsg, false);
    }

    /**
     * Sends SubOn again for every remembered subscription. Each call puts under the same key it
     * was read from, so during the loop it replaces a value and never adds a key. Minute, kline
     * and tick resends read the cache again and resume from the newest data held.
     */
    public static void reConnection() {
        for (Map.Entry<String, RequestParam> entry : requestMap.entrySet()) {
            RequestParam param = entry == null ? null : entry.getValue();
            if (param == null) continue;
            // Only min, kline, instrument status, tick, level2 and alarm ids are resent. Any other
            // stored id falls through the switch.
            switch (param.enumMsgID) {
                case Msg_Quotation_ReqMin:
                    QuoteSubscribeHelper.subscribeAvg(Service.SubType.SubOn, param.contractMarket, param.contractCode, param.lineType);
                    break;
                case Msg_Quotation_ReqKline:
                    // Always resubscribes with KLINE, whatever kline type the entry was stored
                    // with.
                    QuoteSubscribeHelper.subscribeKline(Service.SubType.SubOn, param.contractMarket, param.contractCode, param.lineType, KlineServiceType.KLINE);
                    break;
                case Msg_Quotation_ReqInstrumentStatus:
                    QuoteSubscribeHelper.subscribeInstrumentStatus(Service.SubType.SubOn, param.contractMarket, param.contractCode);
                    break;
                case Msg_Quotation_ReqTick:
                    subscribeTick(Service.SubType.SubOn, param.contractMarket, param.contractCode);
                    break;
                case Msg_Quotation_ReqLevel2:
                    subscribeLevel2(Service.SubType.SubOn, param.contractMarket, param.contractCode);
                    break;
                case Msg_Quotation_ReqSysAlarm:
                    subscribePlateAlarm(Service.SubType.SubOn, param.contractMarket, param.contractCode);
                    break;
            }
        }
    }

}
