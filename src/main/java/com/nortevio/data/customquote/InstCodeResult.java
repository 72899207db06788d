/*
 * Generic response envelope whose Code, Msg, Data and Ver keys Gson fills. isSuccess accepts only
 * code "0" or "16"; a missing Code keeps "-99999", which fails the check.
 */
package com.nortevio.data.customquote;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstCodeResult<T> {
    @SerializedName("Code")
    public String errorCode = "-99999";

    @SerializedName("Msg")
    public String errorMsg;

    @SerializedName("Data")
    public List<T> Datas;

    public String Ver;

    public boolean isSuccess() {
        return TextUtils.equals(errorCode, "0")
                || TextUtils.equals(errorCode, "16");
    }
}
