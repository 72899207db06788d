/*
 * Competition account status: whether trading is allowed, a message to show (an empty string by
 * default), and an account id, which is the only field with a setter.
 */
package com.obnoria.data.trade;

/**
 * 大赛账户状态
 */
public class SimTradeAccountStateBean {

    private boolean tradeState;
    private String showMsg = "";
    private String accountId;

    public boolean canTrade() {
        return tradeState;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
