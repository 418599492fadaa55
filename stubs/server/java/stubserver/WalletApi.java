// Part of the backend stand-in: this area's endpoints, over its own seed file and the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Membership combos and orders, the wallet (guild balances of beans and diamonds, exchange,
 * withdrawal, bank card and WeChat binding), real-name certification and the daily check-in.
 * An order stays unpaid: no payment service sits behind this server. A face certification is never
 * passed: there is no face check behind it; a complete ID card supplement (both sides) verifies
 * the user. A withdrawal takes its amount from the balance and is not kept: nothing is paid out.
 * A wallet's balances change only by exchange and withdrawal (or by a test).
 */
final class WalletApi {
    /** A withdrawal of one yuan takes this much of a balance. */
    private static final int WITHDRAW_RATE = 10;

    private final Store store;
    private final JsonObject seed;
    private final Map<Long, TreeSet<LocalDate>> clocks = new HashMap<>();
    private int nextId = 1;

    private WalletApi(Store store) throws IOException {
        this.store = store;
        try (InputStream in = WalletApi.class.getResourceAsStream("/stubserver/seed-wallet.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("wallets")) {
            JsonObject w = store.wallet(e.getAsJsonObject().get("userId").getAsLong());
            e.getAsJsonObject().entrySet().forEach(field -> w.add(field.getKey(), field.getValue().deepCopy()));
        }
    }

    static void register(StubServer server) {
        WalletApi api;
        try {
            api = new WalletApi(server.store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        api.routes(server);
    }

    private void routes(StubServer server) {
        server.route("/orderApi/payment/nobility/combo", req -> seed.get("combos"));
        server.route("/orderApi/product/trade-pay-type", req -> seed.get("payTypes"));
        server.route("/orderApi/payment/aliPay/app", this::order);
        server.route("/orderApi/product/getProductInfo", req -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement p : seed.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("oneCategoryId").getAsString().equals(req.str("oneCategoryId", ""))) {
                    list.add(p);
                }
            }
            return Store.page(list, req);
        });
        server.route("/userApi/guild/isJoinGuild", req -> {
            int guildId = wallet(req.userId()).get("guildId").getAsInt();
            for (JsonElement g : seed.getAsJsonArray("guilds")) {
                if (g.getAsJsonObject().get("guildId").getAsInt() == guildId) {
                    return g;
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("guildId", 0);
            return none;
        });
        server.route("/orderApi/convert/info", req -> info(req.userId()));
        server.route("/orderApi/convert/currency", this::currency);
        server.route("/orderApi/convert/withdrawAmountList", req -> {
            String type = req.str("type", "");
            if (!seed.getAsJsonObject("withdrawAmounts").has(type)) {
                throw new StubServer.Fail(4101, "不支持的提现方式");
            }
            JsonObject amounts = new JsonObject();
            amounts.add("amountList", seed.getAsJsonObject("withdrawAmounts").get(type));
            amounts.addProperty("type", type);
            return amounts;
        });
        server.route("/orderApi/convert/withdraw", this::withdraw);
        server.route("/orderApi/convert/wx/bankList", req -> seed.get("banks"));
        server.route("/userApi/bind/wx/bankCard", this::bindCard);
        server.route("/userApi/weChat/bindPay", req -> {
            long userId = req.userId();
            if (req.str("openId", "").isEmpty()) {
                throw new StubServer.Fail(4102, "微信授权失败");
            }
            synchronized (this) {
                wallet(userId).addProperty("isBindWeChatPay", 1);
            }
            return null;
        });
        server.route("/userApi/aliCertify/init", req -> {
            req.userId();
            if (req.str("idNo", "").isEmpty() || req.str("realName", "").isEmpty()) {
                throw new StubServer.Fail(4103, "请填写姓名和身份证号");
            }
            JsonObject certify = new JsonObject();
            synchronized (this) {
                certify.addProperty("certifyId", "C" + nextId++);
            }
            certify.addProperty("certifyUrl", server.baseUrl + "/certify/" + certify.get("certifyId").getAsString());
            return certify;
        });
        server.route("/userApi/aliCertify/result", req -> {
            req.userId();
            JsonObject result = new JsonObject();
            result.addProperty("certifyId", req.str("certifyId", ""));
            result.addProperty("certifyResult", false);
            return result;
        });
        server.route("/userApi/aliCertify/Information/supplement", req -> {
            long userId = req.userId();
            if (req.str("faceUrl", "").isEmpty() || req.str("backUrl", "").isEmpty()) {
                throw new StubServer.Fail(4104, "请上传身份证正反面");
            }
            synchronized (this) {
                wallet(userId).addProperty("verifiedCompleteness", 1);
            }
            return null;
        });
        server.route("/userApi/clock/menu", req -> clock(req.userId(), false));
        server.route("/userApi/clock/in", req -> clock(req.userId(), true));
    }

    private synchronized JsonObject wallet(long userId) {
        return store.wallet(userId);
    }

    /** The wallet as ConvertInfo reads it. */
    private synchronized JsonObject info(long userId) {
        JsonObject w = wallet(userId);
        JsonObject info = new JsonObject();
        for (String[] balance : new String[][]{{"userConvert1", "bean"}, {"userConvert2", "diamond"}}) {
            JsonObject data = new JsonObject();
            data.addProperty("userConvert", w.get(balance[1]).getAsString());
            info.add(balance[0], data);
        }
        info.addProperty("isBindBankCard", w.has("bankInfo") ? 1 : 0);
        if (w.has("bankInfo")) {
            info.add("bankInfo", w.get("bankInfo"));
        }
        info.addProperty("isBindWeChatPay", w.has("isBindWeChatPay") ? 1 : 0);
        info.addProperty("verifiedCompleteness", w.get("verifiedCompleteness").getAsInt());
        info.addProperty("userName", w.has("userName") ? w.get("userName").getAsString() : "");
        info.addProperty("iDCard", w.has("iDCard") ? w.get("iDCard").getAsString() : "");
        return info;
    }

    /** Takes amount from balance 1 (beans) or 2 (diamonds), or refuses when it is not there. */
    private void take(JsonObject w, long object, long amount) {
        String key = object == 1 ? "bean" : object == 2 ? "diamond" : null;
        if (key == null) {
            throw new StubServer.Fail(4105, "不支持的币种");
        }
        if (amount <= 0) {
            throw new StubServer.Fail(4106, "数量错误");
        }
        if (w.get(key).getAsLong() < amount) {
            throw new StubServer.Fail(4107, "余额不足");
        }
        w.addProperty(key, w.get(key).getAsLong() - amount);
    }

    /** Exchanges beans or diamonds of the wallet, one for one, into the user's coins ("diamond"). */
    private synchronized Object currency(StubServer.Req req) {
        long userId = req.userId();
        long num = req.num("convertNum", 0);
        take(wallet(userId), req.num("withdrawalObject", 0), num);
        JsonObject user = store.user(userId);
        user.addProperty("diamond", (user.has("diamond") ? user.get("diamond").getAsLong() : 0) + num);
        return info(userId);
    }

    /** A withdrawal of withdrawNum yuan to WeChat (1) or the bank card (3) takes it from the balance. */
    private synchronized Object withdraw(StubServer.Req req) {
        long userId = req.userId();
        JsonObject w = wallet(userId);
        if (w.get("verifiedCompleteness").getAsInt() == 0) {
            throw new StubServer.Fail(4108, "请先完成实名认证");
        }
        String type = req.str("withdrawType", "");
        if ("3".equals(type) ? !w.has("bankInfo") : "1".equals(type) ? !w.has("isBindWeChatPay") : true) {
            throw new StubServer.Fail(4109, "请先绑定收款账户");
        }
        long num = req.num("withdrawNum", 0);
        if (!seed.getAsJsonObject("withdrawAmounts").getAsJsonArray(type).contains(JsonParser.parseString("" + num))) {
            throw new StubServer.Fail(4110, "提现金额错误");
        }
        // nothing is paid out
        take(w, req.num("withdrawalObject", 0), num * WITHDRAW_RATE);
        return info(userId);
    }

    private synchronized Object bindCard(StubServer.Req req) {
        long userId = req.userId();
        String bankNo = req.str("bankNo", "");
        if (req.str("trueName", "").trim().isEmpty() || req.str("certId", "").trim().isEmpty()) {
            throw new StubServer.Fail(4111, "请填写持卡人姓名和身份证号");
        }
        if (!bankNo.matches("\\d{12,19}")) {
            throw new StubServer.Fail(4112, "银行卡号错误");
        }
        for (JsonElement b : seed.getAsJsonArray("banks")) {
            if (b.getAsJsonObject().get("bankCode").getAsString().equals(req.str("bankCode", ""))) {
                JsonObject card = new JsonObject();
                card.add("bankName", b.getAsJsonObject().get("bankName"));
                card.addProperty("bankNo", bankNo);
                wallet(userId).add("bankInfo", card);
                return null;
            }
        }
        throw new StubServer.Fail(4113, "请选择银行");
    }

    /** An order of a membership combo, for its price; it stays unpaid until a payment is confirmed. */
    private synchronized Object order(StubServer.Req req) {
        long userId = req.userId();
        JsonObject combo = null;
        for (JsonElement c : seed.getAsJsonArray("combos")) {
            if (c.getAsJsonObject().get("productId").getAsLong() == req.num("productId", 0)) {
                combo = c.getAsJsonObject();
            }
        }
        if (combo == null) {
            throw new StubServer.Fail(4114, "商品不存在");
        }
        if (combo.get("productPrice").getAsLong() * Math.max(1, req.num("num", 1)) != req.num("money", -1)) {
            throw new StubServer.Fail(4115, "订单金额错误");
        }
        if (!seed.getAsJsonArray("payTypes").contains(JsonParser.parseString("\"" + req.str("payType", "") + "\""))) {
            throw new StubServer.Fail(4116, "不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "P" + nextId++);
        order.addProperty("userId", userId);
        order.add("productId", combo.get("productId"));
        order.addProperty("money", req.num("money", 0));
        order.addProperty("payType", req.num("payType", 0));
        order.addProperty("status", "unpaid");
        return order;
    }

    /** The check-in menu of this month; with in, today's check-in first (once a day). */
    private synchronized Object clock(long userId, boolean in) {
        store.user(userId);
        TreeSet<LocalDate> days = clocks.computeIfAbsent(userId, id -> new TreeSet<>());
        LocalDate today = LocalDate.now();
        if (in && !days.add(today)) {
            throw new StubServer.Fail(4117, "今天已经签到过了");
        }
        JsonArray dayList = new JsonArray();
        for (LocalDate day : days) {
            if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                dayList.add(day.getDayOfMonth());
            }
        }
        int streak = 0;
        for (LocalDate day = days.contains(today) ? today : today.minusDays(1); days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        JsonObject menu = new JsonObject();
        menu.add("dayList", dayList);
        menu.addProperty("clockedDays", streak);
        // The second result image marks a full week of check-ins.
        menu.addProperty("type", in && streak % 7 == 0 ? 2 : 1);
        return menu;
    }
}
