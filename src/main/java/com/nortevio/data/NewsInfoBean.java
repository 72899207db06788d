package com.nortevio.data;

/**
 * A research report in a list: who published it, its rating (ratingId 1 lowest to 5 highest, with
 * its label) and the instrument and target price it names.
 */
public class NewsInfoBean {
    public long id;
    public String name;
    public String title;
    public String publishDate;
    public int ratingId;
    private String ratingType;
    public String symbol;
    public String marker;
    public String tarPrice;

    public String getRatingType() {
        return ratingType;
    }
}
