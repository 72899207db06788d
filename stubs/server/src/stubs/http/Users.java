/*
 * Part of the HTTP backend stand-in (see HttpStub): the user center (QH_USER_CENTER), the SMS gateway
 * (GO_SMS_SERVER), WeChat OAuth (WXLOGIN), chat accounts (EASECHAT) and VIP permissions (USER_PERMISSION).
 * Users register and log in by phone + SMS code or password; tokens are issued, checked and expire.
 */
package stubs.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Users {

    /** Key and IV of the AES/CBC/PKCS5 hex encoding the app (AESUtil) applies to phone numbers on the wire. */
    static final String PHONE_KEY = "YOUR_AES_KEY_16B";
    static final String PHONE_IV = "YOUR_AES_IV_16BY";
    static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;
    static final long SMS_LIFETIME_MS = 5L * 60 * 1000;
    static final String[] VIP_FUNCS = {"QH.tjx", "QH.bdw", "QH.dkqs", "QH.tzyk", "QH.tztk", "QH.hjjt"};

    static class User {
        String username;
        String phone;
        String password;
        String nickname;
        String headImage = "";
        String unionid = "";
        String wechatNickname = "";
        String wechatHeadImg = "";
        String hxid = "";
        String hxidPwd = "";
        String authKey;
        int isNewUser;
        final Set<String> vip = new HashSet<>();
        /** The futures accounts bound to the user (users.json), and the user-center level that makes them active. */
        JsonArray tradeAccounts = new JsonArray();
        int accUserType;
    }

    static class Sms {
        String code;
        String token;
        long expires;
    }

    private final HttpStub stub;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> byUnionid = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    private final Map<String, Sms> sms = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> wxUsers = new ConcurrentHashMap<>();
    private final Map<String, String> wxTokens = new ConcurrentHashMap<>();
    private final Set<String> privacyAgreed = ConcurrentHashMap.newKeySet();
    private int nextId = 10001;

    Users(HttpStub stub) {
        this.stub = stub;
        for (JsonElement e : stub.readArray("http/users.json")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("phone").getAsString(), o.get("password").getAsString());
            if (o.has("tradeAccounts")) {
                u.tradeAccounts = o.getAsJsonArray("tradeAccounts");
                u.accUserType = o.get("accUserType").getAsInt();
            }
        }
    }

    void register() {
        String uc = "QH_USER_CENTER";
        stub.signed(uc, "POST", "api/3/user/android/app/login", this::passwordLogin);
        stub.signed(uc, "POST", "api/3/user/android/sms/login", this::smsLogin);
        stub.signed(uc, "POST", "api/2/user/android/wx/login", this::wxLogin);
        stub.route(uc, "POST", "api/1/user/android/wx/bindPhone", this::wxBindPhone);
        stub.route(uc, "POST", "api/1/user/android/wx/bind", this::wxBind);
        stub.route(uc, "POST", "api/1/user/android/phone/unbindWx", this::unbindWx);
        stub.signed(uc, "POST", "api/3/user/android/flash/login", r -> flashLogin(r, false));
        stub.signed(uc, "POST", "api/2/user/android/bind/quick/login", r -> flashLogin(r, true));
        stub.route(uc, "GET", "api/1/user/android/account/authAction/getAuthKey", this::authKey);
        stub.route(uc, "POST", "api/1/user/android/headImage/change", this::changeHead);
        stub.route(uc, "POST", "api/1/user/android/nickname/change", this::changeNickname);
        stub.route(uc, "POST", "api/1/user/android/agree/privacy", this::privacy);
        stub.route(uc, "POST", "api/1/user/android/cancel", this::cancel);
        stub.signed(uc, "GET", "api/2/user/android/token/login", this::tokenLogin);
        stub.signed(uc, "POST", "api/3/user/android/login/out", this::logout);
        stub.signed("GO_SMS_SERVER", "POST", "api/3/android/captcha/sms/freesend", this::sendSms);
        stub.route("WXLOGIN", "GET", "sns/oauth2/access_token", this::wxAccessToken);
        stub.route("WXLOGIN", "GET", "sns/userinfo", this::wxUserInfo);
        stub.route("EASECHAT", "GET", "api/1/user/android/get/huanxin/info", this::chatConfig);
        stub.route("USER_PERMISSION", "GET", "api/rest/users/permissions/list", this::permissions);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- phone encoding ----

    static String encryptPhone(String phone) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(PHONE_IV.getBytes(StandardCharsets.UTF_8)));
            byte[] out = c.doFinal(phone.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plain digits pass as they are; anything else is taken as the app's AES hex encoding. */
    static String decryptPhone(String s) {
        if (s == null || s.matches("\\d{5,15}")) {
            return s;
        }
        try {
            byte[] in = new byte[s.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(PHONE_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ---- users and tokens ----

    synchronized User addUser(String phone, String password) {
        User u = byPhone.get(phone);
        if (u == null) {
            u = new User();
            u.username = "u" + (nextId++);
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.authKey = Long.toHexString(random.nextLong());
            u.isNewUser = 1;
            byPhone.put(phone, u);
        }
        if (password != null) {
            u.password = password;
        }
        return u;
    }

    User byUsername(String username) {
        for (User u : byPhone.values()) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** The user a live token belongs to, or null for an unknown or expired token. */
    User userOf(String token) {
        if (token == null) {
            return null;
        }
        String username = tokens.get(token);
        Long expiry = tokenExpiry.get(token);
        if (username == null || expiry == null || expiry < System.currentTimeMillis()) {
            return null;
        }
        return byUsername(username);
    }

    private String issueToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.username);
        tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return token;
    }

    void expireToken(String token) {
        tokenExpiry.put(token, 0L);
    }

    String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    void grantPermission(String phone, String func, boolean granted) {
        User u = addUser(phone, null);
        if (granted) {
            u.vip.add(func);
        } else {
            u.vip.remove(func);
        }
    }

    private JsonObject info(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("unionid", u.unionid);
        o.addProperty("wechatNickname", u.wechatNickname);
        o.addProperty("wechatHeadImg", u.wechatHeadImg);
        o.addProperty("nickname", u.nickname);
        o.addProperty("brokerCode", "");
        o.addProperty("phone", u.phone == null ? "" : encryptPhone(u.phone));
        o.addProperty("roomToken", "room_" + u.username);
        o.addProperty("username", u.username);
        o.addProperty("headImage", u.headImage);
        o.addProperty("userType", 1);
        o.addProperty("serverId", 107);
        o.addProperty("isNewUser", u.isNewUser);
        o.addProperty("userLevel", u.vip.isEmpty() ? 0 : 1);
        o.addProperty("hxid", u.hxid);
        o.addProperty("hxidPwd", u.hxidPwd);
        o.addProperty("cusId", u.username);
        o.addProperty("token", token);
        JsonObject qh = new JsonObject();
        qh.addProperty("accUserType", u.accUserType);
        qh.add("tradeAccountList", u.tradeAccounts.deepCopy());
        JsonObject trade = new JsonObject();
        trade.add("qh", qh);
        o.add("tradeTypeAccount", trade);
        return o;
    }

    private JsonObject login(User u) {
        JsonObject data = info(u, issueToken(u));
        u.isNewUser = 0;
        return HttpStub.ok(data);
    }

    /** Checks a code sent by sendSms; the token is checked too when the app sends one. */
    private boolean codeValid(String phone, String code, String smsToken) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || s.expires < System.currentTimeMillis() || !s.code.equals(code)) {
            return false;
        }
        if (smsToken != null && !smsToken.isEmpty() && !smsToken.equals(s.token)) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    // ---- endpoints ----

    private Object sendSms(HttpStub.Req r) {
        String phone = decryptPhone(r.p("phone"));
        JsonObject o = new JsonObject();
        if (!validPhone(phone)) {
            o.addProperty("code", 0);
            o.addProperty("reason", "手机号格式不正确");
            return o;
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.token = Long.toHexString(random.nextLong());
        s.expires = System.currentTimeMillis() + SMS_LIFETIME_MS;
        sms.put(phone, s);
        HttpStub.LOG.info("SMS to " + phone + " [" + r.p("signature", "") + "]: verification code " + s.code);
        o.addProperty("code", 1);
        o.addProperty("reason", "");
        o.addProperty("token", s.token);
        return o;
    }

    private Object passwordLogin(HttpStub.Req r) {
        String phone = decryptPhone(r.p("loginStr"));
        User u = phone == null ? null : byPhone.get(phone);
        if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
            return fail(0, "账号或密码错误");
        }
        return login(u);
    }

    private Object smsLogin(HttpStub.Req r) {
        String phone = decryptPhone(r.p("phone"));
        if (!validPhone(phone)) {
            return fail(0, "手机号格式不正确");
        }
        if (!codeValid(phone, r.p("captcha"), r.p("smsToken"))) {
            return fail(0, "验证码错误");
        }
        return login(addUser(phone, null));
    }

    private Object wxLogin(HttpStub.Req r) {
        String unionid = r.p("unionid");
        if (unionid == null || unionid.isEmpty()) {
            return fail(0, "unionid为空");
        }
        User u = byUnionid.get(unionid);
        if (u != null) {
            return login(u);
        }
        // Not bound yet: the app asks for a phone number when phone is empty.
        JsonObject o = new JsonObject();
        o.addProperty("unionid", unionid);
        o.addProperty("wechatNickname", r.p("nickname", ""));
        o.addProperty("wechatHeadImg", r.p("headimgurl", ""));
        o.addProperty("phone", "");
        o.addProperty("username", "");
        return HttpStub.ok(o);
    }

    private void bindWx(User u, String unionid, String nickname, String head) {
        if (unionid == null || unionid.isEmpty()) {
            return;
        }
        byUnionid.remove(u.unionid);
        u.unionid = unionid;
        u.wechatNickname = nickname == null ? "" : nickname;
        u.wechatHeadImg = head == null ? "" : head;
        byUnionid.put(unionid, u);
    }

    private Object wxBindPhone(HttpStub.Req r) {
        String phone = decryptPhone(r.p("phone"));
        if (!validPhone(phone)) {
            return fail(0, "手机号格式不正确");
        }
        if (!codeValid(phone, r.p("captcha"), r.p("smsToken"))) {
            return fail(0, "验证码错误");
        }
        User u = addUser(phone, null);
        bindWx(u, r.p("unionid"), r.p("nickname"), r.p("headImage"));
        return login(u);
    }

    private Object wxBind(HttpStub.Req r) {
        User u = byUsername(r.p("username", ""));
        String phone = decryptPhone(r.p("phone"));
        if (u == null || phone == null || !phone.equals(u.phone)) {
            return fail(0, "用户不存在");
        }
        bindWx(u, r.p("unionid"), r.p("nickname"), r.p("headimgurl"));
        return login(u);
    }

    private Object unbindWx(HttpStub.Req r) {
        String phone = decryptPhone(r.p("phone"));
        User u = phone == null ? null : byPhone.get(phone);
        if (u == null || !u.unionid.equals(r.p("unionid", ""))) {
            return fail(0, "未绑定该微信");
        }
        byUnionid.remove(u.unionid);
        u.unionid = "";
        u.wechatNickname = "";
        u.wechatHeadImg = "";
        // The app stores the answer as its session (LoginActivity.loginSuccess), so it carries a live token.
        return HttpStub.ok(info(u, issueToken(u)));
    }

    /**
     * One-tap login: the carrier SDK's token stands for the phone number of the SIM, so a token that is
     * (or encodes) a phone number logs that phone in; any other token is refused.
     */
    private Object flashLogin(HttpStub.Req r, boolean bindWx) {
        String phone = decryptPhone(r.p("token"));
        if (!validPhone(phone)) {
            return fail(0, "一键登录token无效");
        }
        User u = addUser(phone, null);
        if (bindWx) {
            bindWx(u, r.p("unionid"), r.p("nickname"), r.p("headImage"));
        }
        return login(u);
    }

    private Object authKey(HttpStub.Req r) {
        User u = byUsername(r.p("username", ""));
        if (u == null) {
            return fail(0, "用户不存在");
        }
        // AboutActivity lists the user's codes from datas, one a line.
        JsonObject o = HttpStub.ok(u.authKey);
        JsonArray codes = new JsonArray();
        codes.add(u.authKey);
        o.add("datas", codes);
        return o;
    }

    private Object changeHead(HttpStub.Req r) throws Exception {
        User u = userOf(r.p("token"));
        if (u == null) {
            return fail(-1, "登录已失效，请重新登录");
        }
        if (r.files.isEmpty()) {
            return fail(0, "请选择头像");
        }
        String key = r.files.keySet().iterator().next();
        u.headImage = stub.store(r, r.files.get(key), r.fileNames.get(key));
        return HttpStub.ok(info(u, r.p("token")));
    }

    private Object changeNickname(HttpStub.Req r) {
        User u = userOf(r.p("token"));
        if (u == null) {
            return fail(-1, "登录已失效，请重新登录");
        }
        String nickname = r.p("nickname", "").trim();
        if (nickname.isEmpty() || nickname.length() > 16) {
            return fail(0, "昵称需为1-16个字符");
        }
        for (User other : byPhone.values()) {
            if (other != u && nickname.equals(other.nickname)) {
                return fail(0, "昵称已被使用");
            }
        }
        u.nickname = nickname;
        return HttpStub.ok(info(u, r.p("token")));
    }

    private Object privacy(HttpStub.Req r) {
        String phone = decryptPhone(r.p("phone"));
        privacyAgreed.add((phone == null ? "" : phone) + "/" + r.p("deviceNumber", ""));
        return HttpStub.ok(null);
    }

    private Object cancel(HttpStub.Req r) {
        User u = byUsername(r.p("userName", ""));
        if (u == null) {
            return fail(0, "用户不存在");
        }
        byPhone.remove(u.phone);
        byUnionid.remove(u.unionid);
        tokens.values().removeIf(name -> name.equals(u.username));
        return HttpStub.ok(null);
    }

    private Object tokenLogin(HttpStub.Req r) {
        User u = userOf(r.p("token"));
        if (u == null) {
            return fail(-1, "登录已失效，请重新登录");
        }
        return HttpStub.ok(info(u, r.p("token")));
    }

    private Object logout(HttpStub.Req r) {
        String phone = decryptPhone(r.p("phone"));
        User u = phone == null ? null : byPhone.get(phone);
        if (u == null) {
            return fail(0, "用户不存在");
        }
        List<String> drop = new ArrayList<>();
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(u.username)) {
                drop.add(e.getKey());
            }
        }
        for (String t : drop) {
            tokens.remove(t);
            tokenExpiry.remove(t);
        }
        return HttpStub.ok(null);
    }

    // ---- WeChat OAuth ----

    private Object wxAccessToken(HttpStub.Req r) {
        JsonObject o = new JsonObject();
        String code = r.p("code", "");
        // Here any non-empty code with grant_type authorization_code is accepted, the appid and
        // secret parameters are never read, and the openid is a hash of the code, so the same code
        // always gives the same user and can be used again. WeChat's own access_token endpoint
        // checks appid and secret and refuses a code that has already been used.
        if (code.isEmpty() || !"authorization_code".equals(r.p("grant_type"))) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        String openid = "o" + HttpStub.md5Hex("openid" + code).substring(0, 20);
        JsonObject user = wxUsers.computeIfAbsent(openid, k -> {
            JsonObject w = new JsonObject();
            w.addProperty("openid", k);
            w.addProperty("unionid", "un" + HttpStub.md5Hex("unionid" + k).substring(0, 20));
            w.addProperty("nickname", "微信用户" + k.substring(1, 5));
            w.addProperty("headimgurl", "");
            return w;
        });
        // This stub answers with expires_in 7200 but never drops or times out an entry of
        // wxTokens, so wxUserInfo accepts the token for as long as the process runs. WeChat's
        // access tokens stop working after those seconds. WeChat also returns refresh_token and
        // scope, which are left out here.
        String token = Long.toHexString(random.nextLong());
        wxTokens.put(token, openid);
        o.addProperty("errcode", 0);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("openid", user.get("openid").getAsString());
        o.addProperty("unionid", user.get("unionid").getAsString());
        return o;
    }

    private Object wxUserInfo(HttpStub.Req r) {
        String openid = wxTokens.get(r.p("access_token", ""));
        if (openid == null || !openid.equals(r.p("openid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid access_token");
            return o;
        }
        // This stub gives back only openid, unionid, nickname and headimgurl (always empty) plus
        // errcode. WeChat's sns/userinfo answer also carries fields such as sex, province, city,
        // country and privilege.
        JsonObject o = wxUsers.get(openid).deepCopy();
        o.addProperty("errcode", 0);
        return o;
    }

    // ---- chat and permissions ----

    private Object chatConfig(HttpStub.Req r) {
        User u = userOf(r.p("token"));
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("code", 0);
            o.addProperty("success", false);
            o.addProperty("msg", "登录已失效");
            return o;
        }
        if (u.hxid.isEmpty()) {
            u.hxid = "hx_" + u.username;
            u.hxidPwd = Long.toHexString(random.nextLong());
        }
        JsonObject data = stub.readObject("http/chat.json");
        data.addProperty("username", u.hxid);
        data.addProperty("password", u.hxidPwd);
        JsonObject cus = new JsonObject();
        cus.addProperty("cusId", u.username);
        data.add("info", cus);
        o.addProperty("code", 1);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        o.add("data", data);
        return o;
    }

    private Object permissions(HttpStub.Req r) {
        User u = userOf(r.p("token"));
        if (u == null) {
            return fail(-1, "登录已失效");
        }
        String groups = r.p("groups", "QH");
        JsonArray list = new JsonArray();
        for (String func : VIP_FUNCS) {
            String group = func.substring(0, func.indexOf('.'));
            if (!groups.contains(group)) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("func", func);
            p.addProperty("group", group);
            p.addProperty("permission", u.vip.contains(func) ? 1 : 0);
            list.add(p);
        }
        return HttpStub.ok(list);
    }
}
