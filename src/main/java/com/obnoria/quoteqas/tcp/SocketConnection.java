package com.obnoria.quoteqas.tcp;

import com.nortevio.tools.YsLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okio.BufferedSource;
import okio.Okio;

/**
 * A TCP connection that reads and writes packets on its own threads.
 * <p>
 * connectAndStartWatch() opens the socket (closing a previous one), starts a reader thread that turns the
 * stream into packets through the PacketFactory and hands each to the packet listeners, and a writer thread
 * that sends the queued packets through sendPbData, one frame at a time, and a heartbeat after
 * {@link #HEARTBEAT_INTERVAL} ms without a write. A read or write error closes the socket, tells the
 * connection listeners, and, while the reconnection manager is bound, connects again after a delay that
 * doubles with each failed attempt (1 s up to {@link #MAX_RECONNECT_DELAY} s).
 */
public abstract class SocketConnection {

    private static final String TAG = "QAS_SocketConnection";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;
    private static final int MAX_RECONNECT_DELAY = 30;

    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<PacketListener> packetListeners = new CopyOnWriteArrayList<>();
    /**
     * Packets waiting to be written, higher priority first, in sending order within a priority.
     */
    private final LinkedList<Packet> writeQueue = new LinkedList<>();
    private final Object connectLock = new Object();

    private PacketFactory packetFactory;
    private String host;
    private int port;
    private boolean supportSSL;

    private volatile Socket socket;
    private volatile InputStream rawInputStream;
    private volatile InputStream inputStream;
    private volatile OutputStream outputStream;
    private volatile boolean isAuth;
    private volatile boolean cachePacket;
    private volatile long lastWriteTime;

    private volatile boolean reconnectionAllowed;
    private int reconnectAttempts;
    private Thread reconnectThread;

    protected abstract PacketFactory createPacketFactory();

    /**
     * Writes one packet as a frame to the stream. Failures go to handleReadWriteError.
     */
    public abstract void sendPbData(OutputStream os, Packet packet);

    public synchronized PacketFactory getPacketFactory() {
        if (packetFactory == null) {
            packetFactory = createPacketFactory();
        }
        return packetFactory;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void addPacketListener(PacketListener listener) {
        if (!packetListeners.contains(listener)) {
            packetListeners.add(listener);
        }
    }

    public void setHostAddress(String host, int port, boolean supportSSL) {
        this.host = host;
        this.port = port;
        this.supportSSL = supportSSL;
    }

    /**
     * When on, a cacheable packet sent while the connection is down waits in the write queue (and goes out once
     * a new socket is authed, unless a close clears the queue).
     */
    public void setCachePacket(boolean cachePacket) {
        this.cachePacket = cachePacket;
    }

    /**
     * Until authed, only high-priority packets and heartbeats are written. Every new socket starts unauthed.
     */
    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
        synchronized (writeQueue) {
            writeQueue.notifyAll();
        }
    }

    public void bindReconnectionManager() {
        reconnectionAllowed = true;
    }

    public void unbindReconnectionManager() {
        reconnectionAllowed = false;
        synchronized (this) {
            if (reconnectThread != null) {
                reconnectThread.interrupt();
                reconnectThread = null;
            }
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * The stream of the current socket. A read blocks until it has filled the whole array (or range) asked
     * for, or the stream ends, so a frame's length and body are read whole however TCP splits them.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Opens a new socket to the host set last, closing the current one without telling the listeners, then
     * starts reading and writing and tells the listeners it is connected. Blocks while connecting.
     */
    public void connectAndStartWatch() {
        synchronized (connectLock) {
            closeSocket();
            final Socket s;
            try {
                s = supportSSL ? SSLSocketFactory.getDefault().createSocket() : new Socket();
                s.setTcpNoDelay(true);
                s.setKeepAlive(true);
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                if (s instanceof SSLSocket) {
                    SSLSocket sslSocket = (SSLSocket) s;
                    sslSocket.startHandshake();
                    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                        sslSocket.close();
                        throw new SSLPeerUnverifiedException("hostname mismatch: " + host);
                    }
                }
                synchronized (this) {
                    rawInputStream = new BufferedInputStream(s.getInputStream());
                    inputStream = new FullReadInputStream(rawInputStream);
                    outputStream = new BufferedOutputStream(s.getOutputStream());
                    isAuth = false;
                    reconnectAttempts = 0;
                    lastWriteTime = System.currentTimeMillis();
                    socket = s;
                }
            } catch (Exception e) {
                YsLog.e.withThrowable(e).inFile("Quote").logFormat(TAG, "connect %s:%s failed", host, port);
                for (ConnectionListener listener : connectionListeners) {
                    listener.connectionClosedOnError(e);
                }
                scheduleReconnect();
                return;
            }
            startThread("QuoteSocket-reader", () -> readLoop(s));
            startThread("QuoteSocket-writer", () -> writeLoop(s));
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.connected(this);
        }
    }

    /**
     * Closes the socket on purpose: no reconnection follows from it (QuoteProxy also unbinds the manager).
     */
    public void disconnect() {
        synchronized (this) {
            if (reconnectThread != null) {
                reconnectThread.interrupt();
                reconnectThread = null;
            }
        }
        if (closeSocket()) {
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosed();
            }
        }
    }

    /**
     * Closes the current socket after a read or write error, tells the listeners and reconnects if the
     * manager is bound. Later errors of the same socket are ignored.
     */
    public void handleReadWriteError(Exception e) {
        if (!closeSocket()) {
            return;
        }
        YsLog.w.withThrowable(e).inFile("Quote").log(TAG, "connection closed on error");
        for (ConnectionListener listener : connectionListeners) {
            listener.connectionClosedOnError(e);
        }
        scheduleReconnect();
    }

    /**
     * Queues a packet for the writer thread. While the connection is down, only cacheable packets are kept,
     * if caching is on; other packets are dropped.
     */
    public void sendPacket(Packet packet) {
        if (packet == null) {
            return;
        }
        synchronized (writeQueue) {
            boolean canWait = cachePacket && packet.isCacheable() && packet.getPriority() <= 0 && !packet.isHeartBeat();
            if (!isConnected() && !canWait) {
                YsLog.d.logFormat(TAG, "not connected, packet dropped: %s", packet.getEnumMsgID());
                return;
            }
            int index = 0;
            for (Packet queued : writeQueue) {
                if (queued.getPriority() < packet.getPriority()) {
                    break;
                }
                index++;
            }
            writeQueue.add(index, packet);
            writeQueue.notifyAll();
        }
    }

    /**
     * Drops every packet waiting to be written.
     */
    public void clearWriteQuote() {
        synchronized (writeQueue) {
            writeQueue.clear();
        }
    }

    private void readLoop(Socket s) {
        try {
            // The factory reads frames from getInputStream(); the source is a view of the same bytes.
            BufferedSource source = Okio.buffer(Okio.source(rawInputStream));
            while (socket == s) {
                Packet packet = getPacketFactory().getRemotePacket(null, source);
                if (packet == null || socket != s) {
                    continue;
                }
                for (PacketListener listener : packetListeners) {
                    listener.processPacket(packet);
                }
            }
        } catch (Exception e) {
            if (socket == s) {
                handleReadWriteError(e);
            }
        }
    }

    private void writeLoop(Socket s) {
        OutputStream os = outputStream;
        while (socket == s) {
            Packet packet;
            try {
                packet = takePacket(s);
            } catch (InterruptedException e) {
                return;
            }
            if (packet == null) {
                return;
            }
            sendPbData(os, packet);
            try {
                os.flush();
            } catch (IOException e) {
                if (socket == s) {
                    handleReadWriteError(e);
                }
                return;
            }
            if (socket != s) {
                return;
            }
            lastWriteTime = System.currentTimeMillis();
            for (PacketListener listener : packetListeners) {
                listener.onSendSuccessful(packet);
            }
        }
    }

    /**
     * Waits for the first packet that may go out now: a high-priority packet or a heartbeat, or any packet
     * once authed. Gives a heartbeat when nothing was written for HEARTBEAT_INTERVAL, null once the socket
     * is no longer the current one.
     */
    private Packet takePacket(Socket s) throws InterruptedException {
        synchronized (writeQueue) {
            while (socket == s) {
                Iterator<Packet> iterator = writeQueue.iterator();
                while (iterator.hasNext()) {
                    Packet packet = iterator.next();
                    if (isAuth || packet.getPriority() > 0 || packet.isHeartBeat()) {
                        iterator.remove();
                        return packet;
                    }
                }
                long wait = lastWriteTime + HEARTBEAT_INTERVAL - System.currentTimeMillis();
                if (wait <= 0) {
                    return getPacketFactory().getHeartBeatPacket(null);
                }
                writeQueue.wait(wait);
            }
        }
        return null;
    }

    /**
     * Returns whether there was a socket to close.
     */
    private boolean closeSocket() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
        }
        synchronized (writeQueue) {
            writeQueue.notifyAll();
        }
        if (s == null) {
            return false;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    private synchronized void scheduleReconnect() {
        if (!reconnectionAllowed || reconnectThread != null) {
            return;
        }
        final int delay = Math.min(1 << Math.min(reconnectAttempts, 5), MAX_RECONNECT_DELAY);
        reconnectAttempts++;
        reconnectThread = startThread("QuoteSocket-reconnect", () -> {
            for (ConnectionListener listener : connectionListeners) {
                listener.reconnectingIn(delay);
            }
            try {
                Thread.sleep(delay * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (SocketConnection.this) {
                if (reconnectThread != Thread.currentThread()) {
                    return;
                }
                reconnectThread = null;
            }
            if (reconnectionAllowed && !isConnected()) {
                connectAndStartWatch();
            }
        });
    }

    private static Thread startThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * Reads of an array fill it whole unless the stream ends first.
     */
    private static class FullReadInputStream extends FilterInputStream {

        FullReadInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int total = 0;
            while (total < len) {
                int count = super.read(b, off + total, len - total);
                if (count < 0) {
                    return total == 0 ? -1 : total;
                }
                total += count;
            }
            return total;
        }
    }
}
