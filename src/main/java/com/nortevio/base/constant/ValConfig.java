/*
 * Shared string keys for page bundles and a debug switch.
 */
package com.nortevio.base.constant;

public class ValConfig {

    //启动器类型，是竖屏 （Portrait） 还是横屏（Landscape）
    public static final String VC_SCREEN_ORIENTATION = "VC_SCREEN_ORIENTATION";

    //页面名称
    public static final String VC_NAME = "VC_NAME";
    //flag 一般是用来设置页面特殊跳转过程的标识
    public static final String VC_FLAG = "VC_FLAG";
    //页码
    public static final String VC_PAGE_INDEX = "VC_PAGE_INDEX";

    /**
     * Bundle keys for kline index selection.
     */
    public static final String INDEX_MAIN_KLINE = "INDEX_MAIN_KLINE";
    public static final String INDEX_SUB_KLINE1 = "INDEX_SUB_KLINE1";
    public static final String INDEX_SUB_KLINE2 = "INDEX_SUB_KLINE2";
    public static final String INDEX_SUB_AVG = "INDEX_SUB_AVG";

    public static final boolean DEBUG = true;

    /**
     * Bundle keys for passing contract details.
     */
    public static final String CONTRACT_CODE = "CONTRACT_CODE";
    public static final String CONTRACT_NAME = "CONTRACT_NAME";
    public static final String CONTRACT_MARKET = "CONTRACT_MARKET";
    public static final String CONTRACT_POSITION = "CONTRACT_POSITION";

    public static final String CONTRACT_LIST = "CONTRACT_LIST";

    public static final String CONTRACT_LINE_TYPE = "CONTRACT_LINE_TYPE";

}
