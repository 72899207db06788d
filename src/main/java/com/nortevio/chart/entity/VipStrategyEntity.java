/*
 * Describes one VIP indicator option for the kline chart: its id and names, axis LineType, period
 * parameter, page domain, and whether a description page is shown. The remaining int fields hold
 * values that the field comments describe as the description-page title, banner image, risk-tip
 * text and two icon pairs. All fields are public and are filled once by the single constructor
 * with no checks, so nulls and zeros pass through unchanged.
 */
package com.nortevio.chart.entity;

import com.nortevio.chart.model.LineType;
import com.belromex.library.provider.pageConfig.PageDomainType;

/**
 * 指标K线VIP权益
 */

public class VipStrategyEntity {

    public int indexId;//指标ID

    public String indexName;//指标名称

    public LineType lineType;//图Y轴是普通图类型还是百分比类型

    public String funcName;//指标名字

    public String periodType;//周期参数

    public PageDomainType pageDomainType;//Kline节目的地址

    public boolean showDescriptionPage;//是否展示指标说明页

    /**
     * Stored exactly as given with no parsing, so it may be null or empty.
     */
    public String ext;

    public int indexTitle;//指标说明页期货品种的标题

    public int indexBannerTitle;//指标说明页顶部Banner展示的图片

    public int riskTipContent;//弹框的文案

    public String statisticsTag;//用于点击埋点统计

    /**
     * Icons come in two parallel pairs, A and B, each with a selected and an unselected value.
     */
    public int leftDrawableSelectedResIdA;//已选中的图标

    public int leftDrawableUnselectResIdA;//未选中的图标

    public int leftDrawableSelectedResIdB;//已选中的图标

    public int leftDrawableUnselectResIdB;//未选中的图标

    /**
     * Stored as given; the class itself never reads this flag.
     */
    public boolean hasMarketingImage;//是否需要营销图片

    /**
     * The parameter order puts indexName before indexId, the reverse of the field order. Any
     * caller passing arguments by position must keep this order, and adding a parameter shifts
     * every call site.
     */
    public VipStrategyEntity(String indexName, int indexId, LineType lineType, String funcName, String periodType,
                             PageDomainType pageDomainType, boolean showDescriptionPage, String ext, int indexTitle, int indexBannerTitle, int riskTipContent, String statisticsTag, int leftDrawableSelectedResIdA, int leftDrawableUnselectResIdA, int leftDrawableSelectedResIdB, int leftDrawableUnselectResIdB, boolean hasMarketingImage) {
        this.indexId = indexId;
        this.indexName = indexName;
        this.lineType = lineType;
        this.funcName = funcName;
        this.periodType = periodType;
        this.pageDomainType = pageDomainType;
        this.showDescriptionPage = showDescriptionPage;
        this.ext = ext;
        this.indexTitle = indexTitle;
        this.indexBannerTitle = indexBannerTitle;
        this.riskTipContent = riskTipContent;

        this.statisticsTag = statisticsTag;
        this.leftDrawableSelectedResIdA = leftDrawableSelectedResIdA;
        this.leftDrawableUnselectResIdA = leftDrawableUnselectResIdA;
        this.leftDrawableSelectedResIdB = leftDrawableSelectedResIdB;
        this.leftDrawableUnselectResIdB = leftDrawableUnselectResIdB;

        this.hasMarketingImage = hasMarketingImage;
    }
}
