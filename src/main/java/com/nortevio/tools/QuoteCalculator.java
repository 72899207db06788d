/*
 * Computes price-change figures from doubles through BigDecimalUtil. Amplitude is the day's
 * high-low range relative to the previous close, and change is price minus baseline; both are
 * multiplied by 100 and kept to two decimals. The String forms append "%" and return "--" on a
 * zero divisor. The double forms return Integer.MIN_VALUE as a sentinel instead.
 */
package com.nortevio.tools;

import java.text.DecimalFormat;

public class QuoteCalculator {
    public static final String QUOTE_DEFAULT = "--";

    public static String computeAmplitudePercent(double preClose, double high, double low, int digit) {
        if (preClose == 0)
            return QUOTE_DEFAULT;

        // High 10.5, low 9.8 and previous close 10 give a range of 0.7; times 100 that is 70, and
        // over 10 it is 7, formatted as "7.00%". DecimalFormat uses the default locale's decimal
        // separator.
        double amplitude_rate = BigDecimalUtil.div(
                BigDecimalUtil.mul(BigDecimalUtil.scale(BigDecimalUtil.sub(digit, high, low), digit), 100.f)
                , preClose, 2);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String percentAmplitude = decimalFormat.format(amplitude_rate);
        percentAmplitude += "%";
        return percentAmplitude;
    }

    public static double computeUpdrop(double price, double baseline, int digit) {
        if (price == 0) {
            return 0.0d;
        } else {
            return BigDecimalUtil.scale(BigDecimalUtil.sub(digit, price, baseline), digit);
        }
    }

    /**
     * A zero price is checked before the baseline, so price 0 with baseline 0 returns "0.00%"
     * rather than "--".
     */
    public static String computeUpdropPercent(double price, double baseline, int digit) {
        if (price == 0) {
            return "0.00%";
        }else if(baseline == 0){
            return QUOTE_DEFAULT;
        } else {
            double updroprate = BigDecimalUtil.div(BigDecimalUtil.mul(computeUpdrop(price, baseline, digit), 100.f)
                    , baseline, 2);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String percentUpdrop = decimalFormat.format(updroprate);
            percentUpdrop += "%";
            return percentUpdrop;
        }
    }

    /**
     * 计算振幅 (no percent)
     *
     * @param preClose
     * @param high
     * @param low
     * @param digit
     * @return
     */
    public static double computeAmplitudeWithoutPercent(double preClose, double high, double low, int digit) {
        if (preClose == 0)
            return Integer.MIN_VALUE;
        return BigDecimalUtil.div(
                BigDecimalUtil.mul(BigDecimalUtil.scale(BigDecimalUtil.sub(digit, high, low), digit), 100.f)
                , preClose, 2);
    }

    /**
     * 涨跌幅 (no percent)
     * @param price
     * @param baseline
     * @param digit
     * @return
     */
    public static double computeUpdropWithoutPercent(double price, double baseline, int digit) {
        // Unlike computeUpdropPercent, a zero price here also returns the sentinel rather than
        // zero.
        if(price == 0 || baseline==0)
            return Integer.MIN_VALUE;
        return BigDecimalUtil.div(BigDecimalUtil.mul(computeUpdrop(price, baseline, digit), 100.f)
                , baseline, 2);
    }
}
