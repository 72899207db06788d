/*
 * Static factories that build and fill Parameter request bodies for POST calls, one per body type.
 * The kline builders turn Joda DateTime values into whole epoch seconds through getLongQueryTime
 * and send 0 when a time is null. All other arguments are copied as given, without checks.
 */
package com.nortevio.data.javabean.helper;

import com.nortevio.data.javabean.Parameter;

import org.joda.time.DateTime;

/**
 * 用于生成api请求中post方法的body
 */
public class PostParamBuilder {
    public static Parameter.InstCodeBody buildInstCodeParam(String exchangeId) {
        Parameter.InstCodeBody body = new Parameter.InstCodeBody();
        body.ExchangeID = exchangeId;
        return body;
    }

    /**
     * The return type is the base Parameter, so callers need a cast to change fields afterwards. A
     * null qryEndTm sends QryEndTm as 0.
     */
    public static Parameter buildHistoryKlineParam(String instCode, DateTime qryTm, DateTime qryEndTm,
                                                   String sort, int lmt, long period) {
        Parameter.HistoryKlineBody body = new Parameter.HistoryKlineBody();
        body.InstCode = instCode;
        body.QryTm = getLongQueryTime(qryTm);
        body.QryEndTm = getLongQueryTime(qryEndTm);
        body.Sort = sort;
        body.Lmt = lmt;
        body.Period = period;
        return body;
    }

    /**
     * Works like the history builder but without an end time.
     */
    public static Parameter buildTodayKlineParam(String instCode, DateTime qryTm, String sort, int lmt, long period) {
        Parameter.TodayKlineBody body = new Parameter.TodayKlineBody();
        body.InstCode = instCode;
        body.QryTm = getLongQueryTime(qryTm);
        body.Sort = sort;
        body.Lmt = lmt;
        body.Period = period;
        return body;
    }

    /**
     * Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000.
     */
    private static long getLongQueryTime(DateTime dateTime) {
        if (dateTime == null) {
            return 0;
        }
        return dateTime.getMillis() / 1000;
    }

    public static Parameter buildHistoryNDayDataRequestBody(String instCode, int dayNum) {
        Parameter.HistoryNDayDataRequestBody body = new Parameter.HistoryNDayDataRequestBody();
        body.InstCode = instCode;
        body.DayNum = dayNum;
        return body;
    }

    public static Parameter.F10DataRequestBody buildF10DataRequestBody(String instCode){
        Parameter.F10DataRequestBody body = new Parameter.F10DataRequestBody();
        body.InstCode = instCode;
        return body;
    }

    public static Parameter.TradeDetailDataRequestBody buildTradeDetailDataRequestBody(String instCode){
        Parameter.TradeDetailDataRequestBody body = new Parameter.TradeDetailDataRequestBody();
        body.InstCode = instCode;
        return body;
    }

}
