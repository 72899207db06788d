/*
 * Stand-in for the futures trade server (the app's com.obnoria.trade transport connects to it): a local TCP server
 * on 127.0.0.1, one thread per connection, speaking the trade protocol: a 20-byte big-endian header (start flag
 * 0xFF, version, encryption, frame kind, wLen = 20 + body bytes, wCmd, wSeq, CRC, session id, wTotal, wCurSeq)
 * and a UTF-8 JSON body. Replies echo the request's wCmd and wSeq; lists go one record per packet with IsLast,
 * an empty list is one packet with errorCode -6; bodies longer than a frame are split over wTotal packets.
 * Accounts are seeded from stubs/server/data/trade/accounts.json (simulated accounts also open on their first
 * login); orders fill at the quote stand-in's prices (QuoteMarket), margins and fees come from the instrument's
 * multiplier and rates. Pushes: order (6004) and stop order (6034) states, deals (6005), transfer results
 * (6029/6030, 6037/6038) and "logged in elsewhere" (6000, errorCode 40002).
 */
package stubs.trade;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubs.quote.QuoteMarket;

public final class TradeStub {

    public static final int PORT = 39001;

    static final int HEARTBEAT = 50003;
    static final int LOGIN = 6000;
    static final int CONFIRM_BILL = 6002;
    static final int CREATE_ORDER = 6003;
    static final int CREATE_ORDER_BACK = 6004;
    static final int DEAL_ORDER_BACK = 6005;
    static final int QUERY_FUND = 6007;
    static final int QUERY_HOLDING = 6008;
    static final int QUERY_DEAL = 6015;
    static final int QUERY_ORDER = 6016;
    static final int MODIFY_TRADE_PASSWORD = 6022;
    static final int HANDLE_ORDER = 6023;
    static final int MODIFY_FUND_PASSWORD = 6024;
    static final int QUERY_BANK = 6025;
    static final int TRANSFER_IN = 6026;
    static final int TRANSFER_OUT = 6027;
    static final int QUERY_TRANSFER = 6028;
    static final int TRANSFER_IN_RESULT = 6029;
    static final int TRANSFER_OUT_RESULT = 6030;
    static final int QUERY_TRADE_PARAM = 6031;
    static final int CREATE_LIMIT_ORDER = 6033;
    static final int CREATE_LIMIT_ORDER_BACK = 6034;
    static final int QUERY_BILL = 6035;
    static final int BACK_HAND = 6036;
    static final int TRANSFER_IN_BACK = 6037;
    static final int TRANSFER_OUT_BACK = 6038;
    static final int QUERY_LIMIT = 6040;
    static final int QUERY_HISTORY_FUND = 6041;
    static final int QUERY_HISTORY_DEAL = 6045;

    /** Largest body of one frame; wLen is 16 bits. */
    private static final int MAX_BODY = 60000;
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    /** Broker id of the simulated trading server, and the password every simulated account logs in with. */
    private static final String SIM_BROKER = "1";
    private static final String SIM_PASSWORD = "111111";

    /** A packet for the account's connection. */
    static final class Push {
        final int cmd;
        final JsonObject body;

        Push(int cmd, JsonObject body) {
            this.cmd = cmd;
            this.body = body;
        }
    }

    private final class Conn {
        final Socket socket;
        final OutputStream out;
        TradeAccount account;
        boolean kicked;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedOutputStream(socket.getOutputStream());
        }
    }

    private static TradeStub instance;

    private final ServerSocket server;
    private final JsonObject data;
    private final Map<String, TradeAccount> accounts = new LinkedHashMap<>();
    private final List<Conn> connections = new CopyOnWriteArrayList<>();
    private long ids = 100000;
    private int pushSeq;

    private TradeStub(int port) throws IOException {
        data = readData();
        String day = tradingDay();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            TradeAccount a = new TradeAccount(this, e.getAsJsonObject(), day, true);
            accounts.put(a.id, a);
        }
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "TradeStub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "TradeStub-match");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(this::matchAll, 250, 250, TimeUnit.MILLISECONDS);
    }

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized TradeStub start(int port) {
        if (instance == null) {
            try {
                instance = new TradeStub(port);
            } catch (IOException e) {
                throw new IllegalStateException("trade stand-in cannot listen on " + port, e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("trade stand-in on 127.0.0.1:" + instance.server.getLocalPort());
        Thread.currentThread().join();
    }

    private static JsonObject readData() throws IOException {
        String path = "stubs/server/data/trade/accounts.json";
        File file = new File(path);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, path).isFile()) {
                file = new File(dir, path);
                break;
            }
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ connections and frames

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Conn conn = new Conn(socket);
                connections.add(conn);
                Thread reader = new Thread(() -> read(conn), "TradeStub-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // the next accept decides
            }
        }
    }

    private void read(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            byte[] head = new byte[20];
            while (true) {
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head);
                int length = h.getShort(4) & 0xFFFF;
                int cmd = h.getShort(6) & 0xFFFF;
                int seq = h.getShort(8) & 0xFFFF;
                byte[] body = new byte[Math.max(0, length - 20)];
                in.readFully(body);
                handle(conn, cmd, seq, new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            close(conn);
        }
    }

    private void close(Conn conn) {
        connections.remove(conn);
        try {
            conn.socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Writes a body, split over several frames when it is too long for one. */
    private void send(Conn conn, int cmd, int seq, String body) {
        List<byte[]> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < body.length(); ) {
            int cp = body.codePointAt(i);
            String c = new String(Character.toChars(cp));
            int size = c.getBytes(StandardCharsets.UTF_8).length;
            if (bytes + size > MAX_BODY) {
                parts.add(part.toString().getBytes(StandardCharsets.UTF_8));
                part.setLength(0);
                bytes = 0;
            }
            part.append(c);
            bytes += size;
            i += Character.charCount(cp);
        }
        parts.add(part.toString().getBytes(StandardCharsets.UTF_8));
        synchronized (conn) {
            try {
                for (int i = 0; i < parts.size(); i++) {
                    byte[] b = parts.get(i);
                    ByteBuffer f = ByteBuffer.allocate(20 + b.length);
                    f.put((byte) 0xFF).put((byte) 1).put((byte) 0).put((byte) 1).putShort((short) (20 + b.length))
                            .putShort((short) cmd).putShort((short) seq).putShort((short) 0).putInt(0)
                            .putShort((short) (parts.size() > 1 ? parts.size() : 0)).putShort((short) i).put(b);
                    conn.out.write(f.array());
                }
                conn.out.flush();
            } catch (IOException e) {
                close(conn);
            }
        }
    }

    private static final class Out {
        final Conn conn;
        final int cmd;
        final int seq;
        final String body;

        Out(Conn conn, int cmd, int seq, JsonObject body) {
            this.conn = conn;
            this.cmd = cmd;
            this.seq = seq;
            this.body = body.toString();
        }
    }

    private void handle(Conn conn, int cmd, int seq, String body) {
        List<Out> outs = new ArrayList<>();
        if (cmd == HEARTBEAT) {
            outs.add(new Out(conn, cmd, seq, new JsonObject()));
        } else {
            JsonObject req;
            try {
                req = new JsonParser().parse(body).getAsJsonObject();
            } catch (RuntimeException e) {
                req = null;
            }
            synchronized (this) {
                if (req == null) {
                    outs.add(new Out(conn, cmd, seq, result(-1002, "参数无法解析")));
                } else {
                    dispatch(conn, cmd, seq, req, outs);
                }
            }
        }
        for (Out o : outs) {
            send(o.conn, o.cmd, o.seq, o.body);
        }
    }

    static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", message);
        o.addProperty("IsLast", 1);
        return o;
    }

    /** A successful reply unless the body says otherwise. */
    private static JsonObject ok(JsonObject o) {
        if (!o.has("errorCode")) {
            o.addProperty("errorCode", 0);
            o.addProperty("errorMsg", "");
        }
        o.addProperty("IsLast", 1);
        return o;
    }

    /** A list reply: one packet per record, IsLast on the last; -6 alone when empty. */
    private static void list(Conn conn, int cmd, int seq, List<JsonObject> records, List<Out> outs) {
        if (records.isEmpty()) {
            outs.add(new Out(conn, cmd, seq, result(-6, "")));
        }
        for (int i = 0; i < records.size(); i++) {
            JsonObject r = ok(records.get(i).deepCopy());
            r.addProperty("IsLast", i == records.size() - 1 ? 1 : 0);
            outs.add(new Out(conn, cmd, seq, r));
        }
    }

    /** Pushes go to the connection the account is logged in on, if any. */
    private void push(TradeAccount account, int seq, List<Push> pushes, List<Out> outs) {
        for (Conn c : connections) {
            if (c.account == account) {
                for (Push p : pushes) {
                    outs.add(new Out(c, p.cmd, seq, ok(p.body)));
                }
            }
        }
    }

    // ------------------------------------------------------------------ commands

    private void dispatch(Conn conn, int cmd, int seq, JsonObject req, List<Out> outs) {
        if (cmd == LOGIN) {
            login(conn, seq, req, outs);
            return;
        }
        TradeAccount a = conn.account;
        if (a == null) {
            outs.add(new Out(conn, cmd, seq, conn.kicked ? result(40002, "您的账号已在其他设备登录") : result(1, "请先登录")));
            return;
        }
        if (a.mustResetPassword && cmd != MODIFY_TRADE_PASSWORD) {
            outs.add(new Out(conn, cmd, seq, result(140, "首次登录请先修改交易密码")));
            return;
        }
        a.roll(tradingDay());
        List<Push> pushes = new ArrayList<>();
        try {
            switch (cmd) {
                case CONFIRM_BILL:
                    a.confirmedDay = a.tradingDay;
                    outs.add(new Out(conn, cmd, seq, result(0, "")));
                    break;
                case QUERY_BILL:
                    bills(conn, seq, a, s(req, "TradingDay"), outs);
                    break;
                case QUERY_FUND:
                    outs.add(new Out(conn, cmd, seq, ok(a.fund())));
                    break;
                case QUERY_HOLDING:
                    list(conn, cmd, seq, a.holdings(), outs);
                    break;
                case QUERY_ORDER:
                    list(conn, cmd, seq, orders(a, a.orders, req), outs);
                    break;
                case QUERY_LIMIT:
                    list(conn, cmd, seq, orders(a, a.conditionals, req), outs);
                    break;
                case QUERY_DEAL:
                    list(conn, cmd, seq, todayDeals(a, req), outs);
                    break;
                case QUERY_HISTORY_DEAL:
                    list(conn, cmd, seq, historyDeals(a, req), outs);
                    break;
                case QUERY_HISTORY_FUND:
                    list(conn, cmd, seq, historyFund(a, req), outs);
                    break;
                case QUERY_TRADE_PARAM:
                    outs.add(new Out(conn, cmd, seq, tradeParam(s(req, "InstrumentID"))));
                    break;
                case QUERY_BANK:
                    list(conn, cmd, seq, a.banks(), outs);
                    break;
                case QUERY_TRANSFER:
                    list(conn, cmd, seq, a.transfers, outs);
                    break;
                case CREATE_ORDER:
                case CREATE_LIMIT_ORDER: {
                    String condition = s(req, "CC_Immediately");
                    String inst = s(req, "InstrumentID");
                    JsonObject reply = result(0, "");
                    reply.addProperty("InstrumentID", inst);
                    if (cmd == CREATE_ORDER || "1".equals(condition)) {
                        reply.addProperty("OrderSysID", a.insert(inst, s(req, "ExchangeID"), s(req, "Direction"),
                                s(req, "FTDC_OF_Open"), d(req, "LimitPrice"), i(req, "Volume"), pushes).sysId);
                    } else {
                        a.addConditional(inst, s(req, "ExchangeID"), s(req, "Direction"), s(req, "FTDC_OF_Open"), condition,
                                d(req, "LimitPrice"), d(req, "StopPrice"), i(req, "Volume"), pushes);
                    }
                    outs.add(new Out(conn, cmd, seq, reply));
                    break;
                }
                case BACK_HAND:
                    a.backHand(s(req, "InstrumentID"), s(req, "ExchangeID"), s(req, "Direction"), i(req, "YetVolume"),
                            i(req, "TodVolume"), d(req, "LimitPrice"), pushes);
                    outs.add(new Out(conn, cmd, seq, result(0, "")));
                    break;
                case HANDLE_ORDER:
                    a.cancel(s(req, "OrderSysID"), i(req, "OrderType"), pushes);
                    outs.add(new Out(conn, cmd, seq, result(0, "")));
                    break;
                case TRANSFER_IN:
                case TRANSFER_OUT: {
                    boolean in = cmd == TRANSFER_IN;
                    JsonObject record = a.transfer(in, req);
                    outs.add(new Out(conn, cmd, seq, result(0, "")));
                    pushes.add(new Push(in ? TRANSFER_IN_RESULT : TRANSFER_OUT_RESULT, record.deepCopy()));
                    pushes.add(new Push(in ? TRANSFER_IN_BACK : TRANSFER_OUT_BACK, record.deepCopy()));
                    break;
                }
                case MODIFY_TRADE_PASSWORD:
                case MODIFY_FUND_PASSWORD:
                    a.changePassword(cmd == MODIFY_TRADE_PASSWORD, req);
                    outs.add(new Out(conn, cmd, seq, result(0, "")));
                    break;
                default:
                    outs.add(new Out(conn, cmd, seq, result(1, "不支持的请求")));
                    break;
            }
        } catch (TradeAccount.Refused e) {
            outs.add(new Out(conn, cmd, seq, result(e.code, e.getMessage())));
        }
        push(a, seq, pushes, outs);
    }

    private void login(Conn conn, int seq, JsonObject req, List<Out> outs) {
        String id = s(req, "loginacc");
        String password = s(req, "token");
        String broker = s(req, "brokerid");
        TradeAccount a = accounts.get(id);
        if (a == null && SIM_BROKER.equals(broker) && SIM_PASSWORD.equals(password) && id.matches("\\d+")) {
            // a simulated account (opened through the competition sign-up) starts on its first login
            JsonObject o = new JsonObject();
            o.addProperty("account", id);
            o.addProperty("password", SIM_PASSWORD);
            o.addProperty("brokerId", SIM_BROKER);
            o.addProperty("name", id);
            o.addProperty("sim", true);
            o.addProperty("preBalance", d(data, "simInitialFund"));
            a = new TradeAccount(this, o, tradingDay(), false);
            accounts.put(id, a);
        }
        if (a == null || !a.password.equals(password) || !a.brokerId.equals(broker)) {
            outs.add(new Out(conn, LOGIN, seq, result(3, "账号或密码错误")));
            return;
        }
        if (conn.account == a) {
            outs.add(new Out(conn, LOGIN, seq, result(-10, "该账号已登录")));
            return;
        }
        kick(a, outs);
        conn.account = a;
        conn.kicked = false;
        a.roll(tradingDay());
        JsonObject reply = a.mustResetPassword ? result(140, "首次登录请修改交易密码") : result(0, "");
        reply.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("TradingDay", a.tradingDay);
        outs.add(new Out(conn, LOGIN, seq, reply));
    }

    /** Tells the connections logged in to the account that it has logged in elsewhere, and logs them out. */
    private void kick(TradeAccount a, List<Out> outs) {
        for (Conn c : connections) {
            if (c.account == a) {
                c.account = null;
                c.kicked = true;
                outs.add(new Out(c, LOGIN, ++pushSeq & 0x7FFF, result(40002, "您的账号已在其他设备登录，请重新登录")));
            }
        }
    }

    /** The bill of a trading day, or the last one when no day is asked for. */
    private void bills(Conn conn, int seq, TradeAccount a, String day, List<Out> outs) {
        Map.Entry<String, String> bill = day.isEmpty() ? a.bills.lastEntry() : a.bills.ceilingEntry(day);
        List<JsonObject> list = new ArrayList<>();
        if (bill != null && (day.isEmpty() || bill.getKey().equals(day))) {
            JsonObject b = new JsonObject();
            b.addProperty("TradingDay", bill.getKey());
            b.addProperty("SettlementID", 1);
            b.addProperty("BrokerID", a.brokerId);
            b.addProperty("InvestorID", a.id);
            b.addProperty("Content", bill.getValue());
            list.add(b);
        }
        list(conn, QUERY_BILL, seq, list, outs);
    }

    private List<JsonObject> orders(TradeAccount a, List<TradeAccount.Order> orders, JsonObject req) {
        String from = s(req, "InsertTimeStart");
        String to = s(req, "InsertTimeEnd");
        List<JsonObject> list = new ArrayList<>();
        for (TradeAccount.Order o : orders) {
            if ((from.isEmpty() || o.insertTime.compareTo(from) >= 0) && (to.isEmpty() || o.insertTime.compareTo(to) <= 0)) {
                list.add(a.order(o));
            }
        }
        return list;
    }

    private static List<JsonObject> todayDeals(TradeAccount a, JsonObject req) {
        String from = s(req, "TradeTimeStart");
        String to = s(req, "TradeTimeEnd");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : a.deals) {
            String time = s(d, "TradeTime");
            if (a.tradingDay.equals(s(d, "TradingDay")) && (from.isEmpty() || time.compareTo(from) >= 0)
                    && (to.isEmpty() || time.compareTo(to) <= 0)) {
                list.add(d);
            }
        }
        return list;
    }

    /** Deals of the trading days in [TradeTimeStart, TradeTimeEnd] (yyyyMMdd), a page from Index on. */
    private static List<JsonObject> historyDeals(TradeAccount a, JsonObject req) {
        String from = s(req, "TradeTimeStart").replace("-", "");
        String to = s(req, "TradeTimeEnd").replace("-", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : a.deals) {
            String day = s(d, "TradeDate");
            if (inRange(day, from, to)) {
                all.add(d);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(d -> s(d, "TradeDate") + s(d, "TradeTime") + s(d, "TradeID"));
        all.sort(i(req, "SortType") == 2 ? byTime.reversed() : byTime);
        int count = i(req, "QueryCount") > 0 ? i(req, "QueryCount") : all.size();
        List<JsonObject> page = new ArrayList<>();
        for (int n = Math.max(0, i(req, "Index")); n < all.size() && page.size() < count; n++) {
            JsonObject d = all.get(n).deepCopy();
            d.addProperty("Index", n);
            page.add(d);
        }
        return page;
    }

    /** An empty bound is open (the app's "total" range sends both empty). */
    private static boolean inRange(String day, String from, String to) {
        return day.compareTo(from) >= 0 && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static List<JsonObject> historyFund(TradeAccount a, JsonObject req) {
        String from = s(req, "TradeTimeStart").replace("-", "");
        String to = s(req, "TradeTimeEnd").replace("-", "");
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : a.balances.entrySet()) {
            if (inRange(e.getKey(), from, to)) {
                JsonObject o = new JsonObject();
                o.addProperty("SettlementDay", e.getKey());
                o.addProperty("Balance", e.getValue());
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject tradeParam(String inst) {
        QuoteMarket.Instrument in = instrument(inst, "");
        if (in == null) {
            return result(16, "合约代码错误或不可交易");
        }
        JsonObject p = new JsonObject();
        p.addProperty("InstrumentID", in.InstrumentID);
        p.addProperty("OpenRatioByMoney", feeRatio(in));
        p.addProperty("LongMarginRatioByMoney", TradeAccount.marginRatio(in));
        p.addProperty("ShortMarginRatioByMoney", TradeAccount.marginRatio(in));
        p.addProperty("VolumeMultiple", in.TradingUnit);
        return ok(p);
    }

    // ------------------------------------------------------------------ market

    private void matchAll() {
        List<Out> outs = new ArrayList<>();
        synchronized (this) {
            for (TradeAccount a : accounts.values()) {
                List<Push> pushes = new ArrayList<>();
                a.matchAll(pushes);
                push(a, ++pushSeq & 0x7FFF, pushes, outs);
            }
        }
        for (Out o : outs) {
            send(o.conn, o.cmd, o.seq, o.body);
        }
    }

    /** A tradable futures contract of the quote stand-in (exchange optional). */
    static QuoteMarket.Instrument instrument(String inst, String exch) {
        for (QuoteMarket.Instrument in : QuoteMarket.get().instruments()) {
            if (in.InstrumentID.equals(inst) && (exch == null || exch.isEmpty() || in.ExchangeID.equals(exch))
                    && !"sh".equals(in.ExchangeID) && !"sz".equals(in.ExchangeID) && !"FOREX".equals(in.ExchangeID)) {
                return in;
            }
        }
        return null;
    }

    /** The quote stand-in's last price, or the fallback when it has none. */
    static double price(String exch, String inst, double fallback) {
        double p = QuoteMarket.get().lastPrice(exch, inst);
        return Double.isNaN(p) || p <= 0 ? fallback : p;
    }

    /** The price an open position is valued at: the trading day's settlement price once it is settled, else the last one. */
    static double mark(String exch, String inst, String day, double fallback) {
        double settle = QuoteMarket.get().settlementPrice(exch, inst, LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE));
        return settle > 0 ? settle : price(exch, inst, fallback);
    }

    /** Commission as a fraction of the traded money, by product (RootCode) or the default. */
    double feeRatio(QuoteMarket.Instrument in) {
        JsonObject fees = data.getAsJsonObject("commissionRatio");
        return fees.has(in.RootCode) ? fees.get(in.RootCode).getAsDouble() : fees.get("default").getAsDouble();
    }

    synchronized String nextId() {
        return String.valueOf(++ids);
    }

    // ------------------------------------------------------------------ days and JSON

    /** The trading day (yyyyMMdd, UTC+8) as the quote stand-in counts it: after 20:00 the next one, no weekends. */
    static String tradingDay() {
        LocalDateTime t = LocalDateTime.now(ZONE);
        LocalDate d = t.getHour() >= 20 ? t.toLocalDate().plusDays(1) : t.toLocalDate();
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            d = d.plusDays(1);
        }
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String prevTradingDay(String day) {
        LocalDate d = LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE).minusDays(1);
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            d = d.minusDays(1);
        }
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String date() {
        return LocalDate.now(ZONE).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String time() {
        return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    // ------------------------------------------------------------------ accessors for tests

    private synchronized TradeAccount account(String id) {
        TradeAccount a = accounts.get(id);
        if (a == null) {
            throw new IllegalArgumentException("no trade account " + id);
        }
        return a;
    }

    /** The account's funds, as the QUERY_FUND reply carries them. */
    public synchronized JsonObject fund(String account) {
        return account(account).fund();
    }

    /** The account's holdings, one per instrument and direction, as QUERY_HOLDING_LIST carries them. */
    public synchronized List<JsonObject> holdings(String account) {
        return account(account).holdings();
    }

    /** Today's orders, as QUERY_ORDER_LIST carries them. */
    public synchronized List<JsonObject> orders(String account) {
        TradeAccount a = account(account);
        return orders(a, a.orders, new JsonObject());
    }

    /** Today's stop-loss/take-profit orders ("b" waiting, "c" triggered, "5" deleted). */
    public synchronized List<JsonObject> conditionalOrders(String account) {
        TradeAccount a = account(account);
        return orders(a, a.conditionals, new JsonObject());
    }

    /** Every deal of the account. */
    public synchronized List<JsonObject> deals(String account) {
        return new ArrayList<>(account(account).deals);
    }

    /** The account's bank transfer records. */
    public synchronized JsonArray transfers(String account) {
        JsonArray a = new JsonArray();
        for (JsonObject r : account(account).transfers) {
            a.add(r);
        }
        return a;
    }

    /**
     * The account as one JSON text (fund, holdings, orders, conditionals, deals, transfers), for tests running in
     * the app's sandbox, whose Gson classes are not this server's.
     */
    public synchronized String state(String account) {
        JsonObject o = new JsonObject();
        o.add("fund", fund(account));
        o.add("transfers", transfers(account));
        String[] keys = {"holdings", "orders", "conditionals", "deals"};
        List<List<JsonObject>> lists = Arrays.asList(holdings(account), orders(account),
                conditionalOrders(account), deals(account));
        for (int n = 0; n < keys.length; n++) {
            JsonArray a = new JsonArray();
            lists.get(n).forEach(a::add);
            o.add(keys[n], a);
        }
        return o.toString();
    }

    public synchronized String tradePassword(String account) {
        return account(account).password;
    }

    public synchronized String fundPassword(String account) {
        return account(account).fundPassword;
    }

    public synchronized boolean billConfirmed(String account) {
        TradeAccount a = account(account);
        return a.tradingDay.equals(a.confirmedDay);
    }

    /** Whether a connection is logged in to the account. */
    public boolean loggedIn(String account) {
        for (Conn c : connections) {
            if (c.account != null && c.account.id.equals(account)) {
                return true;
            }
        }
        return false;
    }

    /** Moves an instrument's price in the quote stand-in and fills or triggers what it reaches; the new last price. */
    public double movePrice(String exchange, String instrument, double price) {
        QuoteMarket.get().setPrice(exchange, instrument, price);
        matchAll();
        return QuoteMarket.get().lastPrice(exchange, instrument);
    }

    /** The account logs in on another device: its connections here are told so and logged out. */
    public void loginElsewhere(String account) {
        List<Out> outs = new ArrayList<>();
        synchronized (this) {
            kick(account(account), outs);
        }
        for (Out o : outs) {
            send(o.conn, o.cmd, o.seq, o.body);
        }
    }

    /** Drops every client connection (the link breaks; accounts and their state stay). */
    public void dropConnections() {
        for (Conn c : connections) {
            close(c);
        }
    }
}
