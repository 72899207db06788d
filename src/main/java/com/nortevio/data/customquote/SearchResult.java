/*
 * Holds one contract from a search response parsed by Gson and exposes it through IContractInfo.
 * Each field with alternates accepts either of two JSON keys, such as securityCode or Code, so
 * both key sets fill the same fields. Fields without an annotation use their own name as the key.
 */
package com.nortevio.data.customquote;

import com.nortevio.data.quote.IContractInfo;
import com.google.gson.annotations.SerializedName;

public class SearchResult implements IContractInfo {

    @SerializedName(value = "ei", alternate = {"Id"})
    public int ei;

    @SerializedName(value = "exchangeId", alternate = {"MarketCode"})
    public String marketId = "";

    /**
     * The JSON key marketId fills marketType, while the Java field marketId is filled from
     * exchangeId or MarketCode.
     */
    @SerializedName(value = "marketId")
    public String marketType = "";

    public String MarketName;

    @SerializedName(value = "securityCode", alternate = {"Code"})
    public String contractCode = "";

    @SerializedName(value = "securityName", alternate = {"Name"})
    public String contractName = "";

    public String securityType = "";

    public int Status;

    public int decimalNum;

    @Override
    public String getContractName() {
        return contractName;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public String getMarketId() {
        return marketId;
    }

}
