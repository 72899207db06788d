package com.nortevio.data.quote;

/**
 * 功能: 统一合约列表和自选列表数据结构
 */
public interface IQuoteListInfo extends IContractInfo {

    /**
     * 获取小数位
     */
    int getDecimalDigits();

    /**
     * Tells how many decimals prices are shown with.
     */
    void setDecimalDigits(int decimalDigits);

    String getProductID();

    /**
     * 获取行情ID
     */
    String getNewSid();

    /**
     * market Type
     */
    String getMarketType();

    /**
     * 返回Index
     */
    int getIndex();

    /**
     * 是否为主力合约
     *
     * @return false 0, true 1
     */
    int getIsMain();

    /**
     * 设置主力合约
     */
    void setIsMain(int isMain);

    /**
     * 是否为自定义品种
     */
    boolean isCustom();

    /**
     * 设置合约行情信息
     */
    void setQuoteList(QuoteList quoteList);

    /**
     * 获取合约行情信息
     */
    QuoteList getQuoteList();

    /**
     * Counterpart of isCustom.
     */
    void setCustom(boolean custom);
}
