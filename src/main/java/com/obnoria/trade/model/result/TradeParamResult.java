/*
 * Per-instrument trading parameters: fee and margin ratios by money, plus the contract multiplier.
 */
package com.obnoria.trade.model.result;

public class TradeParamResult extends TradeResult{

    public double OpenRatioByMoney; //开仓手续费百分比（比例）
    public double ShortMarginRatioByMoney; //空头保证金百分比（比例）
    public double LongMarginRatioByMoney; //多头保证金百分比（比例）
    public int VolumeMultiple; //合约乘数
}
