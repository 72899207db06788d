package com.obnoria.trade.network;

import com.obnoria.socketConnection.network.SocketConnection;

/**
 * The trade server link: frames come from TradePacketFactory, set by TradeProxy together with the
 * server and timeouts.
 */
public class TradeSocketConnection extends SocketConnection {

    /**
     * A heartbeat (command 50003) goes out after 10 s without any other packet; the server echoes
     * it, so 30 s without any reply means the link is gone.
     */
    private static final int HEARTBEAT_INTERVAL = 10 * 1000;

    @Override
    protected int getHeartbeatInterval() {
        return HEARTBEAT_INTERVAL;
    }
}
