/*
 * Parcelable bean carrying a broker's codes, names, branch details, open-account path and account
 * type so it can be passed between Android components. Its parcel layout is a fixed sequence of
 * seven strings and one int, written by writeToParcel and read back in the same order by the
 * Parcel constructor, which is the only constructor declared.
 */
package com.nortevio.data.qh;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能: 开户配置
 */
public class OpenAccountConfig implements Parcelable {
    /**
     * 券商码
     */
    public String brokerCode = "";
    /**
     * 券商全称
     */
    public String companyName = "";
    /**
     * 券商Id
     */
    public String companyId = "";
    /**
     * 开户路径
     */
    public String postPath = "";
    /**
     * 支点号,仅部分券商
     */
    public String branchNo = "";
    /**
     * 支点名称,仅部分券商
     */
    public String branchName = "";
    /**
     * 证券名称,仅部分券商
     */
    public String brokerName = "";
    /**
     * 账户类型
     */
    public int accountType;

    /**
     * Reads in write order, with accountType fourth rather than last as declared; moving a call on
     * only one side shifts every later field. readString may return null, which replaces the
     * empty-string defaults.
     */
    protected OpenAccountConfig(Parcel in) {
        brokerCode = in.readString();
        companyName = in.readString();
        companyId = in.readString();
        accountType = in.readInt();
        postPath = in.readString();
        branchNo = in.readString();
        branchName = in.readString();
        brokerName = in.readString();
    }

    public static final Creator<OpenAccountConfig> CREATOR = new Creator<OpenAccountConfig>() {
        @Override
        public OpenAccountConfig createFromParcel(Parcel in) {
            return new OpenAccountConfig(in);
        }

        @Override
        public OpenAccountConfig[] newArray(int size) {
            return new OpenAccountConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brokerCode);
        dest.writeString(companyName);
        dest.writeString(companyId);
        dest.writeInt(accountType);
        dest.writeString(postPath);
        dest.writeString(branchNo);
        dest.writeString(branchName);
        dest.writeString(brokerName);
    }
}
