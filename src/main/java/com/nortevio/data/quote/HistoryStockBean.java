package com.nortevio.data.quote;

import java.util.List;

/**
 * Description:历史库存数据;
 */
public class HistoryStockBean {
    /**
     * 期货品种代码
     */
    public String commodityId;
    /**
     * 期货品种名称
     */
    public String commodityName;
    /**
     * 单位
     */
    public String unit;
    /**
     * 交易日
     */
    public long tradeDate;
    /**
     * 最后更新时间
     */
    public long lastUpdateTime;
    /**
     * Serves only as a carrier of extra data and has no behaviour here.
     */
    public String tag;
    /**
     * 历史库存期货列表
     */
    public List<FuturesInventory> futuresInventoryList;


    public static class FuturesInventory implements Comparable<FuturesInventory> {

        /**
         * 库存数量
         */
        public long wrtToday;
        /**
         * 减仓数量
         */
        public long wrtChange;
        /**
         * 交易日
         */
        public long tradeDate;

        /**
         * Returns 0 when the other item is null. Otherwise the later tradeDate comes first, so a
         * sorted list starts with the newest day.
         */
        @Override
        public int compareTo(FuturesInventory o) {
            if (o == null) {
                return 0;
            }
            return Long.compare(o.tradeDate, tradeDate);
        }
    }
}
