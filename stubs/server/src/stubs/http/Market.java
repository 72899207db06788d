/*
 * Part of the HTTP backend stand-in (see HttpStub): the quote-side HTTP services. QAS token (QAS_TOKEN_INFO),
 * quote auth (QUOTE_QAS), the instrument table (INST_CODE, with its token and version headers), search
 * (SEARCH), quote history as protobuf (QUOTE_HISTORY: Service.ResponseKline / ResponseStatistics / ResponseMin)
 * and the market data behind recommendations, abnormal moves, warehouse stocks and position ranks.
 * Instruments come from stubs/server/data/instruments.json, and every price from the quote stand-in's market
 * (stubs.quote.QuoteMarket), so history, ranks and moves agree with the live quotes; QAS tokens issued here are
 * registered with the quote stand-in (stubs.quote.QuoteTokens), which accepts only those.
 */
package stubs.http;

import com.alvelor.quote.KlineOuterClass;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.MessageLite;

import stubs.quote.QuoteMarket;
import stubs.quote.QuoteTokens;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Market {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Tokens the app ships as its defaults before it has fetched one. */
    static final String[] APP_DEFAULT_QAS_TOKENS = {"YOUR_QAS_TOKEN", "YOUR_QAS_DEBUG_TOKEN"};

    static class Inst {
        String id;
        String exchange;
        String name;
        String root;
        String variety;
        int decimals;
        JsonObject json;
    }

    private final HttpStub stub;
    private final Set<String> qasTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> httpTokens = ConcurrentHashMap.newKeySet();
    private List<Inst> instruments;
    private JsonArray groups;
    private String version;

    Market(HttpStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("QAS_TOKEN_INFO", "GET", "api/1/market/getToken", this::qasToken);
        stub.route("QUOTE_QAS", "POST", "api/1/auth/login", this::authLogin);
        stub.route("INST_CODE", "POST", "infoapi/v2/base/futuresdata", this::instCodes);
        stub.route("SEARCH", "POST", "v2/search", this::search);
        stub.route("QUOTE_HISTORY", "GET", "history/kline", r -> history(r, "KLINE"));
        stub.route("QUOTE_HISTORY", "GET", "history/statistics", r -> history(r, "STATISTICS"));
        stub.route("QUOTE_HISTORY", "GET", "history/min", r -> history(r, "MIN"));
    }

    void expireHttpTokens() {
        httpTokens.clear();
    }

    // ---- instruments ----

    /** Keys of the instrument table entries (InstCode); the quote-only keys of instruments.json stay out. */
    static final String[] INST_CODE_KEYS = {"ExchangeID", "ExchangeName", "InstrumentID", "InstrumentName", "PriceDecimalBitNum",
            "IsMain", "InstType", "HaveNight", "RootCode", "TradingVariety", "RealEi", "DfCode", "DfName", "TradingUnit",
            "MinPriceChange", "LongMaRatio", "ShortMaRatio", "quoteListTag"};

    private synchronized List<Inst> instruments() {
        if (instruments != null) {
            return instruments;
        }
        instruments = new ArrayList<>();
        groups = new JsonArray();
        Map<String, JsonObject> byExchange = new java.util.LinkedHashMap<>();
        for (JsonElement e : stub.readArray("instruments.json")) {
            JsonObject o = e.getAsJsonObject();
            Inst i = new Inst();
            i.id = o.get("InstrumentID").getAsString();
            i.exchange = o.get("ExchangeID").getAsString();
            i.name = str(o, "InstrumentName", i.id);
            i.root = str(o, "RootCode", i.id);
            i.variety = str(o, "TradingVariety", i.name);
            i.decimals = o.has("PriceDecimalBitNum") ? o.get("PriceDecimalBitNum").getAsInt() : 2;
            i.json = new JsonObject();
            for (String k : INST_CODE_KEYS) {
                if (o.has(k)) {
                    i.json.add(k, o.get(k));
                }
            }
            instruments.add(i);
            // The table comes in lists (the request's ExchangeID names them): an exchange's contracts, or an
            // index list such as common.index (data key CodeList).
            JsonObject g = byExchange.computeIfAbsent(str(o, "CodeList", i.exchange), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("ExchangeID", k);
                n.add("DataStatic", new JsonArray());
                groups.add(n);
                return n;
            });
            g.getAsJsonArray("DataStatic").add(i.json);
        }
        version = HttpStub.md5Hex(groups.toString());
        return instruments;
    }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    Inst find(String exchange, String code) {
        for (Inst i : instruments()) {
            if (i.id.equals(code) && (exchange == null || exchange.isEmpty() || i.exchange.equalsIgnoreCase(exchange))) {
                return i;
            }
        }
        return null;
    }

    Inst findRoot(String root) {
        for (Inst i : instruments()) {
            if (i.root.equalsIgnoreCase(root) || i.id.equalsIgnoreCase(root)) {
                return i;
            }
        }
        return null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    static LocalDate day(long sec) {
        return java.time.Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate();
    }

    /** The quote stand-in's K-line bars (see QuoteMarket.history). */
    List<KlineOuterClass.Kline> klines(Inst i, String period, long begin, long end, int limit) {
        Service.ResponseKline k = (Service.ResponseKline) QuoteMarket.history("KLINE", i.exchange, i.id, period, begin, end, limit);
        return k == null ? Collections.emptyList() : k.getKlineDataList();
    }

    /** The quote stand-in's minute lines of the |days| latest trading days before end (0: now). */
    List<MinOuterClass.Min> minutes(Inst i, long end, int days) {
        Service.ResponseMin m = (Service.ResponseMin) QuoteMarket.history("MIN", i.exchange, i.id, null, 0, end, -days);
        return m == null ? Collections.emptyList() : m.getMinDataList();
    }

    // ---- endpoints ----

    /** history/kline, history/statistics, history/min: the type parameter names the data (KLINE*, STATISTICS, MIN). */
    private Object history(HttpStub.Req r, String kind) {
        String type = r.p("type", kind);
        String period = r.p("period");
        if (!type.startsWith(kind) || (kind.equals("KLINE") && (period == null
                || !period.matches("Min(1|3|5|15|30|60|120|180|240)|Day|Week|Month|Season|Year")))) {
            type = null;
        }
        MessageLite m = type == null ? null
                : QuoteMarket.history(type, r.p("market"), r.p("instrument"), period, r.l("begin", 0), r.l("end", 0), r.i("limit", -4));
        if (m == null) {
            Service.ServiceError bad = Service.ServiceError.ErrServiceHistotyEndTimeParam;
            m = kind.equals("KLINE") ? Service.ResponseKline.newBuilder().setResult(bad).build()
                    : kind.equals("MIN") ? Service.ResponseMin.newBuilder().setResult(bad).build()
                    : Service.ResponseStatistics.newBuilder().setResult(bad).build();
        }
        return new HttpStub.Resp(200, "application/x-protobuf", m.toByteArray());
    }

    /** The TCP quote token: param2 must be the upper-case MD5 of param1 (org code + app name + version). */
    private Object qasToken(HttpStub.Req r) {
        String p1 = r.p("param1", "");
        if (p1.isEmpty() || !HttpStub.md5Hex(p1).toUpperCase().equals(r.p("param2"))) {
            return Users.fail(0, "签名错误");
        }
        String token = "qas" + HttpStub.md5Hex(p1 + System.nanoTime()).substring(0, 24);
        qasTokens.add(token);
        QuoteTokens.issue(token);
        return HttpStub.ok(token);
    }

    /** Whether the quote TCP server should accept this token (issued here, or the app's shipped default). */
    boolean qasTokenValid(String token) {
        for (String d : APP_DEFAULT_QAS_TOKENS) {
            if (d.equals(token)) {
                return true;
            }
        }
        return token != null && qasTokens.contains(token);
    }

    private Object authLogin(HttpStub.Req r) {
        if (!qasTokenValid(r.p("Token")) || r.p("OrgCode", "").isEmpty()) {
            return HttpStub.resultFail("2", "token无效");
        }
        String token = "http" + HttpStub.md5Hex(r.p("Token") + System.nanoTime()).substring(0, 24);
        httpTokens.add(token);
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        JsonArray list = new JsonArray();
        list.add(auth);
        JsonObject data = new JsonObject();
        data.add("authDatas", list);
        return HttpStub.result(data);
    }

    /** The instrument table; a request without a live token gets Code 1000, which makes the app refresh its token. */
    private Object instCodes(HttpStub.Req r) {
        if (r.header("token") == null || !httpTokens.contains(r.header("token"))) {
            JsonObject o = new JsonObject();
            o.addProperty("Code", 1000);
            o.addProperty("Msg", "token invalid");
            return o;
        }
        instruments();
        JsonObject o = new JsonObject();
        o.addProperty("Msg", "");
        o.addProperty("Ver", version);
        if (version.equals(r.header("Content-Md5"))) {
            o.addProperty("Code", "16");
            o.add("Data", new JsonArray());
        } else {
            String wanted = "," + r.p("ExchangeID", "") + ",";
            JsonArray data = new JsonArray();
            for (JsonElement g : groups) {
                if (wanted.equals(",,") || wanted.contains("," + g.getAsJsonObject().get("ExchangeID").getAsString() + ",")) {
                    data.add(g);
                }
            }
            o.addProperty("Code", "0");
            o.add("Data", data);
        }
        return HttpStub.Resp.json(o).header("Content-Md5", version);
    }

    private Object search(HttpStub.Req r) {
        String key = r.p("key", "").trim().toLowerCase();
        String markets = "," + r.p("marketcode", "") + ",";
        int page = Math.max(0, r.i("page", 0));
        JsonArray hits = new JsonArray();
        int index = 0;
        for (Inst i : instruments()) {
            index++;
            boolean inMarket = markets.equals(",,") || markets.contains("," + i.exchange + ",");
            boolean match = !key.isEmpty() && (i.id.toLowerCase().contains(key) || i.name.toLowerCase().contains(key)
                    || i.root.toLowerCase().startsWith(key));
            if (inMarket && match) {
                JsonObject o = new JsonObject();
                o.addProperty("ei", index);
                o.addProperty("exchangeId", i.exchange);
                o.addProperty("marketId", i.exchange);
                o.addProperty("MarketName", str(i.json, "ExchangeName", i.exchange));
                o.addProperty("securityCode", i.id);
                o.addProperty("securityName", i.name);
                o.addProperty("securityType", "futures");
                o.addProperty("Status", 1);
                o.addProperty("decimalNum", i.decimals);
                hits.add(o);
            }
        }
        JsonArray out = new JsonArray();
        // Pages count from 0, num hits each (the app asks for 50).
        int num = Math.max(1, r.i("num", 20));
        for (int n = page * num; n < hits.size() && n < (page + 1) * num; n++) {
            out.add(hits.get(n));
        }
        return HttpStub.result(out);
    }

    // ---- data behind SEO / stock endpoints ----

    JsonArray recommend(String seat) {
        JsonElement codes = stub.readObject("http/recommend.json").get(seat);
        JsonArray out = new JsonArray();
        if (codes == null) {
            return out;
        }
        for (JsonElement c : codes.getAsJsonArray()) {
            Inst i = find(null, c.getAsString());
            if (i != null) {
                JsonObject o = new JsonObject();
                o.addProperty("breedName", i.name);
                o.addProperty("breedCode", i.id);
                o.addProperty("market", i.exchange);
                o.addProperty("exchangeId", i.exchange);
                o.addProperty("breedType", str(i.json, "InstType", "0"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Five-minute moves of at least 0.1% (at each half hour) of the last two trading days (the latest one has no minute
     * yet between its start and its first session), newest first, ids below startId; pctChg is the fraction (0.0012).
     */
    JsonArray abnormal(int pageSize, long startId) {
        List<JsonObject> events = new ArrayList<>();
        int n = 0;
        for (Inst i : instruments()) {
            n++;
            List<MinOuterClass.Min> mins = minutes(i, 0, 2);
            for (int k = 5; k < mins.size(); k++) {
                MinOuterClass.Min m = mins.get(k);
                double before = mins.get(k - 5).getPrice();
                double pct = (m.getPrice() - before) / before * 100;
                long id = (m.getTime() / 60) * 100 + n;
                if ((m.getTime() / 60) % 30 == 0 && Math.abs(pct) >= 0.1 && id < startId) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("prodCode", i.id);
                    o.addProperty("tradedate", m.getTradingDay() * 1000);
                    o.addProperty("datetime", m.getTime() * 1000);
                    o.addProperty("state", pct > 0 ? 1 : 2);
                    o.addProperty("pctChg", Math.round(pct * 100) / 10000.0);
                    events.add(o);
                }
            }
        }
        events.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (int k = 0; k < events.size() && k < pageSize; k++) {
            out.add(events.get(k));
        }
        return out;
    }

    /** The end (exclusive, epoch s) of the day of a date in ms; 0 means now. */
    private static long endOf(long millis) {
        return millis > 0 ? dayStart(day(millis / 1000).plusDays(1)) : 0;
    }

    /** Registered warehouse receipts of a commodity for the 30 trading days up to date (ms; 0: today). */
    Object inventory(String commodity, long date) {
        Inst i = commodity == null ? null : findRoot(commodity);
        if (i == null) {
            return Users.fail(0, "品种不存在");
        }
        List<KlineOuterClass.Kline> days = klines(i, "Day", 0, endOf(date), -31);
        if (days.isEmpty()) {
            return Users.fail(0, "无数据");
        }
        JsonArray list = new JsonArray();
        long prev = -1;
        for (KlineOuterClass.Kline d : days) {
            // Receipts follow the open interest of the main contract, in lots of the trading unit.
            long wrt = d.getOpenInterest() / 5;
            if (prev >= 0) {
                JsonObject o = new JsonObject();
                o.addProperty("wrtToday", wrt);
                o.addProperty("wrtChange", wrt - prev);
                o.addProperty("tradeDate", d.getTradingDay() * 1000);
                list.add(o);
            }
            prev = wrt;
        }
        JsonObject o = new JsonObject();
        o.addProperty("commodityId", i.root);
        o.addProperty("commodityName", i.variety);
        o.addProperty("unit", stub.readObject("http/rank.json").get("unit").getAsString());
        o.addProperty("tradeDate", days.get(days.size() - 1).getTradingDay() * 1000);
        o.addProperty("lastUpdateTime", System.currentTimeMillis());
        // The trend the app labels (利多, else 利空): falling receipts are bullish.
        boolean falling = list.size() > 0 && list.get(list.size() - 1).getAsJsonObject().get("wrtChange").getAsLong() < 0;
        o.addProperty("tag", falling ? "利多" : "利空");
        o.add("futuresInventoryList", list);
        return HttpStub.ok(o);
    }

    /**
     * Daily volume and positions of a contract for the 20 settled trading days up to date, and the members' rank of
     * the last one (typeId 1 volume, 2 long, 3 short positions): the day's figure of that type shared out among the
     * members of rank.json by their weights for it, largest first, then the closing row (合计) with their sums, which
     * the app shows without a rank. An exchange publishes a day's ranking after its settlement: the current trading
     * day, whose bar has no settlement price until its last session has closed, stays out until then.
     */
    Object rank(String code, int typeId, long date) {
        Inst i = code == null ? null : (find(null, code) != null ? find(null, code) : findRoot(code));
        if (i == null) {
            return Users.fail(0, "合约不存在");
        }
        List<KlineOuterClass.Kline> days = new ArrayList<>(klines(i, "Day", 0, endOf(date), -21));
        days.removeIf(d -> d.getSettlementPrice() == 0);
        days = days.subList(Math.max(0, days.size() - 20), days.size());
        if (days.isEmpty()) {
            return Users.fail(0, "无数据");
        }
        JsonArray positions = new JsonArray();
        for (KlineOuterClass.Kline d : days) {
            JsonObject o = new JsonObject();
            o.addProperty("tradeDate", d.getTradingDay() * 1000);
            o.addProperty("volume", d.getVolume());
            o.addProperty("longPosition", figure(d, 2));
            o.addProperty("shortPosition", figure(d, 3));
            o.addProperty("sePrice", d.getSettlementPrice());
            positions.add(o);
        }
        KlineOuterClass.Kline last = days.get(days.size() - 1);
        KlineOuterClass.Kline before = days.size() > 1 ? days.get(days.size() - 2) : last;
        long total = figure(last, typeId);
        long prevTotal = figure(before, typeId);
        String weight = typeId == 1 ? "volume" : typeId == 3 ? "short" : "long";
        JsonArray members = stub.readObject("http/rank.json").getAsJsonArray("members");
        double weights = 0;
        for (JsonElement m : members) {
            weights += m.getAsJsonObject().get(weight).getAsDouble();
        }
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonElement m : members) {
            double share = m.getAsJsonObject().get(weight).getAsDouble() / weights;
            JsonObject o = new JsonObject();
            o.addProperty("name", m.getAsJsonObject().get("name").getAsString());
            o.addProperty("volume", Math.round(total * share));
            o.addProperty("change", Math.round(total * share) - Math.round(prevTotal * share));
            ranks.add(o);
        }
        ranks.sort((a, b) -> Long.compare(b.get("volume").getAsLong(), a.get("volume").getAsLong()));
        JsonArray rankList = new JsonArray();
        JsonObject sum = new JsonObject();
        sum.addProperty("name", "合计");
        sum.addProperty("volume", ranks.stream().mapToLong(r -> r.get("volume").getAsLong()).sum());
        sum.addProperty("change", ranks.stream().mapToLong(r -> r.get("change").getAsLong()).sum());
        ranks.add(sum);
        ranks.forEach(rankList::add);
        JsonObject o = new JsonObject();
        o.add("futuresPositionList", positions);
        o.add("futuresContractRankList", rankList);
        o.addProperty("tradeDate", last.getTradingDay() * 1000);
        return HttpStub.ok(o);
    }

    /** A day's figure of a ranking type: 1 the volume, 2 the long and 3 the short positions. */
    private static long figure(KlineOuterClass.Kline d, int typeId) {
        if (typeId == 1) {
            return d.getVolume();
        }
        return d.getOpenInterest() / 2 + (typeId == 3 ? -1 : 1) * d.getVolume() / 10;
    }
}
