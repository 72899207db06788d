/*
 * Serializable record of one watch-list entry; Gson maps the JSON keys stockName, stockCode and
 * stockType onto contractName, contractCode and marketId.
 */
package com.nortevio.data.customquote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomFlushBean implements Serializable {
    @SerializedName("stockName")
    public String contractName;
    @SerializedName("stockCode")
    public String contractCode;
    @SerializedName("stockType")
    public String marketId;
    public String marketType;
    public String username;
}
