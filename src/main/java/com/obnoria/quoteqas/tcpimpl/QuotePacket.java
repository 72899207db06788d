package com.obnoria.quoteqas.tcpimpl;

import com.google.protobuf.ByteString;
import com.obnoria.quoteqas.tcp.Packet;

/**
 * A quote packet: the BaseMsg with its message id and request id, the body bytes of a received one, and the
 * header fields the factory numbers requests with.
 */
public class QuotePacket extends Packet {

    public int header_cmd;
    public int header_wSeq;

    private ByteString msgData;

    public void setCommand(int command) {
        this.header_cmd = command;
    }

    public ByteString getMsgData() {
        return msgData;
    }

    public void setMsgData(ByteString msgData) {
        this.msgData = msgData;
    }
}
