/*
 * Plays the quote server with a ServerSocket on a free loopback port and writes raw bytes to the
 * app's QuoteSocket, so framing edge cases can be produced exactly. Setup binds the server first.
 * It then registers listeners that put parsed packets and close-on-error exceptions into blocking
 * queues. Last, it connects and accepts the single peer. The queues are the only link between the
 * socket's reading thread and the test thread. frame() builds a length-prefixed BaseMsg with the
 * app's own writer, and next() waits up to five seconds, returning null on timeout.
 */
package com.obnoria.quoteqas;

import com.alvelor.base.protobuf.YryBaseProto;
import com.obnoria.quoteqas.tcp.ConnectionListener;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketListener;
import com.obnoria.quoteqas.tcp.SocketConnection;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuoteSocket;
import com.obnoria.quoteqas.tcpimpl.QuoteSocketConfig;
import com.yrytrade.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Frame reading of the quote connection (4-byte big-endian length, then a protobuf BaseMsg), through the app's
 * QuoteSocket connected to a server socket of the test's own on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteFramingTest {
    /**
     * Filled from the connection's reading thread and polled by the test thread, hence a
     * thread-safe queue.
     */
    private final BlockingQueue<QuotePacket> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<Exception> errors = new LinkedBlockingQueue<>();
    private ServerSocket server;
    private QuoteSocket quoteSocket;
    private Socket peer;
    private OutputStream out;

    @Before
    public void connect() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 1 is enough for the one client.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        quoteSocket = new QuoteSocket(new QuoteSocketConfig("127.0.0.1", server.getLocalPort()));
        SocketConnection connection = quoteSocket.getSocketConnection();
        connection.addPacketListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                received.add((QuotePacket) packet);
            }

            @Override
            public void onSendSuccessful(Packet packet) {
            }
        });
        connection.addConnectionListener(new ConnectionListener() {
            @Override
            public void connected(SocketConnection c) {
            }

            @Override
            public void connectionClosed() {
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                errors.add(e);
            }

            @Override
            public void reconnectingIn(int seconds) {
            }
        });
        quoteSocket.connect();
        // accept blocks until QuoteSocket's connection arrives, so it can only follow connect().
        peer = server.accept();
        out = peer.getOutputStream();
    }

    @After
    public void close() throws IOException {
        // Closes the client first, then the accepted socket, then the listening socket.
        quoteSocket.disconnect();
        peer.close();
        server.close();
    }

    /**
     * Builds a BaseMsg with only a head carrying the request id and message id, and serializes it
     * with ProtocolBufferUtils.writeTo into a standalone byte array.
     */
    private static byte[] frame(long reqId, EnumMsgID msgId) throws IOException {
        YryBaseProto.BaseMsg msg = ProtocolBufferUtils.getBaseMsg(ProtocolBufferUtils.getBaseHead(reqId, msgId));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtocolBufferUtils.writeTo(bytes, msg);
        return bytes.toByteArray();
    }

    private void send(byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    private QuotePacket next() throws InterruptedException {
        // Returns null when no packet arrives within five seconds, so a missing packet fails the
        // following assertion instead of hanging the test.
        return received.poll(5, TimeUnit.SECONDS);
    }

    /** A frame that arrives in three pieces, cut inside the length and inside the body, is read whole. */
    @Test
    public void frameSplitAcrossReads() throws Exception {
        byte[] f = frame(41, EnumMsgID.Msg_Quotation_ReqKline);
        // Bytes 0–2 are half the length field, bytes 2–6 finish it and start the body, and the
        // rest completes the body; the pauses make each piece likely to arrive in its own read.
        send(Arrays.copyOfRange(f, 0, 2));
        Thread.sleep(100);
        send(Arrays.copyOfRange(f, 2, 6));
        Thread.sleep(100);
        // After six bytes nothing may be delivered yet, because the body is still incomplete.
        assertNull(received.peek());
        send(Arrays.copyOfRange(f, 6, f.length));
        QuotePacket packet = next();
        assertEquals(41, packet.getReqId());
        assertEquals(EnumMsgID.Msg_Quotation_ReqKline, packet.getEnumMsgID());
    }

    /** Two frames in one write come out as two packets, in order. */
    @Test
    public void twoFramesInOneRead() throws Exception {
        byte[] a = frame(1, EnumMsgID.Msg_Quotation_ReqDyna);
        byte[] b = frame(2, EnumMsgID.Msg_Heartbeat);
        // Concatenates a and b so both frames go out in a single write.
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        send(both);
        // Reading a's reqId and then b's message id checks order as well as count.
        assertEquals(1, next().getReqId());
        assertEquals(EnumMsgID.Msg_Heartbeat, next().getEnumMsgID());
    }

    /** A zero length is skipped and the next frame still read; a body that is no BaseMsg closes the connection. */
    @Test
    public void wrongLength() throws Exception {
        // A length of 0 with no body: the reader must skip it and stay connected, as the empty
        // errors queue then confirms.
        send(new byte[]{0, 0, 0, 0});
        send(frame(7, EnumMsgID.Msg_Quotation_ReqDyna));
        assertEquals(7, next().getReqId());
        assertNull(errors.peek());

        // Length 3 followed by three 0xff bytes: the frame is complete but its body fails to parse
        // as a BaseMsg, which must close the connection on error and deliver no packet.
        send(new byte[]{0, 0, 0, 3, (byte) 0xff, (byte) 0xff, (byte) 0xff});
        assertNotNull(errors.poll(5, TimeUnit.SECONDS));
        assertNull(received.poll(200, TimeUnit.MILLISECONDS));
        assertEquals(false, quoteSocket.isConnected());
    }
}
