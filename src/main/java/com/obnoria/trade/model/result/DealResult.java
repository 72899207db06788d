/*
 * Single fill record. Equality and hashing use TradeID when it is present, so repeated reports of
 * the same fill collapse in hash-based collections.
 */
package com.obnoria.trade.model.result;

import android.text.TextUtils;

public class DealResult extends TradeResult {


    public int Index; //排位序号

    public String InstrumentID = ""; // 合约代码
    public String TradeID = ""; //成交编号
    public String OffsetFlag = ""; //开平标志
    public String Direction = ""; //买卖方向
    public String OrderLocalID = ""; //本地报单编号
    public String OrderSysID = ""; //报单编号
    public String TradeDate = ""; //成交日期
    public String TradeTime = ""; //成交时间
    public String name;//别名

    public double Price;  //成交价格
    public double MarkedCloseProfit; //标记的平仓盈亏
    public double FloatCloseProfit; //浮动平仓盈亏
    public int Volume; //成交数量

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (!(that instanceof DealResult))
            return false;
        DealResult order = (DealResult) that;
        // IDs are compared only when both sides have a TradeID. Otherwise it falls back to
        // identity, so two fills with an empty TradeID are equal only if they are the same object.
        if (!TextUtils.isEmpty(TradeID) && !TextUtils.isEmpty(order.TradeID))
            return TextUtils.equals(TradeID, order.TradeID);
        return super.equals(that);
    }

    @Override
    public int hashCode() {
        // Same split as equals: a non-empty TradeID hashes by value, otherwise the identity hash
        // is used.
        if (!TextUtils.isEmpty(TradeID))
            return TradeID.hashCode();
        return super.hashCode();
    }


}
