/*
 * Generic trade API response; success means code equals 1, and the payload is read from either the
 * data or the datas key.
 */
package com.obnoria.data.trade;

import com.google.gson.annotations.SerializedName;

public class TradeHttpResult<T> {

    public int code;
    public String msg;
    public String message;
    @SerializedName(value = "data", alternate = {"datas"})
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }

}
