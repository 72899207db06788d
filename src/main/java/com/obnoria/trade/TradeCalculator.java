/*
 * Static helpers that turn holding, fund, quote and bank data into figures and text for trading
 * screens: average prices, available position counts, floating and daily profit or loss, equity,
 * available and withdrawable funds, usage percent, order prices from a quote, tick checks and
 * masked account numbers. Most holding methods return 0 for a null wrapper and catch any
 * exception, log it with printStackTrace, and fall back to the default value. A position direction
 * of "2" always picks the first branch, which uses the short-side frozen fields and price minus
 * average for profit. Fund results chain: computeCurrentRights feeds computeWithdrawFund and
 * computeUsagePercent. The only outside state read is the company from the TradeDataHelper
 * singleton.
 */
package com.obnoria.trade;

import android.text.TextUtils;

import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.enums.OperatePriceType;
import com.obnoria.trade.model.result.BankResult;
import com.obnoria.trade.model.result.FundResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * use : 计算器
 */

public class TradeCalculator {

    private static final String TAG = "ContractCalculatorUtil";
    private static final int DEFAULTSCALE = 2;   //默认保留小数点
    /**
     * Placeholder text, used by computeUsagePercent when current rights are zero.
     */
    private static final String DEFAULT = "--";

    /**
     * 计算持仓均价
     */
    public static double computeHoldingAveragePri(HoldingDataWrapper holdWrap) {
        double pri = 0;
        if (holdWrap == null) {
            return 0;
        }
        // The total count comes only from today's holding position, and it is checked for zero
        // before it is used as a divisor.
        int countTotal = computeContractTotalCount(holdWrap);
        if (countTotal == 0) {
            return 0;
        }
        try {
            // Today's and history position costs are summed and divided by the count to 15 places;
            // for example, costs 3000 and 2000 with a count of 5 give 1000.
            double priceTotal = BigDecimalUtil.add(holdWrap.getTodayHolding().getPositionCost(), holdWrap.getHistoryHolding().getPositionCost());
            pri = BigDecimalUtil.div(priceTotal, countTotal, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pri;
    }

    /**
     * 计算开仓均价
     */
    public static double computeOpenAveragePri(HoldingDataWrapper holdWrap) {
        double pri = 0;
        if (holdWrap == null) {
            return 0;
        }
        int countTotal = computeContractTotalCount(holdWrap);
        if (countTotal == 0) {
            return 0;
        }
        try {
            // Open cost divided by the same today-only count, to 15 places.
            pri = BigDecimalUtil.div(holdWrap.getOpenCost(), countTotal, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pri;
    }


    /**
     * 总持仓
     */
    public static int computeContractTotalCount(HoldingDataWrapper holdWrap) {
        int count = 0;
        if (holdWrap == null) {
            return 0;
        }
        try {
            // If getTodayHolding returns null, the NullPointerException is caught and 0 is
            // returned.
            count = holdWrap.getTodayHolding().getPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 可用总数
     */
    public static int computeContractAvailiableCountTotal(HoldingDataWrapper holdWrap) {
        int count = 0;
        if (holdWrap == null) {
            return 0;
        }
        try {
            // Direction "2" subtracts the history holding's short frozen amount, and any other
            // value subtracts long frozen; for example, total 10 with short frozen 3 gives 7. A
            // null direction throws, so count stays 0.
            count = computeContractTotalCount(holdWrap) - (holdWrap.getPositionDirection().equals("2") ?
                    holdWrap.getHistoryHolding().getShortFrozen() :
                    holdWrap.getHistoryHolding().getLongFrozen());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 可用昨仓
     */
    public static int computeContractAvailiableCountHistory(HoldingDataWrapper holdWrap) {
        //（昨日总仓+今日的冻结 - 冻结）总的可用昨仓
        int count = 0;
        if (holdWrap == null) {
            return 0;
        }
        try {
            // For example, direction "2" with yesterday position 8, short frozen 3 and today short
            // frozen 1 gives 8 - 3 + 1 = 6.
            count = holdWrap.getHistoryHolding().getYdPosition() - (holdWrap.getPositionDirection().equals("2") ?
                    holdWrap.getHistoryHolding().getShortFrozen() :
                    holdWrap.getHistoryHolding().getLongFrozen()) + (holdWrap.getPositionDirection().equals("2") ?
                    holdWrap.getHistoryHolding().getTodayShortFrozen() :  //今日冻结（昨日总仓中冻结出来的今持）
                    holdWrap.getHistoryHolding().getTodayLongFrozen());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 可用今仓
     * 今持 + 昨持冻结出来的今持（todayshortfrozen） -  今日的冻结开仓冻结+平仓冻结
     */
    public static int computeContractAvailiableCountToday(HoldingDataWrapper holdWrap) {
        int count = 0;
        if (holdWrap == null) {
            return 0;
        }
        try {
            // Unlike the other two counts, both values come from the today holding; for example,
            // today position 5 with today long frozen 2 gives 3 for a direction other than "2".
            count = holdWrap.getTodayHolding().getTodayPosition() - (holdWrap.getPositionDirection().equals("2") ?
                    holdWrap.getTodayHolding().getTodayShortFrozen() :
                    holdWrap.getTodayHolding().getTodayLongFrozen());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 计算持仓浮动盈亏
     */
    public static double computeFloatingPL(HoldingDataWrapper holdWrap) {
        double ptofitloss = 0;
        if (holdWrap == null) {
            return 0;
        }
        try {
            // Settlement price is used when positive, otherwise the last or previous settlement
            // price; it is then rounded half-up to the instrument's decimals when an InstCode is
            // present.
            BigDecimal settlePrice = BigDecimal.valueOf(holdWrap.getSettlementPrice() > 0 ? holdWrap.getSettlementPrice() : holdWrap.getLastOrPreSettlementPrice());
            if (holdWrap.getInstCode() != null) {
                settlePrice = settlePrice.setScale(holdWrap.getInstCode().getDecimalNum(), RoundingMode.HALF_UP);
            }


            BigDecimal holdAveragePri = BigDecimal.valueOf(holdWrap.getHoldAvePri());
            // Direction "2" gains when price exceeds the holding average; any other direction
            // gains when it falls below.
            BigDecimal operatePri = holdWrap.getPositionDirection().equals("2") ?
                    settlePrice.subtract(holdAveragePri) :
                    holdAveragePri.subtract(settlePrice);
            // For example, price 3510, average 3500, direction "2", volume multiplier 10 and count
            // 2 give 10 × 10 × 2 = 200.
            ptofitloss = operatePri
                    .multiply(BigDecimal.valueOf(holdWrap.getVolMul()))
                    .multiply(BigDecimal.valueOf(computeContractTotalCount(holdWrap)))
                    .doubleValue();



        } catch (Exception e) {
            e.printStackTrace();
        }
        return ptofitloss;
    }

    /**
     * 计算当日盈亏
     */
    public static double computeEveryFloatingPL(HoldingDataWrapper holdWrap) {
        double ptofitloss = 0;
        if (holdWrap == null) {
            return 0;
        }
        try {
            // Same shape as computeFloatingPL but with the last or previous close price against
            // the open average price.
            BigDecimal closePrice = BigDecimal.valueOf(holdWrap.getLastOrPreClosetPrice());
            if (holdWrap.getInstCode() != null) {
                closePrice = closePrice.setScale(holdWrap.getInstCode().getDecimalNum(), RoundingMode.HALF_UP);
            }


            BigDecimal openAveragePri = BigDecimal.valueOf(holdWrap.getOpenAvePri());
            BigDecimal operatePri = holdWrap.getPositionDirection().equals("2") ?
                    closePrice.subtract(openAveragePri) :
                    openAveragePri.subtract(closePrice);
            ptofitloss = operatePri
                    .multiply(BigDecimal.valueOf(holdWrap.getVolMul()))
                    .multiply(BigDecimal.valueOf(computeContractTotalCount(holdWrap)))
                    .doubleValue();



        } catch (Exception e) {
            e.printStackTrace();
        }
        return ptofitloss;
    }

    /**
     * 当前权益（净值）=昨日结存+平仓盈亏+持仓浮动盈亏-手续费+当日出入金
     */
    public static double computeCurrentRights(FundResult fundResult, double floatingProfitloss) {
        if (fundResult == null) {
            return 0;
        }
        // BigDecimal keeps the sum exact until the single final conversion to double; deposits are
        // added and withdrawals subtracted as separate fields.
        return BigDecimal.valueOf(fundResult.PreBalance)
                .add(BigDecimal.valueOf(fundResult.CloseProfit))
                .add(BigDecimal.valueOf(floatingProfitloss))
                .subtract(BigDecimal.valueOf(fundResult.Commission))
                .add(BigDecimal.valueOf(fundResult.Deposit))
                .subtract(BigDecimal.valueOf(fundResult.Withdraw))
                .doubleValue();
    }

    /**
     * 可用资金 = 昨日权益 + 浮动盈亏 + 平仓盈亏 - 手续费 - 冻结手续费 + 出入金 - 冻结保证金 -当前保证金总额
     * 对MN公司而言，浮动盈亏为正数也算，负数也算，其他公司浮动盈亏只算负数的情况
     */
    public static double computeAvailableFund(FundResult result, double floatProfitLoss) {
        if (result == null) {
            return 0;
        }

        double ret;
        // The company is read on every call. MN counts floating profit and loss in full; otherwise
        // Math.min keeps only losses, so +500 adds 0 while -500 subtracts 500.
        if (TradeDataHelper.getInstance().getCompany() == QHCompany.MN) {
            ret = BigDecimal.valueOf(result.PreBalance)
                    .add(BigDecimal.valueOf(floatProfitLoss))
                    .add(BigDecimal.valueOf(result.CloseProfit))
                    .subtract(BigDecimal.valueOf(result.Commission))
                    .subtract(BigDecimal.valueOf(result.FrozenCommission))
                    .add(BigDecimal.valueOf(result.Deposit))
                    .subtract(BigDecimal.valueOf(result.Withdraw))
                    .subtract(BigDecimal.valueOf(result.FrozenMargin))
                    .subtract(BigDecimal.valueOf(result.CurrMargin))
                    .doubleValue();

        } else {
            ret = BigDecimal.valueOf(result.PreBalance)
                    .add(BigDecimal.valueOf(Math.min(floatProfitLoss, 0)))
                    .add(BigDecimal.valueOf(result.CloseProfit))
                    .subtract(BigDecimal.valueOf(result.Commission))
                    .subtract(BigDecimal.valueOf(result.FrozenCommission))
                    .add(BigDecimal.valueOf(result.Deposit))
                    .subtract(BigDecimal.valueOf(result.Withdraw))
                    .subtract(BigDecimal.valueOf(result.FrozenMargin))
                    .subtract(BigDecimal.valueOf(result.CurrMargin))
                    .doubleValue();
        }
        return ret;
    }

    /**
     * 最大可取资金 = 当前权益 - max(平仓盈亏,0) -底仓资金
     */
    public static double computeWithdrawFund(double currentRes, FundResult result) {
        if (result == null) {
            return 0;
        }
        // Only positive close profit is held back; for example, rights 10000, close profit 300 and
        // retained funds 1000 give 8700, while a close loss of -300 holds back 0.
        double ret = BigDecimal.valueOf(currentRes)
                .subtract(BigDecimal.valueOf(Math.max(result.CloseProfit, 0)))
                .subtract(BigDecimal.valueOf(result.RetainedFunds))
                .doubleValue();
        // Negative results are clamped to 0.
        return Math.max(ret, 0);
    }

    /**
     * 资金使用率 = （当前权益 - 可用资金） / 当前权益 * 100.00%
     */
    public static String computeUsagePercent(double availableFund, double currentRights) {
        // Zero rights would divide by zero, so "--%" is shown instead.
        if (currentRights == 0) {
            return DEFAULT + "%";
        }
        // For example, rights 10000 and available 7500 give 2500 × 100 / 10000 = 25, shown as
        // "25.00%"; the division is given a scale of 2.
        double percent = BigDecimalUtil.div(BigDecimalUtil.mul(currentRights - availableFund, 100), currentRights, 2);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(percent) + "%";
    }


    /**
     * 浮动盈亏(涨跌)=(交易合约最新价-每手开仓均价)*方向*数量*每手基数
     */
    public static double computeExpectedProfitLoss(String latestPriceStr, String mCountStr, HoldingDataWrapper holdWrap) {
        if (holdWrap == null || TextUtils.isEmpty(latestPriceStr)) {
            return 0;
        }
        double latestPrice;
        double result = 0;
        try {
            latestPrice = Double.parseDouble(latestPriceStr);
            // A null or non-numeric count throws, and the result stays 0.
            int count = Integer.valueOf(mCountStr);
            // Direction "2" is signed +1, others -1; for example, latest 3520, open average 3500,
            // count 2 and multiplier 10 give 400 for "2" and -400 otherwise.
            result = (latestPrice - holdWrap.getOpenAvePri())
                    * ("2".equals(holdWrap.getPositionDirection()) ? 1 : -1)
                    * count * holdWrap.getVolMul();   //点数 * 数量 * 每手基数
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 浮动盈亏率（%）=（交易合约最新价-每手开仓均价）×方向÷每手开仓均价×100
     */
    public static String computeExpectedRatio(String latestPriceStr, HoldingDataWrapper holdWrap) {
        if (holdWrap == null || TextUtils.isEmpty(latestPriceStr)) {
            return "--";
        }

        double latestPrice = 0;
        // The guard tests getLsPri, while the division uses getOpenAvePri. If the price text fails
        // to parse, "--" is returned.
        if (0 != holdWrap.getLsPri()) {
            try {
                latestPrice = Double.parseDouble(latestPriceStr);
            } catch (Exception e) {
                e.printStackTrace();
                return "--";
            }
            // For example, latest 3535 against open average 3500 with direction "2" gives 35 /
            // 3500 = 0.01, shown as "1.00%".
            double result = BigDecimalUtil.div((latestPrice - holdWrap.getOpenAvePri())
                    * ("2".equals(holdWrap.getPositionDirection()) ? 1 : -1), holdWrap.getOpenAvePri(), 4);
            return new DecimalFormat("0.00").format(result * 100) + "%";
        }
        return "--";
    }

    /**
     * 判断是否是上期所
     */
    public static boolean isBelongSHFE(String exchangeId) {
        // Both "SHFE" and "INE" count; null gives false because equals is called on the literal.
        return "SHFE".equals(exchangeId) || "INE".equals(exchangeId);
    }

    /**
     * 银行账号脱敏
     */
    public static String encrptAccount(String account) {
        if (null == account) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        int len = account.length();
        // Longer accounts keep the first (len - 4) / 2 characters, mask the next four and keep the
        // rest, so "1234567890" becomes "123****890".
        if (len > 6) {
            stringBuffer.append(account.substring(0, (account.length() - 4) / 2));
            stringBuffer.append("****");
            stringBuffer.append(account.substring(((account.length() - 4) / 2) + 4, account.length()));
        } else {
            // Accounts of six characters or fewer keep only the first and last characters, so
            // "12345" becomes "1***5"; an empty account stays empty.
            for (int i = 0; i < account.length(); i++) {
                if (i == 0 || i == account.length() - 1) {
                    stringBuffer.append(account.charAt(i));
                } else {
                    stringBuffer.append("*");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取操作价格
     */
    public static double queryOperatePrice(OperatePriceType priceType, DirectionType direcType, QuoteWrap quoteWrap, double spread, int multiple) {
        // Returns 0 when any input is missing or the quote reports incomplete data.
        if (priceType == null || direcType == null || quoteWrap == null || !quoteWrap.isDataComplete()) {
            return 0;
        }
        double sellBuyDouble = 0, buyDouble = 0, price = 0;
        //卖一价
        try {
            // An empty or missing price list throws here, leaving 0 so the last-price fallback
            // below applies.
            sellBuyDouble = quoteWrap.dyna.getSellPriceList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //买一价
        try {
            buyDouble = quoteWrap.dyna.getBuyPriceList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果买一价和卖一价其中一个为0，则切换为最新价
        if (sellBuyDouble == 0) {
            sellBuyDouble = quoteWrap.dyna.getLastPrice();
        }

        if (buyDouble == 0) {
            buyDouble = quoteWrap.dyna.getLastPrice();
        }

        // RIVAL takes the opposite side of the book, QUEUE takes the order's own side, MARKET
        // takes the limit price in the order's direction, and LAST takes the latest trade.
        switch (priceType) {
            case RIVAL:                     //对方
                if (direcType == DirectionType.BUY) {
                    price = sellBuyDouble;
                } else {
                    price = buyDouble;
                }
                break;
            case QUEUE:                     //排队
                if (direcType == DirectionType.BUY) {
                    price = buyDouble;
                } else {
                    price = sellBuyDouble;
                }
                break;
            case MARKET:                    //市价
                price = (direcType == DirectionType.BUY ? quoteWrap.statistics.getUpperLimitPrice() : quoteWrap.statistics.getLowerLimitPrice());
                break;
            case LAST:                      //最新
                price = quoteWrap.dyna.getLastPrice();
                break;
            // Spread times multiple is added for buys and subtracted for sells; for example, an
            // ask of 3500 with spread 1 and multiple 2 gives 3502. A side still at 0 after
            // fallback leaves price 0.
            case OVERVALUED:                //超价
                if (direcType == DirectionType.BUY) {
                    if (sellBuyDouble == 0) {
                        break;
                    }
                    price = BigDecimalUtil.add(sellBuyDouble, BigDecimalUtil.mul(spread, multiple));
                } else {
                    if (buyDouble == 0) {
                        break;
                    }
                    price = BigDecimalUtil.sub(buyDouble, BigDecimalUtil.mul(spread, multiple));
                }
                break;
            default:
                break;
        }
        // The chosen price is rounded to the quote's price decimals.
        return BigDecimalUtil.scale(price, quoteWrap.getPriceDecimalBitNum());
    }

    /**
     * 判断价格是否符合最小变动价规则
     */
    public static boolean isValidPrice(double price, double priceTick) {
        // A zero tick would break the remainder division, so every price is accepted.
        if (priceTick == 0) {
            return true;
        }

        // Going through String.valueOf keeps the decimal text, so 3500.5 with tick 0.5 leaves
        // remainder 0 and is valid, while 3500.3 leaves 0.3 and is not.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(price));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(priceTick));
        BigDecimal result[] = bigDecimal.divideAndRemainder(bigDecimal2);
        if (result[1].doubleValue() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取银行名称 和取尾号
     */
    public static String formatBankNum(BankResult bankResult) {

        if (bankResult == null) {
            return "";
        }
        // Keeps the last four characters, or the whole account when it has four or fewer; an
        // account ending 7890 yields the bank name followed by 尾号7890.
        String s = bankResult.BankAccount.length() > 4 ? bankResult.BankAccount.substring(bankResult.BankAccount.length() - 4, bankResult.BankAccount.length()) : bankResult.BankAccount;
        return String.format("%s尾号%s", bankResult.BankName, s);
    }

    /**
     * 价格不是最小变动价的整数倍时，向下取整到最小变动价的倍数
     */
    public static String formatPriceWithPriTick(double price, double priTick, int decimalBitsNum) {

        // A zero tick returns an empty string instead of a price.
        if (priTick == 0) {
            return "";
        }

        BigDecimal bigDecimal = new BigDecimal(String.valueOf(price));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(priTick));
        BigDecimal result[] = bigDecimal.divideAndRemainder(bigDecimal2);
        // Prices already on a tick skip rounding and are only formatted.
        if (result[1].doubleValue() != 0) {
            // ROUND_FLOOR works at the price's scale, and intValue then drops the fraction. For
            // example, 3501.3 with a tick of 0.5 gives 7002.6, then 7002, then 3501.0.
            BigDecimal bigDecimal3 = bigDecimal.divide(bigDecimal2, BigDecimal.ROUND_FLOOR);
            price = bigDecimal3.intValue() * priTick;
        }
        // The result is formatted to the given number of decimal places.
        return BigDecimalUtil.format(price, decimalBitsNum);
    }


    /**
     * 获取每手交易单位，weightType 为 5 时交易单位翻倍；无行情静态数据时取合约的每手基数
     */
    public static int judgeTradeVol(QuoteWrap quoteWrap, InstCode instCode) {
        if (quoteWrap != null && quoteWrap.staticData != null) {
            return quoteWrap.staticData.getWeightType() == 5 ? quoteWrap.staticData.getTradingUnit() * 2 : quoteWrap.staticData.getTradingUnit();
        } else if (instCode != null) {
            return instCode.getVolMul();
        }
        // With neither quote static data nor an InstCode, one unit per lot is assumed.
        return 1;
    }
}
