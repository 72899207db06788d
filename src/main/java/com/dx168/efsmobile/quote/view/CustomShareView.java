/*
 * Callback contract that receives loaded watchlist quote entries or an error message.
 */
package com.dx168.efsmobile.quote.view;

import com.nortevio.data.quote.IQuoteListInfo;

import java.util.List;

public interface CustomShareView {

    void onGetCustomSharesSuccess(List<IQuoteListInfo> customList);
    void onError(String errorMsg);
}
