package com.nortevio.data;

/**
 * An instrument in a short list (hot instruments): code, name, market and last change.
 */
public class BriefStockBean {
    public String code;
    public String name;
    public String market;
    public double changePercent;
}
