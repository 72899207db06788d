/*
 * Login methods a LoginCallback is built with, fails for or switches to.
 */
package com.dx168.efsmobile.utils.validator.componet;

public enum LoginType {
    PhoneLogin,
    FlashLogin,
    WechatLogin;
}
