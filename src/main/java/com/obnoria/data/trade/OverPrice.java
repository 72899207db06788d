/*
 * ActiveAndroid model stored in the OverPrice table. Each row keeps a product's over-price amount
 * together with the product's name and price tick, plus an update time.
 */
package com.obnoria.data.trade;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "OverPrice")
public class OverPrice extends Model {
    @Column(name = "productID")
    public String productID;

    @Column(name = "superPrice")
    public String superPrice;       //超价金额

    @Column(name = "productName")
    public String productName;

    @Column(name = "priTick")
    public String priTick;

    /**
     * The four-argument constructor does not set this, so it stays 0 until assigned.
     */
    @Column(name = "updateTime")
    public long updateTime;         //更新时间


    public OverPrice() {
        super();
    }

    public OverPrice(String productID, String superPrice, String productName, String priTick) {
        super();
        this.productID = productID;
        this.superPrice = superPrice;
        this.productName = productName;
        this.priTick = priTick;
    }
}
