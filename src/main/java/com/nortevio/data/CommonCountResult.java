package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

/**
 * A page of data together with the number of all matching rows.
 */
public class CommonCountResult<T> extends CommonResult<T> {
    @SerializedName(value = "total", alternate = {"count"})
    public int total;
}
