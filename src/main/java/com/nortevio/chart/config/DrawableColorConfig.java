/*
 * Maps market types, price moves and futures direction codes to Android drawable and color
 * resource ids. Each static lookup walks a fixed chain of checks and returns one constant. The
 * futures and market lookups fall back to DEFAULT, while the quote lookups always return one of
 * their own three entries.
 */
package com.nortevio.chart.config;

import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.R;

public enum DrawableColorConfig {

    MARKET_FU(R.drawable.bg_toolbar_market_qh, R.color.color_text_qh),
    MARKET_GL(R.drawable.bg_toolbar_market_gj, R.color.color_text_gj),
    MARKET_INDEX(R.drawable.bg_toolbar_market_zs, R.color.color_text_zs),

    QUOTE_DIRECTION_UP_A(R.drawable.ic_quote_up_a, R.color.common_quote_red),
    QUOTE_DIRECTION_DOWN_A(R.drawable.ic_quote_down_a, R.color.common_quote_green),
    QUOTE_DIRECTION_EQUAL_A(R.drawable.ic_quote_equal_a, R.color.common_quote_default),

    QUOTE_DIRECTION_UP_B(R.drawable.ic_quote_up_b, R.color.common_quote_red),
    QUOTE_DIRECTION_DOWN_B(R.drawable.ic_quote_down_b, R.color.common_quote_green),
    QUOTE_DIRECTION_EQUAL_B(R.drawable.ic_quote_equal_b, R.color.common_quote_default),

    FUTURES_DIRECTION_UP(R.color.common_quote_red),
    FUTURES_DIRECTION_DOWN(R.color.common_quote_green),
    FUTURES_DIRECTION_EQUAL(R.color.common_quote_default),

    DEFAULT(R.drawable.bg_default, R.color.common_text_dark);


    public int drawableResId; //drawable资源Id
    public int colorResId; //颜色资源Id
    public int text; //文字


    DrawableColorConfig(int drawableRes, int colorRes) {
        this.drawableResId = drawableRes;
        this.colorResId = colorRes;
    }

    /**
     * Used by the FUTURES_DIRECTION_* constants, which carry only a color, so their drawableResId
     * keeps Java's default of 0.
     */
    DrawableColorConfig(int colorRes) {
        this.colorResId = colorRes;
    }

    public static DrawableColorConfig getFuturesDirection(long direction){
        // Codes 1, 2 and 3 give up, down and equal. Any other value, such as 0 or 4, falls through
        // to DEFAULT, which, unlike the FUTURES_DIRECTION_* entries, also has a drawable set.
        if (direction ==1) return FUTURES_DIRECTION_UP;
        else if (direction ==2) return FUTURES_DIRECTION_DOWN;
        else  if ( direction ==3) return FUTURES_DIRECTION_EQUAL;
        else return DEFAULT;
    }

    /**
     * 行情涨跌图标配置 A : 上涨  下跌  持平
     */
    public static DrawableColorConfig getQuoteDirectionA(float price, float prevPrice) {
        // Comparisons are strict, so equal prices and any NaN input both reach the EQUAL_A entry.
        // For example, 10.5 against 10.0 gives UP_A.
        if (price > prevPrice) {
            return QUOTE_DIRECTION_UP_A;
        } else if (price < prevPrice) {
            return QUOTE_DIRECTION_DOWN_A;
        }else {
            return QUOTE_DIRECTION_EQUAL_A;
        }
    }

    /**
     * 行情涨跌图标配置 B : 上涨  下跌  持平
     */
    public static DrawableColorConfig getQuoteDirectionB(float price, float prevPrice) {
        // Same rule as getQuoteDirectionA, returning the B icons, which share the A set's colors.
        if (price > prevPrice) {
            return QUOTE_DIRECTION_UP_B;
        } else if (price < prevPrice) {
            return QUOTE_DIRECTION_DOWN_B;
        }else {
            return QUOTE_DIRECTION_EQUAL_B;
        }
    }

    public static DrawableColorConfig getMarketConfig(String market, String code) {
        // Checks run in the order FU, GL, index, so a market that passes more than one test takes
        // the first match. Only the index test also looks at the code.
        if (MarketUtil.isFU(market)) {
            return MARKET_FU;
        } else if (MarketUtil.isGL(market)) {
            return MARKET_GL;
        } else if (MarketUtil.isIndex(market, code)) {
            return MARKET_INDEX;
        } else {
            return DEFAULT;
        }
    }
}
