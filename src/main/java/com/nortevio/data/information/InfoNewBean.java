/*
 * Plain data record for a news item, with a clicked flag.
 */
package com.nortevio.data.information;

public class InfoNewBean {
    public int id;
    public String title;
    public String imageurl;
    public long showTime;
    public boolean clicked;
    public String source;
}
