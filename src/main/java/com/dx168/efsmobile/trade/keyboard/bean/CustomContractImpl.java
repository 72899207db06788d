/*
 * Adapts a CustomQuote to IContractInfo. Name, code and market id are read from the quote's public
 * fields on every call, so later changes to that quote show through; getCustomQuote hands back the
 * same wrapped object.
 */
package com.dx168.efsmobile.trade.keyboard.bean;

import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.quote.IContractInfo;

public class CustomContractImpl implements IContractInfo {

    private CustomQuote customQuote;

    public CustomContractImpl(CustomQuote customQuote) {
        this.customQuote = customQuote;
    }

    public CustomQuote getCustomQuote() {
        return customQuote;
    }

    @Override
    public String getContractName() {
        return customQuote.contractName;
    }

    @Override
    public String getContractCode() {
        return customQuote.contractCode;
    }

    @Override
    public String getMarketId() {
        return customQuote.marketId;
    }
}
