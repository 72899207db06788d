/*
 * Generic response wrapper whose annotations accept several spellings for the code, message and
 * data keys.
 */
package com.nortevio.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Result<T> {
  @SerializedName(value = "code", alternate = {"Code"}) public String code;
  @SerializedName(value = "msg", alternate = {"message", "Message"})
  public String msg;

  @SerializedName(value = "data", alternate = {"QuoteData", "Data"}) public T data;
  /**
   * datas has no annotation, so it binds only to a JSON key named datas.
   */
  public T datas;

  /**
   * True only for code "0" or "0000". A null code or any other value, such as "00", gives false.
   */
  public boolean isSuccess() {
    return TextUtils.equals(code, "0") || TextUtils.equals(code, "0000");
  }
}
