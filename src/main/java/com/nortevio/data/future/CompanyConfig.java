/*
 * Carries a configured account type and resolves its company name from the QHCompany constant with
 * that type.
 */
package com.nortevio.data.future;

/**
 * 配置表
 */
public class CompanyConfig implements TradeCompany {

    public int type;

    public CompanyConfig() {
    }

    @Override
    public String getCompanyName() {
        // getFromAccountType returns null for a type that no constant has, such as 0, so type must
        // be one of 26, 27, 28, 29 or 32.
        return QHCompany.getFromAccountType(type).getCompanyName();
    }

    @Override
    public int getAccountType() {
        return type;
    }
}
