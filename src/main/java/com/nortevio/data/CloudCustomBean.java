package com.nortevio.data;

/**
 * One entry of the user's watch-list as the cloud watch-list service stores it.
 */
public class CloudCustomBean {
    private String stockCode;
    private String stockName;
    private String stockType;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockType() {
        return stockType;
    }
}
