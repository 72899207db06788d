/*
 * Stand-in for the app's HTTP backends (user center, SMS, services platform, information/news, watch-list,
 * quote auth and token, instrument table, search, quote history, uploads, feedback, Weex bundles, ...).
 * One com.sun.net.httpserver server on 127.0.0.1 that routes on the first path segment, the ServerDomainType
 * name (ServerDomain.get points every base URL at http://<efs.stubs>:18080/<name>/<path of the code's URL>).
 * State lives in memory; static content comes from stubs/server/data (http/*.json, instruments.json).
 * Test-time only: it is compiled with the tests and started by them and by the start command.
 */
package stubs.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class HttpStub {

    public static final int PORT = 18080;
    /** The secret SignatureInterceptor appends before hashing. */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    static final Logger LOG = Logger.getLogger("HttpStub");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpStub instance;

    private final HttpServer server;
    final int port;
    final File dataDir;
    final File assetsDir;
    final File uploadDir;
    final Users users;
    final Content content;
    final Market market;
    private final Map<String, List<Route>> routes = new LinkedHashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean signed;
        final Handler handler;

        Route(String method, String path, boolean signed, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("(^|.*/)" + path + "$");
            this.signed = signed;
            this.handler = handler;
        }
    }

    /** Starts the stand-in once per JVM; later calls return the running instance. */
    public static synchronized HttpStub start(int port) {
        if (instance == null) {
            try {
                instance = new HttpStub(port);
            } catch (IOException e) {
                throw new IllegalStateException("HTTP stand-in could not start on port " + port, e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        LOG.info("HTTP stand-in listening on 127.0.0.1:" + instance.port);
        new CountDownLatch(1).await();
    }

    private HttpStub(int port) throws IOException {
        this.port = port;
        dataDir = dataDir();
        assetsDir = new File(dataDir, "../../../src/main/assets");
        uploadDir = Files.createTempDirectory("httpstub-uploads").toFile();
        users = new Users(this);
        content = new Content(this);
        market = new Market(this);
        users.register();
        content.register();
        market.register();
        new OpenAccount(this).register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "http-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** stubs/server/data, looked up from the working directory upwards (or named by system property efs.stubs.data). */
    private static File dataDir() {
        String path = System.getProperty("efs.stubs.data", "stubs/server/data");
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, path).isDirectory()) {
                return new File(dir, path).getAbsoluteFile();
            }
        }
        return new File(path).getAbsoluteFile();
    }

    /** The base URL a domain is served under, on the host the request came to. */
    static String baseUrl(Req r, String domain) {
        return "http://" + r.header("Host") + "/" + domain + "/";
    }

    void route(String domain, String method, String path, Handler h) {
        routes.computeIfAbsent(domain, k -> new ArrayList<>()).add(new Route(method, path, false, h));
    }

    /** A route whose calls carry signsecret:a in the app, so they must arrive with a valid sign header. */
    void signed(String domain, String method, String path, Handler h) {
        routes.computeIfAbsent(domain, k -> new ArrayList<>()).add(new Route(method, path, true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            resp = dispatch(r);
        } catch (Exception e) {
            LOG.warning("HTTP stand-in error: " + e);
            resp = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> h : resp.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
    }

    private Resp dispatch(Req r) throws Exception {
        if (r.rest.startsWith("jsapp/") || r.rest.contains("/jsapp/")) {
            return content.page(r);
        }
        List<Route> list = routes.get(r.domain);
        if (list != null) {
            for (Route route : list) {
                if ((route.method == null || route.method.equals(r.method)) && route.path.matcher(r.rest).matches()) {
                    if (route.signed && !signatureValid(r)) {
                        LOG.warning("refused unsigned/badly signed " + r.method + " " + r.path);
                        JsonObject refused = Users.fail(-3, "签名错误");
                        refused.addProperty("reason", "签名错误");
                        return Resp.json(refused);
                    }
                    Object out = route.handler.handle(r);
                    return out instanceof Resp ? (Resp) out : Resp.json(out);
                }
            }
        }
        return new Resp(404, "text/plain", ("no such endpoint: " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Recomputes the sign the way SignatureInterceptor does: md5 hex of the sorted parameter map as JSON
     * plus the secret. Query parameters for GET, form fields for a form POST, top-level scalars of a JSON body.
     */
    boolean signatureValid(Req r) {
        String sign = r.header("sign");
        if (sign == null) {
            return false;
        }
        TreeMap<String, String> params = new TreeMap<>();
        if ("GET".equals(r.method)) {
            for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
                params.put(e.getKey(), e.getValue().get(0));
            }
        } else if (r.json != null && r.json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) {
                    String s = v.getAsString();
                    if (v.getAsJsonPrimitive().isNumber()) {
                        double d = v.getAsDouble();
                        s = d == (int) d ? String.valueOf((int) d) : String.valueOf(d);
                    }
                    params.put(e.getKey(), s);
                }
            }
        } else {
            params.putAll(r.form);
        }
        // The app's Gson may or may not escape HTML characters; both spellings are the same parameters.
        return sign.equalsIgnoreCase(md5Hex(new Gson().toJson(params) + SIGN_SECRET))
                || sign.equalsIgnoreCase(md5Hex(new GsonBuilder().disableHtmlEscaping().create().toJson(params) + SIGN_SECRET));
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonElement readJson(String name) {
        File f = new File(dataDir, name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("missing data file " + f, e);
        }
    }

    JsonObject readObject(String name) {
        return readJson(name).getAsJsonObject();
    }

    JsonArray readArray(String name) {
        return readJson(name).getAsJsonArray();
    }

    /** Stores an uploaded file and returns the URL it is served from. */
    String store(Req r, byte[] bytes, String fileName) throws IOException {
        String safe = System.nanoTime() + "_" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(new File(uploadDir, safe).toPath(), bytes);
        return baseUrl(r, "UPLOAD_ALIYUN") + "files/" + safe;
    }

    // ---- accessors for tests ----

    /** The last SMS code "sent" to a phone (plain digits), or null. */
    public String lastSmsCode(String phone) {
        return users.lastSmsCode(phone);
    }

    /** Registers a user who can log in with phone and password. */
    public void addUser(String phone, String password) {
        users.addUser(phone, password);
    }

    /** Expires a user token, as if its lifetime had passed. */
    public void expireToken(String token) {
        users.expireToken(token);
    }

    /** Grants (or takes back) a VIP function such as "QH.tjx" to the user who owns phone. */
    public void grantPermission(String phone, String func, boolean granted) {
        users.grantPermission(phone, func, granted);
    }

    /** The watch-list stored for a user name, oldest first: each item {stockCode, stockName, stockType, marketType}. */
    public List<Map<String, String>> watchlist(String username) {
        return content.watchlist(username);
    }

    /** Feedback forms received, each as its fields. */
    public List<Map<String, String>> feedbacks() {
        return content.feedbacks();
    }

    /** Form posts recorded by the callback endpoints (device attribution, mini-program jump, open account), with their path. */
    public List<Map<String, String>> received() {
        return content.received();
    }

    /** Adds a banner (AdBanner fields as JSON) to what an ad seat such as "start_Page" or "home_float" serves. */
    public void publishBanner(String seat, String bannerJson) {
        content.publishBanner(seat, JsonParser.parseString(bannerJson).getAsJsonObject());
    }

    /** Publishes a new app release (fields of data/http/app_version.json) that the update check answers from now on. */
    public void publishRelease(String releaseJson) {
        content.publishRelease(JsonParser.parseString(releaseJson).getAsJsonObject());
    }

    /** Publishes a new version of a Weex bundle (its script) that the version check offers from now on; loadType 2 = load at once, 1 = next time. */
    public void publishBundle(String bundleId, String version, String script, int loadType) {
        content.publishBundle(bundleId, version, script, loadType);
    }

    /** Makes the next quote-token check fail: the issued INST_CODE HTTP tokens are dropped. */
    public void expireQuoteTokens() {
        market.expireHttpTokens();
    }

    /** Appointments (zero-distance consultations) stored for a user name. */
    public List<Map<String, Object>> appointments(String username) {
        return content.appointments(username);
    }

    /** Marks a consultation answered by the teacher, as the adviser back office does. */
    public void completeAppointment(String id) {
        content.complete(id);
    }

    /** Whether the quote TCP stand-in should accept a QAS token (one issued here, or the app's shipped default). */
    public boolean qasTokenValid(String token) {
        return market.qasTokenValid(token);
    }

    /** Over-price ticks per product synced for a trade account (AddPriceUint). */
    public Map<String, Integer> overPrice(String account) {
        return content.overPrice(account);
    }

    /** Sim-trade accounts stored for a user name (their accountId logs in at the trade stand-in). */
    public List<String> simAccounts(String username) {
        return content.simAccounts(username);
    }

    /** Signs a user up for the next period of the sim competition (the competition page's job): a type-2 account. */
    public String joinCompetition(String username) {
        List<JsonObject> list = content.addSim(username, 2, readObject("http/sim_competition.json"));
        return list.get(list.size() - 1).get("accountId").getAsString();
    }

    // ---- request / response ----

    static class Req {
        final String method;
        final String path;
        final String domain;
        final String rest;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final HttpExchange ex;
        byte[] body = new byte[0];
        JsonElement json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            String p = path.startsWith("/") ? path.substring(1) : path;
            int slash = p.indexOf('/');
            domain = decode(slash < 0 ? p : p.substring(0, slash));
            rest = decode(slash < 0 ? "" : p.substring(slash + 1));
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), true);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                body = bos.toByteArray();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), false);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type);
            } else if (body.length > 0) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException notJson) {
                    json = null;
                }
            }
        }

        private void parseUrlEncoded(String s, boolean isQuery) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = decode(eq < 0 ? "" : pair.substring(eq + 1));
                if (isQuery) {
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                } else {
                    form.put(k, v);
                }
            }
        }

        private void parseMultipart(String type) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String data = part.substring(headEnd + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                java.util.regex.Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String n = name.find() ? name.group(1) : "part" + files.size();
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    files.put(n, bytes);
                    fileNames.put(n, file.group(1));
                } else {
                    form.put(n, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the query, the form, multipart text parts or the top level of a JSON body. */
        String p(String name) {
            List<String> q = query.get(name);
            if (q != null) {
                return q.get(0);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return null;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        long l(String name, long def) {
            try {
                return Long.parseLong(p(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    static class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(Object o) {
            String s = o instanceof String ? (String) o : GSON.toJson(o);
            return new Resp(200, "application/json;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }

        Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    // ---- envelopes ----

    /** CommonResult / BaseResult / CustomResult / UserResult family: code 1 is success. */
    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** Result family (quote services): code "0" is success. */
    static JsonObject result(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject resultFail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
