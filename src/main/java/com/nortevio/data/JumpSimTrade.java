/*
 * Serializable request naming which tab to open, TRADE or FUND, and whether the data needs
 * refreshing.
 */
package com.nortevio.data;

import java.io.Serializable;

public class JumpSimTrade implements Serializable {

    public static final String TAB_TRADE = "TRADE";
    public static final String TAB_FUND = "FUND";

    public String tab;
    //是否需要更新数据
    public boolean needUpdate;
}
