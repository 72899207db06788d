package com.nortevio.data;

import android.text.TextUtils;

/**
 * Response envelope of the SaaS config services. code is kept as text: the servers send it as a
 * number or a string, and the app sets "-1" itself for a failed request. "1" is success.
 */
public class BaseResult<T> {
    public String code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return TextUtils.equals(code, "1");
    }
}
