/*
 * Lists the futures companies, each with a display name, account type, broker id and request path,
 * and finds a constant by broker id or by account type. Both finders scan values() in declaration
 * order and return the first match, or null when none matches.
 */
package com.nortevio.data.future;

import android.text.TextUtils;

import java.util.ArrayList;

public enum QHCompany implements TradeCompany {
    SJ("山金期货", 26, "0195","sj"),
    CY("创元期货", 28, "0178","cy"),
    JT("津投期货", 32, "0097","jt"),
    JX("金信期货", 29, "0070","jx"),

    /**
     * Has an empty broker id, so getFromBrokerId("") returns MN, because TextUtils.equals treats
     * two empty strings as equal.
     */
    MN("模拟交易",27,"","");

    private String companyName; //公司名称
    private int accountType; // 交易类型
    private String brokerId; //brokerId
    private String postPath = ""; //请求path

    QHCompany(String companyName, int accountType, String brokerId, String postPath) {
        this.companyName = companyName;
        this.accountType = accountType;
        this.brokerId = brokerId;
        this.postPath = postPath;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public int getAccountType() {
        return accountType;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getPostPath() {
        return postPath;
    }

    /**
     * Builds a new list on each call, in declaration order, so callers may change it without
     * affecting the enum.
     */
    public static ArrayList<QHCompany> getCompanyList() {
        ArrayList<QHCompany> companies = new ArrayList<>();
        for (QHCompany company : QHCompany.values()) {
            companies.add(company);
        }
        return companies;
    }

    /**
     * Compares with TextUtils.equals, so a null input matches no constant and returns null, while
     * "0178" returns CY.
     */
    public static QHCompany getFromBrokerId(String brokerId) {
        for (QHCompany company : QHCompany.values()) {
            if (TextUtils.equals(company.brokerId, brokerId)) {
                return company;
            }
        }
        return null;
    }

    public static QHCompany getFromAccountType(int accountType) {
        for (QHCompany company : QHCompany.values()) {
            if (company.accountType == accountType) {
                return company;
            }
        }
        return null;
    }
}
