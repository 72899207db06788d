/*
 * Wraps an OperatePriceType as an IChildBean whose getName returns a display label, which defaults
 * to the type's own name; get returns the wrapped type.
 */
package com.dx168.efsmobile.trade.keyboard.bean;

import com.obnoria.trade.keyboard.bean.IChildBean;
import com.obnoria.trade.model.enums.OperatePriceType;

public class PriceTypeImpl implements IChildBean {

    private OperatePriceType priceType;
    private String showName;

    public PriceTypeImpl(OperatePriceType priceType) {
        this(priceType, priceType.getName());
    }

    /**
     * Lets the same price type appear under a label other than priceType.getName().
     */
    public PriceTypeImpl(OperatePriceType priceType, String showName) {
        this.priceType = priceType;
        this.showName = showName;
    }

    public OperatePriceType get() {
        return priceType;
    }

    @Override
    public String getName() {
        return showName;
    }
}
