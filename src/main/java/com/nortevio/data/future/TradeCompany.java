/*
 * Lets QHCompany constants and CompanyConfig be used alike wherever only a company name and
 * account type are needed.
 */
package com.nortevio.data.future;

/**
 * 期货公司
 */
public interface TradeCompany {
    String getCompanyName();
    int getAccountType();
}
