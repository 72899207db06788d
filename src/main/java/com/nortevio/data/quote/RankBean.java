/*
 * Public-field holder for ranking data on one trade date: a list of daily position rows and a list
 * of per-contract volume and change entries.
 */
package com.nortevio.data.quote;

import java.util.List;

/**
 * 功能: 龙虎榜
 */
public class RankBean {
    /**
     * 持仓排行
     */
    public List<FuturesPosition> futuresPositionList;
    public List<FuturesContract> futuresContractRankList;
    /**
     * 交易日
     */
    public Long tradeDate;

    /**
     * Here tradeDate is a primitive long that defaults to 0, whereas the outer tradeDate is a
     * boxed Long that stays null when unset.
     */
    public static class FuturesPosition {
        /**
         * 交易日
         */
        public long tradeDate;
        /**
         * 交易量
         */
        public int volume;
        /**
         * 多单持仓
         */
        public int longPosition;
        /**
         * 空单持仓
         */
        public int shortPosition;
        /**
         * 结算价
         */
        public float sePrice;
    }

    public static class FuturesContract {
        /**
         * 合约
         */
        public String name;
        /**
         * 交易量
         */
        public int volume;
        /**
         * 持仓
         */
        public int change;
    }
}
