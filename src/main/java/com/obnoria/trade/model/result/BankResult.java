/*
 * Bindable bank account details, made parcelable so they can pass between Android components. The
 * five string fields are written and read in one fixed order.
 */
package com.obnoria.trade.model.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可绑定银行信息
 */
public class BankResult extends TradeResult implements Parcelable {

    public String BankID = ""; // 银行代码
    public String BankBranchID = ""; // 银行分支机构代码
    public String BankAccount = ""; // 银行账号
    public String AccountID = ""; // 期货账号
    public String BankName = ""; // 银行名称

    public BankResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in only one of the two methods shifts values into the wrong fields.
     */
    protected BankResult(Parcel in) {
        BankID = in.readString();
        BankBranchID = in.readString();
        BankAccount = in.readString();
        AccountID = in.readString();
        BankName = in.readString();
    }

    public static final Creator<BankResult> CREATOR = new Creator<BankResult>() {
        @Override
        public BankResult createFromParcel(Parcel in) {
            return new BankResult(in);
        }

        @Override
        public BankResult[] newArray(int size) {
            return new BankResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inherited TradeResult fields are not written, so a recreated instance has their defaults,
     * e.g. errorCode -1001.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BankID);
        dest.writeString(BankBranchID);
        dest.writeString(BankAccount);
        dest.writeString(AccountID);
        dest.writeString(BankName);
    }
}
