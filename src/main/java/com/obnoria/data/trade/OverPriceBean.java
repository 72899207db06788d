/*
 * Gson form of an over-price entry: the JSON keys InstrumentID and unit map onto productID and
 * superPrice.
 */
package com.obnoria.data.trade;

import com.google.gson.annotations.SerializedName;

public class OverPriceBean {
    @SerializedName("InstrumentID")
    public String productID;

    @SerializedName("unit")
    public String superPrice;       //超价金额


    public OverPriceBean(String productID, String superPrice) {
        this.productID = productID;
        this.superPrice = superPrice;
    }
}
