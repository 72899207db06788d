package com.obnoria.trade.model.result;

/**
 * 委托回报信息
 */
public class DelegateCallbackInfo extends TradeResult {

    public int VolumeTotalOriginal; //原始数量
    public int MinVolume;//最小成交量：    CTP是整型
    public int VolumeTraded; //已成交数量
    public int VolumeTotal; //总数量

    public String InstrumentID = ""; //合约代码
    public String TraderID = ""; //交易所交易员代码
    public String OrderRef = ""; //报单引用
    public String OrderLocalID = ""; //本地报单编号
    public String OrderSysID = ""; //报单编号
    public String ExchangeID = ""; //交易所代码
    public String InvestorID = ""; //投资者ID
    public String OrderType = ""; //报单类型
    public String UserID = ""; //用户代码
    public String OrderPriceType = ""; //报单价格条件
    public String Direction = ""; //买卖方向
    public String TimeCondition = ""; //有效期类型
    public String GTDDate = ""; //GTD日期
    public String VolumeCondition = ""; //成交量条件
    public String ContingentCondition = ""; //触发条件
    public String ForceCloseReason = ""; //强平原因
    public String InsertDate = ""; //报单提交日期
    public String InsertTime = ""; //报单时间
    public String UpdateTime = ""; //报单期货有效时间
    public String CancelTime = ""; //撤单时间
    public String TradingDay = ""; //交易日
    public String CombOffsetFlag = ""; //开平标志
    public String OrderStatus = ""; //报单状态

    public double LimitPrice; //委托价格
    public double StopPrice; //止损价
    /**
     * Only statuses a and b are filtered out. Any other value needs handling, including an empty,
     * null or unknown status.
     */
    public boolean needDealWith(){ //是否需要处理，过滤掉状态为a、b的订单
        return !"a".equals(OrderStatus) && !"b".equals(OrderStatus);
    }
}
