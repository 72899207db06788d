/*
 * Maps indicator names to factories for their settings objects and their line objects. Three
 * static blocks build immutable maps of configs, lines and display aliases when the class is
 * initialized, and each lookup returns null for a name missing from the relevant map. The
 * remaining methods read stored preferences to decide which indicator names a chart area offers
 * and in what order. They also decide which names are switched off and which one is shown by
 * default, falling back to the lists in AbsKlineIndexContainer.
 */
package com.nortevio.chart.index;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.widget.indexTab.AbsKlineIndexContainer;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class IndexFactory {

    /**
     * Lets getInstance method references such as MaConfig::getInstance be kept in a map and called
     * with the chart kind; LineConstructor does the same for lines.
     */
    private interface ConfigConstructor {
        IndexConfig getInstance(IndexConfigType type);
    }

    private interface LineConstructor {
        BaseIndexLine getInstance(IndexConfigType type);
    }

    /**
     * Keys are the INDEX_ constants; BDW, HJJT, EMPTY, VIP strategy, DKQS and hold volume have no
     * config entry, so they get no settings object.
     */
    private static final ImmutableMap<String, ConfigConstructor> indexConfigs;
    private static final ImmutableMap<String, LineConstructor> indexLines;
    private static final ImmutableMap<String, String> indexAlias;

    public static final String INDEX_MA = "MA";
    public static final String INDEX_BOLL = "BOLL";
    public static final String INDEX_ENE = "ENE";
    public static final String INDEX_TJX = "太极线"; // (TJX) 太极线
    public static final String INDEX_MACD = "MACD";
    public static final String INDEX_VOLUME = "成交量";
    public static final String INDEX_KDJ = "KDJ";
    public static final String INDEX_RSI = "RSI";
    public static final String INDEX_WR = "WR";
    public static final String INDEX_BIAS = "BIAS";
    public static final String INDEX_CCI = "CCI";
    // 波段王指标
    public static final String INDEX_BDW = "波段王";
    // 黄金阶梯指标
    public static final String INDEX_HJJT = "黄金阶梯";
    public static final String INDEX_EMPTY = "EMPTY"; // 空指标 不显示
    public static final String INDEX_OBV = "OBV";
    //VIP策略
    public static final String INDEX_VIP_STRATEGY = "VIP策略";
    //多空趋势
    public static final String INDEX_DKQS = "多空趋势";
    //持仓量
    public static final String INDEX_HOLD_VOLUME = "持仓量";

    static {
        // Guava's builder rejects a repeated key when build() runs, so each name can be registered
        // only once per map.
        ImmutableMap.Builder<String, ConfigConstructor> configsBuilder = new ImmutableMap.Builder<>();
        configsBuilder.put(INDEX_MA, MaConfig::getInstance);
        configsBuilder.put(INDEX_BOLL, BollConfig::getInstance);
        configsBuilder.put(INDEX_ENE, EneConfig::getInstance);
        configsBuilder.put(INDEX_TJX, TjxConfig::getInstance);
        configsBuilder.put(INDEX_VOLUME, VolumeConfig::getInstance);
        configsBuilder.put(INDEX_MACD, MacdConfig::getInstance);
        configsBuilder.put(INDEX_KDJ, KdjConfig::getInstance);
        configsBuilder.put(INDEX_RSI, RsiConfig::getInstance);
        configsBuilder.put(INDEX_BIAS, BiasConfig::getInstance);
        configsBuilder.put(INDEX_CCI, CciConfig::getInstance);
        configsBuilder.put(INDEX_WR, WrConfig::getInstance);
        configsBuilder.put(INDEX_OBV, ObvConfig::getInstance);

        indexConfigs = configsBuilder.build();
    }

    static {
        ImmutableMap.Builder<String, LineConstructor> linesBuilder = new ImmutableMap.Builder<>();
        linesBuilder.put(INDEX_MA, MA::getInstance);
        // DKQS reuses the MA constructor, and HJJT and EMPTY both map to EmptyIndexLine, so these
        // names have lines without a config.
        linesBuilder.put(INDEX_DKQS, MA::getInstance);
        linesBuilder.put(INDEX_BOLL, BOLL::getInstance);
        linesBuilder.put(INDEX_ENE, ENE::getInstance);
        linesBuilder.put(INDEX_TJX, TJX::getInstance);
        linesBuilder.put(INDEX_VOLUME, VOLUME::getInstance);
        linesBuilder.put(INDEX_MACD, MACD::getInstance);
        linesBuilder.put(INDEX_KDJ, KDJ::getInstance);
        linesBuilder.put(INDEX_RSI, RSI::getInstance);
        linesBuilder.put(INDEX_BIAS, BIAS::getInstance);
        linesBuilder.put(INDEX_CCI, CCI::getInstance);
        linesBuilder.put(INDEX_WR, WR::getInstance);
        linesBuilder.put(INDEX_OBV, OBV::getInstance);
        linesBuilder.put(INDEX_HJJT, EmptyIndexLine::getInstance);
        linesBuilder.put(INDEX_EMPTY, EmptyIndexLine::getInstance);

        indexLines = linesBuilder.build();
    }

    static {
        // Only MA has an alias; getIndexAlias shows every other name as it is.
        ImmutableMap.Builder<String, String> aliasBuilder = new ImmutableMap.Builder<>();
        //均线
        aliasBuilder.put(INDEX_MA, "均线");
        indexAlias = aliasBuilder.build();
    }

    @Deprecated
    public static IndexConfig getIndexConfig(String name) {
        // Always asks for the K-line variant of the config.
        return IndexFactory.getIndexConfig(name, IndexConfigType.KLINE);
    }

    public static IndexConfig getIndexConfig(String name, IndexConfigType type) {
        ConfigConstructor configConstructor = IndexFactory.indexConfigs.get(name);
        // An unregistered name gives null rather than an exception, so callers must check the
        // result.
        return configConstructor == null ? null : configConstructor.getInstance(type);
    }

    public static IndexConfig getIndexConfig(String name, LineType lineType) {
        ConfigConstructor configConstructor = IndexFactory.indexConfigs.get(name);
        // Same lookup, with the chart's LineType turned into an IndexConfigType by
        // LineType.getIndexConfigType.
        return configConstructor == null ? null : configConstructor.getInstance(LineType.getIndexConfigType(lineType));
    }

    public static IndexLine getIndexLine(String name, LineType lineType) {
        LineConstructor lineConstructor = IndexFactory.indexLines.get(name);
        // The factory's BaseIndexLine is returned as an IndexLine; names not in indexLines give
        // null.
        return lineConstructor == null ? null : lineConstructor.getInstance(LineType.getIndexConfigType(lineType));
    }


    public static boolean isValidIndexConfig(String name) {
        return IndexFactory.indexConfigs.containsKey(name);
    }

    public static boolean isValidIndexLine(String name) {
        return IndexFactory.indexLines.containsKey(name);
    }

    /**
     * 获取指标线名字列表
     */
    public static Set<String> getLineIndexNames() {
        // The key set of an ImmutableMap cannot be modified, and its order is the order in which
        // the lines were put into the builder.
        return IndexFactory.indexLines.keySet();
    }

    /**
     * 根据英文简写获取对应的中文名
     *
     * @param name 指标线英文
     * @return 指标线中文，没有就是英文
     */
    public static String getIndexAlias(String name) {
        return indexAlias.containsKey(name) ? indexAlias.get(name) : name;
    }

    //根据列表类型获取可选的分时、K线指标名称列表
    public static List<String> getIndexList(int indexListType, Context context) {
        // For the time-sharing area getCloseKlineIndex returns null, so nothing is removed; for
        // the K-line areas, names the user has switched off are taken out of the ordered list.
        List<String> allIndexList = getAllIndexList(indexListType, context);
        List<String> closeKlineIndexList = getCloseKlineIndex(indexListType, context);
        if (!ArrayUtils.isEmpty(closeKlineIndexList)) {
            // removeAll changes allIndexList; for the K-line areas that list is a new copy from
            // getKlineIndex, so the default constants stay as they are.
            allIndexList.removeAll(closeKlineIndexList);
        }
        return allIndexList;
    }

    //K线指标的列表与顺序
    public static List<String> getAllIndexList(int indexListType, Context context) {
        List<String> indexList;
        switch (indexListType) {
            case BaseKlineChartView.SUBAVG:
                // The constant list itself is returned here, not a copy.
                indexList = AbsKlineIndexContainer.ALL_SUB_AVG_INDEX;
                break;
            case BaseKlineChartView.MAINKLINE:
                indexList = getKlineIndex(context, PreferencesUtil.KEY_MAIN_KLINE_INDEX_LIST, AbsKlineIndexContainer.ALL_MAIN_KLINE_INDEX);
                break;
            case BaseKlineChartView.SUBKLINE1:
            case BaseKlineChartView.SUBKLINE2:
                // Both sub chart areas share one stored order.
                indexList = getKlineIndex(context, PreferencesUtil.KEY_SUB_KLINE_INDEX_LIST, AbsKlineIndexContainer.ALL_SUB_KLINE_INDEX);
                break;
            default:
                indexList = new ArrayList<>();
                break;
        }
        return indexList;
    }

    //被关闭K线指标的列表
    public static List<String> getCloseKlineIndex(int indexListType, Context context) {
        if (indexListType == BaseKlineChartView.SUBAVG) {
            return null;
        }
        // One stored list of closed names serves the main area and both sub K-line areas.
        String[] closeIndex = PreferencesUtil.getStringArray(context, PreferencesUtil.KEY_CLOSE_KLINE_INDEX_LIST);
        List<String> result = new ArrayList<>();
        if (!ArrayUtils.isEmpty(closeIndex)) {
            Collections.addAll(result, closeIndex);
        }
        return result;
    }

    private static List<String> getKlineIndex(Context context,
                                              String settingName,
                                              List<String> defaultList) {
        // With no context or key, or with nothing stored, a copy of defaultList (or an empty list)
        // is returned, so the caller can change it freely.
        if (context == null || TextUtils.isEmpty(settingName)) {
            return defaultList == null ? new ArrayList<>() : new ArrayList<>(defaultList);
        }
        String[] indexList = PreferencesUtil.getStringArray(context, settingName);
        if (ArrayUtils.isEmpty(indexList)) {
            return defaultList == null ? new ArrayList<>() : new ArrayList<>(defaultList);
        }
        // Stored names keep their stored order but stay only if defaultList still has them;
        // default names missing from storage are then appended in default order. Example: stored
        // [B, X, A] with defaults [A, B, C] gives [B, A, C].
        List<String> result = new ArrayList<>();
        for (String index : indexList) {
            if (defaultList.contains(index)) {
                result.add(index);
            }
        }
        // Arrays.asList gives a fixed-size view that is used only for the contains checks.
        List<String> resultString = Arrays.asList(indexList);
        for (String index : defaultList) {
            if (!resultString.contains(index)) {
                result.add(index);
            }
        }
        return result;
    }

    public static String getDefaultIndexName(final Context context, boolean isFutureShow, int indexListType) {
        // Each area reads its own stored default. The main area falls back to MA when the stored
        // name is not a main K-line index. In the two sub areas, a name in
        // DragSortAdapter.NEED_VOLUME_LIST becomes MACD when isFutureShow is false; that check
        // runs before the list check, and any name outside the sub list becomes VOLUME. Other area
        // types return the initial empty value.
        String defaultIndex = "";
        switch (indexListType) {
            case BaseKlineChartView.MAINKLINE:
                defaultIndex = PreferencesUtil.getString(context, PreferencesUtil.KEY_MAIN_KLINE_INDEX_DEFVALUE);
                if (!AbsKlineIndexContainer.ALL_MAIN_KLINE_INDEX.contains(defaultIndex)) {
                    defaultIndex = IndexFactory.INDEX_MA;
                }
                break;
            case BaseKlineChartView.SUBKLINE1:
                defaultIndex = PreferencesUtil.getString(context, PreferencesUtil.KEY_SUB_KLINE1_INDEX_DEFVALUE);
                if (!isFutureShow && DragSortAdapter.NEED_VOLUME_LIST.contains(defaultIndex)) {
                    return IndexFactory.INDEX_MACD;
                }
                if (!AbsKlineIndexContainer.ALL_SUB_KLINE_INDEX.contains(defaultIndex)) {
                    return IndexFactory.INDEX_VOLUME;
                }
                break;
            case BaseKlineChartView.SUBKLINE2:
                defaultIndex = PreferencesUtil.getString(context, PreferencesUtil.KEY_SUB_KLINE2_INDEX_DEFVALUE);
                if (!isFutureShow && DragSortAdapter.NEED_VOLUME_LIST.contains(defaultIndex)) {
                    return IndexFactory.INDEX_MACD;
                }
                if (!AbsKlineIndexContainer.ALL_SUB_KLINE_INDEX.contains(defaultIndex)) {
                    return IndexFactory.INDEX_VOLUME;
                }
                break;
        }
        return defaultIndex;
    }
}
