/*
 * Feedback response; it counts as success only when errcode is the string "0".
 */
package com.nortevio.data.javabean;

public class FeedBackResult {

    public String errcode = "";
    public String errmsg = "";

    public boolean isSuccess() {
        return "0".equals(errcode);
    }
}
