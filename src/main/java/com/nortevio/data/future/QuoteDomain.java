/*
 * Groups a quote socket value, a quote market value and a display title for one trading service
 * region, all filled by the constructor.
 */
package com.nortevio.data.future;

/**
 * @Description:交易服务区域
 */
public class QuoteDomain {
    public String quoteSocket;
    public String quoteMarket;
    public String title;

    public QuoteDomain(String quoteSocket, String quoteMarket, String title) {
        this.quoteSocket = quoteSocket;
        this.quoteMarket = quoteMarket;
        this.title = title;
    }
}
