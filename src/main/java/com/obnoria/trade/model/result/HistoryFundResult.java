/*
 * Fund history record: settlement day and its reserve balance.
 */
package com.obnoria.trade.model.result;

public class HistoryFundResult extends TradeResult {

    public double Balance;//结算准备金
    public String SettlementDay;//结算时间
}
