/*
 * Sorts a list of quote rows in place by one named column, or by their index alone. A single
 * comparator reads each row's quote data, derives one number per row for the chosen column, and
 * compares the two numbers. It derives some of these numbers with the shared quote and decimal
 * helpers. The comparator keeps no state between calls, so a sort over the same list and arguments
 * gives the same order each time.
 */
package com.dx168.efsmobile.quote;

import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.QuoteCalculator;

import java.util.Collections;
import java.util.List;

public class QuoteSortUtil {

    /**
     * sortLevel 0 orders by index, and isForward alone sets the direction (true gives descending
     * index). Any other sortLevel ignores isForward: 1 sorts the chosen column descending and
     * every other value ascending. A null sortField throws from the string switch.
     */
    public static void sortQuoteListField(List<IQuoteListInfo> quoteListInfoList, String sortField, int sortLevel, final boolean isForward) {
        // Collections.sort is a stable merge sort, so rows the comparator calls equal keep their
        // input order. This covers an unknown sortField, which falls to the default case.
        Collections.sort(quoteListInfoList, (o1, o2) -> {

            if (sortLevel == 0) {//按序号直接升降序
                return isForward ? o2.getIndex() - o1.getIndex() : o1.getIndex() - o2.getIndex();
            }
            double d1;

            // These digit counts go only to the QuoteCalculator rate, change and amplitude
            // helpers, so each row's value is computed at its own precision.
            int ew1 = o1.getDecimalDigits();
            int ew2 = o2.getDecimalDigits();
            QuoteList q1 = o1.getQuoteList();
            QuoteList q2 = o2.getQuoteList();
            // Rows without quote data go after every row that has it and keep their order among
            // themselves.
            if (q1 == null || q2 == null) {
                return q1 == q2 ? 0 : (q1 == null ? 1 : -1);
            }

            // The doubled open interest, unit and margin are computed on every comparison, but
            // only the DEPOSITFUND and FUNDFLOW cases read them.
            double opInt1 = BigDecimalUtil.mul(q1.OpInt, 2);
            double opInt2 = BigDecimalUtil.mul(q2.OpInt, 2);
            int tradingUnit1 = q1.tradingUnit;
            int tradingUnit2 = q2.tradingUnit;
            // This scales the margin down by 100 before it is used as a multiplier, e.g. 10
            // becomes 0.1.
            double tradingMargin1 = BigDecimalUtil.div(q1.tradingMargin, 100, 2);
            double tradingMargin2 = BigDecimalUtil.div(q2.tradingMargin, 100, 2);

            // A field with no matching case sets d1 to 0, so every pair compares equal and the
            // stable sort leaves the list unchanged.
            switch (sortField) {
                case "LASTPRICE": // 0
                    // Each case subtracts q1 from q2, so a larger value on o2 gives a positive
                    // result and puts o1 after it. This is descending before the sortLevel flip at
                    // the end.
                    d1 = q2.LsPri - q1.LsPri;
                    break;

                case "UPDOWN": // 1
                    double upDownRate1 = QuoteCalculator.computeUpdropWithoutPercent(q1.LsPri, q1.PreSePri, ew1);
                    double upDownRate2 = QuoteCalculator.computeUpdropWithoutPercent(q2.LsPri, q2.PreSePri, ew2);
                    d1 = upDownRate2 - upDownRate1;
                    break;

                case "UPDOWNVALUE": // 2
                    double upDown1 = QuoteCalculator.computeUpdrop(q1.LsPri, q1.PreSePri, ew1);
                    double upDown2 = QuoteCalculator.computeUpdrop(q2.LsPri, q2.PreSePri, ew2);
                    d1 = upDown2 - upDown1;
                    break;

                case "VOLUME": // 3
                    d1 = q2.Vol - q1.Vol;
                    break;

                case "OPENINTEREST": // 4
                    d1 = q2.OpInt - q1.OpInt;
                    break;

                case "DAYINCROPENINTEREST": // 5
                    // Day increase is taken here as OpInt minus PreOpInt, while FUNDFLOW calls
                    // getDayIncrease instead.
                    double interestIncrease1 = q1.OpInt - q1.PreOpInt;
                    double interestIncrease2 = q2.OpInt - q2.PreOpInt;
                    d1 = interestIncrease2 - interestIncrease1;
                    break;

                case "LASTTRADEVOL": // 6
                    d1 = q2.LastVol - q1.LastVol;
                    break;

                case "AMOUNT": // 7
                    d1 = q2.Tuov - q1.Tuov;
                    break;

                case "OPENPRICE": // 8
                    d1 = q2.OpPri - q1.OpPri;
                    break;

                case "HIGHESTPRICE": // 9
                    d1 = q2.HiPri - q1.HiPri;
                    break;

                case "LOWESTPRICE": // 10
                    d1 = q2.LoPri - q1.LoPri;
                    break;

                case "AMPLITUDE": // 11
                    double amplitude1 = QuoteCalculator.computeAmplitudeWithoutPercent(q1.PreSePri, q1.HiPri, q1.LoPri, ew1);
                    double amplitude2 = QuoteCalculator.computeAmplitudeWithoutPercent(q2.PreSePri, q2.HiPri, q2.LoPri, ew2);
                    d1 = amplitude2 - amplitude1;
                    break;

                case "SETTLEMENTPRICE": // 12
                    d1 = q2.SePri - q1.SePri;
                    break;

                case "PRESETTLEMENT": // 13
                    d1 = q2.PreSePri - q1.PreSePri;
                    break;

                case "PRECLOSE": // 14
                    d1 = q2.PreClPri - q1.PreClPri;
                    break;

                case "DEPOSITFUND": // 15
                    // The value is 2 × OpInt × LsPri × unit × margin. For example, OpInt 100,
                    // LsPri 50, unit 10 and margin 10 give 200 × 50 × 10 × 0.1 = 10000.
                    double deposit1 = BigDecimalUtil.mul(opInt1, q1.LsPri, tradingUnit1, tradingMargin1);
                    double deposit2 = BigDecimalUtil.mul(opInt2, q2.LsPri, tradingUnit2, tradingMargin2);
                    d1 = deposit2 - deposit1;
                    break;

                case "FUNDFLOW": // 16
                    //(2倍持仓量*最新价 - (2倍持仓量-2倍日增仓)*昨收) * 交易单位 * 保证金
                    double ele1 = BigDecimalUtil.sub(BigDecimalUtil.mul(opInt1, q1.LsPri),
                            BigDecimalUtil.mul(BigDecimalUtil.sub(opInt1, BigDecimalUtil.mul(q1.getDayIncrease(), 2)), q1.PreClPri));
                    double capitalFund1 = BigDecimalUtil.mul(ele1, tradingUnit1, tradingMargin1);
                    double ele2 = BigDecimalUtil.sub(BigDecimalUtil.mul(opInt2, q2.LsPri),
                            BigDecimalUtil.mul(BigDecimalUtil.sub(opInt2, BigDecimalUtil.mul(q2.getDayIncrease(), 2)), q2.PreClPri));
                    double capitalFund2 = BigDecimalUtil.mul(ele2, tradingUnit2, tradingMargin2);
                    d1 = capitalFund2 - capitalFund1;
                    break;

                case "UPDOWNSPEEDMIN1": // 17
                    d1 = q2.upDownSpeed - q1.upDownSpeed;
                    break;

                case "TREND": // 18
                    double trend1;
                    // Trend is (last − open) / (high − low). For example, last 105, open 100, high
                    // 110 and low 100 give 0.5. A zero in either part gives 0, which also avoids
                    // dividing by zero on a flat range.
                    double l1 = BigDecimalUtil.sub(q1.LsPri, q1.OpPri);
                    double l2 = BigDecimalUtil.sub(q1.HiPri, q1.LoPri);
                    if (l1 != 0 && l2 != 0) {
                        trend1 = BigDecimalUtil.div(l1, l2, 2);
                    } else {
                        trend1 = 0;
                    }

                    double trend2;
                    double l3 = BigDecimalUtil.sub(q2.LsPri, q2.OpPri);
                    double l4 = BigDecimalUtil.sub(q2.HiPri, q2.LoPri);
                    if (l3 != 0 && l4 != 0) {
                        trend2 = BigDecimalUtil.div(l3, l4, 2);
                    } else {
                        trend2 = 0;
                    }
                    d1 = trend2 - trend1;
                    break;

                case "INVEST": // 19
                    double invest1;
                    // Vol / OpInt is used only when both are non-zero, so a row with no volume or
                    // no open interest counts as 0 rather than dividing by zero.
                    if (q1.Vol != 0 && q1.OpInt != 0) {
                        invest1 = BigDecimalUtil.div(q1.Vol, q1.OpInt, 2);
                    } else {
                        invest1 = 0;
                    }

                    double invest2;
                    if (q2.Vol != 0 && q2.OpInt != 0) {
                        invest2 = BigDecimalUtil.div(q2.Vol, q2.OpInt, 2);
                    } else {
                        invest2 = 0;
                    }
                    d1 = invest2 - invest1;
                    break;

                default:
                    d1 = 0;
                    break;
            }

            int result;
            // Reducing d1 to its sign keeps fractional differences such as 0.3 from collapsing to
            // 0, as they would under an int cast.
            if (d1 > 0) {
                result = 1;
            } else if (d1 == 0) {
                result = 0;
            } else {
                result = -1;
            }

            // Negating here reverses every quote-based case, including the rule that rows without
            // quote data go last.
            if (sortLevel != 1) {
                result = -result;
            }

            return result;
        });

    }
}
