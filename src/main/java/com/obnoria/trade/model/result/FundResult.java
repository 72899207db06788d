package com.obnoria.trade.model.result;

/**
 * 资金信息
 */
public class FundResult extends TradeResult {

    /**
     * Amounts default to 0.0 when the response omits them, so a zero cannot be told apart from a
     * missing value.
     */
    public double MTMFloatProfit; //逐日浮动盈亏
    public double CloseProfit; //平仓盈亏
    public double Withdraw; //出金
    public double WithdrawQuota; //可出金
    public double PreBalance; //昨结存
    public double CurrInterest; //当前的利息
    public double CurrMargin; //当前保证金总额
    public double RetainedFunds; //留存监管资金
    public double UtilizationOfFunds; //资金使用率
    public double MTMFloatProfitRate; //逐日浮动盈亏率
    public double CloseProfitRate; //平仓盈亏率
    public double Deposit; //入金
    public double PositionProfit; //持仓盈亏
    public double Available; //可用保证金
    public double PositionMarket; //参考市值
    public double FrozenMargin; //冻结的保证金
    public double FrozenCash; //冻结资金
    public double Commission; //手续费
    public double FrozenCommission; //冻结手续费
}
