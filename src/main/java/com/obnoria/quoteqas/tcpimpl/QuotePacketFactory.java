/*
 * Builds outgoing quote packets and reads incoming ones for a QuoteSocket. Outgoing packets take a
 * sequence number from a static counter shared by all factories and carry a BaseMsg. Incoming data
 * is a 4-byte length prefix followed by that many bytes from the socket's input stream. The bytes
 * are parsed into a QuotePacket holding the request id, message id and body data. All reads on one
 * factory share one buffer, which each read resets.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.google.protobuf.ByteString;
import com.alvelor.base.protobuf.YryBaseProto;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketFactory;
import com.obnoria.quoteqas.tcp.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

public class QuotePacketFactory extends PacketFactory {
    private static final String TAG = "QAS_QuotePacketFactory";
    private ByteArrayOutputStream baos;
    private QuoteSocket quoteSocket;

    public QuotePacketFactory(QuoteSocket socket) {
        super();
        this.quoteSocket = socket;
        baos = new ByteArrayOutputStream(48);
    }

    @Override
    public Packet getRequestPacket(Packet packet, Request request) {
        QuotePacket quotePacket = new QuotePacket();
        // nextSequence returns the value before incrementing, so the first packet gets 2 and the
        // next 3.
        quotePacket.header_wSeq = nextSequence() + 1;
        quotePacket.header_cmd = request.command();
        quotePacket.setCommand(request.command());
        return quotePacket;
    }

    /**
     * The given packet is changed in place and returned, with head and body wrapped in one
     * BaseMsg.
     */
    public Packet getProtoPacket(Packet packet, YryBaseProto.BaseHead head, YryBaseProto.BaseBody body) {
        YryBaseProto.BaseMsg baseMsg = YryBaseProto.BaseMsg.newBuilder().setHead(head)
                .setBody(body)
                .build();
        packet.setBaseMsg(baseMsg);
        return packet;
    }

    @Override
    public Packet getHeartBeatPacket(Packet packet) {
        Request request = new Request.Builder()
                .command(QuoteCmd.HEARTBEAT.getValue())
                .build();
        Packet requestPacket = getRequestPacket(packet, request);
        requestPacket.setIsHeartBeat(true);
        // A heartbeat is a head-only BaseMsg with message id Msg_Heartbeat and a fixed request id.
        long reqID = 12;
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqID, YryMsgIDProto.EnumMsgID.Msg_Heartbeat);
        YryBaseProto.BaseMsg msgReq = ProtocolBufferUtils.getBaseMsg(baseHead);
        requestPacket.setBaseMsg(msgReq);
        return requestPacket;
    }

    /**
     * After reaching Integer.MAX_VALUE the counter restarts at 1, so header_wSeq stays positive.
     */
    private static int sequence = 1;

    private static synchronized int nextSequence() {
        if (sequence == Integer.MAX_VALUE) {
            sequence = 1;
        }
        return sequence++;
    }

    @Override
    public Packet getRemotePacket(Packet packet, BufferedSource source) throws IOException {
        baos.reset();
        byte[] buffer = new byte[4];
        // Bytes come from the socket connection's input stream; source is not read here.
        InputStream inputStream = quoteSocket.getSocketConnection().getInputStream();
        if (inputStream.read(buffer) == -1) {
            throw new IOException("#getRemotePacket inputstream read return -1, reach end of the stream");
        }
        int length = ProtocolBufferUtils.bytesToInt(buffer);

        //如果包长度小于等于0，则不处理,包长度超过5M，则不处理
        if (length <= 0 || length > 5 * 1024 * 1024) {
            // A length below 1 or above 5 MB gives null without reading any body bytes.
            return null;
        }
        byte[] temp = new byte[length];
        int currentIndex = 0;
        int readLength;
        // read may return fewer bytes than asked, so the loop continues from currentIndex. If the
        // stream ends first, the loop stops and the partial bytes go to parseBaseMsg.
        while (currentIndex < length) {
            readLength = inputStream.read(temp, currentIndex, length - currentIndex);
            if (readLength <= 0) {
                break;
            }
            currentIndex += readLength;
            baos.write(temp, currentIndex - readLength, readLength);
        }
        baos.flush();
        baos.close();
        return parseBaseMsg(baos.toByteArray());
    }

    private QuotePacket parseBaseMsg(byte[] bytes) {
        QuotePacket quotePacket = null;
        try {
            YryBaseProto.BaseMsg baseMsg = YryBaseProto.BaseMsg.parseFrom(bytes);
            YryBaseProto.BaseHead head = baseMsg.getHead();
            YryMsgIDProto.EnumMsgID enumMsgID = head.getMsgID();
            ByteString byteString = baseMsg.getBody().getMsgData();
            long reqId = head.getReqID();
            quotePacket = new QuotePacket();
            quotePacket.setReqId(reqId);
            quotePacket.setBaseMsg(baseMsg);
            quotePacket.setEnumMsgID(enumMsgID);
            quotePacket.setMsgData(byteString);
        } catch (Exception e) {
            YsLog.e.inFile("Quote").withThrowable(e).log(TAG, "parseBaseMsg Error!");
            quoteSocket.getSocketConnection().handleReadWriteError(e);
        }
        return quotePacket;
    }
}
