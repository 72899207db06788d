package com.nortevio.data.yg;

/**
 * Answer of WeChat's sns/oauth2/access_token. WeChat sends errcode only on failure.
 */
public class WxAccessToken {
    public String access_token;
    public String openid;
    public int errcode;
    public String errmsg;

    public boolean isSuccess() {
        return errcode == 0;
    }
}
