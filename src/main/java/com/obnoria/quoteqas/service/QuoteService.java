/*
 * Keeps one network quote subscription per market and instrument pair while letting any number of
 * listeners share it. Public subscribe and unsubscribe calls are queued onto a single-thread
 * executor, which alone changes the listener and key maps. The first listener on a key sends the
 * subscribe requests, and removing the last one sends the unsubscribe requests. Responses arrive
 * through the packet listener registered with QuoteProxy. That listener updates the shared
 * QuoteWrap cache directly, not through the executor, and then notifies the key's listeners. A
 * successful auth response queues a re-send of every recorded subscription.
 */
package com.obnoria.quoteqas.service;

import android.text.TextUtils;
import android.util.Pair;

import com.nortevio.tools.YsLog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuoteService {

    /**
     * The JVM creates INSTANCE on the first getInstance call, and class initialization is
     * thread-safe, so exactly one QuoteService and one packet-listener registration exist.
     */
    private static final class InstanceHolder {
        private static final QuoteService INSTANCE = new QuoteService();
    }

    public static QuoteService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String TAG = "QAS_QuoteService";
    /**
     * This holds the latest static, statistics and dynamic data per generateKey key. Entries are
     * created when the first response arrives, and this class never removes them; unsubscribing
     * only clears the dyna field.
     */
    private ConcurrentHashMap<String ,QuoteWrap> quoteWrapMap = new ConcurrentHashMap<>();
    /**
     * CopyOnWriteArrayList lets the packet thread iterate a key's listeners while the executor
     * adds or removes them, without ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<IQuoteListener>> quoteListenerMap = new ConcurrentHashMap<>();
    /**
     * This records the market and instrument behind each key with a live subscription. The
     * unsubscribe-all path and reSubscribe only hold the key string, so they read these values
     * from here.
     */
    private ConcurrentHashMap<String ,Pair<String ,String>> quoteKeyMap = new ConcurrentHashMap<>();
    private QuotePacketListener quotePacketListener;//报文监听
    /**
     * Tasks run one at a time in submission order, so a subscribe followed by an unsubscribe for
     * the same key is applied in that order.
     */
    private ExecutorService threadExecutor = Executors.newSingleThreadExecutor();//避免多线程情况下容器操作的错乱,外部所有入口需要在这里加上最上层锁


    private QuoteService() {
        quotePacketListener = buildPacketListener();
        QuoteProxy.getInstance().addListener(quotePacketListener);
    }

    /**
     * This returns before any state changes. The listener may get its first cached QuoteWrap later
     * on the executor thread, not on the caller's thread.
     */
    public void subscribe(final String market, final String instrument, final IQuoteListener listener) {
        threadExecutor.execute(() -> handleSubscribe(market, instrument, listener));
    }

    public void unSubscribe(final String market, final String instrument, final IQuoteListener listener) {
        threadExecutor.execute(() -> handleUnSubscribe(market, instrument, listener));
    }

    public void unSubscribe(final IQuoteListener listener) {
        threadExecutor.execute(() -> handleUnSubscribeAllByListener(listener));
    }

    private void handleSubscribe(String market, String instrument, IQuoteListener listener){
        // A null listener or a blank market or instrument is dropped silently, with no request
        // sent.
        if(listener == null || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)){
            return;
        }
        String key = generateKey(market,instrument);
        // The listener records the key so that unSubscribe(listener) can later find every key it
        // joined.
        listener.addQuoteKey(key);
        //数据监听对象
        CopyOnWriteArrayList<IQuoteListener> listeners = quoteListenerMap.get(key);
        // A get followed by a put is enough here, because only executor tasks add or remove
        // entries in this map.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            quoteListenerMap.put(key, listeners);
        }

        // An empty list means no network subscription is active for this key, since the last
        // removal sends an unsubscribe. Only this first listener triggers requests.
        if (listeners.isEmpty()) {//首次订阅
            listeners.add(listener);

            if (!quoteKeyMap.containsKey(key)) {//记录key对应的market和instrument
                quoteKeyMap.put(key, new Pair<>(market, instrument));
            }

            sendSubRequest(market, instrument);//发送订阅消息
        }else{
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            // Later listeners send nothing. They get the cached QuoteWrap straight away if one
            // exists, even a listener that was already in the list.
            QuoteWrap quoteWrap = quoteWrapMap.get(key);

            if(quoteWrap != null){
                listener.onReceive(quoteWrap);
            }
        }
    }

    private void handleUnSubscribe(String market, String instrument, IQuoteListener listener) {
        if (listener == null || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }

        String key = generateKey(market, instrument);
        List<IQuoteListener> listeners = quoteListenerMap.get(key);
        // The key is removed from the listener before the empty check, so the listener's own key
        // list is cleaned up even when nothing is left to unsubscribe.
        listener.removeQuoteKey(key);
        if(listeners == null || listeners.isEmpty()){//已经被监听者全部移除过了,在此不做退订
            return;
        }

        // If the listener was never in the list, nothing is removed, and the list stays non-empty,
        // so no unsubscribe is sent.
        listeners.remove(listener);

        if (listeners.isEmpty()) { //最后一个订阅者取消订阅
            if (quoteKeyMap.get(key) != null) {
                QuoteWrap quoteWrap = quoteWrapMap.get(key);
                if(quoteWrap != null){
                    // Static data stays cached, so the next first subscription skips the static
                    // request. Dynamic data is cleared, so a second listener joining before a
                    // fresh dyna push is not replayed a stale price.
                    quoteWrap.dyna = null;//去掉缓存的动态行情
                }
                sendUnSubRequest(market, instrument);
                quoteKeyMap.remove(key);
            }
            // The listener list is dropped even when no key pair was recorded. The next subscribe
            // then starts again from the first-subscription path.
            quoteListenerMap.remove(key);
        }
    }

    /**
     * This works from the listener's own key list. Unlike the per-key path, it leaves that list
     * and the cached dynamic data untouched.
     */
    private void handleUnSubscribeAllByListener(IQuoteListener listener) {
        if (listener == null) {
            return;
        }

        List<String> keys = listener.getQuoteKeyList();
        for (String key : keys) {//逐个数据解决订阅
            List<IQuoteListener> listeners = quoteListenerMap.get(key);

            if (listeners == null || listeners.isEmpty()) {//已经被监听者全部移除过了,在此不做退订
                continue;
            }

            // Only a listener that was really present can trigger the unsubscribe. The market and
            // instrument come from quoteKeyMap, because only the key string is known here.
            if (listeners.remove(listener)) {//退订成功的listener，从listener容器移除
                if (listeners.isEmpty()) { //最后一个订阅者取消订阅
                    Pair<String, String> pair = quoteKeyMap.get(key);
                    if (pair != null) {
                        sendUnSubRequest(pair.first, pair.second);
                        quoteKeyMap.remove(key);
                    }

                    quoteListenerMap.remove(key);
                }
            }
        }
    }

    /**
     * Static data is a one-shot request (SubNone) sent only while nothing is cached. Statistics
     * and dyna are push subscriptions (SubOn), which is why sendUnSubRequest turns off only those
     * two.
     */
    private void sendSubRequest(String market, String instrument) {
        QuoteWrap quoteWrap = quoteWrapMap.get(generateKey(market, instrument));

        if (quoteWrap == null || quoteWrap.staticData == null) { //只订阅一次-静态行情
            QuoteRequestHelper.sendStaticRequest(market, instrument, Service.SubType.SubNone);
        }

        QuoteRequestHelper.sendStatisticRequest(market, instrument, Service.SubType.SubOn);
        QuoteRequestHelper.sendDynaRequest(market, instrument, Service.SubType.SubOn);
    }

    private void sendUnSubRequest(String market, String instrument) {
        QuoteRequestHelper.sendStatisticRequest(market, instrument, Service.SubType.SubOff);
        QuoteRequestHelper.sendDynaRequest(market, instrument, Service.SubType.SubOff);
    }

    /**
     * 接收解析层次
     */
    private QuotePacketListener buildPacketListener() {
        // This listener filters packets by message ID, matches each response to its request
        // through QuotePacketManager, updates the cache and then notifies listeners.
        return new QuotePacketListener() {
            @Override
            public boolean shouldProcess(QuotePacket packet) {
                return packet.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatic || //静态行情
                        packet.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics || //统计行情
                        packet.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspDyna ||  //动态行情
                        packet.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspAuth;  //AUTHOR RESP
            }

            @Override
            public void processReceiverPacket(QuotePacket packet) {
                // The responses are parsed only for their data. The market and instrument come
                // from the stored request found by reqId, and a packet whose reqId is unknown is
                // dropped.
                Long reqId;
                Service.RequestStatistics requestStatistics;
                String allKey = null;
                QuoteWrap quoteWrap = null;
                reqId = packet.getReqId();

                switch (packet.getEnumMsgID()) {
                    case Msg_Quotation_RspStatic:
                        try {
                            Service.ResponseStatic responseStatic = Service.ResponseStatic.parseFrom(packet.getMsgData());

                            // The cast relies on the stored request for this reqId being of the
                            // same kind as the response.
                            Service.RequestStatic requestStatic = (Service.RequestStatic) QuotePacketManager.getInstance().getRequestInfo(reqId);
                            if (requestStatic == null) {
                                return;
                            }

                            // A static request is answered once, so its record is dropped as soon
                            // as it is matched. Statistics and dyna records stay for repeated
                            // pushes.
                            QuotePacketManager.getInstance().remove(reqId);
                            allKey = generateKey(requestStatic.getMarket(), requestStatic.getInstrument());
                            quoteWrap = quoteWrapMap.get(allKey);

                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(allKey, quoteWrap);
                            }

                            // Only the first data entry is used. An empty response still creates
                            // the cache entry and notifies listeners with whatever was cached
                            // before.
                            if (responseStatic.getStaticDataCount() > 0) {
                                quoteWrap.staticData = responseStatic.getStaticData(0);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspStatistics:
                        try {
                            Service.ResponseStatistics responseStatistics = Service.ResponseStatistics.parseFrom(packet.getMsgData());
                            requestStatistics = (Service.RequestStatistics) QuotePacketManager.getInstance().getRequestInfo(reqId);

                            if (requestStatistics == null) {
                                return;
                            }

                            // This is the reply to an unsubscribe. Its request record is removed,
                            // and nothing is cached or delivered.
                            if (requestStatistics.getSub() == Service.SubType.SubOff) {
                                QuotePacketManager.getInstance().remove(reqId);
                                return;
                            }

                            allKey = generateKey(requestStatistics.getMarket(), requestStatistics.getInstrument());
                            quoteWrap = quoteWrapMap.get(allKey);

                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(allKey, quoteWrap);
                            }

                            if (responseStatistics.getStatisticsDataCount() > 0) {
                                quoteWrap.statistics = responseStatistics.getStatisticsData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspDyna:
                        try {
                            Service.ResponseDyna responseDyna = Service.ResponseDyna.parseFrom(packet.getMsgData());
                            Service.RequestDyna requestDyna = (Service.RequestDyna) QuotePacketManager.getInstance().getRequestInfo(reqId);

                            if (requestDyna == null) {
                                return;
                            }

                            if (requestDyna.getSub() == Service.SubType.SubOff) {
                                QuotePacketManager.getInstance().remove(reqId);
                                return;
                            }

                            allKey = generateKey(requestDyna.getMarket(), requestDyna.getInstrument());
                            quoteWrap = quoteWrapMap.get(allKey);

                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(allKey, quoteWrap);
                            }

                            if (responseDyna.getDynaDataCount() > 0) {
                                quoteWrap.dyna = responseDyna.getDynaData(0);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspAuth:
                        try {
                            Service.ResponseAuth response = Service.ResponseAuth.parseFrom(packet.getMsgData());
                            // Any result other than ErrServiceOK is ignored. On success the
                            // re-send is queued on the executor so it does not race with the
                            // subscribe and unsubscribe handlers.
                            if (response.getResult() == Service.ServiceError.ErrServiceOK) {
                                //权限认证成功后，重新刷下订阅数据
                                threadExecutor.execute(() -> reSubscribe());
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // Auth replies return here so they skip the listener fan-out below.
                        return;
                    default:
                        return;
                }

                // quoteWrap stays null when parseFrom throws, because nothing is assigned before
                // it. Each listener receives the whole QuoteWrap, not just the part that changed,
                // and listeners filter by message ID.
                if(quoteWrap != null){
                    List<IQuoteListener> listeners = quoteListenerMap.get(allKey);
                    // A response that arrives after the last unsubscribe still updates the cache,
                    // but no listener list exists to notify.
                    if(listeners != null){
                        for (IQuoteListener listener : listeners) {
                            if (listener.shouldProcess(packet.getEnumMsgID())) {
                                listener.onReceive(quoteWrap);
                            }
                        }
                    }
                }
            }

            @Override
            public void processSendFailPacket(QuotePacket packet, Exception e) {
            }

            @Override
            public boolean needReConnection(QuotePacket packet) {
                return false;
            }

            @Override
            public void reConnection() {
            }
        };
    }

    /**
     * This runs on threadExecutor, queued from the thread that delivers packets.
     */
    private void reSubscribe() {
        // quoteKeyMap is iterated on the executor, so no handler changes it mid-loop. The static
        // request is re-sent only for keys with no cached static data.
        for (Map.Entry<String, Pair<String, String>> entry : quoteKeyMap.entrySet()) {
            String market = entry.getValue().first;
            String product = entry.getValue().second;

            // These keys join market, instrument and the request ID's enum name with no separator,
            // for example "SH" and "600000" give "SH600000Msg_Quotation_ReqStatic". This differs
            // from the generateKey format.
            String staticKey = market + product + YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic;
            String statisticKey = market + product + YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics;
            String dynaKey = market + product + YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna;

            //移除
            QuotePacketManager.getInstance().removeRequestId(staticKey);
            // Each stored request id is dropped before sendSubRequest issues fresh requests for
            // the key.
            QuotePacketManager.getInstance().removeRequestId(statisticKey);
            QuotePacketManager.getInstance().removeRequestId(dynaKey);

            sendSubRequest(market, product);
        }
    }

    /**
     * The instrument comes first, so market "SH" and instrument "600000" give "600000 / SH". That
     * same string is the key in all three maps and is printed by showSubLog.
     */
    private String generateKey(String market, String instrument) {
        return String.format("%1$s / %2$s", instrument, market);
    }

    public String showSubLog() {
        // This groups keys by the listener's toString() value. Keys whose list is empty go under
        // "EMPTY". It reads the maps from the caller's thread, not through the executor.
        HashMap<String, List<String>> subMap = new HashMap<>();
        for (Map.Entry<String, CopyOnWriteArrayList<IQuoteListener>> entry : quoteListenerMap.entrySet()) {
            List<IQuoteListener> listeners = entry.getValue();
            final String listenerKey = entry.getKey();

            if (listeners == null || listeners.isEmpty()) {
                List<String> subItemList = subMap.get("EMPTY");

                if (subItemList == null) {
                    subItemList = new ArrayList<>();
                    subMap.put("EMPTY", subItemList);
                }
                subItemList.add(listenerKey);
            } else {
                for (IQuoteListener listener : listeners) {
                    String className = listener.toString();
                    List<String> subItemList = subMap.get(className);

                    if (subItemList == null) {
                        subItemList = new ArrayList<>();
                        subMap.put(className, subItemList);
                    }
                    subItemList.add(listenerKey);
                }
            }
        }

        YsLog.d.log(TAG, "   ");
        YsLog.d.log(TAG, "========= Sub Log =========");
        StringBuilder stringBuilder = new StringBuilder();
        // Each group is written both to the debug log and to the returned text. Its size counts
        // every key, but at most 50 are listed.
        for (Map.Entry<String, List<String>> entry : subMap.entrySet()) {
            int size = entry.getValue().size();
            String groupItemLog =  entry.getKey() + ": size = " + size;
            YsLog.d.log(TAG, groupItemLog);

            stringBuilder.append("\n ");
            stringBuilder.append("\n ");
            stringBuilder.append(groupItemLog);

            //只显示前50个
            for (int i = 0; i < Math.min(50, size); i++) {
                String item = entry.getValue().get(i);
                // An instrument name is shown only when a QuoteWrap is cached for the key;
                // otherwise the field is left blank.
                String itemCout = "    |-- " + item + " / " + (quoteWrapMap.containsKey(item) ? quoteWrapMap.get(item).getInstrumentName(): "");

                stringBuilder.append("\n");
                stringBuilder.append(itemCout);
                YsLog.d.log(TAG, itemCout);
            }

            if (size >= 50) {
                stringBuilder.append("\n");
                stringBuilder.append("    |......");
                YsLog.d.log(TAG, "    |......");
            }
        }
        YsLog.d.log(TAG, "========= Sub Log =========");
        return stringBuilder.toString();
    }
}
