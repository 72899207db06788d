/*
 * Holds a simulated-trading or competition account with getters only. It compares by value across
 * all eight fields and builds a display label whose prefix depends on the account type.
 */
package com.obnoria.data.trade;

import java.util.Objects;

/**
 * 模拟交易账号
 */
public class SimTradeAccountBean {
    /**
     * getAccountIdWithPrefix checks accountType against these two values; any other value gets no
     * prefix.
     */
    public static final int TYPE_SIMULATION = 1;//模拟交易
    public static final int TYPE_COMPETITION = 2;//模拟大赛

    private String accountId;
    private int accountType;
    private String compCode;//参赛编号
    private String compName;//大赛名字
    private int periodNum;//参赛期数
    /**
     * Stored as an int; isCurrent treats only 1 as true and every other value as false.
     */
    private int isCurrent;
    private long registTime;//注册时间
    private long initialFund;//初始资金

    public String getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getCompCode() {
        return compCode;
    }

    public String getCompName() {
        return compName;
    }

    public int getPeriodNum() {
        return periodNum;
    }

    public boolean isCurrent() {
        return isCurrent == 1;
    }

    public long getRegistTime() {
        return registTime;
    }

    public long getInitialFund() {
        return initialFund;
    }

    /**
     * e.g. a competition account in period 3 with id A1 yields 模拟大赛第3期-A1, a simulation account
     * yields 模拟交易账号-A1, and an unknown type returns just A1.
     */
    public String getAccountIdWithPrefix() {
        String prefix = "";
        if (accountType == TYPE_COMPETITION) {
            prefix = String.format("模拟大赛第%d期-", periodNum);
        } else if (accountType == TYPE_SIMULATION) {
            prefix = "模拟交易账号-";
        }

        return prefix + accountId;
    }

    /**
     * Compares every field, so two records with the same accountId but a different registTime or
     * isCurrent are unequal. hashCode hashes the same eight fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SimTradeAccountBean that = (SimTradeAccountBean) o;
        return accountType == that.accountType &&
                periodNum == that.periodNum &&
                isCurrent == that.isCurrent &&
                registTime == that.registTime &&
                initialFund == that.initialFund &&
                Objects.equals(accountId, that.accountId) &&
                Objects.equals(compCode, that.compCode) &&
                Objects.equals(compName, that.compName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, accountType, compCode, compName, periodNum, isCurrent, registTime, initialFund);
    }
}
