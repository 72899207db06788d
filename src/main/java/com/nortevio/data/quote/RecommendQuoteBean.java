/*
 * Recommended breed exposed through IContractInfo: breedName acts as the contract name, breedCode
 * as the contract code and exchangeId as the market id, while market and breedType stay outside
 * that view.
 */
package com.nortevio.data.quote;

public class RecommendQuoteBean implements IContractInfo {
    /**
     * 品种名称
     */
    public String breedName;
    /**
     * 品种id
     */
    public String breedCode;
    /**
     * 分类
     */
    public String market;
    /**
     * 交易所
     */
    public String exchangeId;
    /**
     * 品种类型（现货、期货）
     */
    public String breedType;

    @Override
    public String getContractName() {
        return breedName;
    }

    @Override
    public String getContractCode() {
        return breedCode;
    }

    @Override
    public String getMarketId() {
        return exchangeId;
    }
}
