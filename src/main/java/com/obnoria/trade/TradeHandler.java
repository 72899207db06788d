/*
 * Sends trade packets over a SocketConnection and routes replies to waiting callbacks. Query
 * commands are queued in an ordered set that a background worker drains one packet per tick: about
 * every 1.05 s, or every 50 ms when the company is MN. Urgent queries go to the front of the
 * queue, and all other commands are sent at once. Callbacks are stored by packet id and removed
 * before they fire, so each runs at most once, and clear fails any that are left. sendPacket
 * starts the worker whenever the socket is connected and no worker is alive.
 */
package com.obnoria.trade;

import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.log.YinTechLog;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 消息转发介质
 */
class TradeHandler {
    private static final String TAG = "TradeHandler";

    private SocketConnection socketConnection;
    private Thread keepAliveThread;
    /**
     * Insertion order is send order; a packet equal to one already queued is not added again.
     */
    private LinkedHashSet<TradePacket> queryPacketSet;
    /**
     * Pending callbacks by packet id; a second callback for the same id replaces the first.
     */
    private Map<String, CallBack> tradeRequestMap = new HashMap<>();

    /**
     * Set by killThread and reset by startThread; the worker checks it before each tick.
     */
    private boolean stopThread = false;
    private Runnable workRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (!stopThread) {
                    // Outside MN the pacing is 1050 ms per packet, so four queued queries take
                    // about 4.2 s to go out; MN drains at 50 ms per packet.
                    if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN) {
                        Thread.sleep(1 * 1000 + 50);
                    } else {
                        Thread.sleep(1 * 50);
                    }
                    if (queryPacketSet != null) {
                        // 与 sendPacket 共用同一把锁，避免并发修改查询队列
                        synchronized (TradeHandler.this) {
                            Iterator<TradePacket> iterator;
                            // Sends only the head of the queue and then breaks, giving one packet
                            // per tick; a null head is dropped without being sent.
                            for (iterator = queryPacketSet.iterator(); iterator.hasNext(); ) {
                                TradePacket item = iterator.next();
                                if (item != null) {
                                    YinTechLog.d(TAG, "queryPacketSet send: " + Command.fromId(item.header.wCmd));
                                    socketConnection.sendPacket(item);
                                }
                                // Removing through the iterator, before the break, keeps the
                                // packet from being sent again and avoids a
                                // concurrent-modification error.
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including the InterruptedException from killThread, ends the loop
                // and drops every queued query, unless a newer worker has already replaced this one.
                // sendPacket restarts the worker later.
                synchronized (TradeHandler.this) {
                    if (Thread.currentThread() == keepAliveThread) {
                        queryPacketSet = new LinkedHashSet<TradePacket>();
                    }
                }
                YinTechLog.e(TAG, "keepAliveThread error: " + e.getMessage());
                e.printStackTrace();
            }

        }
    };

    TradeHandler(SocketConnection socketConnection) {
        this.socketConnection = socketConnection;
        queryPacketSet = new LinkedHashSet<TradePacket>();
    }

    /**
     * Only sets the flag and interrupts the worker; it does not wait for the thread to stop or
     * clear keepAliveThread. The interrupt ends a sleep with InterruptedException.
     */
    public synchronized void killThread() {
        if (keepAliveThread != null) {
            try {
                stopThread = true;
                keepAliveThread.interrupt();
                YinTechLog.d(TAG, "keepAliveThread killed! ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces a live worker with a new one. stopThread is reset after killThread so the new
     * thread's loop runs.
     */
    public synchronized void startThread() {
        try {
            if (keepAliveThread != null && keepAliveThread.isAlive()) {
                killThread();
            }
            keepAliveThread = new Thread(workRunnable);
            stopThread = false;
            keepAliveThread.start();
            YinTechLog.d(TAG, "keepAliveThread start! ");
        } catch (Exception e) {
            YinTechLog.d(TAG, "startThread error =  " + e.toString());
        }
    }

    private void putCallBack(TradePacket packet, CallBack callBack) {
        tradeRequestMap.put(packet.getPacketId(), callBack);
    }

    void removeCallBack(String id) {
        tradeRequestMap.remove(id);
    }

    /**
     * The callback is stored before the packet is queued or sent, so a fast reply still finds it.
     */
    void sendPacket(TradePacket packet, CallBack callBack) {
        if (callBack != null) {
            putCallBack(packet, callBack);
        }
        if (Command.fromId(packet.header.wCmd).isQuery()) {
            synchronized (this) {
                if (queryPacketSet == null) {
                    queryPacketSet = new LinkedHashSet<>();
                }
                // Rebuilds the set with this packet first. If an equal packet was already queued,
                // the new one takes the front place and the old one is dropped, so nothing is
                // duplicated.
                if (packet.isUrgent()) {
                    LinkedHashSet<TradePacket> newSet = new LinkedHashSet<>();
                    newSet.add(packet);
                    newSet.addAll(queryPacketSet);
                    queryPacketSet = newSet;
                    YinTechLog.i(TAG, "queryPacketSet put in urgent: " + Command.fromId(packet.header.wCmd));
                } else {
                    // A duplicate returns false and is logged as fail, but its callback stays
                    // registered.
                    boolean result = queryPacketSet.add(packet);
                    YinTechLog.i(TAG, "queryPacketSet put: " + Command.fromId(packet.header.wCmd) + (result ? ", success" : ", fail"));
                }
                // The worker is started only here, so after it dies nothing drains the queue until
                // the next query arrives on a connected socket.
                if (socketConnection != null && socketConnection.isConnected() && (keepAliveThread == null || !keepAliveThread.isAlive())) {
                    YinTechLog.d(TAG, "keepAliveThread down! ");
                    startThread();
                }
            }
        } else {
            // Non-query commands bypass the queue and its pacing and go out on the caller's
            // thread.
            socketConnection.sendPacket(packet);
        }
    }

    void response(TradePacket packet) {
        // Replies whose id has no stored callback are ignored.
        CallBack callBack = tradeRequestMap.get(packet.getPacketId());
        if (callBack != null) {
            removeCallBack(packet.getPacketId());
            callBack.onCallBack(packet);
        }
    }

    void responseSendFailed(TradePacket packet) {
        CallBack callBack = tradeRequestMap.get(packet.getPacketId());
        if (callBack != null) {
            removeCallBack(packet.getPacketId());
            // Expired packets report TIME_OUT; any other send failure reports OTHER.
            if (packet.isExpired()) {
                YinTechLog.d(TAG, "请求超时 " + packet.toString());
                callBack.error(ErrorCode.TIME_OUT,"请求超时");
            } else {
                YinTechLog.d(TAG, "请求失败 " + packet.toString());
                callBack.error(ErrorCode.OTHER,"请求失败");
            }
        }
    }

    void clear() {
        // Every pending callback gets an OTHER error before the map is emptied.
        Set<String> keys = tradeRequestMap.keySet();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                CallBack callBack = tradeRequestMap.get(key);
                if (callBack != null) {
                    callBack.error(ErrorCode.OTHER,"请求失败");
                }
            }
        }
        tradeRequestMap.clear();
    }

}
