/*
 * Callback pair for a quote request on one exchange and contract: success delivers trade data,
 * system alarms, instrument status, level-2 quotes and the subscription type, and failure delivers
 * the error.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.entity.QuoteTradeData;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Level2OuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;

import java.util.List;

public interface IExtraResponseListener {

    void processSuccessResponse(List<QuoteTradeData> quoteTradeData, List<Sysalarm.SysAlarm> sysAlarm, Inststatus.TypeInstStatus instStatus,
                                Level2OuterClass.Level2 level2, Service.SubType subType, String exchange, String contractCode);

    void processErrorResponse(Throwable error, String exchange, String contractCode);
}
