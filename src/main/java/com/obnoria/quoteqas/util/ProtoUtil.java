/*
 * Reads a quote statistics message's previous settlement price, falling back to its previous close
 * price, and tells whether either price is present.
 */
package com.obnoria.quoteqas.util;

import com.alvelor.quote.StatisticsOuterClass;

public class ProtoUtil {

    public static double getPreSettlementOrClosePrice(StatisticsOuterClass.Statistics deal) {
        return deal.hasPreSettlementPrice() ? deal.getPreSettlementPrice() : deal.getPreClosePrice();
    }

    public static boolean hasPreSettlementOrClosePrice(StatisticsOuterClass.Statistics deal) {
        return deal.hasPreSettlementPrice() || deal.hasPreClosePrice();
    }

}
