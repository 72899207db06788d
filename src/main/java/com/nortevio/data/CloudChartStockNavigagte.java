package com.nortevio.data;

/**
 * JS-bridge payload to open the cloud chart of an instrument.
 */
public class CloudChartStockNavigagte {
    public String stockCode;
    public String market;
}
