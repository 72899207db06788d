/*
 * Process-wide entry point for the quote connection: it builds one QuoteSocket from a host and
 * port, wires its connection and packet callbacks, and wraps outgoing protobuf messages into
 * packets. Received packets and send confirmations go to a QuotePacketDispatcher, a new connection
 * triggers authentication, and a close on error is reported through the dispatcher. It also
 * watches for a silent server: if non-heartbeat traffic has gone out and no packet has arrived for
 * over 15 seconds while the socket still reports connected, it forces a reconnect. initProxy must
 * run before connect or any send.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.alvelor.base.protobuf.YryBaseProto;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcp.ConnectionListener;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketListener;
import com.obnoria.quoteqas.tcp.Request;
import com.obnoria.quoteqas.tcp.SocketConnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteProxy {
    private static final String TAG = "QAS_QuoteProxy";
    private static volatile QuoteProxy instance;

    private QuotePacketDispatcher dispatcher;
    private QuoteSocket quoteSocket;
    private boolean isInit = false;

    /**
     * Copy-on-write, so listeners can be added or removed while another thread iterates over them.
     */
    private List<QuotePacketListener> quotePacketListeners = new CopyOnWriteArrayList<>();

    //避免管理区服务没有响应导致实际Socket长时间不工作的问题，在发送心跳包之外的数据要重新计算业务层不工作的时间
    private volatile long firstOnPassagePacketTime;

    public QuoteSocket getQuoteSocket() {
        return quoteSocket;
    }

    public List<QuotePacketListener> getQuotePacketListeners() {
        return quotePacketListeners;
    }

    /**
     * Ignores a listener that is already registered, so each one is held once.
     */
    public void addListener(QuotePacketListener listener) {
        if (quotePacketListeners.contains(listener))
            return;
        quotePacketListeners.add(listener);
    }

    public void removeListener(QuotePacketListener listener) {
        if (quotePacketListeners.contains(listener))
            quotePacketListeners.remove(listener);
    }

    public static QuoteProxy getInstance() {
        if (instance == null) {
            synchronized (QuoteProxy.class) {
                if (instance == null) {
                    instance = new QuoteProxy();
                }
            }
        }
        return instance;
    }

    private QuoteProxy() {
    }

    /**
     * Both environments use port 9900; only the host differs.
     */
    public void initProxy(boolean isTest) {
        if (isTest) {
            QuoteSocketConfig config = new QuoteSocketConfig("test-qas.quote.example",
                    9900);
            initProxy(config);
        } else {
            QuoteSocketConfig config = new QuoteSocketConfig("qas.quote.example",
                    9900);
            initProxy(config);
        }
    }

    private void initProxy(QuoteSocketConfig config) {
        // Later calls are ignored, so the first configuration holds for the life of the process.
        if (isInit) {
            return;
        }
        // The setting efs.stubs (a host) points the quote socket at the local stand-in.
        String stubs = System.getProperty("efs.stubs");
        // A non-empty efs.stubs system property replaces the chosen host and also switches the
        // port to 19900.
        if (stubs != null && !stubs.isEmpty()) {
            config = new QuoteSocketConfig(stubs, 19900);
        }
        dispatcher = new QuotePacketDispatcher();
        quoteSocket = new QuoteSocket(config);
        // Both listeners are attached here, before connect can do anything, because connect
        // returns early while quoteSocket is null.
        quoteSocket.getSocketConnection().addConnectionListener(connectionListener);
        quoteSocket.getSocketConnection().addPacketListener(packetListener);
        isInit = true;
    }

    public void connect(boolean isNeedReconnection) {
        YsLog.d.logArgs(TAG, "connect", "reconnect", isNeedReconnection);
        if (quoteSocket == null) {
            YsLog.e.log(TAG, "socketConnection is null");
            return;
        }
        // Connecting runs on a new thread so the caller is not blocked, and failures are only
        // logged. The reconnection manager is bound or unbound first to match the requested
        // behaviour.
        new Thread(() -> {
            try {
                if (isNeedReconnection) {
                    quoteSocket.getSocketConnection().bindReconnectionManager();
                } else {
                    quoteSocket.getSocketConnection().unbindReconnectionManager();
                }
                quoteSocket.connect();
            } catch (Exception exception) {
                YsLog.e.inFile("Quote").withThrowable(exception).log(TAG, "connect error");
            }
        }).start();
    }

    public void disconnect() {
        if (quoteSocket != null) {
            // As with connect(false), the reconnection manager is unbound first, and both steps
            // run on a new thread.
            new Thread(() -> {
                quoteSocket.getSocketConnection().unbindReconnectionManager();
                quoteSocket.disconnect();
            }).start();
        }
    }

    public void sendPacket(YryBaseProto.BaseMsg baseMsg) {
        Packet packet = quoteSocket.getSocketConnection().getPacketFactory().getRequestPacket(new Request.Builder().build());
        packet.setBaseMsg(baseMsg);
        // A message without a head is sent with request id 0.
        packet.setReqId(baseMsg.hasHead() ? baseMsg.getHead().getReqID() : 0);
        packet.setEnumMsgID(baseMsg.getHead().getMsgID());
        sendPacket(packet);
    }

    /**
     * Same as the one-argument form, except that the packet's cacheable flag is set explicitly.
     */
    public void sendPacket(YryBaseProto.BaseMsg baseMsg, boolean cachePacket) {
        Packet packet = quoteSocket.getSocketConnection().getPacketFactory().getRequestPacket(new Request.Builder().build());
        packet.setBaseMsg(baseMsg);
        packet.setReqId(baseMsg.hasHead() ? baseMsg.getHead().getReqID() : 0);
        packet.setEnumMsgID(baseMsg.getHead().getMsgID());
        packet.setCacheable(cachePacket);
        sendPacket(packet);
    }
    /***
     *发送高优先级的请求，比如说登录信息
     * @param baseMsg
     */
    public void sendAuthPacket(YryBaseProto.BaseMsg baseMsg)
    {
        // Unlike the other message senders, this sets no request id on the packet.
        Packet packet = this.quoteSocket.getSocketConnection().getPacketFactory().getRequestPacket(new Request.Builder().build());
        packet.setBaseMsg(baseMsg);
        packet.setEnumMsgID(baseMsg.getHead().getMsgID());
        packet.setPriority(1);
        sendPacket(packet);
    }

    public void sendHeartBeat() {
        Packet packet = this.quoteSocket.getSocketConnection().getPacketFactory().getHeartBeatPacket(null);
        sendPacket((QuotePacket) packet);
    }

    public void sendPacket(Packet packet) {
        YsLog.d.logFormat(TAG, "sendPacket %s", packet);
        quoteSocket.getSocketConnection().sendPacket(packet);
        // Starts the silence timer only on the first non-heartbeat send after the last received
        // packet. Later sends keep the earlier time, so the wait is measured from the oldest
        // unanswered send.
        if (firstOnPassagePacketTime <= 0 && !packet.isHeartBeat()) {
            firstOnPassagePacketTime = System.currentTimeMillis();
        }
        if (socketMaybeNoResponse()) {
            YsLog.w.log(TAG, "Socket maybe no response! Try to reconnect.");
            // Resetting the timer before connect(true) lets it start over with the next send,
            // instead of reconnecting again on every send.
            firstOnPassagePacketTime = 0;
            connect(true);
        }
    }

    private boolean socketMaybeNoResponse() {
        // Example: the first unanswered send is at t = 100000 ms and another send comes at t =
        // 116000 ms, giving 16000 > 15000. The method then returns true if the socket still
        // reports connected. A timer of 0 or a disconnected socket returns false.
        if (System.currentTimeMillis() - firstOnPassagePacketTime > 15 * 1000
                && firstOnPassagePacketTime > 0) {
            return quoteSocket != null && quoteSocket.isConnected();
        }
        return false;
    }

    public void removeMsg(long sendPacketId) {
        QuotePacketManager.getInstance().remove(sendPacketId);
    }


    private PacketListener packetListener = new PacketListener() {
        @Override
        public void processPacket(Packet packet) {
            // Any incoming packet, of any type, counts as a response and clears the silence timer.
            firstOnPassagePacketTime = 0;
            if (!(packet instanceof QuotePacket)) {
                return;
            }
            try {
                // Exceptions from dispatch are logged and swallowed, so they do not propagate out
                // of the listener callback.
                dispatcher.dispatch((QuotePacket) packet);
            } catch (Exception e) {
                YsLog.e.withThrowable(e).log(TAG, "processPacket Error!");
            }
        }

        @Override
        public void onSendSuccessful(Packet packet) {
            if (!(packet instanceof QuotePacket)) {
                return;
            }
            try {
                dispatcher.onSendSuccessful((QuotePacket) packet);
            } catch (Exception e) {
                YsLog.e.withThrowable(e).log(TAG, "onSendSuccessful Error!");
            }
        }
    };

    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(SocketConnection connection) {
            YsLog.d.log(TAG, "ConnectionListener: connected");
            // Each connected callback sends authentication.
            QuoteRequestHelper.sendAuth();
        }

        @Override
        public void connectionClosed() {
            YsLog.w.log(TAG, "ConnectionListener: connectionClosed");
            //正常断开缐
            quoteSocket.getSocketConnection().clearWriteQuote();
        }

        @Override
        public void connectionClosedOnError(Exception ex) {
            YsLog.e.log(TAG, "ConnectionListener: connectionClosedOnError");
            //异常断开
            quoteSocket.getSocketConnection().clearWriteQuote();
            // Only a close on error is passed on to the dispatcher; a normal close only calls
            // clearWriteQuote.
            dispatcher.dispatchError(ex);
        }

        @Override
        public void reconnectingIn(int seconds) {
        }
    };

    public void setIsAuth(boolean isAuth) {
        quoteSocket.getSocketConnection().setIsAuth(isAuth);
    }


}
