package com.nortevio.data;

/**
 * Response envelope {"code":1,"msg":"","data":...} of the content services; code 1 is success.
 */
public class SimpleResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
