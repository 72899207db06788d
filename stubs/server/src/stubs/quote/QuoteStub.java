/*
 * Stand-in for the quote server (the app's com.obnoria.quoteqas transport connects to it): a local TCP server
 * on 127.0.0.1 speaking the quote protocol, frames of a 4-byte big-endian length and a
 * YryBaseProto.BaseMsg whose head carries the request id and message id and whose body carries the
 * serialized Service request or response. It authenticates with the tokens the HTTP stand-in issued
 * (QuoteTokens), answers static, statistics, dyna, base price, fund flow, instrument status, level2, minute,
 * K-line, tick, alarm and instrument-list requests from QuoteMarket, and pushes what changes to the
 * subscriptions (SubOn) under the subscribing request id until SubOff.
 */
package stubs.quote;

import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.KlineOuterClass;
import com.alvelor.quote.Level2OuterClass;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.alvelor.quote.TickOuterClass;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.yrytrade.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import quote.Fundflow;

public final class QuoteStub {

    public static final int PORT = 19900;
    private static final int MAX_FRAME = 5 * 1024 * 1024;
    private static final long STEP_MS = 250;

    private static QuoteStub instance;

    private final ServerSocket server;
    private final QuoteMarket market = QuoteMarket.get();
    private final Set<Conn> connections = ConcurrentHashMap.newKeySet();

    /** Starts the server on 127.0.0.1:port once per JVM; later calls return the running one. */
    public static synchronized QuoteStub start(int port) {
        if (instance == null) {
            try {
                instance = new QuoteStub(port);
            } catch (IOException e) {
                throw new IllegalStateException("quote stand-in cannot listen on " + port, e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        QuoteStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("quote stand-in on 127.0.0.1:" + stub.port());
        Thread.currentThread().join();
    }

    private QuoteStub(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread acceptor = new Thread(this::accept, "QuoteStub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "QuoteStub-market");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::step, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Conn conn = new Conn(socket);
                connections.add(conn);
                Thread reader = new Thread(conn::read, "QuoteStub-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // the next accept decides
            }
        }
    }

    /** Moves the prices and pushes what changed to every subscription. */
    private void step() {
        try {
            market.step();
            for (Conn conn : connections) {
                for (Sub sub : conn.subs.values()) {
                    conn.push(sub);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- accessors for tests

    public int port() {
        return server.getLocalPort();
    }

    public QuoteMarket market() {
        return market;
    }

    public double lastPrice(String marketId, String instrument) {
        return market.lastPrice(marketId, instrument);
    }

    public void setPrice(String marketId, String instrument, double price) {
        market.setPrice(marketId, instrument, price);
    }

    /** Open connections (authenticated or not). */
    public int connectionCount() {
        return connections.size();
    }

    /** Live subscriptions (SubOn not yet ended) for an instrument, over all connections. */
    public int subscriptionCount(String marketId, String instrument) {
        int count = 0;
        for (Conn conn : connections) {
            for (Sub sub : conn.subs.values()) {
                count += marketId.equals(sub.market) && instrument.equals(sub.instrument) ? 1 : 0;
            }
        }
        return count;
    }

    /** Closes every connection, as a network loss would; the clients reconnect by themselves. */
    public void dropConnections() {
        for (Conn conn : connections) {
            conn.close();
        }
    }

    // ---------------------------------------------------------------- connections

    /** One subscription (or one request being answered). */
    private static final class Sub {
        final EnumMsgID msgId;
        final long reqId;
        final String market;
        final String instrument;
        final GeneratedMessage request;
        long version = -1;
        ByteString last;
        long mark;

        Sub(EnumMsgID msgId, long reqId, String market, String instrument, GeneratedMessage request) {
            this.msgId = msgId;
            this.reqId = reqId;
            this.market = market;
            this.instrument = instrument;
            this.request = request;
        }

        String key() {
            return msgId + "/" + reqId;
        }
    }

    private final class Conn {
        private final Socket socket;
        private final DataOutputStream out;
        private final Map<String, Sub> subs = new ConcurrentHashMap<>();
        private volatile boolean authed;
        /** Set when the server sent a heartbeat, so that the client's answer is not answered again. */
        private volatile boolean heartbeatSent;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void read() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    int length = in.readInt();
                    if (length <= 0 || length > MAX_FRAME) {
                        throw new IOException("bad frame length " + length);
                    }
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    handle(YryBaseProto.BaseMsg.parseFrom(frame));
                }
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            subs.clear();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void send(long reqId, EnumMsgID msgId, GeneratedMessage body) {
            YryBaseProto.BaseMsg.Builder msg = YryBaseProto.BaseMsg.newBuilder()
                    .setHead(YryBaseProto.BaseHead.newBuilder().setReqID(reqId).setMsgID(msgId));
            if (body != null) {
                msg.setBody(YryBaseProto.BaseBody.newBuilder().setMsgData(body.toByteString()));
            }
            byte[] bytes = msg.build().toByteArray();
            synchronized (out) {
                try {
                    out.writeInt(bytes.length);
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        private void handle(YryBaseProto.BaseMsg msg) throws IOException {
            long reqId = msg.getHead().getReqID();
            EnumMsgID msgId = msg.getHead().getMsgID();
            ByteString data = msg.getBody().getMsgData();
            if (msgId == EnumMsgID.Msg_Heartbeat) {
                // The client answers every heartbeat: answer its own ones, not its answers to ours.
                if (heartbeatSent) {
                    heartbeatSent = false;
                } else {
                    heartbeatSent = true;
                    send(reqId, EnumMsgID.Msg_Heartbeat, null);
                }
                return;
            }
            if (msgId == EnumMsgID.Msg_Quotation_ReqAuth) {
                authed = QuoteTokens.valid(Service.RequestAuth.parseFrom(data).getToken());
                send(reqId, EnumMsgID.Msg_Quotation_RspAuth, Service.ResponseAuth.newBuilder()
                        .setResult(authed ? Service.ServiceError.ErrServiceOK : Service.ServiceError.ErrServiceAuthTokenInvalid)
                        .build());
                return;
            }
            if (!authed) {
                return;
            }
            switch (msgId) {
                case Msg_Quotation_ReqInstrumentList: {
                    Service.RequestInstrumentList r = Service.RequestInstrumentList.parseFrom(data);
                    // There is no list reply id: the reply goes under the request's, matched by the request id.
                    send(reqId, msgId, market.instrumentList(r.getMarket(), r.getIndustry(), r.getSortField(),
                            r.getOrderBy(), r.getStartID(), r.getEndID()));
                    return;
                }
                case Msg_Quotation_ReqStatic: {
                    Service.RequestStatic r = Service.RequestStatic.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqStatistics: {
                    Service.RequestStatistics r = Service.RequestStatistics.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqDyna: {
                    Service.RequestDyna r = Service.RequestDyna.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqBasePrice: {
                    Service.RequestBasePrice r = Service.RequestBasePrice.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqFundFlow: {
                    Service.RequestFundFlow r = Service.RequestFundFlow.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqInstrumentStatus: {
                    Service.RequestInstStatus r = Service.RequestInstStatus.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqLevel2: {
                    Service.RequestLevel2 r = Service.RequestLevel2.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqMin: {
                    Service.RequestMin r = Service.RequestMin.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqKline:
                case Msg_Quotation_ReqKlineA:
                case Msg_Quotation_ReqKlineB: {
                    Service.RequestKline r = Service.RequestKline.parseFrom(data);
                    request(new Sub(EnumMsgID.Msg_Quotation_ReqKline, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqTick: {
                    Service.RequestTick r = Service.RequestTick.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), r.getInstrument(), r), r.getSub());
                    return;
                }
                case Msg_Quotation_ReqSysAlarm: {
                    Service.RequestSysAlarm r = Service.RequestSysAlarm.parseFrom(data);
                    request(new Sub(msgId, reqId, r.getMarket(), "", r), r.getSub());
                    return;
                }
                default:
                    // not a request of this server
            }
        }

        /** Answers a request once; SubOn keeps it as a subscription, SubOff ends the matching one. */
        private void request(Sub sub, Service.SubType type) {
            Service.ServiceError result = Service.ServiceError.ErrServiceOK;
            if (type == Service.SubType.SubOff) {
                Sub old = subs.remove(sub.key());
                if (old == null) {
                    for (Sub s : subs.values()) {
                        if (old == null && s.msgId == sub.msgId && s.market.equals(sub.market) && s.instrument.equals(sub.instrument)) {
                            old = subs.remove(s.key());
                        }
                    }
                }
                result = old == null ? Service.ServiceError.ErrServiceSubOffNoSubOn : result;
            }
            GeneratedMessage answer = answer(sub, type, result, true);
            send(sub.reqId, reply(sub.msgId), answer);
            if (type == Service.SubType.SubOn) {
                sub.last = answer.toByteString();
                subs.put(sub.key(), sub);
            }
        }

        /** Pushes to a subscription what changed since its last answer. */
        void push(Sub sub) {
            QuoteMarket.Instrument in = market.find(sub.market, sub.instrument);
            long version = in == null ? sumVersions() : in.version;
            if (version == sub.version) {
                return;
            }
            sub.version = version;
            GeneratedMessage answer = answer(sub, Service.SubType.SubOn, Service.ServiceError.ErrServiceOK, false);
            if (answer == null) {
                return;
            }
            ByteString bytes = answer.toByteString();
            if (sub.msgId == EnumMsgID.Msg_Quotation_ReqLevel2 || !bytes.equals(sub.last)) {
                sub.last = bytes;
                send(sub.reqId, reply(sub.msgId), answer);
            }
        }

        private long sumVersions() {
            long sum = 0;
            for (QuoteMarket.Instrument in : market.instruments()) {
                sum += in.version;
            }
            return sum;
        }

        /**
         * The reply to a request (first) or the push to a subscription (later; null when nothing is new).
         * Minute lines, K-lines, ticks and alarms push what is new from the last item sent on.
         */
        private GeneratedMessage answer(Sub sub, Service.SubType type, Service.ServiceError result, boolean first) {
            QuoteMarket.Instrument in = market.find(sub.market, sub.instrument);
            LocalDate today = QuoteMarket.tradingDayOf(QuoteMarket.now());
            switch (sub.msgId) {
                case Msg_Quotation_ReqStatic: {
                    Service.ResponseStatic.Builder b = Service.ResponseStatic.newBuilder();
                    if (in != null) {
                        b.addStaticData(market.staticOf(in));
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqStatistics: {
                    Service.ResponseStatistics.Builder b = Service.ResponseStatistics.newBuilder().setResult(result);
                    if (in != null) {
                        b.addStatisticsData(market.statisticsOf(in, today));
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqDyna: {
                    Service.ResponseDyna.Builder b = Service.ResponseDyna.newBuilder();
                    if (in != null) {
                        b.addDynaData(market.dynaOf(in));
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqBasePrice: {
                    Service.ResponseBasePrice.Builder b = Service.ResponseBasePrice.newBuilder().setResult(result);
                    if (in != null) {
                        b.addBasePriceData(market.basePriceOf(in));
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqFundFlow: {
                    Service.ResponseFundFlow.Builder b = Service.ResponseFundFlow.newBuilder().setResult(result);
                    if (in != null) {
                        b.addFundFlowData(Fundflow.FundFlow.getDefaultInstance());
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqInstrumentStatus: {
                    Service.ResponseInstStatus.Builder b = Service.ResponseInstStatus.newBuilder().setResult(result).setSub(type);
                    if (in != null) {
                        b.addInstStatusData(Inststatus.InstStatus.newBuilder().setStatusType(market.statusOf(in)));
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqLevel2: {
                    Service.ResponseLevel2.Builder b = Service.ResponseLevel2.newBuilder().setResult(result).setSub(type);
                    if (in != null) {
                        b.addLevel2Data(Level2OuterClass.Level2.getDefaultInstance());
                    }
                    return b.build();
                }
                case Msg_Quotation_ReqMin: {
                    long begin = first ? ((Service.RequestMin) sub.request).getBegintime() : sub.mark;
                    List<MinOuterClass.Min> mins = in == null ? java.util.Collections.emptyList() : market.minLine(in, today, begin);
                    if (!mins.isEmpty()) {
                        sub.mark = mins.get(mins.size() - 1).getTime();
                    }
                    return Service.ResponseMin.newBuilder().setResult(result).setSub(type).addAllMinData(mins).build();
                }
                case Msg_Quotation_ReqKline: {
                    Service.RequestKline r = (Service.RequestKline) sub.request;
                    long begin = first ? r.getBegintime() : sub.mark;
                    List<KlineOuterClass.Kline> bars = in == null ? java.util.Collections.emptyList()
                            : market.klines(in, r.getPeriod(), begin, 0, first && begin <= 0 ? -300 : 0);
                    if (!bars.isEmpty()) {
                        sub.mark = bars.get(bars.size() - 1).getTime();
                    }
                    return Service.ResponseKline.newBuilder().setResult(result).setSub(type).addAllKlineData(bars).build();
                }
                case Msg_Quotation_ReqTick: {
                    Service.RequestTick r = (Service.RequestTick) sub.request;
                    List<TickOuterClass.Tick> ticks = in == null ? java.util.Collections.emptyList() : first
                            ? market.ticks(in, r.getStartID(), r.getEndID(), r.getLimits())
                            : market.ticks(in, sub.mark + 1, 0, 0);
                    if (in != null && first) {
                        List<TickOuterClass.Tick> all = market.ticks(in, 0, 0, -1);
                        sub.mark = all.isEmpty() ? 0 : all.get(0).getID();
                    } else if (!ticks.isEmpty()) {
                        sub.mark = ticks.get(ticks.size() - 1).getID();
                    } else if (!first) {
                        return null;
                    }
                    return Service.ResponseTick.newBuilder().setResult(result).setSub(type).addAllTickData(ticks).build();
                }
                case Msg_Quotation_ReqSysAlarm: {
                    Service.RequestSysAlarm r = (Service.RequestSysAlarm) sub.request;
                    List<Sysalarm.SysAlarm> alarms = market.alarms(sub.market, first ? 0 : sub.mark, r.getRuleType());
                    if (!alarms.isEmpty()) {
                        sub.mark = alarms.get(alarms.size() - 1).getID();
                    } else if (!first) {
                        return null;
                    }
                    return Service.ResponseSysAlarm.newBuilder().setResult(result).setSub(type).addAllSysAlarmData(alarms).build();
                }
                default:
                    return null;
            }
        }

        private EnumMsgID reply(EnumMsgID request) {
            switch (request) {
                case Msg_Quotation_ReqStatic: return EnumMsgID.Msg_Quotation_RspStatic;
                case Msg_Quotation_ReqStatistics: return EnumMsgID.Msg_Quotation_RspStatistics;
                case Msg_Quotation_ReqDyna: return EnumMsgID.Msg_Quotation_RspDyna;
                case Msg_Quotation_ReqBasePrice: return EnumMsgID.Msg_Quotation_RspBasePrice;
                case Msg_Quotation_ReqFundFlow: return EnumMsgID.Msg_Quotation_RspFundFlow;
                case Msg_Quotation_ReqInstrumentStatus: return EnumMsgID.Msg_Quotation_RspInstrumentStatus;
                case Msg_Quotation_ReqLevel2: return EnumMsgID.Msg_Quotation_RspLevel2;
                case Msg_Quotation_ReqMin: return EnumMsgID.Msg_Quotation_RspMin;
                case Msg_Quotation_ReqKline: return EnumMsgID.Msg_Quotation_RspKline;
                case Msg_Quotation_ReqTick: return EnumMsgID.Msg_Quotation_RspTick;
                case Msg_Quotation_ReqSysAlarm: return EnumMsgID.Msg_Quotation_RspSysAlarm;
                default: return request;
            }
        }
    }
}
