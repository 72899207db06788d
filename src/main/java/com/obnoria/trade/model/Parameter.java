/*
 * Defines request bodies that are serialized to JSON. Parameter and every nested subclass of it
 * carry the account name read from TradeDataHelper, plus public fields for one kind of request
 * each. toJson takes the Gson from TradeGsonHelper and, when it is a Gson instance, routes
 * serialization through NBSGsonInstrumentation. LoginParamter implements Jsonable on its own, so
 * it has no uname.
 */
package com.obnoria.trade.model;

import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeGsonHelper;

public class Parameter implements Jsonable {

    /**
     * Evaluated once per instance at construction, so each object keeps the account current at
     * that moment; it is not re-read when serialized.
     */
    public String uname = TradeDataHelper.getInstance().getAccount();

    /**
     * Produces a body holding only uname.
     */
    public static final Parameter buildEmpty() {
        return new Parameter();
    }

    @Override
    public String toJson() {
        Gson gson = TradeGsonHelper.getGson();
        return !(gson instanceof Gson) ? gson.toJson(this)
                : NBSGsonInstrumentation.toJson(gson, this);
    }

    /**
     * Standalone login body with fixed defaults for serverId, usertype and clienttype; the last
     * three strings default to empty rather than null.
     */
    public static class LoginParamter implements Jsonable {

        public int serverId = 107;

        public int usertype = 1;

        public String clienttype = "YRYAN";

        public String brokerid;

        /**
         * 用户名
         */
        public String loginacc;

        /**
         * 登陆token
         */
        public String token;

        /**
         * 客户端IP
         */
        public String clientip;

        /**
         * 前端设备唯一标识
         */
        public String clientdeviceid;

        /**
         * 登录设备Mac地址
         */
        public String ClientMac;

        /**
         * 登录设备的程序版本号
         */
        public String AppVersion;

        /**
         * 操作系统名称
         */
        public String OSVersion;

        /**
         * 设备类型
         */
        public String PhoneType;

        /**
         * 设备型号
         */
        public String PhoneNumber;

        public String kcdedata = "";

        public String kcdecompletedata = "";

        public String sysinforesult = "";

        @Override
        public String toJson() {
            Gson gson = TradeGsonHelper.getGson();
            return !(gson instanceof Gson) ? gson.toJson(this)
                    : NBSGsonInstrumentation.toJson(gson, this);
        }
    }

    public static class QueryOrderParameter extends Parameter {

        /**
         * Defaults cover the whole day, 00:00:00 through 24:00:00, until a caller narrows them.
         */
        public String InsertTimeStart = "00:00:00";

        public String InsertTimeEnd = "24:00:00";

    }

    public static class QueryDealParameter extends Parameter {

        /**
         * Same whole-day default window, applied to trade time.
         */
        public String TradeTimeStart = "00:00:00";

        public String TradeTimeEnd = "24:00:00";

    }

    public static class HandleOrderParameter extends Parameter {

        public static final int TYPE_DELEGATE = 0;

        public static final int TYPE_LIMIT = 1;

        public String ExchangeID;

        public String OrderSysID;

        public int OrderType;

        public String OrderStatus;
    }

    /**
     * B2B 撤单
     */
    public static class B2BHandleOrderParameter extends HandleOrderParameter {
        public String TraderID;
    }

    public static class QueryBillParameter extends Parameter {

        /**
         * The trading day is required at construction, since there is no no-argument constructor.
         */
        public QueryBillParameter(String tradingDay) {
            TradingDay = tradingDay;
        }

        public String TradingDay;//交易日

    }

    public static class CreateOrderParameter extends Parameter implements Cloneable {

        public String InstrumentID;//合约编号

        public String ExchangeID;//交易所编号

        /**
         * Only the order flags have defaults here; the instrument, exchange, price, volume,
         * direction and open/close fields stay null or zero until set.
         */
        public String OPT_LimitPrice = "2";

        public double LimitPrice;// 委托价格

        public String HF_Speculation = "1";

        public String TC_GFD = "3";//委托时间

        public String VC_AV = "1";//成交量

        public int Volume;//委托数量

        public String Direction;//委托方向

        public String FTDC_OF_Open;//开平

        public String CC_Immediately;//条件单

        public double StopPrice;//止损价

        public String FCC_NotForceClose = "0";//强平原因

        @Override
        public CreateOrderParameter clone() {
            CreateOrderParameter parameter = null;
            try {
                parameter = (CreateOrderParameter) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return parameter;
        }
    }

    /**
     * Sends previous-day and same-day volumes as separate totals, along with one direction and
     * price.
     */
    public static class BackHandParameter extends Parameter {

        public String InstrumentID;//合约编号

        public String Direction;//请求的方向

        public int YetVolume;//总昨仓

        public int TodVolume;//总今仓

        public String ExchangeID;//交易所编号

        public double LimitPrice;//请求的委托价格

    }


    public static class ModifyPwdParameter extends Parameter {

        public String CurrencyID = "RMB";//币种

        public String OldPassword;//旧密码

        public String NewPassword;//新密码

    }

    /**
     * No defaults, so every field here, including CurrencyID, is null or zero until set.
     */
    public static class TransferParameter extends Parameter {
        public String AccountID;//客户资金账号
        public String BankAccount;//银行账号
        public String BankBranchID;//银行子帐号
        public String BankID;//银行编码
        public String BankPassWord;//银行密码
        public String BrokerID;//期货公司编码
        public String CurrencyID;// 币种
        public String Password;//账号登陆密码
        public double TradeAmt;// 交易金额
    }

    public static class CommissionParamter extends Parameter {
        public String InstrumentID;

        /**
         * The instrument is given at construction, with no no-argument constructor.
         */
        public CommissionParamter(String instrumentID) {
            InstrumentID = instrumentID;
        }
    }

    public static class MarginRatioParamter extends Parameter {
        public String InstrumentID;

        public MarginRatioParamter(String instrumentID) {
            InstrumentID = instrumentID;
        }
    }


    public static class HistoryDealListParamter extends Parameter {
        public static final int SORT_UP = 1;
        public static final int SORT_DOWN = 2;

        public String TradeTimeStart;
        public String TradeTimeEnd;
        public int SortType;
        public int QueryCount;
        public int Index;

        /**
         * Stores all five arguments as given with no range checks, so a zero QueryCount or a
         * negative Index is sent unchanged.
         */
        public HistoryDealListParamter(String tradeTimeStart, String tradeTimeEnd, int sortType, int queryCount, int index) {
            TradeTimeStart = tradeTimeStart;
            TradeTimeEnd = tradeTimeEnd;
            SortType = sortType;
            QueryCount = queryCount;
            Index = index;
        }
    }

    public static class HistoryFundParamter extends Parameter {
        public String TradeTimeStart;
        public String TradeTimeEnd;

        /**
         * Stores the window as given; unlike QueryDealParameter, there are no whole-day defaults.
         */
        public HistoryFundParamter(String tradeTimeStart, String tradeTimeEnd) {
            TradeTimeStart = tradeTimeStart;
            TradeTimeEnd = tradeTimeEnd;
        }
    }

}
