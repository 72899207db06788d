/*
 * Reads and writes per-product price settings in the local database through ActiveAndroid. Markets
 * and products come from the InstCode table, and getOverPriceList(String) left-joins products with
 * saved OverPrice rows, so every product of a market appears, with defaults where nothing was
 * saved.
 */
package com.obnoria.trade.db;

import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.nortevio.data.customquote.InstCodeSQ;
import com.obnoria.data.trade.OverPrice;

import java.util.List;

public class OverPriceDao {

    public static List<InstCodeSQ> getMarket() {

        // Grouping by market gives one row per exchange among the five listed, and the CASE
        // ordering fixes the order SHFE, DCE, CZCE, CFFEX, INE.
        return SQLiteUtils.rawQuery(InstCodeSQ.class, "select *, count(distinct marketId)  from InstCode  where marketId in ('CZCE', 'DCE', 'SHFE' ,'INE', 'CFFEX')  group by marketId, marketName  order by case `marketId`  when 'SHFE'   then 1  when 'DCE'    then 2  when 'CZCE'   then 3  when 'CFFEX'  then 4  when 'INE'    then 5  end  asc ", new String[]{});
    }

    public static List<InstCodeSQ> getProduct(String marketId) {
        return SQLiteUtils.rawQuery(InstCodeSQ.class, "select *, count(distinct productID) from InstCode where marketId = ? group by productID ", new String[]{marketId});
    }

    public static List<OverPrice> getOverPriceList(String marketId) {
        // Products without a saved OverPrice row come back with updateTime 0 and superPrice '1',
        // and o.Id is then null.
        return SQLiteUtils.rawQuery(OverPrice.class, "select o.Id, IFNULL(o.updateTime, 0) as updateTime, p.productID,  p.productName, p.priTick, IFNULL(o.superPrice, '1') as superPrice  from (select *, count(distinct productID) from InstCode where marketId = ? group by productID) p left join OverPrice o  on p.productID = o.productID ", new String[]{marketId});

    }

    public static boolean saveOverPrice(OverPrice overPrice) {
        // ActiveAndroid's save returns the row id, so a positive value means the row was stored.
        return overPrice.save() > 0;
    }

    public static List<OverPrice> getOverPriceList(long time) {
        // Returns only rows whose updateTime is above zero.
        return new Select().from(OverPrice.class).where(" updateTime > 0 ").execute();
    }


    public static String getSuperPrice(String productID) {
        OverPrice priceSQ = new Select().from(OverPrice.class).where(" productID = ? ", productID).executeSingle();
        if (priceSQ != null) {
            return priceSQ.superPrice;
        }
        return "";
    }


}
