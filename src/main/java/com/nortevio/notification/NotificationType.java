/*
 * Lists the notification kinds, each with a numeric code and a description. The code is used for
 * lookup in fromInt and for channel naming in build; the description is the channel's visible
 * name.
 */
package com.nortevio.notification;

public enum NotificationType {

    NEWS_MOVE(11, "要闻推荐"),
    LIVE_TV(33, "直播提醒"),
    STRATEGY_COMMENT(36, "策略提醒"),
    SYSTEM_NOTIFY(54, "系统通知"),
    GOLD_ASSISTANT(100, "金牌助理");

    private int value;
    /**
     * Every constant uses the two-argument constructor, so isNeedHandle currently returns true for
     * all five.
     */
    private boolean needHandle;
    private String desc;
    public String getDesc() {
        return desc;
    }
    NotificationType(int value, String desc) {

        this(value, true, desc);
    }

    NotificationType(int value, boolean needHandle, String desc) {
        this.value = value;
        this.needHandle = needHandle;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public boolean isNeedHandle() {
        return needHandle;
    }

    /**
     * Linear search by code: fromInt(54) returns SYSTEM_NOTIFY, while an unknown code such as 12
     * returns null.
     */
    public static NotificationType fromInt(int value) {
        for (NotificationType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        return null;
    }

    /**
     * 校验是否需要处理小红点消息
     */
    public static boolean shouldHandleRedDot(NotificationType type) {
        // Null, for example from an unknown fromInt code, counts as "do not handle".
        if (type == null) {
            return false;
        }
        switch (type) {
            case LIVE_TV:
            case STRATEGY_COMMENT:
            case NEWS_MOVE:
            case SYSTEM_NOTIFY:
                return true;
            // Only GOLD_ASSISTANT reaches this branch among current constants.
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Returns the description, not the constant name, so string conversion does not round-trip
        // through valueOf.
        return desc;
    }
}
