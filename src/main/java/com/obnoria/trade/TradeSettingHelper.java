/*
 * Reads and writes trade preferences in ActiveAndroid tables, falling back to constants whenever a
 * value is missing or unreadable. One SimpleTradeSetting row holds the back-hand and quick-close
 * price types; it is loaded lazily, cached in the singleton and saved on every change. Close-today
 * preference is stored per product in SpecificTradeSetting rows, and over-price ticks per product
 * come from OverPriceDao.
 */
package com.obnoria.trade;

import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.obnoria.trade.db.OverPriceDao;
import com.obnoria.trade.model.db.SimpleTradeSetting;
import com.obnoria.trade.model.db.SpecificTradeSetting;
import com.obnoria.trade.model.enums.OperatePriceType;

public class TradeSettingHelper {

    private static final boolean DEFAULT_CLOSE_TODAY = true;
    private static final int DEFAULT_OVER_PRICED = 1;
    private static final OperatePriceType DEFAULT_BACK_HAND = OperatePriceType.RIVAL;
    private static final OperatePriceType DEFAULT_QUICK_CLOSE = OperatePriceType.RIVAL;

    private static TradeSettingHelper instance;
    private SimpleTradeSetting simpleSetting;

    public static TradeSettingHelper getInstance() {
        if (instance == null) {
            synchronized (TradeSettingHelper.class) {
                if (instance == null) {
                    instance = new TradeSettingHelper();
                }
            }
        }
        return instance;
    }

    /**
     * On first use, the first SimpleTradeSetting row is loaded. If the table is empty, a row with
     * RIVAL for both types is created and saved, so later saves update that row instead of adding
     * new ones. The cached object is never reloaded from the database afterwards.
     */
    private SimpleTradeSetting getSimpleSetting() {
        if (simpleSetting == null) {
            simpleSetting = new Select().from(SimpleTradeSetting.class).executeSingle();
            if(simpleSetting == null){
                simpleSetting = new SimpleTradeSetting();
                simpleSetting.Backhand = DEFAULT_BACK_HAND.getCode();
                simpleSetting.QuickClose = DEFAULT_QUICK_CLOSE.getCode();
                simpleSetting.save();
            }
        }
        return simpleSetting;
    }

    /**
     * 改价回价方式
     */
    public OperatePriceType getBackHandType(){
        // If the stored code maps to no type (get returns null), the RIVAL default is used
        // instead.
        OperatePriceType operatePriceType = OperatePriceType.get(getSimpleSetting().Backhand);
        return operatePriceType == null ? DEFAULT_BACK_HAND : operatePriceType;
    }

    /**
     * 保存改价回价方式
     */
    public void saveBackHandType(OperatePriceType operatePriceType) {
        SimpleTradeSetting setting = getSimpleSetting();
        setting.Backhand = operatePriceType.getCode();
        setting.save();
    }

    /**
     * 直接平仓方式
     */
    public OperatePriceType getQuickCloseType(){
        OperatePriceType operatePriceType = OperatePriceType.get(getSimpleSetting().QuickClose);
        return operatePriceType == null ? DEFAULT_QUICK_CLOSE : operatePriceType;
    }

    /**
     * 保存直接平仓方式
     */
    public void saveQuickCloseType(OperatePriceType operatePriceType) {
        SimpleTradeSetting setting = getSimpleSetting();
        setting.QuickClose = operatePriceType.getCode();
        setting.save();
    }

    /**
     * 超价几个价位
     */
    public int getOverPricedNum(String productId) {
        // A null or empty value gives 1 and an unparsable one such as "x" also falls back to 1,
        // while "3" gives 3; parsed values are returned without range checks.
        String priceStr = OverPriceDao.getSuperPrice(productId);
        if(TextUtils.isEmpty(priceStr)){
            return DEFAULT_OVER_PRICED;
        }
        try {
            return Integer.parseInt(priceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DEFAULT_OVER_PRICED;
    }

    /**
     * 平仓时是否优先平仓今仓
     */
    public boolean isCloseToday(String productId) {
        // An empty product id answers true without querying; otherwise the first row for that
        // product decides, and true is used when none exists.
        if (TextUtils.isEmpty(productId)) return DEFAULT_CLOSE_TODAY;

        SpecificTradeSetting specificTradeSetting = new Select().from(SpecificTradeSetting.class).where("productID = ? ", productId).executeSingle();
        return specificTradeSetting == null ? DEFAULT_CLOSE_TODAY : specificTradeSetting.isCloseToday;
    }

    /**
     * 保存是否优先平仓今仓
     */
    public void saveIsCloseToday(String productId, boolean isCloseToday) {
        // An empty id is ignored. Otherwise the product's row is updated, or created when absent,
        // so each product keeps one row through this method.
        if (TextUtils.isEmpty(productId)) return;

        SpecificTradeSetting specificTradeSetting = new Select().from(SpecificTradeSetting.class).where("productID = ? ", productId).executeSingle();

        if (specificTradeSetting == null) {
            specificTradeSetting = new SpecificTradeSetting();
            specificTradeSetting.ProductID = productId;
        }

        specificTradeSetting.isCloseToday = isCloseToday;
        specificTradeSetting.save();
    }

}
