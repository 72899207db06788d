/*
 * Builds a parameterised InstCode insert as a pair of SQL text and bound values, for the caller to
 * execute. The values are taken from an InstCode object in the order of the columns in the
 * statement.
 */
package com.dx168.efsmobile.quote.db;

import android.util.Pair;

import com.nortevio.data.customquote.InstCode;

public class SqlBuilder {
    /**
     * Lists 18 columns with 18 placeholders. Any column added here needs a value at the same place
     * in buildInsert's array.
     */
    private static String INSERT_SQL = " insert into InstCode "
            + " (marketId, marketname, innerId, stockId, stockName, isMain,decimalNum,  details, indexNum , instType, productID, productName , haveNight, quoteListTag, RealEi, DfCode, DfName, priTick) "
            + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The details column receives the whole object as JSON, while the other columns copy single
     * getters in column order.
     */
    public static Pair<String, Object[]> buildInsert(InstCode instCode) {
        Object[] args = new Object[]{
                instCode.getExch(),
                instCode.getExchNm(),
                instCode.getEi(),
                instCode.getInst(),
                instCode.getInstNm(),
                instCode.getIsMain(),
                instCode.getDecimalNum(),
                instCode.toJson(),
                instCode.getIndex(),
                instCode.getInstType(),
                instCode.getProductID(),
                instCode.getProductName(),
                instCode.getHaveNight(),
                instCode.getQuoteListTag(),
                instCode.getRealEi(),
                instCode.getDfCode(),
                instCode.getDfName(),
                instCode.getPriTick()
        };
        return new Pair<>(INSERT_SQL, args);
    }
}
