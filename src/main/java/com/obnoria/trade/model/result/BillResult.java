package com.obnoria.trade.model.result;

/**
 * 查询交易结算单返回的结果
 */
public class BillResult extends TradeResult {

    /**
     * Fields are empty strings until the response fills them.
     */
    public String TradingDay = ""; //交易日
    public String SettlementID = ""; //结算编号
    public String BrokerID = ""; //经纪公司代码
    public String InvestorID = ""; //投资者代码
    public String Content = ""; //消息正文
}
