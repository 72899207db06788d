/*
 * Holds fixed chart configuration: two permission level numbers, strategy key strings, tables of
 * chart line types for several screen variants, and a list of VIP strategy descriptors. Each tab
 * table is an array of pairs. The first element of a pair is a top-level LineType, and the second
 * is either null or the LineTypes grouped beneath it. The tables vary in which line types appear,
 * which stand alone and which sit in a group, and whether the vip group offers hjjt.
 * VIP_INDEX_LIST ties each strategy's LineType to its resources and to the key strings declared at
 * the top.
 */
package com.nortevio.chart.config;

import android.util.Pair;

import com.nortevio.chart.R;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.model.LineType;
import com.google.common.collect.Lists;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.List;

public class ChartConstants {
    public static final int PERMISSION_NONE = 0;
    public static final int PERMISSION_STANDARD = 1;

    /**
     * These key strings are passed by the VIP_INDEX_LIST entries below, one per strategy, and each
     * value equals its own field name. Renaming a value changes the key those entries carry.
     */
    public static final String stock_viptactics_hjjt = "stock_viptactics_hjjt"; // 黄金阶梯
    public static final String stock_viptactics_bdw = "stock_viptactics_bdw"; // 波段王
    public static final String stock_viptactics_dkqs = "stock_viptactics_dkqs"; // 多空趋势
    public static final String stock_viptactics_tjx = "stock_viptactics_tjx"; // 太极线
    public static final String stock_viptactics = "stock_viptactics";

    /**
     * Java cannot create an array of a generic type, so each tab table is built as a raw Pair[]
     * and the unchecked warning is silenced. This table has six lone entries and no group, and its
     * order starts with avg and k1d before the minute periods.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_GLOBAL = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.k1m, null),
            Pair.create(LineType.k5m, null),
            Pair.create(LineType.k15m, null),
            Pair.create(LineType.k60m, null)};
    /**
     * There are six top-level entries: two groups and four lone entries. The vip group holds four
     * strategy lines, and the mp group holds nine further periods. Compared with the LAND tables,
     * k5m and k30m sit inside the mp group here rather than at top level.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_FUTURE_INDEX_PORT = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.avg5d, null),
            Pair.create(LineType.vip, new LineType[]{
                    LineType.hjjt,
                    LineType.tj,
                    LineType.bdw,
                    LineType.dkqs}),
            Pair.create(LineType.k60m, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k5m,
                    LineType.k15m,
                    LineType.k30m,
                    LineType.k120m,
                    LineType.k1w,
                    LineType.k1M,
                    LineType.k3M,
                    LineType.k1y})
    };

    /**
     * Identical to TABS_FUTURE_INDEX_PORT except that the vip group drops LineType.hjjt, leaving
     * three strategy lines. Any other change to one table has to be copied to the other to keep
     * them in step.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_FUTURE_INDEX_WITHOUT_HJJT_PORT = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.avg5d, null),
            Pair.create(LineType.vip, new LineType[]{
                    LineType.tj,
                    LineType.bdw,
                    LineType.dkqs}),
            Pair.create(LineType.k60m, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k5m,
                    LineType.k15m,
                    LineType.k30m,
                    LineType.k120m,
                    LineType.k1w,
                    LineType.k1M,
                    LineType.k3M,
                    LineType.k1y})
    };

    /**
     * There are eight top-level entries instead of the PORT table's six. k5m and k30m move out of
     * the mp group to sit between avg5d and vip, so the mp group shrinks from nine periods to
     * seven.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_FUTURE_INDEX_LAND = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.avg5d, null),
            Pair.create(LineType.k5m, null),
            Pair.create(LineType.k30m, null),
            Pair.create(LineType.vip, new LineType[]{
                    LineType.hjjt,
                    LineType.tj,
                    LineType.bdw,
                    LineType.dkqs}),
            Pair.create(LineType.k60m, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k15m,
                    LineType.k120m,
                    LineType.k1w,
                    LineType.k1M,
                    LineType.k3M,
                    LineType.k1y})
    };

    /**
     * Same as TABS_FUTURE_INDEX_LAND minus LineType.hjjt in the vip group, mirroring how the two
     * PORT tables differ.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_FUTURE_INDEX_WITHOUT_HJJT_LAND = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.avg5d, null),
            Pair.create(LineType.k5m, null),
            Pair.create(LineType.k30m, null),
            Pair.create(LineType.vip, new LineType[]{
                    LineType.tj,
                    LineType.bdw,
                    LineType.dkqs}),
            Pair.create(LineType.k60m, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k15m,
                    LineType.k120m,
                    LineType.k1w,
                    LineType.k1M,
                    LineType.k3M,
                    LineType.k1y})
    };

    /**
     * Has no vip group at all. Its seven entries follow the LAND layout, and the mp group also
     * leaves out k120m, keeping six periods.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_INDEX_INDEX = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.avg5d, null),
            Pair.create(LineType.k5m, null),
            Pair.create(LineType.k30m, null),
            Pair.create(LineType.k60m, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k15m,
                    LineType.k1w,
                    LineType.k1M,
                    LineType.k3M,
                    LineType.k1y})
    };

    /**
     * Six entries with k15m at top level and no avg5d or vip entry. k30m sits in the mp group
     * together with k1m, k1w, k1M, k3M and k1y.
     */
    @SuppressWarnings("unchecked")
    public static final Pair<LineType, LineType[]>[] TABS_OPTIONAL_INDEX_PORT = new Pair[]{
            Pair.create(LineType.avg, null),
            Pair.create(LineType.k5m, null),
            Pair.create(LineType.k15m, null),
            Pair.create(LineType.k60m, null),
            Pair.create(LineType.k1d, null),
            Pair.create(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k30m,
                    LineType.k1w,
                    LineType.k1M,
                    LineType.k3M,
                    LineType.k1y})
    };

    /**
     * Four strategy descriptors, in the same order as the vip group of the full tables: hjjt, tj,
     * bdw, dkqs. Every entry follows one argument pattern: the label, view id, LineType, short
     * code, page type, three string resources, key constant and four drawables change per
     * strategy, the fourth argument is null and both booleans are true. Guava's newArrayList
     * returns a mutable ArrayList, so final fixes only the reference, and any caller that changes
     * the list changes it for every reader.
     */
    public static final List<VipStrategyEntity> VIP_INDEX_LIST = Lists.newArrayList(
            new VipStrategyEntity(
                    "黄金阶梯",
                    R.id.index_hjjt,
                    LineType.hjjt,
                    null,
                    "HJJT",
                    PageDomainType.HJJT_INFO,
                    true,
                    "",
                    R.string.index_hjjt_title,
                    R.string.index_hjjt_banner_title,
                    R.string.index_hjjt_risk,
                    stock_viptactics_hjjt,
                    R.drawable.ic_vip_hjjt_selected_a,
                    R.drawable.ic_vip_hjjt_unselect_a,
                    R.drawable.ic_vip_hjjt_selected_b,
                    R.drawable.ic_vip_hjjt_unselect_b,
                    true
            ),
            new VipStrategyEntity(
                    "太极线",
                    R.id.index_tjx,
                    LineType.tj,
                    null,
                    "TJX",
                    PageDomainType.TJX_INFO,
                    true,
                    "",
                    R.string.index_tjx_title,
                    R.string.index_tjx_banner_title,
                    R.string.index_tjx_risk,
                    stock_viptactics_tjx,
                    R.drawable.ic_vip_tjx_selected_a,
                    R.drawable.ic_vip_tjx_unselect_a,
                    R.drawable.ic_vip_tjx_selected_b,
                    R.drawable.ic_vip_tjx_unselect_b,
                    true
            ),
            new VipStrategyEntity(
                    "波段王",
                    R.id.index_bdw,
                    LineType.bdw,
                    null,
                    "BDW",
                    PageDomainType.BDW_INFO,
                    true,
                    "",
                    R.string.index_bdw_title,
                    R.string.index_bdw_banner_title,
                    R.string.index_bdw_risk,
                    stock_viptactics_bdw,
                    R.drawable.ic_vip_bdw_selected_a,
                    R.drawable.ic_vip_bdw_unselect_a,
                    R.drawable.ic_vip_bdw_selected_b,
                    R.drawable.ic_vip_bdw_unselect_b,
                    true
            ),
            new VipStrategyEntity(
                    "多空趋势",
                    R.id.index_dkqs,
                    LineType.dkqs,
                    null,
                    "DKQS",
                    PageDomainType.DKQS_INFO,
                    true,
                    "",
                    R.string.index_dkqs_title,
                    R.string.index_dkqs_banner_title,
                    R.string.index_dkqs_risk,
                    stock_viptactics_dkqs,
                    R.drawable.ic_vip_dkqs_selected_a,
                    R.drawable.ic_vip_dkqs_unselect_a,
                    R.drawable.ic_vip_dkqs_selected_b,
                    R.drawable.ic_vip_dkqs_unselect_b,
                    true
            )
    );
}
