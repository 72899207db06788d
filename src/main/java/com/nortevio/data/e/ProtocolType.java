/*
 * Numbers the kinds of protocol document; the codes skip 4, so the last entry's code of 5 differs
 * from its ordinal of 4.
 */
package com.nortevio.data.e;

/**
 * 协议类型
 */
public enum  ProtocolType {
    /**
     * 用户协议
     */
    YHXY(0),
    /**
     * 免责声明
     */
    MZSM(1),
    /**
     * 隐私政策
     */
    YSZC(2),
    /**
     * 期现声明
     */
    @Deprecated
    QXSM(3),

    /**
     * 用户须知
     */
    YHXZ(5);

    int type;
    ProtocolType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

}
