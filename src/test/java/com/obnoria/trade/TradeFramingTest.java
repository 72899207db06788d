/*
 * Checks how trade frames are cut, joined and written on a real loopback socket. Each test starts
 * from connect(): a ServerSocket on a free local port, a TradeSocketConnection pointed at it, and
 * the accepted peer socket. Tests either write hand-built frames from the peer and take the
 * delivered packets from the received queue, or read from the peer what the connection writes. The
 * packet listener fills that queue from the connection's side, and the connection listener opens
 * the closed latch. Both are registered before connect, so no packet or close event can arrive
 * unheard.
 */
package com.obnoria.trade;

import com.obnoria.socketConnection.listener.ConnectionListener;
import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;
import com.obnoria.trade.network.TradePacketFactory;
import com.obnoria.trade.network.TradeSocketConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Trade frames (20-byte big-endian header whose wLen counts itself, then a UTF-8 JSON body) through the app's
 * TradeSocketConnection and TradePacketFactory, wired as TradeProxy wires them, against a server socket of the
 * test's own on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeFramingTest {
    /**
     * The packet listener fills this queue, and tests poll it with a timeout, so they wait for a
     * delivery instead of racing the reader.
     */
    private final BlockingQueue<TradePacket> received = new LinkedBlockingQueue<>();
    /**
     * A count of one: the first connectionClosed releases the waiting test, and any later close
     * changes nothing.
     */
    private final CountDownLatch closed = new CountDownLatch(1);
    private ServerSocket server;
    private TradeSocketConnection connection;
    private Socket peer;
    private OutputStream out;

    @Before
    public void connect() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough because only the
        // connection under test dials in.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        connection = new TradeSocketConnection();
        // getLocalPort gives the port actually bound, not the 0 that was asked for.
        connection.setServer("127.0.0.1", server.getLocalPort());
        connection.setFactory(new TradePacketFactory(RuntimeEnvironment.getApplication()));
        // The listener casts each delivered packet to TradePacket, so a packet of any other type
        // would fail here with a ClassCastException.
        connection.addPacketListener(new PacketListener() {
            @Override
            public boolean shouldProcess(Packet packet) {
                // Heartbeats are kept out of the queue so that next() returns only frames the test
                // itself wrote.
                return !packet.isHeartBeatPacket();
            }

            @Override
            public void processReceiverPacket(Packet packet, SocketConnection c) {
                received.add((TradePacket) packet);
            }

            @Override
            public void processSendFailPacket(Packet packet, SocketConnection c) {
            }
        });
        connection.addConnectionListener(new ConnectionListener() {
            @Override
            public void connected(SocketConnection c) {
            }

            @Override
            public void connectionClosed() {
                closed.countDown();
            }

            @Override
            public void connectionError(Exception e) {
            }

            @Override
            public void reconnectingIn(int seconds) {
            }
        });
        // The connection dials first and the accept below then takes it from the backlog of 1; the
        // accepted socket is the only peer the tests talk to.
        assertTrue(connection.connect(false));
        peer = server.accept();
        out = peer.getOutputStream();
    }

    @After
    public void close() throws IOException {
        // Each test gets its own sockets, so nothing read or written in one test can reach the
        // next.
        connection.release();
        peer.close();
        server.close();
    }

    /** A server frame written by hand: start flag, version, encryption, kind, wLen, cmd, seq, crc, session, total, part. */
    private static byte[] frame(int cmd, int seq, int total, int part, String json, int wLenDelta) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // The buffer holds exactly the 20 header bytes plus the body, and ByteBuffer writes
        // big-endian by default, which is the order the header needs.
        ByteBuffer b = ByteBuffer.allocate(20 + body.length);
        b.put((byte) 0xff).put((byte) 1).put((byte) 0).put((byte) 1);
        // wLen is 20 plus the UTF-8 body length plus wLenDelta: body "{}" gives 22, and a delta of
        // -10 gives 12. A cmd above 32767 becomes a negative short, e.g. 50007 is stored as
        // -15529.
        b.putShort((short) (20 + body.length + wLenDelta)).putShort((short) cmd).putShort((short) seq).putShort((short) 0);
        // The session is fixed at 7; total and part carry the split-reply numbering that
        // twoFramesInOneRead uses.
        b.putInt(7).putShort((short) total).putShort((short) part);
        // The backing array is sized exactly, so it holds no trailing bytes beyond the frame.
        return b.put(body).array();
    }

    private void send(byte[] bytes) throws IOException {
        out.write(bytes);
        // Flushing sends each chunk at once; with the sleeps in frameSplitAcrossReads, the reader
        // is likely to see the pieces as separate reads.
        out.flush();
    }

    private TradePacket next() throws InterruptedException {
        // Returns null after five seconds with no packet, so a missing delivery fails in the
        // caller instead of hanging.
        return received.poll(5, TimeUnit.SECONDS);
    }

    /** A frame cut inside the header and inside a multi-byte body arrives once, whole; the command is read unsigned. */
    @Test
    public void frameSplitAcrossReads() throws Exception {
        // 50007 is above Short.MAX_VALUE, so reading it back as 50007 shows the header command is
        // read unsigned.
        byte[] f = frame(50007, 3, 1, 0, "{\"ErrorMsg\":\"成交\"}", 0);
        // The first 9 bytes stop inside the seq field: past wLen and cmd, but before the header
        // ends.
        send(Arrays.copyOfRange(f, 0, 9));
        Thread.sleep(100);
        // Holding back the last 4 bytes splits the final three-byte UTF-8 character after its
        // first byte, so the body cannot be decoded early.
        send(Arrays.copyOfRange(f, 9, f.length - 4));
        Thread.sleep(100);
        // While the frame is incomplete, nothing may be delivered.
        assertNull(received.peek());
        send(Arrays.copyOfRange(f, f.length - 4, f.length));
        TradePacket packet = next();
        assertEquals(50007, packet.header.wCmd);
        // The packet id joins cmd and seq with an underscore: 50007 and 3 give "50007_3".
        assertEquals("50007_3", packet.getPacketId());
        assertEquals("{\"ErrorMsg\":\"成交\"}", packet.getBody());
    }

    /** Frames sharing one read come out one by one; the parts of a split reply (wTotal 2) are joined into one packet. */
    @Test
    public void twoFramesInOneRead() throws Exception {
        byte[] fund = frame(Command.QUERY_FUND.getId(), 1, 1, 0, "{\"Available\":1}", 0);
        // Both parts share cmd and seq 2 and carry wTotal 2, with part indexes 0 and 1; their
        // bodies are halves of one JSON object.
        byte[] part0 = frame(Command.QUERY_HOLDING_LIST.getId(), 2, 2, 0, "{\"InstrumentID\":", 0);
        byte[] part1 = frame(Command.QUERY_HOLDING_LIST.getId(), 2, 2, 1, "\"rb2410\"}", 0);
        ByteBuffer all = ByteBuffer.allocate(fund.length + part0.length + part1.length);
        // All three frames go out in a single write, so the reader must find frame ends from wLen
        // alone.
        send(all.put(fund).put(part0).put(part1).array());
        // Packets come out in wire order, so the fund reply comes first.
        assertEquals("{\"Available\":1}", next().getBody());
        TradePacket holding = next();
        assertEquals(Command.QUERY_HOLDING_LIST.getId(), holding.header.wCmd);
        // The two bodies are joined in part order into one object.
        assertEquals("{\"InstrumentID\":\"rb2410\"}", holding.getBody());
        // A short wait with no third packet shows the two parts were delivered once, as a single
        // packet.
        assertNull(received.poll(200, TimeUnit.MILLISECONDS));
    }

    /** A wLen shorter than the header cannot be framed: the link is closed rather than read out of step. */
    @Test
    public void wrongLength() throws Exception {
        // With a body of "{}" and a delta of -10, wLen is 20 + 2 - 10 = 12, less than the 20-byte
        // header.
        send(frame(Command.QUERY_FUND.getId(), 1, 1, 0, "{}", -10));
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        assertFalse(connection.isConnected());
        // Nothing is handed on from the bad frame before the close.
        assertNull(received.peek());
    }

    /** Outgoing frames: wLen counts UTF-8 bytes plus the header, and only login goes out before the link is authed. */
    @Test
    public void requestsWaitForLogin() throws Exception {
        // The fund query is sent before login while the link is not authed, so it is expected to
        // be held back.
        connection.sendPacket(new TradePacket.PacketBuilder().withWCmd(Command.QUERY_FUND.getId()).build());
        connection.sendPacket(new TradePacket.PacketBuilder().withWCmd(Command.TRADE_LOGIN.getId())
                .withContent("{\"UserID\":\"张三\"}").build());
        DataInputStream in = new DataInputStream(peer.getInputStream());
        byte[] header = new byte[20];
        // The first frame the peer reads is the login, although it was sent second.
        in.readFully(header);
        ByteBuffer h = ByteBuffer.wrap(header);
        assertEquals((byte) 0xff, h.get(0));
        assertEquals(Command.TRADE_LOGIN.getId(), h.getShort(6) & 0xffff);
        // The body length is wLen minus the header, read unsigned. This body is 13 ASCII bytes
        // plus two three-byte characters, 19 bytes in all, so wLen is 39; counting chars instead
        // of bytes would give 35.
        byte[] body = new byte[(h.getShort(4) & 0xffff) - 20];
        in.readFully(body);
        assertEquals("{\"UserID\":\"张三\"}", new String(body, StandardCharsets.UTF_8));

        // Marking the link authed releases the held fund query; readFully blocks until its header
        // arrives.
        connection.setAuthed(true);
        in.readFully(header);
        assertEquals(Command.QUERY_FUND.getId(), ByteBuffer.wrap(header).getShort(6) & 0xffff);
    }
}
