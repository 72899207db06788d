package com.nortevio.data;

import java.util.List;

/**
 * Daily fund flow of an instrument, oldest day first.
 */
public class FundResult {
    public List<DateFundBean> dateFundBeanList;

    public static class DateFundBean {
        /**
         * The trading day, in milliseconds.
         */
        public long tradedate;
        public double fund;
    }
}
