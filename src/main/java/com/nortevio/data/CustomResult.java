package com.nortevio.data;

import java.util.ArrayList;

/**
 * Answer of the cloud watch-list service; data holds the user's stored watch-list. code 1 is
 * success.
 */
public class CustomResult<T> {
    public int code;
    public String msg;
    public ArrayList<CloudCustomBean> data;

    public boolean isSucces() {
        return code == 1;
    }
}
