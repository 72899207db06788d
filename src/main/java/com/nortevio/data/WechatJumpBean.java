package com.nortevio.data;

/**
 * JS-bridge payload: the WeChat id copied before WeChat opens.
 */
public class WechatJumpBean {
    public String wechatId;
}
