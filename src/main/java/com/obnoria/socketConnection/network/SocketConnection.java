package com.obnoria.socketConnection.network;

import android.util.Log;

import com.obnoria.socketConnection.listener.ConnectionListener;
import com.obnoria.socketConnection.listener.PacketListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * A TCP connection that frames packets through a PacketFactory.
 * <p>
 * One reader thread per connection reads packets and hands them to the packet listeners. One
 * sender thread writes queued packets in order and sends a heartbeat when nothing else went out
 * for a heartbeat interval. A packet that must wait for auth stays queued until setAuthed(true)
 * or until the server has answered a login on this connection.
 * A packet that is not sent within the send timeout fails as expired. When the link breaks, the
 * packet being written is kept for the next connection unless it has already failed resendTimes
 * times. The connection never decides auth itself: its owner reads the login reply and calls
 * setAuthed.
 */
public abstract class SocketConnection {
    private static final String TAG = "SocketConnection";
    private static final int RECONNECT_DELAY_SECONDS = 5;

    private String host;
    private int port;
    private int connectTimeout = 10 * 1000;
    private int sendTimeout = 15 * 1000;
    private int resendTimes;
    private volatile boolean isAutoAuth;
    private volatile boolean isAutoReconnect;
    private PacketFactory factory;

    private final List<PacketListener> packetListeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    /**
     * Packets waiting to be written, in send order. Also the lock the sender thread waits on.
     */
    private final LinkedList<Packet> sendQueue = new LinkedList<>();
    private Thread senderThread;

    private Socket socket;
    private BufferedSink sink;
    /**
     * Counts connections, so a reader of a closed connection cannot act on a newer one.
     */
    private int generation;
    private volatile boolean connected;
    private volatile boolean authed;
    /**
     * Set once the server answered a login on this connection: from then on the server decides
     * what it serves (a forced password reset is answered without auth).
     */
    private volatile boolean authAnswered;
    private volatile boolean closedByUser;
    private volatile boolean released;
    private volatile long lastSendTime;

    /**
     * Milliseconds of send silence after which a heartbeat is sent. A connection that reads
     * nothing for three intervals counts as broken.
     */
    protected abstract int getHeartbeatInterval();

    public void setServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSendTimeout(int sendTimeout) {
        this.sendTimeout = sendTimeout;
    }

    public void setResendTimes(int resendTimes) {
        this.resendTimes = resendTimes;
    }

    public void setIsAutoAuth(boolean isAutoAuth) {
        this.isAutoAuth = isAutoAuth;
    }

    public void setIsAutoReconnect(boolean isAutoReconnect) {
        this.isAutoReconnect = isAutoReconnect;
    }

    public void setFactory(PacketFactory factory) {
        this.factory = factory;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthed() {
        return authed;
    }

    /**
     * Set by the owner once the server accepted the login; queued packets that wait for auth go
     * out from then on. The flag outlives a broken link, so the owner can tell that it was logged
     * in.
     */
    public void setAuthed(boolean authed) {
        this.authed = authed;
        synchronized (sendQueue) {
            sendQueue.notifyAll();
        }
    }

    public void addPacketListener(PacketListener listener) {
        if (listener != null && !packetListeners.contains(listener)) {
            packetListeners.add(listener);
        }
    }

    public void removePacketListener(PacketListener listener) {
        packetListeners.remove(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Opens the connection, blocking for at most the connect timeout. True when it is open, also
     * when it already was.
     *
     * @param isAutoAuth send the factory's auth packet right after connecting
     */
    public boolean connect(boolean isAutoAuth) {
        BufferedSource source = null;
        IOException error = null;
        int gen = 0;
        synchronized (this) {
            if (connected) {
                return true;
            }
            this.isAutoAuth = isAutoAuth;
            closedByUser = false;
            released = false;
            Socket s = new Socket();
            try {
                if (factory == null || host == null) {
                    throw new IOException("server or packet factory not set");
                }
                s.connect(new InetSocketAddress(host, port), connectTimeout);
                s.setSoTimeout(getHeartbeatInterval() * 3);
                source = Okio.buffer(Okio.source(s));
                sink = Okio.buffer(Okio.sink(s));
            } catch (IOException e) {
                closeQuietly(s);
                error = e;
            }
            if (error == null) {
                socket = s;
                // A new connection is never authenticated, whatever the last one was.
                authed = false;
                authAnswered = false;
                connected = true;
                gen = ++generation;
                lastSendTime = System.currentTimeMillis();
            }
        }
        if (error != null) {
            Log.w(TAG, "connect " + host + ":" + port + " failed: " + error);
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionError(error);
            }
            return false;
        }
        Log.d(TAG, "connected " + host + ":" + port);
        final BufferedSource in = source;
        final int current = gen;
        new Thread(() -> readLoop(in, current), TAG + "-reader").start();
        startSender();
        for (ConnectionListener listener : connectionListeners) {
            listener.connected(this);
        }
        if (isAutoAuth) {
            sendPacket(factory.getAuthPacket());
        }
        return true;
    }

    /**
     * Closes the connection on purpose: every queued packet fails and no reconnect follows.
     */
    public void disconnect() {
        boolean wasConnected;
        synchronized (this) {
            closedByUser = true;
            wasConnected = connected;
            closeSocket();
        }
        failAllQueued();
        if (wasConnected) {
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosed();
            }
        }
    }

    /**
     * Closes the connection, stops the sender thread and forgets all listeners.
     */
    public void release() {
        released = true;
        disconnect();
        synchronized (sendQueue) {
            if (senderThread != null) {
                senderThread.interrupt();
                senderThread = null;
            }
        }
        packetListeners.clear();
        connectionListeners.clear();
    }

    /**
     * Queues a packet for the sender thread; it fails at once after release().
     */
    public void sendPacket(Packet packet) {
        if (packet == null) {
            return;
        }
        if (released) {
            notifySendFail(packet);
            return;
        }
        synchronized (sendQueue) {
            packet.markQueued(sendTimeout);
            sendQueue.add(packet);
            sendQueue.notifyAll();
        }
        startSender();
    }

    private void startSender() {
        synchronized (sendQueue) {
            if (!released && (senderThread == null || !senderThread.isAlive())) {
                senderThread = new Thread(this::sendLoop, TAG + "-sender");
                senderThread.start();
            }
        }
    }

    private void sendLoop() {
        while (!released) {
            Packet next = null;
            List<Packet> expired = new ArrayList<>();
            synchronized (sendQueue) {
                for (Iterator<Packet> iterator = sendQueue.iterator(); iterator.hasNext(); ) {
                    Packet packet = iterator.next();
                    if (packet.isExpired()) {
                        iterator.remove();
                        expired.add(packet);
                    } else if (next == null && connected && (authed || authAnswered || !packet.isShouldWaitAuth())) {
                        next = packet;
                    }
                }
                boolean heartbeatDue = connected
                        && System.currentTimeMillis() - lastSendTime >= getHeartbeatInterval();
                if (expired.isEmpty() && next == null && !heartbeatDue) {
                    try {
                        sendQueue.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            for (Packet packet : expired) {
                Log.d(TAG, "send timeout: " + packet);
                notifySendFail(packet);
            }
            write(next != null ? next : factory.getHeartBeat());
        }
    }

    private void write(Packet packet) {
        BufferedSink out;
        int gen;
        synchronized (this) {
            if (!connected) {
                return;
            }
            out = sink;
            gen = generation;
        }
        try {
            out.write(packet.toBytes());
            out.flush();
            lastSendTime = System.currentTimeMillis();
            removeQueued(packet);
        } catch (IOException e) {
            boolean failed = false;
            if (++packet.failedWrites > resendTimes) {
                failed = removeQueued(packet);
            }
            if (failed) {
                notifySendFail(packet);
            }
            onBroken(gen, e);
        }
    }

    /**
     * Removes this very packet. Packets may be equal without being the same request, so equals is
     * not used.
     */
    private boolean removeQueued(Packet packet) {
        synchronized (sendQueue) {
            for (Iterator<Packet> iterator = sendQueue.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == packet) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    private void failAllQueued() {
        List<Packet> pending;
        synchronized (sendQueue) {
            pending = new ArrayList<>(sendQueue);
            sendQueue.clear();
        }
        for (Packet packet : pending) {
            notifySendFail(packet);
        }
    }

    private void readLoop(BufferedSource source, int gen) {
        // Parts of a split packet, joined by packet id until the last part arrives.
        Map<String, StringBuilder> parts = new HashMap<>();
        try {
            while (true) {
                Packet packet = factory.buildPacket(source);
                synchronized (this) {
                    if (!connected || gen != generation) {
                        return;
                    }
                }
                authAnswered |= packet.isAuthPacket();
                StringBuilder body = parts.get(packet.getPacketId());
                if (packet.hasNextSubPacket()) {
                    if (body == null) {
                        body = new StringBuilder();
                        parts.put(packet.getPacketId(), body);
                    }
                    body.append(packet.getBody());
                    continue;
                }
                if (body != null) {
                    parts.remove(packet.getPacketId());
                    packet.setBody(body.append(packet.getBody()).toString());
                }
                for (PacketListener listener : packetListeners) {
                    try {
                        if (listener.shouldProcess(packet)) {
                            listener.processReceiverPacket(packet, this);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "packet listener failed on " + packet, e);
                    }
                }
            }
        } catch (Exception e) {
            // Also a frame that cannot be parsed: the stream cannot be resynchronised.
            onBroken(gen, e);
        }
    }

    /**
     * The link of connection gen broke. Queued packets stay for the next connection until they
     * expire.
     */
    private void onBroken(int gen, Exception e) {
        synchronized (this) {
            if (!connected || gen != generation) {
                return;
            }
            Log.w(TAG, "connection broken: " + e);
            closeSocket();
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.connectionClosed();
        }
        if (isAutoReconnect) {
            new Thread(this::reconnect, TAG + "-reconnect").start();
        }
    }

    private void reconnect() {
        while (isAutoReconnect && !closedByUser && !released && !connected) {
            for (ConnectionListener listener : connectionListeners) {
                listener.reconnectingIn(RECONNECT_DELAY_SECONDS);
            }
            try {
                Thread.sleep(RECONNECT_DELAY_SECONDS * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            if (isAutoReconnect && !closedByUser && !released) {
                connect(isAutoAuth);
            }
        }
    }

    /**
     * Must hold this. Leaves the auth flag as it is.
     */
    private void closeSocket() {
        connected = false;
        generation++;
        closeQuietly(socket);
        socket = null;
        sink = null;
        synchronized (sendQueue) {
            sendQueue.notifyAll();
        }
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void notifySendFail(Packet packet) {
        for (PacketListener listener : packetListeners) {
            try {
                if (listener.shouldProcess(packet)) {
                    listener.processSendFailPacket(packet, this);
                }
            } catch (Exception e) {
                Log.e(TAG, "packet listener failed on " + packet, e);
            }
        }
    }
}
