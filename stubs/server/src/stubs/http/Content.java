/*
 * Part of the HTTP backend stand-in (see HttpStub): configuration, dictionaries, banners, news, reports,
 * messages, videos, watch-lists, consultations, sim-trade accounts, uploads, feedback, Weex bundle versions,
 * over-price settings and the H5 pages. Static content is read from stubs/server/data/http; what the app
 * sends is stored in memory.
 */
package stubs.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

class Content {

    private final HttpStub stub;
    private final Map<String, List<Map<String, String>>> watchlists = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> protocolsAgreed = new ConcurrentHashMap<>();
    private final List<JsonObject> appointments = new CopyOnWriteArrayList<>();
    private final Map<String, List<JsonObject>> simAccounts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> overPrice = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() / 1000);
    private final Map<String, List<JsonObject>> published = new ConcurrentHashMap<>();
    private volatile JsonObject release;
    /** Bundle versions published after the app shipped: "jsbundle/<id>/<version>/<id>.js" -> script, and id -> load type. */
    private final Map<String, byte[]> bundles = new ConcurrentHashMap<>();
    private final Map<String, Integer> bundleLoadTypes = new ConcurrentHashMap<>();

    Content(HttpStub stub) {
        this.stub = stub;
    }

    void register() {
        String saas = "SAAS";
        stub.route(saas, "GET", "api/v1.0/bizdict/dictBatch/dict/getVersion", r -> dict(r, "version"));
        stub.route(saas, "GET", "api/v1.0/bizdict/dictBatch/dict/getContent", r -> dict(r, "content"));
        stub.route(saas, "GET", "koApi/v1.0/simulation-trade/simulation-api/compe/account/list", this::simList);
        stub.route(saas, "GET", "koApi/v1.0/simulation-trade/simulation-api/compe/account/check", this::simCheck);
        stub.route(saas, "POST", "koApi/v1.0/simulation-trade/simulation-api/compe/account/add", this::simAdd);
        stub.route(saas, "POST", "android/koApi/v1.0/app/config/version", this::appUpdate);

        String seo = "SEO_INFO";
        stub.route(seo, "GET", "app/channel/config/getInfoByParam", this::channelConfig);
        stub.route(seo, "GET", "api/1/advert/seat/query", r -> HttpStub.ok(adWrapper(r.p("key", ""))));
        stub.route(seo, "GET", "api/1/banner/app/list", r -> HttpStub.result(banners(r.p("seat", ""))));
        stub.route("ASSETS", "GET", "[\\w.]+", r -> file(new File(stub.assetsDir, new File(r.rest).getName())));
        stub.route(seo, "GET", "api/1/recommend/market/all", r -> HttpStub.ok(stub.market.recommend(r.p("seat", "home"))));
        stub.route(seo, "POST", "api/1/user/protocol/add", r -> {
            protocolsAgreed.put(protocolKey(r) + "/" + r.p("protocolVersion", ""), r.p("protocolVersion", ""));
            return HttpStub.ok(true);
        });
        stub.route(seo, "GET", "api/1/user/protocol/judge",
                r -> HttpStub.ok(protocolsAgreed.containsKey(protocolKey(r) + "/" + r.p("protocolVersion", ""))));

        String info = "INFORMATION";
        stub.route(info, "GET", "api/1/article/breaking", r -> HttpStub.ok(articles("breaking", null, null, 0, 20)));
        stub.route(info, "GET", "api/1/article/breaking/more", r -> HttpStub.ok(articles("breaking", null, null, r.l("lastTime", 0), 20)));
        stub.route(info, "GET", "api/1/stockReport/getListByPageMore",
                r -> HttpStub.ok(articles("stockReport", null, null, r.l("showTime", 0), 20)));
        stub.route(info, "GET", "api/1/article/guess", r -> HttpStub.ok(articles(null, null, null, r.l("lastime", 0), r.i("pageSize", 10))));
        stub.route(info, "GET", "api/1/article/tag/more",
                r -> HttpStub.ok(articles(null, r.p("tagId"), null, r.l("showTime", 0), r.i("pageSize", 10))));
        stub.route(info, "GET", "api/1/article/home/teacherTag", r -> HttpStub.ok(articles("teacher", null, null, 0, 10)));
        stub.route(info, "GET", "api/1/query/article/page", r -> HttpStub.ok(articles(null, null, r.p("title"), 0, 20)));
        stub.route(info, "GET", "api/1/topic/hotTrace", this::hotTrace);
        stub.route(info, "GET", "api/1/topic/search", this::topicSearch);
        stub.route(info, "GET", "api/1/query/synthesize", r -> {
            JsonObject o = new JsonObject();
            o.add("articles", articles(null, null, r.p("title"), 0, 5));
            o.add("topics", topics(r.p("title")));
            return HttpStub.ok(o);
        });
        stub.route(info, "GET", "api/1/advertisement/adOfSpotPage", r -> HttpStub.ok(infoAds()));
        stub.route(info, "GET", "api/1/researchReport/orgName/search", this::orgSearch);
        stub.route(info, "GET", "api/1/researchReport/org/news", this::orgNews);
        stub.route(info, "GET", "api/1/researchReport/news/detail", r -> reportDetail(r, r.l("id", -1)));
        stub.route(info, "GET", "api/1/report/news/detail", r -> reportDetail(r, r.l("reportId", -1)));
        stub.route(info, "GET", "files/report_\\d+\\.pdf", this::reportPdf);

        String article = "INFO_ARTICLE";
        stub.route(article, "GET", "api/admin/1/channel/protocol/getVersionInfo", r -> HttpStub.ok(stub.readArray("http/protocols.json")));
        stub.route(article, "GET", "api/admin/1/article/channel/getByServerId", r -> HttpStub.ok(stub.readObject("http/share.json")));
        stub.route(article, "POST", "api/admin/1/wechat/subscribe/push", r -> {
            if (r.p("openId", "").isEmpty()) {
                return Users.fail(0, "openId为空");
            }
            received.add(new LinkedHashMap<>(r.form));
            return HttpStub.ok(true);
        });

        String infoNew = "INFO_NEW";
        stub.route(infoNew, "GET", "api/admin/1/article/title/list",
                r -> HttpStub.ok(page(articles(null, null, r.p("title"), 0, 1000), r.i("pageNo", 1), r.i("pageSize", 20))));
        stub.route(infoNew, "GET", "api/admin/1/article/column/list",
                r -> HttpStub.ok(page(articles(r.p("column"), r.p("secondColumnId"), null, 0, 1000), r.i("pageNo", 1), r.i("pageSize", 20))));

        String stock = "QUOTE_STOCK";
        stub.route(stock, "GET", "yry-capital-transaction/api/1/stock/change/all/get",
                r -> HttpStub.ok(stub.market.abnormal(r.i("pageSize", 20), r.l("id", Long.MAX_VALUE))));
        stub.route(stock, "GET", "yry-stock-rank/api/1/futures/daily/inventory", r -> stub.market.inventory(r.p("commodityId"), r.l("date", 0)));
        stub.route(stock, "GET", "yry-stock-rank/api/1/futures/deal/rank",
                r -> stub.market.rank(r.p("futuresCode"), r.i("typeId", 1), r.l("date", 0)));
        stub.route(stock, "POST", "yry-adviser-popularize/api/1/appointment", this::appointment);
        stub.route(stock, "GET", "yry-adviser-popularize/api/1/user/uncompleted_appointment", this::uncompleted);
        stub.route(stock, "GET", "yry-adviser-popularize/api/1/user/appointment", this::appointmentList);
        stub.route(stock, "GET", "yry-adviser-popularize/api/1/user/appointment/detail", r -> HttpStub.ok(findAppointment(r.p("id"))));
        stub.route(stock, "POST", "yry-adviser-popularize/api/1/user/appointment/comment", this::comment);
        stub.route(stock, "GET", "yry-adviser-popularize/api/1/user/latest-completed-uncommented-appointmentId", this::latestUncommented);

        String share = "SHARES_PROJECT";
        stub.route(share, "POST", "api/1/optional/add", this::watchAdd);
        stub.route(share, "POST", "api/1/optional/delete", this::watchDelete);
        stub.route(share, "POST", "api/1/optional/addBatch", r -> watchMerge(r, false));
        stub.route(share, "POST", "api/1/optional/flush", r -> watchMerge(r, true));
        stub.route(share, "POST", "api/1/optional/sort", this::watchSort);
        stub.route(share, "GET", "api/1/optional/query", r -> HttpStub.ok(watchlist(r.p("username", ""))));

        String yg = "YGJRY";
        stub.route(yg, "GET", "api/1/push/jrhj/message/typeInfo", this::messages);
        stub.route(yg, "POST", "api/1/push/jrhj/message/recent/hzcj", this::recentMessages);
        stub.route(yg, "POST", "futures-jry-device/ajax/notification/saveAndroidDeviceToken.do", r -> {
            if (r.p("deviceToken", "").isEmpty()) {
                return HttpStub.resultFail("-1", "deviceToken为空");
            }
            received.add(new LinkedHashMap<>(r.form));
            return HttpStub.result(true);
        });

        stub.route("HOME_CARDS", "GET", "api/1/content/android/aggregate/getVideoList", this::videos);
        stub.route("HOME_STAR", "POST", "api/1/spread/tnews/android/local/click", this::record);
        stub.route("HOME_STAR", "POST", "api/1/spread/tnews/android/jump/applet", this::record);
        stub.route("MINI_LIVE", "GET", "teacher/user/getLiveTeacherByUser", r -> HttpStub.ok(stub.readArray("http/teachers.json")));
        stub.route("OPEN_ACCOUNT", "POST", "api/1/[^/]+/android/(keep|submit)/openaccount", this::record);
        stub.route("OPEN_ACCOUNT", "POST", "api/1/[^/]+/android/openaccount/agree/protocol/signature/upload", this::record);
        stub.route("UPLOAD_ALIYUN", "POST", "api/1/upload/uploadFile", this::upload);
        stub.route("UPLOAD_ALIYUN", "GET", "files/[^/]+", r -> file(new File(stub.uploadDir, new File(r.rest).getName())));
        stub.route("FEEDBACK", "POST", "api/1/feedback/add", this::feedback);
        stub.route("FEEDBACK", "POST", "api/1/feedback/upload", this::feedbackUpload);
        stub.route("TRADE", "POST", "QueryPriceUint", this::queryPriceUnit);
        stub.route("TRADE", "POST", "AddPriceUint", this::addPriceUnit);
        stub.route("WEEX", "GET", "api/1/weex/bundle/version", this::weexVersion);
        stub.route("WEEX", "GET", "jsbundle/\\w+/[\\w.]+/\\w+\\.js", r -> r.rest.contains("..") ? file(new File(""))
                : bundles.containsKey(r.rest.substring(r.rest.indexOf("jsbundle/")))
                ? new HttpStub.Resp(200, "application/javascript", bundles.get(r.rest.substring(r.rest.indexOf("jsbundle/"))))
                : file(new File(stub.assetsDir, r.rest.substring(r.rest.indexOf("jsbundle/")))));
    }

    // ---- accessors ----

    List<Map<String, String>> watchlist(String username) {
        return watchlists.computeIfAbsent(username, k -> new CopyOnWriteArrayList<>());
    }

    Map<String, Integer> overPrice(String account) {
        return overPrice.getOrDefault(account, Collections.emptyMap());
    }

    List<Map<String, String>> feedbacks() {
        return feedbacks;
    }

    List<Map<String, String>> received() {
        return received;
    }

    void publishBanner(String seat, JsonObject banner) {
        published.computeIfAbsent(seat, k -> new CopyOnWriteArrayList<>()).add(banner);
    }

    void publishBundle(String bundleId, String version, String script, int loadType) {
        bundles.put("jsbundle/" + bundleId + "/" + version + "/" + bundleId + ".js", script.getBytes(StandardCharsets.UTF_8));
        bundleLoadTypes.put(bundleId, loadType);
    }

    void publishRelease(JsonObject latest) {
        release = latest;
    }

    List<Map<String, Object>> appointments(String username) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : appointments) {
            if (a.get("username").getAsString().equals(username)) {
                out.add(HttpStub.GSON.fromJson(a, Map.class));
            }
        }
        return out;
    }

    List<String> simAccounts(String username) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : simAccounts.getOrDefault(username, Collections.emptyList())) {
            out.add(a.get("accountId").getAsString());
        }
        return out;
    }

    // ---- helpers ----

    private static Object file(File f) throws Exception {
        if (!f.isFile()) {
            return new HttpStub.Resp(404, "text/plain", new byte[0]);
        }
        return new HttpStub.Resp(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private Object record(HttpStub.Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.form);
        m.put("path", r.rest);
        received.add(m);
        return HttpStub.ok(true);
    }

    HttpStub.Resp page(HttpStub.Req r) {
        String title = r.rest.replaceAll(".*/jsapp/|^jsapp/", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + r.domain + "</p></body></html>";
        return new HttpStub.Resp(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String protocolKey(HttpStub.Req r) {
        return r.p("serverId", "") + "/" + r.p("identify", "") + "/" + r.p("protocolType", "");
    }

    // ---- services platform ----

    private Object dict(HttpStub.Req r, String field) {
        JsonElement d = stub.readObject("http/dicts.json").get(r.p("contentKey", ""));
        if (d == null || !"107".equals(r.p("serverId"))) {
            return Users.fail(0, "字典不存在");
        }
        return HttpStub.ok(d.getAsJsonObject().get(field));
    }

    private Object channelConfig(HttpStub.Req r) {
        JsonElement config = stub.readObject("http/channel_config.json").get(r.p("pageKey", ""));
        if (config == null) {
            return Users.fail(-2, "无配置");
        }
        JsonObject o = new JsonObject();
        o.addProperty("appId", r.p("appId", ""));
        o.addProperty("appVersion", r.p("appVersion", ""));
        o.addProperty("pageKey", r.p("pageKey", ""));
        o.addProperty("channelId", r.p("channelId", ""));
        o.addProperty("configString", config.toString());
        return HttpStub.ok(o);
    }

    private Object appUpdate(HttpStub.Req r) {
        JsonObject latest = release != null ? release : stub.readObject("http/app_version.json");
        String current = r.p("appVersion", r.p("version", "0"));
        JsonObject o = latest.deepCopy();
        o.addProperty("hasUpdate", compareVersions(latest.get("version").getAsString(), current) > 0);
        return HttpStub.ok(o);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object simList(HttpStub.Req r) {
        return HttpStub.ok(new ArrayList<>(simAccounts.getOrDefault(r.p("userId", ""), Collections.emptyList())));
    }

    private Object simCheck(HttpStub.Req r) {
        String id = r.p("accountId", "");
        for (List<JsonObject> list : simAccounts.values()) {
            for (JsonObject a : list) {
                if (a.get("accountId").getAsString().equals(id)) {
                    boolean open = a.get("isCurrent").getAsInt() == 1;
                    JsonObject o = new JsonObject();
                    o.addProperty("tradeState", open);
                    o.addProperty("showMsg", open ? "" : "本期比赛已结束，请开通新账号");
                    o.addProperty("accountId", id);
                    return HttpStub.ok(o);
                }
            }
        }
        return Users.fail(0, "账号不存在");
    }

    private synchronized Object simAdd(HttpStub.Req r) {
        String userId = r.p("userId", "");
        if (stub.users.byUsername(userId) == null) {
            return Users.fail(0, "用户不存在");
        }
        return HttpStub.ok(addSim(userId, 1, stub.readObject("http/sim_competition.json")));
    }

    /** Opens a sim account (type 1) or a competition account (type 2, as the competition sign-up page does). */
    synchronized List<JsonObject> addSim(String userId, int type, JsonObject comp) {
        List<JsonObject> list = simAccounts.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
        int period = 1;
        for (JsonObject a : list) {
            if (a.get("accountType").getAsInt() == type) {
                // a new competition period ends the previous one; sim accounts all stay open
                a.addProperty("isCurrent", type == 2 ? 0 : 1);
                period++;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("accountId", String.valueOf(80000000 + ids.incrementAndGet() % 10000000));
        a.addProperty("accountType", type);
        a.addProperty("compCode", comp.get("compCode").getAsString());
        a.addProperty("compName", comp.get("compName").getAsString());
        a.addProperty("periodNum", period);
        a.addProperty("isCurrent", 1);
        a.addProperty("registTime", System.currentTimeMillis());
        a.addProperty("initialFund", comp.get("initialFund").getAsLong());
        list.add(a);
        return list;
    }

    // ---- banners, news, reports ----

    private JsonArray banners(String seat) {
        JsonElement e = stub.readObject("http/banners.json").get(seat);
        JsonArray out = e == null ? new JsonArray() : e.getAsJsonArray();
        for (JsonObject b : published.getOrDefault(seat, Collections.emptyList())) {
            out.add(b);
        }
        return out;
    }

    private JsonObject adWrapper(String seat) {
        JsonObject o = new JsonObject();
        o.add("ad", banners(seat));
        o.addProperty("systemTime", System.currentTimeMillis());
        return o;
    }

    /** The information page's three ad slots: the first video and audio ads of their seats, and the book ads. */
    private JsonObject infoAds() {
        JsonObject o = new JsonObject();
        JsonArray video = banners("info_video");
        JsonArray voice = banners("info_voice");
        o.add("videoAd", video.size() > 0 ? video.get(0) : null);
        o.add("voiceAd", voice.size() > 0 ? voice.get(0) : null);
        o.add("bookAdList", banners("info_book"));
        return o;
    }

    /** Articles of a column and/or tag, matching a title, shown before a time (0: newest), newest first. */
    private JsonArray articles(String column, String tag, String title, long before, int limit) {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : stub.readArray("http/articles.json")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            // Ages in the file are minutes before now, so the news stays current.
            long showTime = now - a.remove("ageMinutes").getAsLong() * 60000L;
            a.addProperty("showTime", showTime);
            a.addProperty("createTime", showTime);
            if (column != null && !column.isEmpty() && !column.equals(a.get("column").getAsString())) {
                continue;
            }
            if (tag != null && !tag.isEmpty() && !a.get("tags").toString().contains("\"" + tag + "\"")) {
                continue;
            }
            if (title != null && !title.isEmpty() && !a.get("title").getAsString().contains(title)) {
                continue;
            }
            if (before > 0 && showTime >= before) {
                continue;
            }
            list.add(a);
        }
        list.sort((x, y) -> Long.compare(y.get("showTime").getAsLong(), x.get("showTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < limit; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private JsonArray topics(String title) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.readArray("http/topics.json")) {
            if (title == null || e.getAsJsonObject().get("topicTitle").getAsString().contains(title)) {
                out.add(e);
            }
        }
        return out;
    }

    private Object hotTrace(HttpStub.Req r) {
        return HttpStub.ok(page(topics(null), r.i("pageNo", 1), r.i("pageSize", 10)));
    }

    private Object topicSearch(HttpStub.Req r) {
        JsonArray all = topics(r.p("topicTitle"));
        JsonArray out = new JsonArray();
        long last = r.l("lastId", Long.MAX_VALUE);
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsLong() < last) {
                out.add(e);
            }
        }
        return HttpStub.ok(out);
    }

    private static JsonObject counted(JsonArray data, int count) {
        JsonObject o = HttpStub.ok(data);
        o.addProperty("count", count);
        return o;
    }

    private Object orgSearch(HttpStub.Req r) {
        String key = r.p("orgName", "");
        List<String> orgs = new ArrayList<>();
        for (JsonElement e : stub.readArray("http/reports.json")) {
            String org = e.getAsJsonObject().get("orgName").getAsString();
            if (org.contains(key) && !orgs.contains(org)) {
                orgs.add(org);
            }
        }
        return counted(HttpStub.GSON.toJsonTree(orgs).getAsJsonArray(), orgs.size());
    }

    private Object orgNews(HttpStub.Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : stub.readArray("http/reports.json")) {
            if (e.getAsJsonObject().get("orgName").getAsString().equals(r.p("orgName", ""))) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("content");
                all.add(o);
            }
        }
        return counted(page(all, r.i("pageNo", 1), r.i("pageSize", 20)), all.size());
    }

    /** A report; one that has a PDF ("pdf": true in the data file) gets the URL the PDF is served under. */
    private Object reportDetail(HttpStub.Req r, long id) {
        for (JsonElement e : stub.readArray("http/reports.json")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.get("id").getAsLong() == id) {
                if (o.has("pdf") && o.remove("pdf").getAsBoolean()) {
                    o.addProperty("pdfUrl", HttpStub.baseUrl(r, "INFORMATION") + "files/report_" + id + ".pdf");
                }
                return HttpStub.ok(o);
            }
        }
        return Users.fail(0, "研报不存在");
    }

    /** The PDF of a report that has one: a one-page document naming the report. */
    private Object reportPdf(HttpStub.Req r) {
        String id = r.rest.replaceAll("\\D", "");
        for (JsonElement e : stub.readArray("http/reports.json")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) && o.has("pdf") && o.get("pdf").getAsBoolean()) {
                String text = "BT /F1 18 Tf 72 720 Td (Research report " + id + ") Tj ET";
                String[] objects = {
                        "<< /Type /Catalog /Pages 2 0 R >>",
                        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                        "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
                for (int i = 0; i < objects.length; i++) {
                    xref.append(String.format("%010d 00000 n \n", pdf.length()));
                    pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
                }
                int start = pdf.length();
                pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                        .append(start).append("\n%%EOF\n");
                return new HttpStub.Resp(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
            }
        }
        return new HttpStub.Resp(404, "text/plain", new byte[0]);
    }

    // ---- watch-list ----

    private static Map<String, String> item(String code, String name, String type, String marketType) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("stockCode", code);
        m.put("stockName", name == null ? "" : name);
        m.put("stockType", type == null ? "" : type);
        m.put("marketType", marketType == null ? "" : marketType);
        return m;
    }

    private static int indexOf(List<Map<String, String>> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("stockCode").equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private Object watchAdd(HttpStub.Req r) {
        String user = r.p("username", "");
        String code = r.p("stockCode", "");
        if (user.isEmpty() || code.isEmpty()) {
            return Users.fail(0, "参数错误");
        }
        List<Map<String, String>> list = watchlist(user);
        synchronized (list) {
            int i = indexOf(list, code);
            if (i >= 0) {
                list.remove(i);
            }
            list.add(item(code, r.p("stockName"), r.p("stockType"), r.p("marketType")));
        }
        return HttpStub.ok(null);
    }

    private Object watchDelete(HttpStub.Req r) {
        List<Map<String, String>> list = watchlist(r.p("username", ""));
        synchronized (list) {
            for (String code : r.p("stockCodes", "").split(",")) {
                int i = indexOf(list, code.trim());
                if (i >= 0) {
                    list.remove(i);
                }
            }
        }
        return HttpStub.ok(null);
    }

    /** addBatch merges the items into the stored list (new ones appended); flush replaces the list with them. */
    private Object watchMerge(HttpStub.Req r, boolean replace) {
        String user = r.p("username", "");
        JsonElement items;
        try {
            items = JsonParser.parseString(r.p("stockCodes", "[]"));
        } catch (RuntimeException e) {
            return Users.fail(0, "stockCodes格式错误");
        }
        if (user.isEmpty() || !items.isJsonArray()) {
            return Users.fail(0, "参数错误");
        }
        List<Map<String, String>> list = watchlist(user);
        synchronized (list) {
            if (replace) {
                list.clear();
            }
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String code = str(o, "stockCode");
                if (!code.isEmpty() && indexOf(list, code) < 0) {
                    list.add(item(code, str(o, "stockName"), str(o, "stockType"), str(o, "marketType")));
                }
            }
        }
        return HttpStub.ok(null);
    }

    /** Each listed code in turn moves to the end, so the listed ones end in the order given. */
    private Object watchSort(HttpStub.Req r) {
        List<Map<String, String>> list = watchlist(r.p("username", ""));
        synchronized (list) {
            for (String code : r.p("stockCodes", "").split(",")) {
                int i = indexOf(list, code.trim());
                if (i >= 0) {
                    list.add(list.remove(i));
                }
            }
        }
        return HttpStub.ok(null);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- messages, videos ----

    private List<JsonObject> allMessages() {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : stub.readArray("http/messages.json")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("createTime", now - m.remove("ageMinutes").getAsLong() * 60000L);
            list.add(m);
        }
        list.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        return list;
    }

    private Object messages(HttpStub.Req r) {
        int type = r.i("dataType", 0);
        long before = r.l("time", 0);
        JsonArray out = new JsonArray();
        for (JsonObject m : allMessages()) {
            if (m.get("dataType").getAsInt() == type && (before <= 0 || m.get("createTime").getAsLong() < before)
                    && out.size() < r.i("limit", 20)) {
                m.addProperty("username", r.p("username", ""));
                out.add(m);
            }
        }
        return HttpStub.ok(out);
    }

    /** The newest message of each type named in timeJson, with total = messages newer than the read time given. */
    private Object recentMessages(HttpStub.Req r) {
        JsonObject read;
        try {
            read = JsonParser.parseString(r.p("timeJson", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Users.fail(0, "timeJson格式错误");
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : read.entrySet()) {
            int type = Integer.parseInt(e.getKey());
            long readTime = e.getValue().getAsLong();
            JsonObject newest = null;
            int total = 0;
            for (JsonObject m : allMessages()) {
                if (m.get("dataType").getAsInt() == type) {
                    newest = newest == null ? m : newest;
                    if (m.get("createTime").getAsLong() > readTime) {
                        total++;
                    }
                }
            }
            if (newest != null) {
                newest.addProperty("total", total);
                newest.addProperty("username", r.p("username", ""));
                out.add(newest);
            }
        }
        return HttpStub.ok(out);
    }

    private Object videos(HttpStub.Req r) {
        String columns = r.p("columnIds", "");
        long time = r.l("time", 0);
        boolean backward = !"0".equals(r.p("backward", "1"));
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.readArray("http/videos.json")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            long t = now - v.remove("ageMinutes").getAsLong() * 60000L;
            v.addProperty("createTime", t);
            boolean inColumn = columns.isEmpty() || ("," + columns + ",").contains("," + v.get("columnId").getAsString() + ",");
            boolean inPage = time <= 0 || (backward ? t < time : t > time);
            if (inColumn && inPage) {
                out.add(v);
            }
        }
        return out;
    }

    // ---- consultations ----

    private JsonObject findAppointment(String id) {
        for (JsonObject a : appointments) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Object appointment(HttpStub.Req r) {
        String username = r.p("username", "");
        String text = r.p("consultationText", "").trim();
        if (stub.users.byUsername(username) == null) {
            return Users.fail(0, "请先登录");
        }
        if (text.isEmpty()) {
            return Users.fail(0, "请输入咨询内容");
        }
        JsonObject a = findAppointment(r.p("id", ""));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", String.valueOf(ids.incrementAndGet()));
            a.addProperty("username", username);
            a.addProperty("createTime", System.currentTimeMillis());
            a.addProperty("status", 0);
            a.addProperty("online", 0);
            a.addProperty("completedTime", 0);
            appointments.add(a);
        } else if (a.get("status").getAsInt() != 0) {
            return Users.fail(0, "咨询已完成，不能修改");
        }
        a.addProperty("userPhone", r.p("userPhone", ""));
        a.addProperty("teacherNo", r.p("teacherNo", ""));
        a.addProperty("teacherName", r.p("teacherName", ""));
        a.addProperty("consultationText", text);
        JsonArray images = new JsonArray();
        for (String url : r.p("consultationImgUrlList", "").split(",")) {
            if (!url.isEmpty()) {
                images.add(url);
            }
        }
        a.add("consultationImgUrlList", images);
        a.addProperty("pfieldOne", r.p("userPhone", ""));
        return HttpStub.ok(true);
    }

    private Object uncompleted(HttpStub.Req r) {
        for (JsonObject a : appointments) {
            if (a.get("username").getAsString().equals(r.p("username", "")) && a.get("status").getAsInt() == 0
                    && a.get("teacherNo").getAsString().equals(r.p("teacherNo", ""))) {
                return HttpStub.ok(a);
            }
        }
        return HttpStub.ok(null);
    }

    /** Consultations per page of the user's list: the app pages by the id of the last one it has. */
    static final int APPOINTMENT_PAGE = 10;

    private Object appointmentList(HttpStub.Req r) {
        long after = r.l("id", Long.MAX_VALUE);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : appointments) {
            if (a.get("username").getAsString().equals(r.p("username", "")) && Long.parseLong(a.get("id").getAsString()) < after) {
                mine.add(a);
            }
        }
        Collections.reverse(mine);
        return HttpStub.ok(mine.subList(0, Math.min(APPOINTMENT_PAGE, mine.size())));
    }

    /** Marks an appointment answered by the teacher (what the adviser back office does). For tests. */
    void complete(String id) {
        JsonObject a = findAppointment(id);
        if (a != null) {
            a.addProperty("status", 1);
            a.addProperty("online", 1);
            a.addProperty("completedTime", System.currentTimeMillis());
        }
    }

    private Object comment(HttpStub.Req r) {
        JsonObject a = findAppointment(r.p("appointmentId", ""));
        if (a == null) {
            return Users.fail(0, "咨询不存在");
        }
        if (a.get("status").getAsInt() == 0) {
            return Users.fail(0, "咨询尚未完成");
        }
        JsonObject c = new JsonObject();
        for (String rating : new String[]{"commentOnAssistant", "commentOnTeacher"}) {
            if (!r.p(rating, "").isEmpty()) {
                c.addProperty(rating, Integer.parseInt(r.p(rating)));
            }
        }
        c.addProperty("commentOnService", r.p("commentOnService", ""));
        a.add("appointmentComment", c);
        return HttpStub.ok(true);
    }

    private Object latestUncommented(HttpStub.Req r) {
        JsonObject latest = null;
        for (JsonObject a : appointments) {
            if (a.get("username").getAsString().equals(r.p("username", "")) && a.get("status").getAsInt() == 1
                    && !a.has("appointmentComment")
                    && (latest == null || a.get("completedTime").getAsLong() > latest.get("completedTime").getAsLong())) {
                latest = a;
            }
        }
        return HttpStub.ok(latest);
    }

    // ---- uploads, feedback ----

    private Object upload(HttpStub.Req r) throws Exception {
        if (r.files.isEmpty()) {
            return Users.fail(0, "没有文件");
        }
        String key = r.files.keySet().iterator().next();
        return HttpStub.ok(stub.store(r, r.files.get(key), r.fileNames.get(key)));
    }

    private Object feedback(HttpStub.Req r) {
        JsonObject o = new JsonObject();
        if (r.p("content", "").trim().isEmpty()) {
            o.addProperty("errcode", "1");
            o.addProperty("errmsg", "反馈内容不能为空");
            return o;
        }
        feedbacks.add(new LinkedHashMap<>(r.form));
        o.addProperty("errcode", "0");
        o.addProperty("errmsg", "");
        return o;
    }

    private Object feedbackUpload(HttpStub.Req r) throws Exception {
        JsonObject o = new JsonObject();
        if (r.files.isEmpty()) {
            o.addProperty("code", 0);
            o.addProperty("success", false);
            return o;
        }
        String key = r.files.keySet().iterator().next();
        String name = r.form.containsKey("filename") ? r.form.get("filename") : r.fileNames.get(key);
        o.addProperty("code", 1);
        o.addProperty("success", true);
        o.addProperty("filename", stub.store(r, r.files.get(key), name));
        return o;
    }

    // ---- over-price ticks (TRADE) ----

    private static JsonObject tradeResult(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", HttpStub.GSON.toJsonTree(data));
        return o;
    }

    private Object queryPriceUnit(HttpStub.Req r) {
        if (r.p("token", "").isEmpty() || r.p("custno", "").isEmpty()) {
            return tradeResult(-1, "未登录交易账号", null);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : overPrice.getOrDefault(r.p("custno"), Collections.emptyMap()).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("InstrumentID", e.getKey());
            o.addProperty("unit", e.getValue());
            out.add(o);
        }
        return tradeResult(0, "", out);
    }

    private Object addPriceUnit(HttpStub.Req r) {
        if (r.p("token", "").isEmpty() || r.p("custno", "").isEmpty()) {
            return tradeResult(-1, "未登录交易账号", null);
        }
        Map<String, Integer> m = overPrice.computeIfAbsent(r.p("custno"), k -> new ConcurrentHashMap<>());
        JsonElement datas = r.json.getAsJsonObject().get("datas");
        if (datas != null && datas.isJsonArray()) {
            for (JsonElement e : datas.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                m.put(o.get("InstrumentID").getAsString(), o.get("unit").getAsInt());
            }
        }
        return tradeResult(0, "", null);
    }

    // ---- Weex ----

    /** Answers the newest version of a bundle the app ships under assets/jsbundle/<bundleId>/<version>/. */
    private Object weexVersion(HttpStub.Req r) {
        String id = r.p("bundleId", "");
        File[] versions = new File(stub.assetsDir, "jsbundle/" + id).listFiles(File::isDirectory);
        String newest = null;
        if (versions != null) {
            for (File v : versions) {
                if (new File(v, id + ".js").isFile() && (newest == null || compareVersions(v.getName(), newest) > 0)) {
                    newest = v.getName();
                }
            }
        }
        String prefix = "jsbundle/" + id + "/";
        for (String key : bundles.keySet()) {
            String v = key.startsWith(prefix) ? key.substring(prefix.length(), key.lastIndexOf('/')) : null;
            if (v != null && (newest == null || compareVersions(v, newest) > 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            return HttpStub.resultFail("0", "没有该bundle");
        }
        JsonObject b = new JsonObject();
        b.addProperty("bundleId", id);
        b.addProperty("bundleV", newest);
        b.addProperty("bundleUrl", HttpStub.baseUrl(r, "WEEX") + "jsbundle/" + id + "/" + newest + "/" + id + ".js");
        b.addProperty("loadType", bundleLoadTypes.getOrDefault(id, 1));
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", "");
        o.add("data", b);
        return o;
    }
}
