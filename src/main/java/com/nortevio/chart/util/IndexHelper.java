/*
 * Lookups over ChartConstants.VIP_INDEX_LIST that match entries by index name or by LineType. Each
 * lookup scans the list linearly and returns the first match. Misses return false or null, and the
 * lookups that return an object or name log a debug message when nothing is found.
 * getDefaultIndexName picks between two index lists depending on whether the user is active.
 */
package com.nortevio.chart.util;

import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.widget.indexTab.AbsKlineIndexContainer;
import com.nortevio.tools.UserHelper;

/**
 * 特殊指标工具类
 */
public class IndexHelper {
    /**
     * 判断是否是vip指标
     *
     * @param indexName indexName
     * @return true or false
     */
    public static boolean isVipIndex(String indexName) {
        for (VipStrategyEntity entity : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(entity.indexName, indexName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 指标是否有营销图片
     * @param indexName
     * @return
     */
    public static boolean hasMarketingImage(String indexName){
        // Returns the flag of the first entry with this name; an unknown name returns false, the
        // same as a known index without an image.
        for (VipStrategyEntity entity : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(entity.indexName, indexName)) {
                return entity.hasMarketingImage;
            }
        }
        return false;
    }

    /**
     * 根据IndexName获取lineType
     *
     * @param indexName indexName
     * @return 对应的lineType，未找到时返回null
     */
    public static LineType getLineTypeByIndexName(String indexName) {
        for (VipStrategyEntity entity : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(entity.indexName, indexName)) {
                return entity.lineType;
            }
        }
        LogHelper.d(indexName + " getLineTypeByIndexName not find LineType !!!");
        return null;
    }

    public static VipStrategyEntity getVipStrategyEntityByLineType(LineType lineType) {
        for (VipStrategyEntity entity : ChartConstants.VIP_INDEX_LIST) {
            // A null lineType never matches, so it goes through the whole scan and returns null
            // after logging "lineType == null".
            if (lineType != null && lineType == entity.lineType) {
                return entity;
            }
        }
        LogHelper.d((lineType == null ? "lineType == null" : lineType.name) + " getVipStrategyEntityByLineType not find VipStrategyEntity !!!");
        return null;
    }

    public static VipStrategyEntity getVipStrategyEntityByIndexName(String indexName) {
        if (TextUtils.isEmpty(indexName)) {
            return null;
        }

        // 处理 VIP策略 假数据
        if (TextUtils.equals("VIP策略", indexName)) {
            return new VipStrategyEntity("VIP策略", 0, null, "", "",
                    null, false, "", 0, 0, 0, "stock_viptactics", 0, 0, 0, 0, false);
        }

        for (VipStrategyEntity entity : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(entity.indexName, indexName)) {
                return entity;
            }
        }
        LogHelper.d(indexName + " getVipStrategyEntityByIndexName not find VipStrategyEntity !!!");
        return null;
    }

    /**
     * 获取默认的指标名
     *
     * @return 默认的指标名
     */
    public static String getDefaultIndexName() {
        // Active users get the first name in ALL_VIP_INDEX; other users get the first name in
        // ALL_VIP_INDEX_WITHOUT_HJJT.
        return ArrayUtils.getFirstData(UserHelper.getInstance().isActiveUser() ? AbsKlineIndexContainer.ALL_VIP_INDEX : AbsKlineIndexContainer.ALL_VIP_INDEX_WITHOUT_HJJT);
    }

    /**
     * 通过lineType获取指标名字
     *
     * @param lineType lineType
     * @return 指标名字，未找到时返回null
     */
    public static String getIndexNameByLineType(LineType lineType) {
        for (VipStrategyEntity entity : ChartConstants.VIP_INDEX_LIST) {
            // Unlike getVipStrategyEntityByLineType, there is no null guard here: a null lineType
            // returns the name of the first entry whose lineType is null.
            if (entity.lineType == lineType) {
                return entity.indexName;
            }
        }
        LogHelper.d(lineType + " getIndexNameByLineType not find indexName !!!");
        return null;
    }
}
