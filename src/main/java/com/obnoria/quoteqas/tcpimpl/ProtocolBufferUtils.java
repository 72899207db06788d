/*
 * Frames quote messages for the socket as a 4-byte big-endian length followed by the serialized
 * BaseMsg. Also holds builders for the BaseHead and BaseMsg used by requests and heartbeats.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.alvelor.base.protobuf.YryBaseProto;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;

import java.io.IOException;
import java.io.OutputStream;

public class ProtocolBufferUtils {

    /**
     * Big-endian encoding: number 1 keeps only the low byte, and any other number writes 4 bytes,
     * so it must be at least 4. Example: n = 300, number = 4 gives {0, 0, 1, 44}.
     */
    public static byte[] intToByte(int n, int number) {
        byte[] bys;
        if (number == 1) {
            bys = new byte[number];
            bys[0] = (byte) (n & 0xff);
        } else {
            bys = new byte[number];
            bys[0] = (byte) (n >>> 24 & 0xff);
            bys[1] = (byte) (n >>> 16 & 0xff);
            bys[2] = (byte) (n >>> 8 & 0xff);
            bys[3] = (byte) (n & 0xff);
        }
        return bys;
    }

    /**
     * Reverse of intToByte. A 1-byte array reads as 0 to 255; otherwise the first 4 bytes are read
     * big-endian, so {0, 0, 1, 44} gives 300 and a first byte of 0x80 or more gives a negative
     * int.
     */
    public static int bytesToInt(byte[] bys) {
        int count;
        if (bys.length == 1) {
            count = bys[0] & 0xff;

        } else {
            count = bys[0] & 0xff;
            count = count << 8 | (bys[1] & 0xff);
            count = count << 8 | (bys[2] & 0xff);
            count = count << 8 | (bys[3] & 0xff);
        }
        return count;

    }

    public static YryBaseProto.BaseHead getBaseHead(long reqID, YryMsgIDProto.EnumMsgID enumMsgID) {
        return YryBaseProto.BaseHead.newBuilder()
                .setReqID(reqID)
                .setMsgID(enumMsgID).build();
    }

    public static YryBaseProto.BaseMsg getBaseMsg(YryBaseProto.BaseHead head, YryBaseProto.BaseBody baseBodyReq) {
        return YryBaseProto.BaseMsg.newBuilder()
                .setHead(head)
                .setBody(baseBodyReq)
                .build();
    }

    public static YryBaseProto.BaseMsg getBaseMsg(YryBaseProto.BaseHead head) {
        return YryBaseProto.BaseMsg.newBuilder()
                .setHead(head)
                .build();
    }

    /**
     * A null stream or message writes nothing; the prefix holds the serialized size, so
     * QuotePacketFactory's reader knows how many bytes follow.
     */
    public static void writeTo(OutputStream output, YryBaseProto.BaseMsg baseMsg) throws IOException {
        if (output != null && baseMsg != null) {
            output.flush();
            byte[] bytes = intToByte(baseMsg.getSerializedSize(), 4);
            output.write(bytes);
            baseMsg.writeTo(output);
        }

    }


}
