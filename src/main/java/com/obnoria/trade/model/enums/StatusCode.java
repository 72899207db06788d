/*
 * Server status codes. fromId maps a numeric id to its constant and returns OTHER when nothing
 * matches, e.g. 40002 gives KICKED_OFF and 7 gives OTHER.
 */
package com.obnoria.trade.model.enums;

public enum StatusCode {

    OTHER,
    /**
     * What. 0
     * 操作请求成功
     */
    SUCCESS(0),

    /**
     * What. -1002
     * 参数无法解析
     */
    PARSE_ERROR(-1002),

    /**
     * What. -10
     * 已经登录
     */
    ALREADY_LOGIN(-10),

    /**
     * What. -1
     * 停牌
     */
    CLOSE_BID(-1),
    /**
     * What. -11
     * 不是首次连接上服务
     */
    IDLE_DISCONNECT(-11),
    /**
     * What. -6
     * 返回为空
     */
    EMPTY(-6),

    /**
     * What. 40002
     * 被踢下线
     */
    KICKED_OFF(40002),

    /**
     * What. 140
     * 该用户需重置密码.
     */
    NEED_RESET_PWD(140);

    @SuppressWarnings("FieldCanBeLocal")
    private int id;

    StatusCode() {
    }

    StatusCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static StatusCode fromId(int id) {
        for (StatusCode type : StatusCode.values()) {
            // OTHER uses the no-argument constructor, so its id stays 0 like SUCCESS. Without this
            // check fromId(0) would return OTHER, because OTHER is declared first.
            if (OTHER != type && type.getId() == id)
                return type;
        }
        return OTHER;
    }
}
