/*
 * Generic response wrapper mapping the Code, Msg and Result keys, with Result typed by T.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class QuoteNewResult<T> {
  @SerializedName("Code") public int code;
  @SerializedName("Msg") public String msg;
  @SerializedName("Result") public T result;
}
