/*
 * Maps an entrance key string to a constant carrying a preset greeting. fromKey scans the values
 * linearly and returns DEFAULT for a null or unmatched key.
 */
package com.dx168.efsmobile.chat;

import android.text.TextUtils;

/**
 * 即时对话入口地址
 */
public enum ChatEntrance {

    DEFAULT(""),
    HJTD("hjtd", "您好，我想开通【黄金通道】VIP指标"),
    VIP("vipfw", "您好，我想开通VIP服务特权"),
    KH("kh", "您好，我想获取开户邀请码"),
    HJJT("hjjt", "您好，我想开通【黄金阶梯】指标权限");

    private String key;
    private String greeting;

    /**
     * Constants built with only a key get an empty greeting.
     */
    ChatEntrance(String key) {
        this(key, "");
    }

    ChatEntrance(String key, String greeting) {
        this.key = key;
        this.greeting = greeting;
    }

    public String getGreeting() {
        return greeting;
    }

    public static ChatEntrance fromKey(String key) {
        if (key != null) {
            for (ChatEntrance chatEntrance : values()) {
                // Compares the strings by content. DEFAULT's empty key means "" resolves to
                // DEFAULT here as well.
                if (TextUtils.equals(key, chatEntrance.key)) {
                    return chatEntrance;
                }
            }
        }
        return DEFAULT;
    }
}
