package com.nortevio.data.information;

/**
 * A news flash, handed to the Weex news page as it came.
 */
public class StockEventBean {
    public long id;
    public String title;
    public String summary;
    public String source;
    public long showTime;
    public int topFlag;
}
