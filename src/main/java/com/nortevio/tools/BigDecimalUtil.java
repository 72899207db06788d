/*
 * Does decimal arithmetic on doubles and builds display strings for amounts. Arithmetic wraps each
 * double in a BigDecimal built from its shortest decimal text, computes, and returns a double,
 * rounding only where a scale is given. The formatters round through format or formatWithType and
 * shorten large magnitudes by dividing by 10^4 or 10^8 and appending 万 or 亿.
 */
package com.nortevio.tools;

import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class BigDecimalUtil {

    /**
     * Overwritten on each addComma call with the EditText's comma-free text; one value shared by
     * all callers.
     */
    public static String tempAmount = "";

    /**
     * 四舍五入，保留指定位数小数
     *
     * @param value
     * @return
     */
    public static String format(double value, int digitNumbers) {
      // Rounding and the decimal separator come from String.format with the default locale, so
      // some locales print "1,50" instead of "1.50".
      return formatF(value,digitNumbers);
    }

    public static double scale(double value,int digitNumbers){
        // String.valueOf hands BigDecimal the shortest text, so 2.675 stays exactly 2.675 and
        // scale(2.675, 2) gives 2.68.
        BigDecimal amount = new BigDecimal(String.valueOf(value));
        return amount.setScale(digitNumbers, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatWithoutZero(double value){
        // At most two decimals, trailing zeros dropped, DecimalFormat's default HALF_EVEN
        // rounding: 3.10 gives "3.1", 5.0 gives "5".
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value);
    }

    public static String formatWithType(double value,int digitNumbers,int type){
        // new BigDecimal(double) keeps the exact binary value, so formatWithType(2.675, 2,
        // ROUND_HALF_UP) gives "2.67"; type must be a BigDecimal rounding-mode constant.
        BigDecimal amount = new BigDecimal(value);
        return amount.setScale(digitNumbers, type).toString();
    }
    /**
     * 减法
     *
     * @param value
     * @param value2
     * @return
     */
    public static double sub(double value, double value2) {
        BigDecimal amount1 = new BigDecimal(String.valueOf(value));
        BigDecimal amount2 = new BigDecimal(String.valueOf(value2));
        return amount1.subtract(amount2).doubleValue();
    }

    //格式化一下就好了
    public static double sub(int scale,double amount1,double amount2){
        BigDecimal valueNew1 = new BigDecimal(String.valueOf(amount1));
        BigDecimal valueNew2 = new BigDecimal(String.valueOf(amount2));
        return valueNew1.subtract(valueNew2).setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除法
     *
     * @param value
     * @param value2
     * @return
     */

    public static double div(double value, double value2, int scale) {
        // Quotient is rounded HALF_UP to scale digits, e.g. div(10, 3, 2) gives 3.33; a zero
        // divisor throws ArithmeticException.
        BigDecimal amount1 = new BigDecimal(String.valueOf(value));
        BigDecimal amount2 = new BigDecimal(String.valueOf(value2));
        //指定位数的四舍五入
        return amount1.divide(amount2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 乘法
     *
     * @param value
     * @param value2
     * @return
     */
    public static double mul(double value, double value2) {
        BigDecimal amount1 = new BigDecimal(String.valueOf(value));
        BigDecimal amount2 = new BigDecimal(String.valueOf(value2));
        return amount1.multiply(amount2).doubleValue();
    }

    /**
     * 乘法，指定位数舍入
     *
     * @param value
     * @param value2
     * @return
     */
    public static double mulRoundDown(double value, double value2, int scale) {
        // Factors of 1 or more truncate toward zero, smaller ones round away from zero: (1.239, 2,
        // 2) gives 2.478 → 2.47, (1.231, 0.5, 2) gives 0.6155 → 0.62.
        if (value2 >= 1) {
            BigDecimal amount1 = new BigDecimal(String.valueOf(value));
            BigDecimal amount2 = new BigDecimal(String.valueOf(value2));
            //指定位数向零舍入
            return amount1.multiply(amount2).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
        } else {
            BigDecimal amount1 = new BigDecimal(String.valueOf(value));
            BigDecimal amount2 = new BigDecimal(String.valueOf(value2));
            //指定位数远离零舍入
            return amount1.multiply(amount2).setScale(scale, BigDecimal.ROUND_UP).doubleValue();
        }
    }

    /**
     * 多个数相乘
     *
     * @return
     * @params value
     */
    public static double mul(double... value) {
        // An empty or null list returns 0, not the 1 the product starts from.
        if (value == null || value.length == 0) {
            return 0;
        }
        BigDecimal sum = new BigDecimal(1);
        for (double aValue : value) {
            sum = sum.multiply(new BigDecimal(String.valueOf(aValue)));
        }
        return sum.doubleValue();
    }

    /**
     * 多个数相加
     *
     * @return
     * @params value
     */
    public static double add(double... value) {
        if (value == null || value.length == 0) {
            return 0;
        }
        BigDecimal sum = new BigDecimal(0);
        for (double aValue : value) {
            sum = sum.add(new BigDecimal(String.valueOf(aValue)));
        }
        return sum.doubleValue();
    }
    //传入相加的相数据，后边不用再次设置了
    public static double add(int scale,double... value){
        if (value == null || value.length == 0) {
            return 0;
        }
        BigDecimal sum = new BigDecimal(0);
        for (double aValue : value) {
            sum = sum.add(new BigDecimal(String.valueOf(aValue)));
        }
        // Only the final sum is rounded: add(1, 0.04, 0.04) gives 0.08 → 0.1.
        return sum.setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 格式化 总金额，大于1w 或1亿转化为带单位才的，不满足则自动
     *
     * @param amount
     * @return
     */
    public static String formatBigDecimalAmount(double amount) {
        return formatBigDecimalAmount(amount, 2);
    }

    /**
     * 格式化 总金额，大于1w 或1亿转化为带单位才的，不满足则自动
     *
     * @param amount
     * @return
     */
    public static String formatBigDecimalAmount(double amount, int digitsNumber) {
        // Below 10^4 the int cast drops the fraction and ignores digitsNumber (9999.9 gives
        // "9999"); 123456 gives format(12.3456, 2) = "12.35万".
        String formatAmount = String.valueOf((int) amount);
        if (Math.abs(amount) < Math.pow(10, 4)) {
            return formatAmount;
        } else if (Math.abs(amount) < Math.pow(10, 8)) {
            return format(amount / Math.pow(10, 4),digitsNumber).concat("万");
        } else {
            return format(amount / Math.pow(10, 8), digitsNumber).concat("亿");
        }

    }

    /**
     * 格式化 总金额，
     *
     * @param amount
     * @return
     */
    public static String formatTradeBigDecimalAmount(double amount) {
        if (Math.abs(amount) < Math.pow(10, 4)) {
            return formatWithType(amount, 2, BigDecimal.ROUND_HALF_UP);
        } else if (Math.abs(amount) < Math.pow(10, 8)) {
            // Non-multiples of 100 are floored toward negative infinity: 123456 gives "12.34万". A
            // multiple of 100 divides to two decimals, but 123400 / 10^4 is stored as 12.33999…,
            // which ROUND_FLOOR would turn into 12.33, so it goes through format instead; the 亿
            // branch does the same for multiples of 10^6.
            return (amount % Math.pow(10, 2) == 0 ?
                    format(amount / Math.pow(10, 4), 2) : formatWithType(amount / Math.pow(10, 4),2, BigDecimal.ROUND_FLOOR)  ).concat("万");
        } else {
            return (amount % Math.pow(10, 6) == 0 ?
                    format(amount / Math.pow(10, 8), 2) : formatWithType(amount / Math.pow(10, 8), 2,BigDecimal.ROUND_FLOOR)  ).concat("亿");
        }

    }
    public static String formatInMaxScale(double value,int maxScale) {
        // Negative maxScale falls back to 0, giving a whole number.
        if (maxScale < 0){
            maxScale = 0;
        }
        BigDecimal valueNew = new BigDecimal(String.valueOf(value));
        // With maxScale 4: 1.5 leaves remainder 0.5 at scale 0 and 0 at scale 1, giving "1.5"; 2.0
        // stops at scale 0, giving "2"; 1.23456 never divides evenly, so the loop ends at 4 and
        // gives "1.2346".
        int targetScale = 0;
        // 取能整除 10^-targetScale 的最小位数，不超过 maxScale
        for (; targetScale < maxScale; targetScale++){
            BigDecimal[] r = valueNew.divideAndRemainder(new BigDecimal(String.valueOf(Math.pow(10,-targetScale))));
            if (r[1].doubleValue() == 0){
                break;
            }
        }
        return format(value,targetScale);
    }

    public static String formatOriginAmount(double originAmount, int digitsNumber) {
        // Same thresholds as formatBigDecimalAmount, but small amounts keep digitsNumber decimals
        // instead of being truncated.
        if (Math.abs(originAmount) < Math.pow(10, 4)) {
            return format(originAmount,digitsNumber);
        } else if (Math.abs(originAmount) < Math.pow(10, 8)) {
            return format(originAmount / Math.pow(10, 4), digitsNumber) + "万";
        } else {
            return format(originAmount / Math.pow(10, 8), digitsNumber) + "亿";
        }
    }

    /**
     * 资产的格式化：
     * 1）numType == 1: 直接保留指定位数小数，不带符号
     * 2）numType == 2: 百分点，保留指定位数小数，带有符号
     * 3）numType == 3: 直接保留指定位数小数，但是是浮动显示的，带有单位
     *
     * @param assetNum
     * @param numType
     * @return
     */
    public static String formatAssetDecimal(double assetNum, int digitsNumber, int numType) {
        switch (numType) {
            case 1:
                return format(assetNum, digitsNumber);
            case 2:
                // Appends "%" to the value as given, with no scaling by 100.
                return format(assetNum, digitsNumber) + "%";
            case 3:
                if (Math.abs(assetNum) < Math.pow(10, 4)) {
                    return format(assetNum, digitsNumber);
                } else if (Math.abs(assetNum) < Math.pow(10, 8)) {
                    return format(assetNum / Math.pow(10, 4),digitsNumber) + "万";
                } else {
                    return format(assetNum / Math.pow(10, 8), digitsNumber) + "亿";
                }
            default:
                // Unknown types use Double.toString and ignore digitsNumber, e.g. "1.0E8" for 1e8.
                return String.valueOf(assetNum);
        }
    }

    /**
     * 金额数字添加“,”  delimiterFormat:,
     *
     * @param s
     * @return
     */
    public static String addComma(String s,EditText editText) {
        // tempAmount is set from the field regardless of s; s itself must hold no commas, since
        // they would be counted as digits.
        tempAmount = editText.getText().toString().trim().replaceAll(",","");
        boolean isNegative = false;
        if(s.startsWith("-")){
            s = s.substring(1);
            isNegative = true;
        }
        String decimals = null;
        int indexDot = s.indexOf('.');
        if(indexDot!=-1){
            decimals = s.substring(indexDot);
            s = s.substring(0,indexDot);
        }
        StringBuilder sb = new StringBuilder(s);
        sb.reverse();
        // Reversing places commas every three digits from the ones place; the step is 4 because
        // each insert lengthens the builder: "-1234567.89" → reversed "7654321" → "765,432,1" →
        // "-1,234,567.89".
        int i = 3;
        while (i < sb.length()){
            sb.insert(i,',');
            i = i + 4;
        }
        sb.reverse();
        if(isNegative){
            sb.insert(0,'-');
        }
        if(decimals!=null){
            sb.append(decimals);
        }
        return sb.toString();
    }


    public static String formatQuoteBigDecimalAmount(double amount, int scale) {
        String formatAmount = String.valueOf((int) amount);
        if (Math.abs(amount) < Math.pow(10, 4)) {
            return format(amount,scale);
        } else if (Math.abs(amount) < Math.pow(10, 8)) {
            return format(amount / Math.pow(10, 4), scale).concat("万");
        } else {
            return format(amount / Math.pow(10, 8), scale).concat("亿");
        }

    }

    /**
     * 保留X位小数
     * @return
     */
    private static String formatF(double numberInDouble, int digitNumbers){
        try {
            // digitNumbers 2 gives "%1$.2f"; a negative count makes a pattern String.format
            // rejects, and that exception, like any other here, yields "".
            String formatter =  "%1$.#f".replace("#", digitNumbers + "");
            Locale locale = Locale.getDefault();
            return String.format(locale,formatter,numberInDouble);
        }catch (Exception e){
            return "";
        }
    }
}
