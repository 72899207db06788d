/*
 * Generic response envelope with item, list, code and message; success means code equals 1.
 */
package com.nortevio.data.qh;

import java.util.List;

/**
 * 功能: 用户中心返回数据
 */
public class UserResult<T> {
    public List<T> datas;
    public T data;
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 1;
    }
}
