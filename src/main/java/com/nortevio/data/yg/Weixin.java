package com.nortevio.data.yg;

import com.nortevio.data.GsonUtil;

/**
 * The WeChat profile of the signed-in user (sns/userinfo). WeChat sends errcode only on failure.
 */
public class Weixin {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public boolean isSuccess() {
        return errcode == 0;
    }

    /**
     * The JSON form, which UserHelper stores and reads back.
     */
    @Override
    public String toString() {
        return GsonUtil.getGson().toJson(this);
    }
}
