/*
 * ActiveAndroid-persisted row pairing a product ID with a boolean saying whether closing should
 * close today's position.
 */
package com.obnoria.trade.model.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "specificTradeSetting")
public class SpecificTradeSetting extends Model {

    @Column(name = "productID")
    public String ProductID; //品种ID
    @Column(name = "isCloseToday")
    public boolean isCloseToday; //启用平今，false：不平今；true：平今
}
