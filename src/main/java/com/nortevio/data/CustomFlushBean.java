package com.nortevio.data;

/**
 * A watch-list entry as sent to the cloud watch-list; the same bean as the customquote one, filled
 * through setters.
 */
public class CustomFlushBean extends com.nortevio.data.customquote.CustomFlushBean {

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setStockCode(String stockCode) {
        this.contractCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.contractName = stockName;
    }

    public void setStockType(String stockType) {
        this.marketId = stockType;
    }
}
