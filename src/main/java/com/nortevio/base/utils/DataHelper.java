/*
 * Formats values for display in TextViews, mainly quote figures: numbers, percentages, signed
 * changes, volumes and amounts with 万/亿 units. Most numeric setters funnel into the nine-argument
 * setNum. It parses the input into a BigDecimal, rounds it and picks a formatter by type constant.
 * It can also color the text red, green or default against a base value, then writes and returns
 * the text. Missing or unparseable input is replaced by a placeholder chosen by the NODATA_ codes,
 * and those paths make the view visible again on each call. Resolved colors are cached in a static
 * map shared by all calls.
 */
package com.nortevio.base.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 统一处理数据
 */
@SuppressWarnings("unused")
public class DataHelper {
    /**
     * Placeholder texts used when a value is missing; which one applies is chosen by the NODATA_
     * codes below.
     */
    private final static String NODATA_TEXT_BLANK = "";
    private final static String NODATA_TEXT__ = "--";
    private final static String NODATA_TEXT_NODATA = "暂无数据";

    /**
     * nullTextStyled codes. GONE hides the visibility view and leaves the text null; the others
     * pick one of the placeholders above. Any other code also leaves the text null.
     */
    public final static int NODATA_GONE = -1;
    public final static int NODATA_BLANK = 0;
    public final static int NODATA__ = 1;
    public final static int NODATA_NODATA = 2;
    public static boolean isBlackTheme = false;

    /**
     * Display types dispatched in the nine-argument setNum; unknown values fall back to
     * TYPE_DEFAULT formatting.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MONEY = 1;
    public static final int TYPE_NUM = 2;
    public static final int TYPE_PERCENET = 3;
    public static final int TYPE_WAN_NUM = 4;
    public static final int TYPE_NUM_WITH_SYMBOL = 5;
    public static final int TYPE_PERCENET_WITH_SYMBOL = 6;
    public static final int TYPE_DEFAULT_WITH_SYMBOL = 7;
    public static final int TYPE_BIG_NUM = 8;

    /**
     * 四舍五入
     */
    private static final RoundingMode ROUND_HU = RoundingMode.HALF_UP;
    /**
     * Keyed by resource id only, so the color resolved with the first context is reused for every
     * later call.
     */
    private static final SparseIntArray colorMap = new SparseIntArray();
    /**
     * Default decimal places, and also the unitDigit value that enables the 亿 unit in formatNum
     * and formatMoney.
     */
    public static final int DECIMAL_NUM = 2;

    public static int getColor(Context context, int resId) {
        // SparseIntArray returns 0 for a missing key, so a color whose value is 0 is resolved
        // again on every call instead of coming from the cache.
        int color = colorMap.get(resId);
        if (color == 0) {
            color = ContextCompat.getColor(context, resId);
            colorMap.put(resId, color);
        }
        return color;
    }

    /**
     * 2位小数 计算 （a-b）/b*100 算法  RoundingMode.HALF_UP表示四舍五入
     */
    private static String calculatePercent(double a, double b) {
        // Zero in either argument gives an empty string, which the calling setNum shows as the
        // placeholder. Example: a=110, b=100 gives (110-100)*100/100 = "10.00", rounded HALF_UP to
        // two places.
        if (a == 0 || b == 0) {
            return "";
        }
        return new BigDecimal(a).subtract(new BigDecimal(b))
                .multiply(new BigDecimal("100"))
                .divide(new BigDecimal(b), DECIMAL_NUM, ROUND_HU)
                .toString();
    }

    public static String setDate(TextView  textView, DateTime dateTime, String format){
        // A null dateTime becomes an empty string, which setText shows as "--". The format is a
        // Joda-Time pattern.
        return setText(textView, dateTime == null ? "" : dateTime.toString(format));
    }
    /**
     * 设置文本字段
     *
     * @param textView TextView
     * @param object   文本内容，为null使用默认
     */
    public static String setText(TextView textView, Object object) {
        // The TextView serves as its own visibility view, and missing text shows as "--".
        return setText(textView, textView, object, NODATA__);
    }

    /**
     * 通过resId设置文本字段，resId
     *
     * @param textView Textview
     * @param resId    文字id
     */
    public static String setTextResId(TextView textView, int resId) {
        // A null view or a resId of 0 skips the resource lookup, and the blank text then becomes
        // "--".
        String text = textView != null && resId != 0 ? textView.getContext().getResources().getString(resId) : NODATA_TEXT_BLANK;
        return setText(textView, textView, text, NODATA__);
    }

    /**
     * 获取文本
     */
    public static String getText(TextView textView) {
        return textView == null ? "" : textView.getText().toString();
    }

    /**
     * 获取textView对应的文本，并指定默认的提示信息
     *
     * @param textView       TextView
     * @param object         文本内容，为null使用默认
     * @param nullTextStyled 使用默认文本时的style
     */
    public static String setText(TextView textView, Object object, int nullTextStyled) {
        return setText(textView, textView, object, nullTextStyled);
    }

    /**
     * 获取textView对应的文本，并指定默认的提示信息
     *
     * @param textView           TextView
     * @param visibilityView     控制TextView可见性的View
     * @param object             文本内容，为null使用默认
     * @param nullTextStyled     使用默认文本时的style
     */
    public static String setText(TextView textView, View visibilityView, Object object, int nullTextStyled) {
        String text = null;
        // Only Number and String produce text; null or any other type counts as missing. A Number
        // is shown as String.valueOf renders it, e.g. a Double 5 as "5.0".
        if (object instanceof Number) {
            text = String.valueOf(object);
        } else if (object instanceof String) {
            text = String.valueOf(object);
        }
        // Set visible first so that a view hidden by an earlier NODATA_GONE call shows again when
        // data arrives.
        ViewUtils.setVisibility(visibilityView, View.VISIBLE);
        //无数据时的处理
        if (TextUtils.isEmpty(text)) {
            switch (nullTextStyled) {
                case NODATA_GONE:
                    // The text stays null here, so the TextView is cleared and null is returned.
                    ViewUtils.setVisibility(visibilityView, View.GONE);
                    break;
                case NODATA_BLANK:
                    text = NODATA_TEXT_BLANK;
                    break;
                case NODATA__:
                    text = NODATA_TEXT__;
                    break;
                case NODATA_NODATA:
                    text = NODATA_TEXT_NODATA;
                default:
                    break;
            }
        }
        // A null TextView still yields the computed text, so these methods can be used just to
        // format.
        if (textView != null) {
            textView.setText(text);
        }
        return text;
    }

    /**
     * 设置值为Number格式化字段，无颜色比较，默认两位小数
     */
    public static String setNum(TextView textView, Object object) {
        // Uses DECIMAL_NUM places and no color comparison.
        return setNum(textView, object, 0d, false);
    }

    /**
     * 设置数量，保留digit位小数
     */
    public static String setNum(TextView textView, Object object, int digit) {
        return setNum(textView, object, digit, 0d, false);
    }

    /**
     * 设置值为Number格式化字段，有颜色比较，默认两位小数
     *
     * @param textView   TextView
     * @param object     值
     * @param baseValue  比较基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setNum(TextView textView, Object object, double baseValue, boolean needCompare) {
        return setNum(textView, textView, object, DECIMAL_NUM, baseValue, needCompare, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    /**
     * 设置值为Number格式化字段，有颜色比较
     *
     * @param textView   TextView
     * @param object     值
     * @param digit      保留位数
     * @param baseValue  比较基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setNum(TextView textView, Object object, int digit, double baseValue, boolean needCompare) {
        return setNum(textView, textView, object, digit, baseValue, needCompare, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    /**
     * 设置值为Number格式化字段，可以设置是否有颜色比较，无数据或为0时显示为 --
     *
     * @param textView   TextView
     * @param number     值
     * @param digit      保留位数
     * @param baseValue  比较基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setValueNum(TextView textView, Number number, int digit
            , double baseValue, boolean needCompare) {
        // Zero counts as missing here, so 0 and null both show "--", whereas setNum alone would
        // show 0 as "0.00".
        return setNum(textView, textView, number == null || number.doubleValue() == 0
                ? "" : number, digit, baseValue, needCompare, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    /**
     * 设置值为Number格式化字段，无颜色比较，无数据或为0时显示为 --
     *
     * @param textView   TextView
     * @param number     值
     * @param digit      保留位数
     * @return 显示文本
     */
    public static String setValueNum(TextView textView, Number number, int digit) {
        return setNum(textView, textView, number == null || number.doubleValue() == 0
                ? "" : number, digit, 0d, false, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    /**
     * @param textView   TextView
     * @param number     值
     * @param baseValue  比较基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setValueNum(TextView textView, Number number, double baseValue, boolean needCompare) {
        return setNum(textView, textView, number == null || number.doubleValue() == 0
                ? "" : number, DECIMAL_NUM, baseValue, needCompare, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    /**
     * 设置值为Number格式化百分比字段，可以设置是否有颜色比较 无数据时显示为 --
     *
     * @param textView   TextView
     * @param object     值
     * @param baseValue  比较值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setRate(TextView textView, Object object, double baseValue, boolean needCompare) {
        // The value is taken as already a percentage: "%" is appended without multiplying, so
        // 12.345 shows as "12.35%".
        return setNum(textView, textView, object, DECIMAL_NUM, baseValue, needCompare, NODATA__, TYPE_PERCENET, DECIMAL_NUM);
    }

    /**
     * 设置值为Number格式化百分比字段，无颜色比较 无数据时显示为 --
     *
     * @param textView   TextView
     * @param object     值
     * @return 显示文本
     */
    public static String setRate(TextView textView, Object object) {
        return setNum(textView, textView, object, DECIMAL_NUM, 0d, false, NODATA__, TYPE_PERCENET, DECIMAL_NUM);
    }

    /**
     * 设置值为Number格式化百分比字段，无颜色比较 无数据时显示为 --
     *
     * @param textView   TextView
     * @param object     值
     * @param digit      保留位数
     * @return 显示文本
     */
    public static String setRate(TextView textView, Object object, int digit) {
        return setNum(textView, textView, object, digit, 0d, false, NODATA__, TYPE_PERCENET, DECIMAL_NUM);
    }

    /**
     * 设置值为带符号的百分比，可以设置颜色比较，保留2位小数
     *
     * @param textView   TextView
     * @param object     值
     * @param baseValue  基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setRateWithSymbol(TextView textView, Object object, double baseValue, boolean needCompare) {
        // Positive values get a leading "+", e.g. 3.2 shows "+3.20%"; zero and negatives get no
        // extra sign.
        return setNum(textView, textView, object, DECIMAL_NUM, baseValue, needCompare, NODATA__, TYPE_PERCENET_WITH_SYMBOL, DECIMAL_NUM);
    }

    /**
     * 设置浮动金额，可以设置颜色比较，比如 +13.2、-3.2
     *
     * @param textView   TextView
     * @param newValue   当前值
     * @param digit      保留位数
     * @param addtionalValue 被减去的值
     * @param baseValue  基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setProfitLoss(TextView textView, Number newValue, int digit, double addtionalValue, double baseValue, boolean needCompare) {
        // The difference is passed as a string for setNum to parse. A null or zero newValue, or a
        // zero reference value, shows "--". Example: 15.5 minus 2.25 with digit 2 shows "+13.25".
        String value = newValue == null || newValue.doubleValue() == 0 || addtionalValue == 0
                ? "" : String.valueOf(newValue.doubleValue() - addtionalValue);
        return setNum(textView, textView, value, digit, baseValue, needCompare, NODATA__, TYPE_NUM_WITH_SYMBOL, DECIMAL_NUM);
    }

    /**
     * 设置浮动百分比，可以设置颜色比较，比如 +13.2%、-3.2%，保留2位小数
     *
     * @param textView   TextView
     * @param newValue   当前值
     * @param addtionalValue 参照值
     * @param baseValue  基值
     * @param needCompare 是否比较
     * @return 显示文本
     */
    public static String setProfitLossPercent(TextView textView, Number newValue, double addtionalValue, double baseValue, boolean needCompare) {
        // Relative change in percent from calculatePercent, e.g. 110 against 100 shows "+10.00%".
        String value = newValue == null || newValue.doubleValue() == 0 || addtionalValue == 0
                ? "" : calculatePercent(newValue.doubleValue(), addtionalValue);
        return setNum(textView, textView, value, DECIMAL_NUM, baseValue, needCompare, NODATA__, TYPE_PERCENET_WITH_SYMBOL, DECIMAL_NUM);
    }

    /**
     * 格式化为数字类型字段，包括万、亿单位  默认两位小数
     */
    public static String setFormatNum(TextView textView, Object object) {
        // With unitDigit DECIMAL_NUM, 123456 shows as "12.35万", and values of 10^8 or more use 亿.
        return setNum(textView, textView, object, DECIMAL_NUM, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM);
    }

    /**
     * 格式化为数字类型字段，包括万、亿单位，保留digit位小数
     */
    public static String setFormatNum(TextView textView, Object object, int digit) {
        return setNum(textView, textView, object, digit, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM);
    }

    /**
     * 格式化为大数字段，包括万、亿单位，整数不带小数，单位保留digit位小数
     */
    public static String setBigNum(TextView textView, Object object, int digit) {
        // Plain values get no decimals, while unit values keep digit places: 123456789 with digit
        // 2 shows "1.23亿".
        return setNum(textView, textView, object, digit, 0d, false, NODATA__, TYPE_BIG_NUM, DECIMAL_NUM);
    }

    /**
     * 格式化为数字类型字段，包括万、亿单位，无数据显示“--”
     */
    public static String setValueFormatBigNum(TextView textView, Long l, int digit) {
        // Zero counts as missing, so both null and 0 show "--".
        return l == null || l == 0 ? setNum(textView, textView, "", digit, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM) : setNum(textView, textView, l, digit, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM);
    }

    /**
     * 格式化为数字类型字段，包括万、亿单位，无数据显示“--”
     */
    public static String setValueFormatBigNum(TextView textView, Double l, int digit) {
        return l == null || l == 0d ? setNum(textView, textView, "", digit, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM) : setNum(textView, textView, l, digit, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM);
    }

    /**
     * 设置Number字段
     *
     * @param textView        TextView
     * @param visibilityView  控制TextView可见性的View
     * @param object          数据
     * @param digit           保留位数
     * @param baseValue       基准值，用于比较大小，然后改变颜色
     * @param needCompare     是否需要比较
     * @param nullTextStyled  默认提示信息
     * @param type            显示类型，一般取值如下：
     *                        {@link #TYPE_DEFAULT}
     *                        {@link #TYPE_MONEY}
     *                        {@link #TYPE_NUM}
     *                        {@link #TYPE_PERCENET}
     * @param unitDigit       单位模式，为{@link #DECIMAL_NUM}时支持亿单位
     * @return 显示文本内容
     */
    public static String setNum(TextView textView, View visibilityView
            , Object object, int digit
            , double baseValue
            , boolean needCompare
            , int nullTextStyled
            , int type
            , int unitDigit) {

        Number number = null;
        try {
            // Empty strings and NaN are excluded before parsing, since BigDecimal cannot hold NaN.
            // Numbers go through String.valueOf, so a double 0.1 becomes exactly 0.1 rather than
            // its binary expansion. An unparseable string or an infinite value throws here; the
            // exception is caught and the value counts as missing, as do null and other types.
            if (!"".equals(object) && !(object instanceof Float && Float.isNaN(((Float) object))) && !(object instanceof Double && Double.isNaN((Double) object)))
                if (object instanceof BigDecimal) {
                    number = (BigDecimal) object;
                } else if (object instanceof Number) {
                    number = new BigDecimal(String.valueOf(object));
                } else if (object instanceof String) {
                    number = new BigDecimal((String) object);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtils.setVisibility(visibilityView, View.VISIBLE);
        //无数据时的处理
        String text = null;
        if (number == null) {
            switch (nullTextStyled) {
                case NODATA_GONE:
                    ViewUtils.setVisibility(visibilityView, View.GONE);
                    break;
                case NODATA_BLANK:
                    text = NODATA_TEXT_BLANK;
                    break;
                case NODATA__:
                    text = NODATA_TEXT__;
                    break;
                case NODATA_NODATA:
                    text = NODATA_TEXT_NODATA;
                default:
                    break;
            }
        } else {
            // Rounded HALF_UP to digit places before formatting and before the color comparison,
            // e.g. "2.345" with digit 2 becomes 2.35.
            number = ((BigDecimal) number).setScale(digit, ROUND_HU);//设置精度
            switch (type) {
                case TYPE_DEFAULT:
                default:
                    text = formatF(number.doubleValue(), digit);
                    break;
                case TYPE_MONEY:
                    // Passed as a float, so only about seven significant digits survive before
                    // unit scaling.
                    text = formatMoney(number.floatValue(), unitDigit);
                    break;
                case TYPE_NUM:
                    text = formatNum(number.doubleValue(), unitDigit, digit, DECIMAL_NUM);//单位保留2位小数
                    break;
                case TYPE_WAN_NUM:
                    // Divides by 10000 and adds no unit suffix: 123456 with digit 2 shows "12.35".
                    text = formatWanNum(number.doubleValue(), digit);
                    break;
                case TYPE_PERCENET:
                    text = formatF(number.doubleValue(), digit) + "%";
                    break;
                case TYPE_NUM_WITH_SYMBOL:
                    text = formatNum(number.doubleValue(), unitDigit, digit, DECIMAL_NUM);//单位保留2位小数
                    // Only strictly positive values get "+"; negatives already carry "-" and zero
                    // stays unsigned.
                    if (((BigDecimal) number).compareTo(BigDecimal.ZERO) > 0) {
                        text = "+" + text;
                    }
                    break;
                case TYPE_PERCENET_WITH_SYMBOL:
                    text = formatF(number.doubleValue(), digit) + "%";
                    if (((BigDecimal) number).compareTo(BigDecimal.ZERO) > 0) {
                        text = "+" + text;
                    }
                    break;
                case TYPE_DEFAULT_WITH_SYMBOL:
                    text = formatF(number.doubleValue(), digit);
                    if (((BigDecimal) number).compareTo(BigDecimal.ZERO) > 0) {
                        text = "+" + text;
                    }
                    break;
                case TYPE_BIG_NUM:
                    //小数点后保留0位
                    text = formatNum(number.doubleValue(), unitDigit, 0, digit);//单位保留digit位小数
                    break;
            }
        }

        // The color changes only when comparing; otherwise the view keeps its current color.
        if (textView != null && needCompare) {
            int resColor = R.color.common_quote_default;
            // A NaN base value turns off the comparison and forces the default color.
            if (Double.isNaN(baseValue)) {
                textView.setTextColor(getColor(textView.getContext(), resColor));
            } else {
                // The base is rounded to the same places, so the comparison works on displayed
                // values: 0.004 against base 0 with digit 2 rounds to 0.00 and stays
                // default-colored. Red means above the base and green below; missing data keeps
                // the default color.
                BigDecimal baseNum = new BigDecimal(String.valueOf(baseValue)).setScale(digit, ROUND_HU);
                int biggerValue = 0;
                if (number != null) {
                    biggerValue = ((BigDecimal) number).compareTo(baseNum);
                }
                if (biggerValue > 0) {
                    resColor = R.color.common_quote_red;
                } else if (biggerValue < 0) {
                    resColor = R.color.common_quote_green;
                }
                textView.setTextColor(getColor(textView.getContext(), resColor));
            }
        }
        if (textView != null) {
            textView.setText(text);
        }
        return text;
    }

    /**
     * 格式化货币类型
     *
     * @param money       金额
     * @param unitDigit 单位模式，为DECIMAL_NUM时支持亿单位
     */
    private static String formatMoney(float money, int unitDigit) {
        // With DECIMAL_NUM, values of 10^8 and above show in 亿元 and values from 10^4 up to 10^8 in
        // 万元; any other unitDigit stops at 万元. Unit values keep two decimals, e.g. 56789 shows
        // "5.68万元".
        if (unitDigit == DECIMAL_NUM) {
            if (Math.abs(money) >= 10000 * 10000) {
                money = money / 10000f;
                if (Math.abs(money) >= 10000) {
                    money = money / 10000;
                    return formatF(money, 2) + "亿元";
                }
                return formatF(money, 2) + "万元";
            } else if (Math.abs(money) >= 10000) {
                money = money / 10000f;
                return formatF(money, 2) + "万元";
            } else {
                return formatF(money, DECIMAL_NUM) + "元";
            }
        } else {
            if (Math.abs(money) >= 10000) {
                money = money / 10000f;
                return formatF(money, 2) + "万元";
            } else {
                return formatF(money, DECIMAL_NUM) + "元";
            }
        }
    }

    /**
     * 格式化数字，包括万、亿单位
     */
    public static String formatNum(double data, int unitDigit, int digit, int unitDecimalNum) {

        // Values below 10^4 use digit decimals, and unit values use unitDecimalNum:
        // formatNum(56789, 2, 0, 2) gives "5.68万". With any other unitDigit the largest unit is 万,
        // so 10^8 shows as "10000.00万".
        if (unitDigit == DECIMAL_NUM) {
            if (Math.abs(data) >= 10000 * 10000) {
                data = data / 10000;
                if (Math.abs(data) >= 10000) {
                    data = data / 10000;
                    return formatF(data, unitDecimalNum) + "亿";
                } else {
                    return formatF(data, unitDecimalNum) + "万";
                }
            } else if (Math.abs(data) >= 10000) {
                data = data / 10000;
                return formatF(data, unitDecimalNum) + "万";
            } else {
                return formatF(data, digit);
            }
        } else {
            if (Math.abs(data) >= 10000) {
                data = data / 10000;
                return formatF(data, unitDecimalNum) + "万";
            } else {
                return formatF(data, digit);
            }
        }
    }

    /**
     * 默认位数：2
     */
    public static String setWanNum(TextView textView, Object object, double baseValue, boolean needCompare) {
        return setNum(textView, textView, object, DECIMAL_NUM, baseValue, needCompare, NODATA__, TYPE_WAN_NUM, DECIMAL_NUM);
    }

    private static String formatWanNum(double data, int digit) {
        return formatF(data / 10000, digit);
    }

    private static String formatF(double data, int digit) {
        // The # is replaced by digit, so digit 3 gives "%1$.3f". The default locale decides the
        // decimal separator, which may be a comma. Any format error, such as one from a negative
        // digit, returns an empty string.
        String format = "%1$.#f";
        try {
            format = format.replace("#", "" + digit);
            return String.format(Locale.getDefault(), format, data);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 通过资源id修改textView的颜色
     *
     * @param colorResId 资源id
     */
    public static void setTextColorResId(TextView textView, int colorResId) {
        if (textView == null) {
            return;
        }

        textView.setTextColor(getColor(textView.getContext(), colorResId));
    }

    public static void setTextColor(TextView textView, int colorResId) {
        if (textView == null) {
            return;
        }

        // The argument is applied directly as a color value, unlike setTextColorResId, which
        // resolves a resource id.
        textView.setTextColor(colorResId);
    }

    public static void setTextSize(TextView textView, float size) {
        if (textView == null) {
            return;
        }

        // The size is taken in sp, as TextView.setTextSize(float) does.
        textView.setTextSize(size);
    }

    public static String setVolume(TextView cell, Long l) {
        if (l == null) {
            // Null shows the "--" placeholder through setText, whereas the Number overload returns
            // "" and leaves the view untouched.
            return setText(cell, "");
        }
        return setVolume(cell, l, false);
    }

    /**
     * 带上颜色
     */
    public static String setVolumeWithColor(TextView textView, Number number) {
        int resColor = R.color.common_quote_default;

        if (textView != null) {
            if (number == null) {
                textView.setTextColor(getColor(textView.getContext(), resColor));
                return setText(textView, "");
            }

            // Only the sign matters: positive is red, negative green and zero default. A null
            // textView skips coloring but the value is still formatted.
            int compared = (int) Math.signum(number.doubleValue());

            if (compared > 0) {
                resColor = R.color.common_quote_red;
            } else if (compared < 0) {
                resColor = R.color.common_quote_green;
            }
            textView.setTextColor(getColor(textView.getContext(), resColor));
        }

        return setVolume(textView, number, false);
    }

    /**
     * 格式化成交量
     *
     * @param isLot 是否需要除100
     */
    public static String setVolume(TextView cell, Number l, boolean isLot) {

        if (l == null) {
            return NODATA_TEXT_BLANK;
        }

        String text;
        // longValue drops any fraction, and isLot uses integer division, so 12345 becomes 123.
        long number = isLot ? l.longValue() / 100 : l.longValue();
        // Below 10^4 the number is shown whole; up to 10^8 it uses 万 and above that 亿, with two
        // decimals, so 123456 shows "12.35万".
        if (Math.abs(number) < 10000) {
            text = String.valueOf(number);
        } else if (Math.abs(number) < 100000000) {
            text = formatF(number / 10000f, 2) + "万";
        } else {
            text = formatF(number / 100000000f, 2) + "亿";
        }
        if (cell != null) {
            ViewUtils.setVisibility(cell, View.VISIBLE);
            cell.setText(text);
        }

        return text;
    }

    /**
     * 成交额格式化方法
     *
     * @param cell   显示的TextView
     * @param amount 成交额
     */
    public static String setAmount(TextView cell, Double amount) {
        String text;
        if (amount == null || Double.isNaN(amount)) {
            // Null or NaN shows "--".
            text = NODATA_TEXT__;
        } else {
            if (Math.abs(amount) < 10000) {
                // Small amounts are not rounded and are shown as String.valueOf renders them, e.g.
                // 100.0 as "100.0" and 1234.567 as "1234.567".
                text = String.valueOf(amount);
            } else if (Math.abs(amount) < 100000000) {
                text = formatF(amount / 10000, 2) + "万";
            } else {
                text = formatF(amount / 100000000f, 2) + "亿";
            }
        }
        if (cell != null) {
            ViewUtils.setVisibility(cell, View.VISIBLE);
            cell.setText(text);
        }
        return text;
    }

    public static String format(String text, Object... vars) {
        try {
            // Any formatting failure, including a null pattern or arguments that do not match it,
            // gives an empty string.
            text = String.format(Locale.getDefault(), text, vars);
        } catch (Exception e) {
            text = "";
            e.printStackTrace();
        }
        return text;
    }

    public static String formatNumber(Number number) {
        String text = "";
        try {
            // Uses the default locale's grouping and at most three fraction digits, e.g.
            // 1234567.891 as "1,234,567.891" in an English locale. Null or a value that cannot be
            // formatted gives an empty string.
            text = NumberFormat.getInstance().format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
