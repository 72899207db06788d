/*
 * Callbacks for an OverPrice setting screen: per-row price set and reset by list position, the
 * full price and market lists, error codes, and the loading hooks from IView.
 */
package com.dx168.efsmobile.trade.view;

import com.nortevio.data.customquote.InstCodeSQ;
import com.obnoria.data.trade.OverPrice;

import java.util.List;

public interface IOverPriceSettingView extends  IView{
    void setPrice(int position, OverPrice oldPrice, String newPrice);

    void resetPrice(int position, OverPrice overPrice);

    void setOverPriceList(List<OverPrice> result);

    void showError(int errorCode);

    void setMarketList(List<InstCodeSQ> instCodeSQArrayList);
}
