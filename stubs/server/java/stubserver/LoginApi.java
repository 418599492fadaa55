// Part of the backend stand-in: login and account endpoints (SMS codes, passwords, WeChat/QQ/one-click identities, register, bind, cancel).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * No SMS is sent: the code issued for a phone is kept (and printed) until it is used once. A
 * WeChat unionId or QQ openId is an identity that a user gets by registering with it or by
 * binding it to a phone account. A one-click token stands for a number that the carrier's gateway
 * vouched for; only gatewayToken issues one.
 */
public final class LoginApi {
    private static final Map<Store, LoginApi> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store store;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    /** Phones whose code was checked and which have no account yet: they may register. */
    private final Set<String> verified = new HashSet<>();
    /** "wx:" + unionId or "qq:" + openId -> userId. */
    private final Map<String, Long> identities = new HashMap<>();
    /** The phone account last logged in on each device. */
    private final Map<String, String> devicePhones = new HashMap<>();
    private final Map<String, String> gatewayTokens = new HashMap<>();

    private LoginApi(Store store) {
        this.store = store;
    }

    /** The SMS code the server issued to this phone and has not used yet (what the user reads on the phone). */
    public static String smsCode(Store store, String phone) {
        LoginApi api = BY_STORE.get(store);
        synchronized (api) {
            return api.codes.get(phone);
        }
    }

    /** A one-click token for this phone, as the carrier's number gateway would give the device. */
    public static String gatewayToken(Store store, String phone) {
        LoginApi api = BY_STORE.get(store);
        synchronized (api) {
            String token = "gw" + Long.toHexString(api.random.nextLong());
            api.gatewayTokens.put(token, phone);
            return token;
        }
    }

    static void register(StubServer server) {
        LoginApi api = new LoginApi(server.store);
        BY_STORE.put(server.store, api);
        server.route("/userApi/login/sendSMS", req -> api.sendSms(req.str("phone", "")));
        server.route("/userApi/login/loginForPwd", api::loginForPwd);
        server.route("/userApi/login/setPwd", api::setPwd);
        server.route("/userApi/login/oneClickLogin", api::oneClick);
        server.route("/userApi/login/loginWithWeChat", req -> api.loginThird("wx:", req.str("unionId", ""), req));
        server.route("/userApi/login/loginWithQQ", req -> api.loginThird("qq:", req.str("openId", ""), req));
        server.route("/userApi/login/bindPhone", api::bindPhone);
        server.route("/userApi/login/areaCode", req -> api.areas());
        server.route("/userApi/account/regist", api::regist);
        server.route("/userApi/user/getBase", req -> server.store.publicUser(req.num("userId", 0)));
        server.route("/userApi/account/bindList", api::bindList);
        server.route("/userApi/account/bind", api::bind);
        server.route("/userApi/account/logout", api::logout);
    }

    private synchronized Object sendSms(String phone) {
        if (phone.isEmpty()) {
            throw new StubServer.Fail(2010, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub server] 短信验证码 " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (phone.isEmpty()) {
            throw new StubServer.Fail(2010, "请输入手机号");
        }
        if (code.isEmpty()) {
            throw new StubServer.Fail(2011, "请输入验证码");
        }
        if (!code.equals(codes.get(phone))) {
            throw new StubServer.Fail(2012, "验证码错误");
        }
        codes.remove(phone);
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject user : store.users()) {
            if (user.has("phone") && phone.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private JsonObject phoneUser(String phone) {
        JsonObject user = byPhone(phone);
        if (user == null) {
            throw new StubServer.Fail(2013, "该手机号未注册");
        }
        return user;
    }

    /** {token, userId} of a new login; a phone account is remembered for its device. */
    private JsonObject loggedIn(JsonObject user, StubServer.Req req) {
        long userId = user.get("userId").getAsLong();
        if (user.has("phone")) {
            devicePhones.put(req.str("deviceNumber", ""), user.get("phone").getAsString());
        }
        JsonObject login = new JsonObject();
        login.addProperty("token", store.login(userId));
        login.addProperty("userId", String.valueOf(userId));
        return login;
    }

    /** A new phone: the code proved it, so it may register; the reply carries only the phone. */
    private JsonObject newPhone(String phone) {
        verified.add(phone);
        JsonObject reply = new JsonObject();
        reply.addProperty("phone", phone);
        return reply;
    }

    /** With "password": password login; otherwise SMS code login. */
    private synchronized Object loginForPwd(StubServer.Req req) {
        String phone = req.str("phone", "");
        if (!req.args.has("password")) {
            checkCode(phone, req.str("code", ""));
            JsonObject user = byPhone(phone);
            return user == null ? newPhone(phone) : loggedIn(user, req);
        }
        String password = req.str("password", "");
        if (phone.isEmpty() || password.isEmpty()) {
            throw new StubServer.Fail(2014, phone.isEmpty() ? "请输入手机号" : "请输入密码");
        }
        JsonObject user = phoneUser(phone);
        if (!user.has("password") || user.get("password").getAsString().isEmpty()) {
            throw new StubServer.Fail(50003, "该账号未设置密码");
        }
        if (!password.equals(user.get("password").getAsString())) {
            throw new StubServer.Fail(2015, "密码错误");
        }
        return loggedIn(user, req);
    }

    private synchronized Object setPwd(StubServer.Req req) {
        String phone = req.str("phone", "");
        String password = req.str("password", "");
        if (password.length() < 6 || password.length() > 16) {
            throw new StubServer.Fail(2016, "密码需为6-16位");
        }
        checkCode(phone, req.str("code", ""));
        JsonObject user = phoneUser(phone);
        user.addProperty("password", password);
        return loggedIn(user, req);
    }

    private synchronized Object oneClick(StubServer.Req req) {
        String phone = gatewayTokens.remove(req.str("accessToken", ""));
        if (phone == null) {
            throw new StubServer.Fail(2017, "本机号码认证失败，请使用其他方式登录");
        }
        JsonObject user = byPhone(phone);
        return user == null ? newPhone(phone) : loggedIn(user, req);
    }

    /**
     * A known identity logs in. An unknown one is asked to bind the phone account of this device
     * (code 4, "message:phone") when there is one, else to register (code 1).
     */
    private synchronized Object loginThird(String kind, String id, StubServer.Req req) {
        if (id.isEmpty()) {
            throw new StubServer.Fail(2018, "授权信息缺失");
        }
        Long userId = identities.get(kind + id);
        if (userId != null) {
            return loggedIn(store.user(userId), req);
        }
        String phone = devicePhones.get(req.str("deviceNumber", ""));
        if (phone != null && byPhone(phone) != null) {
            throw new StubServer.Fail(4, "请绑定手机号:" + phone);
        }
        throw new StubServer.Fail(1, "账号未注册");
    }

    /** The identity in a WeChat (unionId) or QQ (openId) login body. */
    private static String identity(StubServer.Req req) {
        String unionId = req.str("unionId", "");
        String openId = req.str("openId", "");
        if (unionId.isEmpty() && openId.isEmpty()) {
            throw new StubServer.Fail(2018, "授权信息缺失");
        }
        return unionId.isEmpty() ? "qq:" + openId : "wx:" + unionId;
    }

    private void bindIdentity(String key, long userId) {
        Long owner = identities.get(key);
        if (owner != null && owner != userId) {
            throw new StubServer.Fail(2019, key.startsWith("wx:") ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
        }
        identities.put(key, userId);
    }

    private synchronized Object bindPhone(StubServer.Req req) {
        String phone = req.str("phone", "");
        String key = identity(req);
        checkCode(phone, req.str("code", ""));
        bindIdentity(key, phoneUser(phone).get("userId").getAsLong());
        return null;
    }

    /** registType 1 WeChat (unionId), 2 QQ (openId), 3 a phone whose code was checked. */
    private synchronized Object regist(StubServer.Req req) {
        JsonObject form = req.args.has("user") ? req.args.getAsJsonObject("user") : new JsonObject();
        String nickName = form.has("nickName") ? form.get("nickName").getAsString().trim() : "";
        if (nickName.isEmpty()) {
            throw new StubServer.Fail(2020, "请输入昵称");
        }
        long type = req.num("registType", 0);
        String phone = req.str("phone", "");
        String key = type == 3 ? null : type == 1 ? "wx:" + req.str("unionId", "") : "qq:" + req.str("openId", "");
        if (key != null && key.length() == 3) {
            throw new StubServer.Fail(2018, "授权信息缺失");
        }
        if (type == 3 && !verified.contains(phone)) {
            throw new StubServer.Fail(2021, "请先验证手机号");
        }
        if (type == 3 && byPhone(phone) != null || key != null && identities.containsKey(key)) {
            throw new StubServer.Fail(2022, "该账号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("nickName", nickName);
        user.addProperty("sex", form.has("sex") ? form.get("sex").getAsInt() : 1);
        String icon = form.has("thumbIconUrl") ? form.get("thumbIconUrl").getAsString() : "";
        user.addProperty("thumbIconUrl", icon);
        user.addProperty("signature", "");
        user.addProperty("isExpert", 0);
        user.addProperty("vip", 0);
        if (type == 3) {
            user.addProperty("phone", phone);
            verified.remove(phone);
        }
        store.addUser(user);
        if (key != null) {
            identities.put(key, user.get("userId").getAsLong());
        }
        return loggedIn(user, req);
    }

    private synchronized Object bindList(StubServer.Req req) {
        long userId = req.userId();
        JsonObject user = store.user(userId);
        JsonObject list = new JsonObject();
        list.addProperty("phone", user.has("phone") ? user.get("phone").getAsString() : "");
        list.addProperty("weChat", identities.entrySet().stream().anyMatch(e -> e.getKey().startsWith("wx:") && e.getValue() == userId) ? 1 : 0);
        list.addProperty("qq", identities.entrySet().stream().anyMatch(e -> e.getKey().startsWith("qq:") && e.getValue() == userId) ? 1 : 0);
        return list;
    }

    /** Binds a WeChat / QQ identity, or (with phone and code) a phone, to the logged-in user. */
    private synchronized Object bind(StubServer.Req req) {
        long userId = req.userId();
        String phone = req.str("phone", "");
        if (phone.isEmpty()) {
            bindIdentity(identity(req), userId);
            return null;
        }
        checkCode(phone, req.str("code", ""));
        JsonObject owner = byPhone(phone);
        if (owner != null && owner.get("userId").getAsLong() != userId) {
            throw new StubServer.Fail(2023, "该手机号已绑定其他账号");
        }
        store.user(userId).addProperty("phone", phone);
        return null;
    }

    /** Cancels the account: the user, their tokens and identities are gone. */
    private synchronized Object logout(StubServer.Req req) {
        long userId = req.userId();
        JsonObject user = store.user(userId);
        if (user.has("phone")) {
            devicePhones.values().removeIf(user.get("phone").getAsString()::equals);
        }
        identities.values().removeIf(id -> id == userId);
        store.removeUser(userId);
        return null;
    }

    private JsonObject areas() {
        JsonArray list = new JsonArray();
        String[][] areas = {{"中国大陆", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"}, {"新加坡", "+65"}, {"美国", "+1"}};
        for (String[] area : areas) {
            JsonObject item = new JsonObject();
            item.addProperty("name", area[0]);
            item.addProperty("code", area[1]);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }
}
