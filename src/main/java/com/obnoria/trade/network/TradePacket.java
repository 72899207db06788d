/*
 * A trade packet is a Header followed by a UTF-8 JSON body; build parses one from a stream and
 * toBytes writes it back with the header fields in the order Header.build reads them. Outgoing
 * packets come from PacketBuilder, which stamps a process-wide sequence number and keeps wLen
 * equal to the body's byte length plus 20. getPacketId combines command and sequence, while equals
 * and hashCode use only command and body, so two requests with the same command and body are equal
 * even with different sequence numbers.
 */
package com.obnoria.trade.network;

import android.text.TextUtils;
import android.util.Log;

import com.obnoria.socketConnection.network.Packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class TradePacket extends Packet {
    private static final String TAG = "Packet";
    public static final String EMPTY_CONTENT = "{}";
    public static final byte START_FLAG = (byte) 0xff;

    public Header header;     // 头
    public String jsonContent; // 内容串
    /**
     * Shared by all packets; read and advanced only inside nextSequence under the class lock.
     */
    private static short sequence;
    private boolean isUrgent = false;

    /**
     * Returns the current value, then increments it; at Short.MAX_VALUE it first resets to 0, so
     * values run 0 to 32766 and never go negative. Trace: at 32766 it returns 32766 and holds
     * 32767; the next call resets and returns 0.
     */
    private static synchronized short nextSequence() {
        if (sequence == Short.MAX_VALUE) {
            sequence = 0;
        }
        return sequence++;
    }

    public static TradePacket build(BufferedSource source) throws IOException {
        TradePacket tradePacket = new TradePacket();
        tradePacket.header = Header.build(source);
        // Header.build has already consumed 20 bytes, so the remaining wLen - 20 bytes are the
        // body.
        tradePacket.jsonContent = source.readString(tradePacket.header.wLen - 20, Charset.forName("utf-8"));
        return tradePacket;
    }

    @Override
    public String getBody() {
        return jsonContent;
    }

    @Override
    public void setBody(String json) {
        this.jsonContent = json;
    }


    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedSink buffer = null;
        try {
            buffer = Okio.buffer(Okio.sink(baos));
            writeHeader(buffer);

            if (jsonContent != null) {
                buffer.write(ByteString.encodeUtf8(jsonContent));
            }

            buffer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return baos.toByteArray();
    }


    /**
     * The casts narrow each field back to 16 or 32 bits, undoing the masks in Header.build; e.g.
     * wCmd 50003 goes out as 0xC3 0x53.
     */
    private void writeHeader(BufferedSink buffer) throws IOException {
        buffer.writeByte(header.bStartFlag);
        buffer.writeByte(header.bVer);
        buffer.writeByte(header.bEncryptFlag);
        buffer.writeByte(header.bFrag);
        buffer.writeShort((short) header.wLen);
        buffer.writeShort((short) header.wCmd);
        buffer.writeShort((short) header.wSeq);
        buffer.writeShort((short) header.wCrc);
        buffer.writeInt((int) header.dwSID);
        buffer.writeShort((short) header.wTotal);
        buffer.writeShort((short) header.wCurSeq);
    }

    @Override
    public String getPacketId() {
        // E.g. command 6003 with sequence 12 gives "6003_12".
        return "" + header.wCmd + "_" + header.wSeq;
    }

    public String getPacketKey() {
        return String.valueOf(header.wCmd);
    }

    @Override
    public boolean isHeartBeatPacket() {
        return header.wCmd == Command.HEART_HEAT.getId();
    }

    @Override
    public boolean isAuthPacket() {
        return header.wCmd == Command.TRADE_LOGIN.getId();
    }

    public boolean isUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    @Override
    public boolean isShouldWaitAuth() {
        // The inverse of isAuthPacket: everything except login waits for authentication.
        return header.wCmd != Command.TRADE_LOGIN.getId();
    }

    @Override
    public boolean hasNextSubPacket() {
        // wCurSeq is zero-based: with wTotal 3, parts 0 and 1 report a next part and part 2 does
        // not; wTotal 0 or 1 means a single packet.
        return header.wTotal > 1 && header.wCurSeq < header.wTotal - 1;
    }

    @Override
    public int hashCode() {
        if (header != null) {
            // Built from command and body only, matching equals; a null or empty body adds 0.
            return (629 + header.wCmd) * 37 + (TextUtils.isEmpty(jsonContent) ? 0 : jsonContent.hashCode());
        }

        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TradePacket)) {
            return false;
        }

        // A packet without a header is unequal to any object.
        if (header == null) {
            return false;
        }

        TradePacket p = (TradePacket) o;
        if (p.header == null) {
            return false;
        }

        if (header.wCmd != p.header.wCmd) {
            return false;
        }

        if (!TextUtils.equals(jsonContent, p.jsonContent)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Logs the command on every call, then returns an empty string for codes not in Command.
        Log.d(TAG, header.wCmd+"");
        if (Command.fromId(header.wCmd) != null) {
            return "wCmd: " + Command.fromId(header.wCmd).name()
                    + ", packetId: " + getPacketId()
                    + ", wSeq: " + header.wSeq
                    + ", body: " + jsonContent;
        }
        return "";
    }


    /**
     * Set the header (withHeader or withWCmd) before withContent, or withContent throws; withWCmd
     * resets the body to "{}", so call withContent after it.
     */
    public static class PacketBuilder {
        private TradePacket packet = new TradePacket();

        public PacketBuilder withHeader(Header header) {
            packet.header = header;
            // Overwrites any wSeq in the supplied header with a fresh sequence number.
            packet.header.wSeq = nextSequence();
            return this;
        }

        public PacketBuilder withWCmd(int cmd) {
            if (packet.header == null) {
                packet.header = new Header();
                packet.header.wSeq = nextSequence();
            }
            packet.header.bStartFlag = START_FLAG;
            packet.header.wCmd = cmd;

            return withContent(EMPTY_CONTENT);
        }

        public PacketBuilder withContent(String content) {
            if (packet.header == null) {
                throw new RuntimeException("Header must be set before content");
            }

            packet.jsonContent = content;
            // Length is measured in UTF-8 bytes, not chars: {"a":"中"} is 9 chars but 11 bytes,
            // giving wLen 31.
            packet.header.wLen = ByteString.encodeUtf8(content).size() + 20;
            return this;
        }

        public TradePacket build() {
            return packet;
        }
    }
}
