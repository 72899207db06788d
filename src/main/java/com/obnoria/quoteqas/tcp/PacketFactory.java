package com.obnoria.quoteqas.tcp;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Builds the packets of one connection: outgoing requests and heartbeats, and incoming packets read from the
 * connection's stream.
 */
public abstract class PacketFactory {

    public Packet getRequestPacket(Request request) {
        return getRequestPacket(null, request);
    }

    public abstract Packet getRequestPacket(Packet packet, Request request);

    /**
     * Reads one frame. Returns null for a frame that is dropped.
     */
    public abstract Packet getRemotePacket(Packet packet, BufferedSource source) throws IOException;

    public abstract Packet getHeartBeatPacket(Packet packet);
}
