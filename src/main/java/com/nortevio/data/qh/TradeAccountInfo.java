package com.nortevio.data.qh;

/**
 * A futures trading account the user has bound at a company (accountType names the company, see
 * QHCompany).
 */
public class TradeAccountInfo {
    private String account;
    private int accountType;
    private long createTime;

    public String getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
