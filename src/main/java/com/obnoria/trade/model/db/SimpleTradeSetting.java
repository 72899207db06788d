/*
 * ActiveAndroid-persisted row of two int flags, each 0 or 1: reverse trading enabled, and quick
 * close forbidden.
 */
package com.obnoria.trade.model.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "simpleTradeSetting")
public class SimpleTradeSetting extends Model {

    @Column(name = "backhand")
    public int Backhand; //反手，0：关闭；1：启用
    @Column(name = "quickclose")
    public int QuickClose; //禁止快速平仓，0：启用快速平仓；1：禁止快速平仓
}
