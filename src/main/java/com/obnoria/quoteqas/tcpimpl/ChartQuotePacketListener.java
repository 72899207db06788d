/*
 * Base for subscription listeners that match responses by request id. Subclasses name the key
 * under which QuotePacketManager holds the id. shouldProcess accepts a packet only when that
 * stored id equals the packet head's reqID. isSuccess reduces a service error to a yes or no and
 * logs the known failures.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;

/**
 * 描述:订阅请求类型，是否需要重新连接,不需要取消订阅操作
 */
public abstract class ChartQuotePacketListener implements QuotePacketListener {

    private static final String TAG = "ddd";

    /*根据错误码判断是否成功，并打印错误日志*/
    public boolean isSuccess(Service.ServiceError serviceError, QuotePacket quotePacket) {
        // OK and already-subscribed both count as success, so subscribing twice is not a failure;
        // a null error gives false after logging.
        boolean isSuccess = serviceError == Service.ServiceError.ErrServiceOK || serviceError == Service.ServiceError.ErrServiceAlreadySubscribe;
        // The id is looked up only to tag the log lines below.
        long requestId = QuotePacketManager.getInstance().getRequestId(getRequestKey(quotePacket));
        if (serviceError == null) {
            YsLog.d.logFormat(TAG, "%s serviceError == null", requestId);
            return isSuccess;
        }
        switch (serviceError) {
            case ErrServiceOK:
            case ErrServiceAlreadySubscribe:
                break;
            case ErrServiceSubOffReqID:
                YsLog.d.logFormat(TAG, "%s 取消订阅 reqID错误 ！！！", requestId);
                break;
            case ErrServiceSubOffNoSubOn:
                YsLog.d.logFormat(TAG, "%s 取消订阅 没有订阅错误 ！！！", requestId);
                break;
            case ErrServiceHistotyEndTimeParam:
                YsLog.d.logFormat(TAG, "%s Histoty EndTime 订阅参数错误 ！！！", requestId);
                break;
            default:
                YsLog.d.logFormat(TAG, "%s serviceError : %s", requestId, serviceError.getNumber());
        }
        return isSuccess;
    }


    @Override
    public boolean shouldProcess(QuotePacket quotePacket) {
        long reqID = quotePacket.getBaseMsg().getHead().getReqID();
        return QuotePacketManager.getInstance().getRequestId(getRequestKey(quotePacket)) == reqID;

    }

    @Override
    public boolean needReConnection(QuotePacket quotePacket) {
        if (quotePacket.getEnumMsgID() != YryMsgIDProto.EnumMsgID.Msg_Quotation_RspAuth) {
            return false;
        }
        Service.ResponseAuth responseAuth = null;
        try {
            responseAuth = Service.ResponseAuth.parseFrom(quotePacket.getMsgData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only for an auth response that parses and reports OK; any other message id, a parse
        // failure or a non-OK result gives false.
        return !(responseAuth == null || responseAuth.getResult() != Service.ServiceError.ErrServiceOK);
    }

    public abstract String getRequestKey(QuotePacket quotePacket);

}
