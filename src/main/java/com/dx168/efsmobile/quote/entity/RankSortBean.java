/*
 * Defines the column and ranking entries for quote lists: each RankSortBean pairs a display label
 * with a sort key string, and optionally a position, a level and a cell width config that it
 * exposes through ExcelCellWidthProvider. Public static lists hold preset entries; the table lists
 * give every column a width config, while QUOTE_LIST_TOP_BEAN uses position and level instead and
 * so carries no width. Equality and hashing use only the sort key, so two beans with the same key
 * but different labels count as equal. Beans cross Android Parcels carrying name, sort, position
 * and level, which must be written and read in the same order.
 */
package com.dx168.efsmobile.quote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dx168.efsmobile.widgets.excel.CellWidthConfig;
import com.dx168.efsmobile.widgets.excel.ExcelCellWidthProvider;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情排序
 */
public class RankSortBean implements Parcelable, ExcelCellWidthProvider {
    /**
     * Each SORT_ value is what ends up in the sort field, which equals and hashCode compare, so
     * the string value matters, not the constant name; for example SORT_PRESENT holds LASTTRADEVOL
     * and SORT_SPECULATION holds INVEST.
     */
    public static final String SORT_LASTPRICE = "LASTPRICE";// 最新
    public static final String SORT_OPEN_PRICE = "OPENPRICE";// 今开
    public static final String SORT_HIGHESTPRICE = "HIGHESTPRICE";// 最高
    public static final String SORT_LOWESTPRICE = "LOWESTPRICE";// 最低
    public static final String SORT_PRE_SETTLEMENT = "PRESETTLEMENT";// 昨结
    public static final String SORT_PRE_CLOSE = "PRECLOSE";// 昨收
    public static final String SORT_SETTLEMENT = "SETTLEMENTPRICE";// 结算
    public static final String SORT_UPDOWN = "UPDOWN";// 涨跌幅
    public static final String SORT_UPDOWNVALUE = "UPDOWNVALUE";// 涨跌
    public static final String SORT_VOLUME = "VOLUME";// 总手
    public static final String SORT_PRESENT = "LASTTRADEVOL";// 现手
    public static final String SORT_OPEN_INTEREST = "OPENINTEREST";// 持仓
    public static final String SORT_AMOUNT = "AMOUNT";// 金额
    public static final String SORT_AMPLITUDE = "AMPLITUDE";// 振幅
    public static final String SORT_SPEED_UP = "UPDOWNSPEEDMIN1";//涨速
    public static final String SORT_DAILY_INCREASE = "DAYINCROPENINTEREST";//日增仓
    public static final String SORT_TREND = "TREND";//趋势度
    public static final String SORT_SPECULATION = "INVEST";//投机度
    public static final String SORT_MONEY_FLOW = "FUNDFLOW";//资金流向
    public static final String SORT_DEPOSIT_FUNDS = "DEPOSITFUND";// 沉淀资金

    //合约详情 基本排序
    public static final String SORT_DELIVERYMONTH = "DELIVERYMONTH";//交割月份
    /**
     * Keys for the contract detail columns; unlike the uppercase keys, SORT_TRADINGMARGIN is mixed
     * case, and String.equals in equals is case-sensitive.
     */
    public static final String SORT_PROFITLOSSPERCENTLIMIT = "PROFITLOSSPERCENTLIMIT";//涨跌幅限制
    public static final String SORT_BASEPRICE = "BASEPRICE";//挂牌基准价
    public static final String SORT_FOUNDTIME = "FOUNDTIME";//合约上市日
    public static final String SORT_LASTDAY = "LASTDAY";//最后交易日
    public static final String SORT_LASTDELIVERYDATE = "LASTDELIVERYDATE";//最后交割日
    public static final String SORT_TRADINGMARGIN = "TradingMargin";//交易保证金率

    // 合约详情单元格固定宽度(dp)
    private static final int WIDTH_CELL_CONTRACT_DETAIL = 100;

    /**
     * Display label, passed first in every preset entry; it plays no part in equals or hashCode.
     */
    public String name;
    /**
     * Sort key, one of the SORT_ values in the presets; equals and hashCode depend on it alone.
     */
    public String sort;
    /**
     * Stays 0 unless set by the three- or four-argument int constructors or read back from a
     * Parcel.
     */
    public int sortPosition;
    /**
     * Stays 0 unless set by the four-argument constructor or a Parcel; in QUOTE_LIST_TOP_BEAN,
     * entries that share a key are set apart only by a level of 1 or 2.
     */
    public int sortLevel;
    /**
     * Set only by the (name, sort, CellWidthConfig) constructor and not written to a Parcel, so
     * beans built any other way, or unparcelled, report null from getCellWidth.
     */
    public CellWidthConfig widthConfig;

    /**
     * Leaves both strings and widthConfig null and both ints 0; calling equals on such a bean
     * relies on sort having been set first.
     */
    public RankSortBean () {
    }
    /**
     * Used by every table-column preset; position and level stay 0.
     */
    public RankSortBean(String name, String sort, CellWidthConfig widthConfig) {
        this.name = name;
        this.sort = sort;
        this.widthConfig = widthConfig;
    }

    /**
     * Base of the int constructor chain; widthConfig stays null.
     */
    public RankSortBean(String name, String sort) {
        this.name = name;
        this.sort = sort;
    }

    /**
     * Delegates to the two-argument constructor, so name and sort are set before the position.
     */
    public RankSortBean(String name, String sort, int sortPosition) {
        this(name, sort);
        this.sortPosition = sortPosition;
    }

    /**
     * Chains through the three-argument and two-argument constructors, giving name, sort,
     * position, then level.
     */
    public RankSortBean(String name, String sort, int sortPosition, int sortLevel) {
        this(name, sort, sortPosition);
        this.sortLevel = sortLevel;
    }

    /**
     * Returns the stored config as-is, or null for beans not built with a width config.
     */
    @Override
    public CellWidthConfig getCellWidth() {
        return widthConfig;
    }

    /**
     * 行情列表排序
     */
    public static List<RankSortBean> QUOTE_LIST_BEAN = Lists.newArrayList(
            new RankSortBean("最新", SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌幅", SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("总手", SORT_VOLUME, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("持仓量", SORT_OPEN_INTEREST, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("日增仓", SORT_DAILY_INCREASE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌", SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("现手", SORT_PRESENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("金额", SORT_AMOUNT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("今开", SORT_OPEN_PRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最高", SORT_HIGHESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最低", SORT_LOWESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("振幅", SORT_AMPLITUDE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨结", SORT_PRE_SETTLEMENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨收", SORT_PRE_CLOSE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("结算", SORT_SETTLEMENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("沉淀资金", SORT_DEPOSIT_FUNDS, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("资金流向", SORT_MONEY_FLOW, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨速", SORT_SPEED_UP, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("趋势度", SORT_TREND, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("投机度", SORT_SPECULATION, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)));

    /**
     * Ranking entries, unlike QUOTE_LIST_BEAN above, have no width config. Because equals checks
     * only sort, the pairs sharing a key, such as 涨幅榜 and 跌幅榜 (both UPDOWN, levels 1 and 2), are
     * equal, so contains or indexOf on this list finds the first of the pair for either one.
     */
    public static List<RankSortBean> QUOTE_LIST_TOP_BEAN = Lists.newArrayList(
            new RankSortBean("涨幅榜", SORT_UPDOWN, 1, 1),
            new RankSortBean("跌幅榜", SORT_UPDOWN, 1, 2),
            new RankSortBean("沉淀资金", SORT_DEPOSIT_FUNDS, 15),
            new RankSortBean("资金流入", SORT_MONEY_FLOW, 16, 1),
            new RankSortBean("资金流出", SORT_MONEY_FLOW, 16, 2),
            new RankSortBean("速涨", SORT_SPEED_UP, 17, 1),
            new RankSortBean("速跌", SORT_SPEED_UP, 17, 2),
            new RankSortBean("成交量", SORT_VOLUME, 2),
            new RankSortBean("持仓量", SORT_OPEN_INTEREST, 3),
            new RankSortBean("日增仓", SORT_DAILY_INCREASE, 4, 1),
            new RankSortBean("日减仓", SORT_DAILY_INCREASE, 4, 2),
            new RankSortBean("趋势度", SORT_TREND, 18),
            new RankSortBean("投机度", SORT_SPECULATION, 19),
            new RankSortBean("振幅", SORT_AMPLITUDE, 11)
    );

    /**
     * 行情列表排序常用项
     */
    public static ArrayList<RankSortBean> FUTURE_LIST_BEAN = Lists.newArrayList(
            new RankSortBean("最新", SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌幅", SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("总手", SORT_VOLUME, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("涨跌", SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("金额", SORT_AMOUNT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("最高", SORT_HIGHESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最低", SORT_LOWESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨收", SORT_PRE_CLOSE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)));

    /**
     * Like the other table presets, each entry passes TYPE_PERCENT_OF_SCROLL with 1.0d / 3, about
     * 0.333; the double literal matters because integer 1 / 3 would evaluate to 0. These lists are
     * public, static and mutable, so any change a caller makes is seen by every other user.
     */
    public static ArrayList<RankSortBean> RELATED_CONTRACT_LIST_BEAN = Lists.newArrayList(
            new RankSortBean("最新", SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌幅", SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("总手", SORT_VOLUME, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("持仓量", SORT_OPEN_INTEREST, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("日增仓", SORT_DAILY_INCREASE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌", SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("现手", SORT_PRESENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("金额", SORT_AMOUNT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("今开", SORT_OPEN_PRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最高", SORT_HIGHESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最低", SORT_LOWESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("振幅", SORT_AMPLITUDE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨结", SORT_PRE_SETTLEMENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨收", SORT_PRE_CLOSE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("结算", SORT_SETTLEMENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)));


    /**
     * Only these presets use TYPE_SPECIFIC_DP with WIDTH_CELL_CONTRACT_DETAIL instead of the
     * one-third value.
     */
    public static ArrayList<RankSortBean> CONTRACT_DETAIL_LIST_BEAN = Lists.newArrayList(
            new RankSortBean("交割月份", SORT_DELIVERYMONTH, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,
                    WIDTH_CELL_CONTRACT_DETAIL)),
            new RankSortBean("涨跌幅限制", SORT_PROFITLOSSPERCENTLIMIT, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,
                    WIDTH_CELL_CONTRACT_DETAIL)),
            new RankSortBean("挂牌基准价", SORT_BASEPRICE, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,
                    WIDTH_CELL_CONTRACT_DETAIL)),
            new RankSortBean("合约上市日", SORT_FOUNDTIME, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,
                    WIDTH_CELL_CONTRACT_DETAIL)),
            new RankSortBean("最后交易日", SORT_LASTDAY, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,
                    WIDTH_CELL_CONTRACT_DETAIL)),
            new RankSortBean("最后交割日", SORT_LASTDELIVERYDATE, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,
                    WIDTH_CELL_CONTRACT_DETAIL)));

    /**
     * 行情国际期货列表排序
     */
    public static List<RankSortBean> QUOTE_INTERNATIONAL_LIST_BEAN = Lists.newArrayList(
            new RankSortBean("最新", SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌幅", SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("总手", SORT_VOLUME, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("持仓量", SORT_OPEN_INTEREST, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("日增仓", SORT_DAILY_INCREASE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("涨跌", SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("现手", SORT_PRESENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("金额", SORT_AMOUNT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0d / 3)),
            new RankSortBean("今开", SORT_OPEN_PRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最高", SORT_HIGHESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("最低", SORT_LOWESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("振幅", SORT_AMPLITUDE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨结", SORT_PRE_SETTLEMENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("昨收", SORT_PRE_CLOSE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3)),
            new RankSortBean("结算", SORT_SETTLEMENT, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,
                    1.0d / 3))
    );

    /**
     * Matches on the sort key alone, to agree with hashCode; name, position, level and width are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut; it also makes a bean equal to itself even when sort is null.
        if (this == obj) {
            return true;
        }
        if (obj instanceof RankSortBean) {
            RankSortBean that = (RankSortBean) obj;

            // Calls equals on this bean's sort, so this bean's key must be non-null here, while
            // the other bean's key may be null and then gives false.
            return this.sort.equals(that.sort);
        }

        // Reached only for null or non-RankSortBean arguments; Object.equals compares identity,
        // and identity has already failed above, so this returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Null-safe hash of the key: a null sort hashes to 0, and beans with equal keys get equal
        // hashes as HashMap and HashSet require.
        return sort == null ? 0 : sort.hashCode();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no names,
     * so reordering either side would put values into the wrong fields. widthConfig is not read
     * and stays null.
     */
    public RankSortBean(Parcel in) {
        this.name = in.readString();
        this.sort = in.readString();
        this.sortPosition = in.readInt();
        this.sortLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes name, sort, sortPosition and sortLevel in the order the Parcel constructor reads
     * them; widthConfig is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.sort);
        dest.writeInt(this.sortPosition);
        dest.writeInt(this.sortLevel);
    }

    /**
     * Android finds this public static final CREATOR by name to rebuild beans, for example from
     * Intent extras or saved state.
     */
    public static final Parcelable.Creator<RankSortBean> CREATOR = new Parcelable.Creator<RankSortBean>() {
        @Override
        public RankSortBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so widthConfig on the rebuilt bean is always
            // null.
            return new RankSortBean(source);
        }

        @Override
        public RankSortBean[] newArray(int size) {
            // Returns an array of nulls that the framework fills with unparcelled beans.
            return new RankSortBean[size];
        }
    };
}
