package com.obnoria.trade.model.result;

/**
 * 挂单成交回报（部分成交或全部成交）
 */
public class DealOrderCallbackInfo extends TradeResult {

    /**
     * The string fields here have no empty default, so any value missing from the response stays
     * null. Check for null before comparing, unlike DealResult.
     */
    public double Price; //成交价格
    public int BrokerOrderSeq; //经纪公司报单编号
    public int SequenceNo; //序号
    public int SettlementID; //结算ID
    public int Volume; //数量
    public String ExchangeID; //交易所代码
    public String InstrumentID; //合约代码
    public String TraderID; //交易所交易员代码
    public String OrderRef; //报单引用
    public String OrderLocalID; //本地报单编号
    public String OrderSysID; //报单编号
    public String ClearingPartID; //结算组代码
    public String UserID; //用户代码
    public String Direction; //买卖方向
    public String HedgeFlag; //投机套保标志
    public String OffsetFlag; //开平标志
    public String TradeType; //成交类型
    public String TradeID; //成交编号
    public String TradeTime; //成交时间
    public String TradeDate; //交易日期
    public String TradingDay; //业务日期
    public String InvestorID; //投资者代码
}
