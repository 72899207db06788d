/*
 * Holds the Chinese display titles of tabs as string constants, which TabPinYinConverter returns
 * for its pinyin keys.
 */
package com.dx168.efsmobile.utils.tabnav;

public class TabNameConstants {
    /**
     * Tab Name
     **/
    public static final String ZI_XUN = "资讯";
    public static final String GUO_JI = "外汇";
    public static final String SHI_CHANG = "市场";
    public static final String QUAN_QIU = "全球";
    public static final String JGGD = "机构观点";
    public static final String JIAO_YI = "交易";
    public static final String SEVEN_TWENTY_FOUR = "7X24";
    public static final String MINE = "我的";
    /**
     * HANG_QING and ZI_XUAN hold the same title, so a comparison by value cannot tell these two
     * apart.
     */
    public static final String HANG_QING = "自选";
    public static final String CE_LUE = "策略";
    public static final String GUO_NEI = "国内";
    public static final String YAO_WEN = "要闻";
    public static final String ZI_XUAN = "自选";
    public static final String GONG_GAO = "公告";
    public static final String SHI_PIN = "视频";
    public static final String YAN_BAO = "研报";
}
