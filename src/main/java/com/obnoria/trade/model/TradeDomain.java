/*
 * Plain public holder for a url, port, title, broker id and isB2B switch, all set together by the
 * one constructor.
 */
package com.obnoria.trade.model;

public class TradeDomain {

    public String url;

    public int port;

    public String title;

    public String brokerid;

    public boolean isB2B;

    public TradeDomain(String url, int port, String title, String brokerid, boolean isB2B) {
        this.url = url;
        this.port = port;
        this.title = title;
        this.brokerid = brokerid;
        this.isB2B = isB2B;
    }
}
