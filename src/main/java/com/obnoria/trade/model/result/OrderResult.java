/*
 * Order record from trade queries, with helpers that turn raw single-character codes into display
 * text and classify the order. Direction '0' means buy, CombOffsetFlag '0' means open,
 * ContingentCondition '6' and '8' mark stop orders, and OrderStatus letters separate normal,
 * conditional and pending orders. Equality and hashing use OrderSysID when it is present, so
 * updates to the same exchange order match.
 */
package com.obnoria.trade.model.result;

import android.text.TextUtils;

import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;

public class OrderResult extends TradeResult {

    public double LimitPrice; // 最新价
    public double StopPrice; // 止损或止盈价格
    public int VolumeTotalOriginal; // 原始数量（委托数量）

    public int VolumeTraded; // 已成交数量
    public int VolumeKilled; // 数量
    public int TriggerCode; // 强平原因

    public int VolumeTotal; // 未成交数量

    public String InstrumentID = ""; //合约代码
    public String OrderRef = ""; //报单引用
    public String UserID = ""; //用户代码
    public String OrderPriceType = ""; //报单价格条件
    public String Direction = "0"; //买卖方向
    public String CombOffsetFlag = ""; //组合开平标志
    public String CombHedgeFlag = ""; //组合投机套保标志
    public String OrderSysID = ""; //报单编号
    public String OrderStatus = ""; //报单状态
    public String OrderType = ""; //委托类型
    public String InsertDate = ""; //报单提交日期
    public String InsertTime = ""; //报单时间
    public String TradingDay; //成交日期

    public String InvestorID = ""; //投资者代码
    public String TraderID = ""; //交易员代码
    public String OrderLocalID = ""; //本地报单编号
    public String ContingentCondition = "1"; //触发条件：立即/止损//

    public String TriggerTime = ""; //触发时间：立即触发时间
    public String TriggerDay = ""; //触发日期
    public String TriggerMsg = ""; //触发备注
    public String RelativeOrderSysID = ""; //被止盈止损的对应报单

    public boolean limitDeleteConfimed; //记录撤销订单单据是否已经弹出提示
    public int decimalNum; //止损止盈价格小数点位数

    /**
     * True for an immediate-trigger close order whose status is not filled ('0'), cancelled ('2'
     * or '4') or void ('5'). For example, ContingentCondition '1', CombOffsetFlag '1' and
     * OrderStatus '1' give true.
     */
    public boolean isLiqudationOrder() { //强平单：和平今单在报入交易所显示为平仓状态
        return ContingentCondition.equals("1") &&
                !CombOffsetFlag.equals("0") &&
                !OrderStatus.equals("0") &&
                !OrderStatus.equals("2") &&
                !OrderStatus.equals("4") &&
                !OrderStatus.equals("5") ? true : false;
    }

    public boolean isBuyOrder() {
        return "0".equals(Direction);
    }

    public String getOffsetFlag() {
        return "0".equals(CombOffsetFlag) ? "开仓" : "平仓";
    }

    public String getDirectionAndOffset() { // "买开"、"卖开"、"买平"、""卖平"
        return DirectionType.from(Direction).name + PositionType.from(CombOffsetFlag).name;
    }

    /**
     * Whether a stop order is stop-loss or take-profit depends on the side: condition '6' is
     * stop-loss for a buy and take-profit for a sell, and '8' is the reverse. Any other condition
     * or side returns an empty string.
     */
    public String getLimitType() {// 止损、止盈
        switch (DirectionType.from(Direction)) {
            case BUY:
                if (ContingentCondition.equals("6")) {
                    return "止损";
                } else if (ContingentCondition.equals("8")) {
                    return "止盈";
                }
                break;
            case SELL:
                if (ContingentCondition.equals("6")) {
                    return "止盈";
                } else if (ContingentCondition.equals("8")) {
                    return "止损";
                }
                break;
            default:
                break;
        }
        return "";
    }

    public String getOrderStatusType() {// 全成、部成、全撤
        switch (OrderStatus) {
            case "0":
                return "全成";
            case "1":
                return "部成";
            case "2":
            case "4":
                return "全撤";
            case "3":
                return "全挂";
            case "5":
                return "废单";
            case "f":
                return "预埋";
            case "e":
                return "待撤";
            default:
                return "未知";
        }
    }

    public String getOrderPriceType() {
        return "限价";
    }

    public boolean isNoTriggerLimitOrder() {
        return TextUtils.equals(OrderStatus, "b");
    }

    public boolean isTriggeredLimitOrder() {
        return TextUtils.equals(OrderStatus, "c");
    }

    /**
     * Membership is tested by substring on comma-joined lists. An empty OrderStatus therefore
     * counts as contained and passes the first test, and condition '6' or '8' excludes stop
     * orders. For example, status '3' with condition '1' gives true.
     */
    public boolean isDelegateOrder() {//是否是委托单
        if (!"0,1,2,3,4,5,f,e".contains(OrderStatus)) { //非正常委托单
            return false;
        } else if ("6,8".contains(ContingentCondition)) { //止损、止盈单
            return false;
        }
        return true;
    }

    /**
     * True for statuses '1', '3' and 'f', which getOrderStatusType labels partly filled, fully
     * queued and preset.
     */
    public boolean isCancelOrder() {
        return TextUtils.equals("1", OrderStatus)
                || TextUtils.equals("3", OrderStatus)
                || TextUtils.equals("f", OrderStatus);
    }


    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (!(that instanceof OrderResult))
            return false;
        OrderResult order = (OrderResult) that;
        // OrderSysID is compared only when both sides have one. Otherwise it falls back to object
        // identity, so an order with no system ID never equals a different instance.
        if (!TextUtils.isEmpty(OrderSysID) && !TextUtils.isEmpty(order.OrderSysID))
            return TextUtils.equals(OrderSysID, order.OrderSysID);
        return super.equals(that);
    }

    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(OrderSysID))
            return OrderSysID.hashCode();
        return super.hashCode();
    }
}
