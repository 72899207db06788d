/*
 * Bank-futures transfer record. getDirection maps TradeCode to one of four display labels held in
 * static strings.
 */
package com.obnoria.trade.model.result;

/**
 * 查询出入金记录
 */
public class TransferRecordResult extends TradeResult {

    public static String TRANSFER_IN = "转入";
    public static String TRANSFER_OUT = "转出";
    public static String TRANSFER_PRE_IN = "预入";
    public static String TRANSFER_PRE_OUT = "预出";

    public int FutureSerial;//银期平台流水号（交易流水号）
    public int TradeStatus;//交易状态（0：默认，1：成功）

    public double TradeAmount;//交易金额
    public String TradeDate;//交易日期
    public String TradingDay;//交易日
    public String TradeTime;//交易时间
    public String TradeCode;//交易码
    public String CurrencyID;//币种
    public String TradeResult;//交易结果
    public String AvailabilityFlag;//有效标志。0：无效，1：有效
    public String BankSerial;//银行流水

    /**
     * 202001：转入
     * 202002：转出
     * 202003：预入
     * 202004：预出
     */
    public String getDirection(){
        // A null TradeCode throws NullPointerException from the String switch, and TradeCode is
        // null until it is assigned because it has no initializer. Any code other than the four
        // listed returns an empty string, e.g. 202005 gives "".
        switch (TradeCode){
            case "202001":
                return TRANSFER_IN;
            case "202002":
                return TRANSFER_OUT;
            case "202003":
                return TRANSFER_PRE_IN;
            case "202004":
                return TRANSFER_PRE_OUT;
            default:
                return "";

        }
    }
}
