/*
 * Stores one searched contract as a row of the ActiveAndroid table searchhistory and exposes its
 * code, name and market id through IContractInfo. The Column names differ from the field names, so
 * the database columns are stockId, stockName, decimalNum and so on, not the Java names.
 */
package com.nortevio.data.customquote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.nortevio.data.quote.IContractInfo;

@Table(name = "searchhistory")
public class SearchHistoryBean extends Model implements IContractInfo {

    @Column(name = "stockId")
    public String contractCode;
    @Column(name = "stockName")
    public String contractName;
    @Column(name = "marketType")
    @Deprecated
    public String marketType;
    @Column(name = "marketId")
    public String marketId;
    @Column(name = "securityType")
    public String securityType;
    @Column(name = "decimalNum")
    public int decimalDigits;
    @Column(name = "innerId")
    public int innerId;

    /**
     * ActiveAndroid creates model instances through this no-argument constructor, so it has to
     * stay.
     */
    public SearchHistoryBean() {
        super();
    }

    @Override
    public String getContractName() {
        return contractName;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public String getMarketId() {
        return marketId;
    }
}
