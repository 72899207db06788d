/*
 * Adapts a SocketConnection to the quote host. It subclasses the connection anonymously to supply
 * a QuotePacketFactory bound to this socket and to write each packet's protobuf message to the
 * output stream. connect reads host, port and SSL flag from the config every time before starting
 * the connection and its watch, and write failures go back to the connection's error handling.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.obnoria.quoteqas.tcp.Connection;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketFactory;
import com.obnoria.quoteqas.tcp.SocketConnection;

import java.io.IOException;
import java.io.OutputStream;

public class QuoteSocket implements Connection {

    private static final String TAG = "QAS_QuoteSocket";

    private SocketConnection socketConnection;
    private QuoteSocketConfig config;

    public SocketConnection getSocketConnection() {
        return socketConnection;
    }

    public QuoteSocket(QuoteSocketConfig config) {
        this.config = config;
        this.socketConnection = createSocketConnection(new QuotePacketFactory(this));
        // Packet caching is switched on for every connection built here.
        this.socketConnection.setCachePacket(true);
    }

    /**
     * Create the socket connection with the Quote parameters.
     *
     * @return a socket connection object.
     */
    public SocketConnection createSocketConnection(final PacketFactory packetFactory) {
        return new SocketConnection() {
            @Override
            protected PacketFactory createPacketFactory() {
                return packetFactory;
            }

            @Override
            public void sendPbData(OutputStream os, Packet packet) {
                QuoteSocket.this.sendPbData(os, packet);
            }
        };
    }

    private void sendPbData(OutputStream os, Packet packet) {
        try {
            // Only the packet's BaseMsg is written. Any IOException is logged and passed to
            // handleReadWriteError rather than thrown to the caller.
            ProtocolBufferUtils.writeTo(os, packet.getBaseMsg());
        } catch (IOException e) {
            YsLog.e.withThrowable(e).inFile("Quote").log(TAG, "sendPbData error");
            socketConnection.handleReadWriteError(e);
        }
    }


    @Override
    public void connect() {
        socketConnection.setHostAddress(config.getHost(), config.getPort(), config.isSupportSSL());
        socketConnection.connectAndStartWatch();
    }

    @Override
    public void disconnect() {
        socketConnection.disconnect();
    }


    @Override
    public boolean isConnected() {
        // Reports false both when no connection exists and when it is not connected.
        return socketConnection != null && socketConnection.isConnected();
    }
}
