package com.obnoria.quoteqas.tcp;

import com.alvelor.base.protobuf.YryBaseProto;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;

/**
 * One message on the quote connection, with how the connection's write queue treats it: a packet with a
 * priority above 0 (auth) goes before the others and, like a heartbeat, does not wait for auth; a cacheable
 * packet sent while the connection is down waits in the queue, any other is dropped then.
 */
public class Packet {

    private YryBaseProto.BaseMsg baseMsg;
    private YryMsgIDProto.EnumMsgID enumMsgID;
    private long reqId;
    private int priority;
    private boolean cacheable = true;
    private boolean isHeartBeat;

    public YryBaseProto.BaseMsg getBaseMsg() {
        return baseMsg;
    }

    public void setBaseMsg(YryBaseProto.BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public YryMsgIDProto.EnumMsgID getEnumMsgID() {
        return enumMsgID;
    }

    public void setEnumMsgID(YryMsgIDProto.EnumMsgID enumMsgID) {
        this.enumMsgID = enumMsgID;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public boolean isHeartBeat() {
        return isHeartBeat;
    }

    public void setIsHeartBeat(boolean isHeartBeat) {
        this.isHeartBeat = isHeartBeat;
    }
}
