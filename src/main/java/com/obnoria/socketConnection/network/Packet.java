package com.obnoria.socketConnection.network;

/**
 * One frame of a SocketConnection. Subclasses define the wire format; the connection keeps the
 * send deadline and the number of failed writes.
 */
public abstract class Packet {

    /**
     * 0 until the packet is first queued; resends keep the first deadline.
     */
    private long expireAt;
    int failedWrites;

    public abstract String getBody();

    public abstract void setBody(String body);

    public abstract byte[] toBytes();

    /**
     * Pairs a request with its replies, and the parts of a split packet with each other.
     */
    public abstract String getPacketId();

    public abstract boolean isHeartBeatPacket();

    public abstract boolean isAuthPacket();

    /**
     * True when the packet may only be sent on an authenticated connection.
     */
    public abstract boolean isShouldWaitAuth();

    /**
     * True for every part of a split packet but the last.
     */
    public abstract boolean hasNextSubPacket();

    void markQueued(long timeoutMillis) {
        if (expireAt == 0) {
            expireAt = System.currentTimeMillis() + timeoutMillis;
        }
    }

    /**
     * True once the packet has waited longer than the send timeout it was queued with.
     */
    public boolean isExpired() {
        return expireAt > 0 && System.currentTimeMillis() > expireAt;
    }
}
