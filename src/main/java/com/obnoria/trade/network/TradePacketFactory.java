/*
 * Gives the connection layer trade packets: a heartbeat built with PacketBuilder, and incoming
 * packets decoded as a 20-byte header followed by wLen - 20 bytes of UTF-8 body.
 */
package com.obnoria.trade.network;

import android.content.Context;

import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.PacketFactory;
import com.obnoria.trade.TradeDataHelper;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;

public class TradePacketFactory implements PacketFactory {

    private Context context;

    public TradePacketFactory(Context context) {
        this.context = context;
    }

    @Override
    public Packet getHeartBeat() {
        // Each call builds a new packet with a fresh sequence number and a "{}" body, so wLen is
        // 22.
        return new TradePacket.PacketBuilder()
                .withWCmd(Command.HEART_HEAT.getId())
                .build();
    }

    @Override
    public Packet getAuthPacket() {
        TradeDataHelper.getInstance().getLoginParam();
        return null;

    }

    @Override
    public Packet buildPacket(BufferedSource source) throws IOException {
        TradePacket packet = new TradePacket();
        packet.header = Header.build(source);
        // Same decoding as TradePacket.build.
        packet.jsonContent = source.readString(packet.header.wLen - 20, Charset.forName("utf-8"));

        return packet;
    }
}
