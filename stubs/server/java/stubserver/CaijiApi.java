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
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Predictions (彩经): experts, articles with their matches and odds, favourites, browse history,
 * ranks, publishing, coupons and unlocking a paid article. A user's balance ("diamond"),
 * membership ("isMember"), free-unlock rights ("unlockNow"/"unlockMax") and coupons ("tickets":
 * ticketId, validTime, used) live on the user's record; nothing here ever adds to them.
 */
final class CaijiApi {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private final Store store;
    private final JsonObject seed;
    private final Map<Long, JsonObject> experts = new LinkedHashMap<>();
    /** The matches: an article's matchId names one of the race data. */
    private final RaceApi race;
    /** Every article, newest first (published ones are added at the front); ranks count on that order. */
    private final List<JsonObject> articles = new ArrayList<>();
    /** "userId>dataId" of favourites and of unlocked articles. */
    private final Set<String> favorites = new LinkedHashSet<>();
    private final Set<String> paid = new LinkedHashSet<>();
    private final Map<Long, List<String>> history = new HashMap<>();
    private int nextId = 9001;

    private CaijiApi(Store store, RaceApi race) throws IOException {
        this.store = store;
        this.race = race;
        try (InputStream in = CaijiApi.class.getResourceAsStream("/stubserver/seed-caiji.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("experts")) {
            experts.put(e.getAsJsonObject().get("userId").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("createTime", at(a).format(DateTimeFormatter.ofPattern(TIME)));
            articles.add(a);
        }
        articles.sort((x, y) -> y.get("createTime").getAsString().compareTo(x.get("createTime").getAsString()));
    }

    /** A seed time: "day" (an offset from the day the server runs) and "time" (HH:mm), which it takes out. */
    private static LocalDateTime at(JsonObject o) {
        return LocalDate.now().plusDays(o.remove("day").getAsLong()).atTime(LocalTime.parse(o.remove("time").getAsString()));
    }

    static void register(StubServer server, RaceApi race) {
        CaijiApi api;
        try {
            api = new CaijiApi(server.store, race);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        api.routes(server);
    }

    private void routes(StubServer server) {
        server.route("/cjApi/cjpg/experts/hot", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : experts.values()) {
                if (e.get("hot").getAsBoolean()) {
                    list.add(expert(e.get("userId").getAsLong(), viewer(req)));
                }
            }
            return list;
        });
        server.route("/cjApi/cjpg/experts/list", req -> Store.page(expertRows(req, ""), req));
        server.route("/cjApi/cjpg/experts/search", req -> {
            String word = req.str("searchVal", "").trim();
            if (word.isEmpty()) {
                throw new StubServer.Fail(4001, "请输入搜索内容");
            }
            return expertRows(req, word);
        });
        server.route("/cjApi/cjpg/experts/info", req -> expert(author(req.num("toUserId", 0)), viewer(req)));
        server.route("/cjApi/cjpg/experts/history/article", req -> {
            long author = author(req.num("toUserId", 0));
            return Store.page(views(req, a -> shown(a) && a.get("userId").getAsLong() == author), req);
        });
        server.route("/cjApi/cjpg/experts/salePlan", req -> {
            JsonObject current = article(req.str("dataId", ""));
            return Store.page(views(req, a -> shown(a) && a != current && a.get("userId").equals(current.get("userId"))
                    && num(a, "feeStatus") == 1 && !a.has("guessResult")), req);
        });
        server.route("/cjApi/cjpg/experts/ranks", req -> ranks((int) req.num("rankType", 1), viewer(req)));
        server.route("/cjApi/cjpg/article/rec", req -> {
            long ball = req.num("matchType", 1);
            List<JsonObject> list = views(req, a -> shown(a) && num(a, "reportType") == ball);
            list.sort((x, y) -> num(y, "isTop") - num(x, "isTop"));
            return Store.page(list, req);
        });
        server.route("/cjApi/cjpg/match/article", req -> {
            String matchId = req.str("matchId", "");
            return Store.page(views(req, a -> shown(a) && matchIds(a).contains(matchId)), req);
        });
        server.route("/cjApi/cjpg/article/info", req -> {
            JsonObject a = article(req.str("dataId", ""));
            Long viewer = viewer(req);
            if (viewer != null) {
                synchronized (this) {
                    List<String> seen = history.computeIfAbsent(viewer, id -> new ArrayList<>());
                    seen.remove(a.get("dataId").getAsString());
                    seen.add(0, a.get("dataId").getAsString());
                }
            }
            return view(a, viewer);
        });
        server.route("/cjApi/cjres/article/info", req -> view(article(req.str("dataId", "")), viewer(req)));
        server.route("/cjApi/cjpg/article/payment_info", req -> payInfo(article(req.str("dataId", "")), viewer(req)));
        server.route("/orderApi/payment/pricePayment", req -> {
            pay(req.userId(), article(req.str("dataId", "")), req.num("ticketId", 0), req.num("useLimitNum", 0));
            return null;
        });
        server.route("/orderApi/ticket/get", req -> {
            List<JsonObject> usable = new ArrayList<>();
            for (JsonElement t : tickets(req.userId())) {
                if (usable(t.getAsJsonObject())) {
                    usable.add(t.getAsJsonObject());
                }
            }
            return Store.page(usable, req);
        });
        server.route("/cjApi/cjpg/article/favorite", req -> {
            long user = req.userId();
            String key = user + ">" + article(req.str("dataId", "")).get("dataId").getAsString();
            synchronized (this) {
                favorites.remove(key);
                if (req.num("action", 1) == 1) {
                    favorites.add(key);
                }
            }
            return null;
        });
        server.route("/cjApi/cjpg/favorite/list", req -> Store.page(keyed(req, favorites), req));
        server.route("/cjApi/cjpg/browse/history", req -> {
            long user = req.userId();
            List<JsonObject> list = new ArrayList<>();
            synchronized (this) {
                for (String id : history.getOrDefault(user, new ArrayList<>())) {
                    list.add(view(article(id), user));
                }
            }
            return Store.page(list, req);
        });
        server.route("/cjApi/cjres/article/guesstype", req -> seed.getAsJsonArray("guessTypes"));
        server.route("/cjApi/cjres/article/edit", req -> edit(req.userId(), req.args));
        server.route("/cjApi/cjres/article/pg", req -> {
            long user = req.userId();
            return Store.page(views(req, a -> a.get("userId").getAsLong() == user), req);
        });
    }

    private Long viewer(StubServer.Req req) {
        return store.userOf(req.token);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** Published and on the shelf (seed articles are both). */
    private static boolean shown(JsonObject a) {
        return (!a.has("releaseStatus") || num(a, "releaseStatus") == 1) && (!a.has("auditStatus") || num(a, "auditStatus") == 1);
    }

    private synchronized JsonObject article(String dataId) {
        for (JsonObject a : articles) {
            if (a.get("dataId").getAsString().equals(dataId)) {
                return a;
            }
        }
        throw new StubServer.Fail(4004, "方案不存在");
    }

    /** An expert or, failing that, a user who may write articles; anyone else is refused. */
    private long author(long userId) {
        if (!experts.containsKey(userId)) {
            store.user(userId);
        }
        return userId;
    }

    private JsonObject expert(long userId, Long viewer) {
        JsonObject e = new JsonObject();
        JsonObject from = experts.containsKey(userId) ? experts.get(userId) : store.publicUser(userId);
        for (String key : new String[]{"userId", "nickName", "signature", "thumbIconUrl", "iconFrame", "guessHit", "continueRed",
                "labelList", "recentGuess", "authorizedLabel"}) {
            if (from.has(key)) {
                e.add(key, from.get(key));
            }
        }
        int[] record = record(userId, Integer.MAX_VALUE, null);
        e.addProperty("hitRate", rate(record));
        e.addProperty("isFollow", viewer != null && store.follows(viewer, userId) ? 1 : 0);
        e.addProperty("followNum", String.valueOf(num(from, "fans") + store.followers(userId)));
        return e;
    }

    private static String rate(int[] record) {
        return record[1] == 0 ? "" : record[0] * 100 / record[1] + "%";
    }

    /** Red results and settled articles of an author: the newest `last` of them, or those of `month`. */
    private synchronized int[] record(long userId, int last, String month) {
        int[] r = new int[2];
        for (JsonObject a : articles) {
            if (r[1] < last && a.get("userId").getAsLong() == userId && a.has("guessResult")
                    && (month == null || a.get("createTime").getAsString().startsWith(month))) {
                r[1]++;
                r[0] += a.get("guessResult").getAsString().contains("红") ? 1 : 0;
            }
        }
        return r;
    }

    /** Rank types 1 近10场, 2 近30场, 3 月榜, 4 总榜: most red results first, then the higher rate. */
    private List<JsonObject> ranks(int rankType, Long viewer) {
        String month = rankType == 3 ? new SimpleDateFormat("yyyy-MM").format(new Date()) : null;
        int last = rankType == 1 ? 10 : rankType == 2 ? 30 : Integer.MAX_VALUE;
        List<JsonObject> list = new ArrayList<>();
        Map<JsonObject, int[]> records = new HashMap<>();
        for (long userId : experts.keySet()) {
            int[] r = record(userId, last, month);
            if (r[1] > 0) {
                JsonObject e = expert(userId, viewer);
                e.addProperty("hitRate", rate(r));
                e.addProperty("guessHit", "近" + r[1] + "中" + r[0]);
                records.put(e, r);
                list.add(e);
            }
        }
        list.sort((x, y) -> {
            int[] a = records.get(x), b = records.get(y);
            return a[0] != b[0] ? b[0] - a[0] : Long.compare((long) b[0] * a[1], (long) a[0] * b[1]);
        });
        return list;
    }

    private List<JsonObject> expertRows(StubServer.Req req, String word) {
        List<JsonObject> rows = new ArrayList<>();
        for (long userId : experts.keySet()) {
            JsonObject e = expert(userId, viewer(req));
            if (e.get("nickName").getAsString().contains(word)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.add("expertsInfo", e);
                synchronized (this) {
                    for (JsonObject a : articles) {
                        if (a.get("userId").getAsLong() == userId && shown(a)) {
                            row.add("createTime", a.get("createTime"));
                            break;
                        }
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private List<JsonObject> views(StubServer.Req req, Predicate<JsonObject> filter) {
        Long viewer = viewer(req);
        List<JsonObject> chosen = new ArrayList<>();
        synchronized (this) {
            for (JsonObject a : articles) {
                if (filter.test(a)) {
                    chosen.add(a);
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : chosen) {
            list.add(view(a, viewer));
        }
        return list;
    }

    /** The user's favourites, newest first. */
    private List<JsonObject> keyed(StubServer.Req req, Set<String> keys) {
        long user = req.userId();
        List<JsonObject> list = new ArrayList<>();
        synchronized (this) {
            for (String key : keys) {
                if (key.startsWith(user + ">")) {
                    list.add(0, view(article(key.substring(key.indexOf('>') + 1)), user));
                }
            }
        }
        return list;
    }

    private static List<String> matchIds(JsonObject a) {
        List<String> ids = new ArrayList<>();
        if (a.has("reportInfos")) {
            for (JsonElement r : a.getAsJsonArray("reportInfos")) {
                JsonObject info = r.getAsJsonObject();
                if (info.has("matchId")) {
                    ids.add(info.get("matchId").getAsString());
                } else if (info.has("matchInfo") && info.getAsJsonObject("matchInfo").has("id")) {
                    ids.add(info.getAsJsonObject("matchInfo").get("id").getAsString());
                }
            }
        }
        return ids;
    }

    private synchronized boolean unlocked(JsonObject a, Long viewer) {
        return num(a, "feeStatus") != 1 || viewer != null
                && (a.get("userId").getAsLong() == viewer || paid.contains(viewer + ">" + a.get("dataId").getAsString()));
    }

    /** An article as a viewer sees it: a locked one has no content and no marked picks. */
    private JsonObject view(JsonObject article, Long viewer) {
        JsonObject a;
        synchronized (this) {
            a = article.deepCopy();
        }
        boolean open = unlocked(article, viewer);
        a.add("expertsInfo", expert(a.get("userId").getAsLong(), viewer));
        a.addProperty("isFavorite", viewer != null && favorites.contains(viewer + ">" + a.get("dataId").getAsString()) ? 1 : 0);
        a.addProperty("paymentStatus", open && num(a, "feeStatus") == 1 ? 1 : 0);
        if (!open) {
            a.remove("dataContent");
        }
        JsonArray infos = a.has("reportInfos") ? a.getAsJsonArray("reportInfos") : new JsonArray();
        for (JsonElement r : infos) {
            JsonObject info = r.getAsJsonObject();
            JsonObject match = info.has("matchInfo") || !info.has("matchId") ? null : race.view(info.get("matchId").getAsString());
            if (match != null) {
                info.add("matchInfo", match);
                info.addProperty("colorNum", race.lotteryNum(info.get("matchId").getAsString()));
            }
            for (String key : new String[]{"matchInfo1", "matchInfo2", "matchInfo3", "matchInfo4"}) {
                if (!open && info.has(key)) {
                    JsonArray odds = info.get(key).isJsonArray() ? info.getAsJsonArray(key) : new JsonArray();
                    if (!info.get(key).isJsonArray()) {
                        odds.add(info.get(key));
                    }
                    for (JsonElement o : odds) {
                        for (String p : new String[]{"p1", "p2", "p3"}) {
                            if (o.getAsJsonObject().has(p)) {
                                o.getAsJsonObject().getAsJsonObject(p).addProperty("status", 0);
                            }
                        }
                    }
                }
            }
        }
        if (infos.size() > 0 && infos.get(0).getAsJsonObject().has("matchInfo")) {
            JsonObject match = infos.get(0).getAsJsonObject().getAsJsonObject("matchInfo");
            JsonObject summary = new JsonObject();
            for (String key : new String[]{"matchId", "competitionName", "homeTeamName", "awayTeamName"}) {
                summary.add(key, match.get(key));
            }
            summary.addProperty("competitionTime", new SimpleDateFormat(TIME).format(new Date(num(match, "matchTime") * 1000L)));
            a.add("reportInfo", summary);
        }
        return a;
    }

    private JsonObject payInfo(JsonObject a, Long viewer) {
        JsonObject user = viewer == null ? new JsonObject() : store.user(viewer);
        JsonObject info = new JsonObject();
        int member = num(user, "isMember");
        info.addProperty("isMember", member);
        info.addProperty("feeStatus", num(a, "feeStatus"));
        info.addProperty("feeVal", num(a, "feeVal"));
        info.addProperty("discountVal", num(a, "feeVal") * 8 / 10);
        info.addProperty("paymentStatus", unlocked(a, viewer) ? 1 : 0);
        info.addProperty("limitNow", member == 1 ? num(user, "unlockNow") : 0);
        info.addProperty("limitMax", member == 1 ? num(user, "unlockMax") : 0);
        int usable = 0;
        if (viewer != null) {
            for (JsonElement t : tickets(viewer)) {
                usable += usable(t.getAsJsonObject()) ? 1 : 0;
            }
        }
        info.addProperty("ticketNum", usable);
        info.addProperty("vip", num(a, "vip"));
        return info;
    }

    private JsonArray tickets(long userId) {
        JsonObject user = store.user(userId);
        return user.has("tickets") ? user.getAsJsonArray("tickets") : new JsonArray();
    }

    private static boolean usable(JsonObject ticket) {
        return !(ticket.has("used") && ticket.get("used").getAsBoolean())
                && ticket.get("validTime").getAsString().compareTo(new SimpleDateFormat(TIME).format(new Date())) >= 0;
    }

    /** Unlocks a paid article with a coupon, a member's free-unlock right, or the user's balance. */
    private synchronized void pay(long userId, JsonObject a, long ticketId, long useLimitNum) {
        if (num(a, "feeStatus") != 1) {
            throw new StubServer.Fail(4101, "该方案免费，无需支付");
        }
        if (unlocked(a, userId)) {
            throw new StubServer.Fail(4102, "您已经支付过了");
        }
        JsonObject user = store.user(userId);
        if (ticketId != 0) {
            JsonObject ticket = null;
            for (JsonElement t : tickets(userId)) {
                if (t.getAsJsonObject().get("ticketId").getAsLong() == ticketId && usable(t.getAsJsonObject())) {
                    ticket = t.getAsJsonObject();
                }
            }
            if (ticket == null) {
                throw new StubServer.Fail(4103, "卡券不可用");
            }
            ticket.addProperty("used", true);
        } else if (useLimitNum > 0) {
            if (num(a, "vip") != 2) {
                throw new StubServer.Fail(4104, "该方案不支持免费解锁");
            }
            if (num(user, "isMember") != 1 || num(user, "unlockNow") <= 0) {
                throw new StubServer.Fail(4105, "解锁特权已经用完了");
            }
            user.addProperty("unlockNow", num(user, "unlockNow") - 1);
        } else {
            int price = num(user, "isMember") == 1 ? num(a, "feeVal") * 8 / 10 : num(a, "feeVal");
            if (num(user, "diamond") < price) {
                throw new StubServer.Fail(4106, "余额不足，请先充值");
            }
            user.addProperty("diamond", num(user, "diamond") - price);
        }
        paid.add(userId + ">" + a.get("dataId").getAsString());
        a.addProperty("watchNum", num(a, "watchNum") + 1);
    }

    /** Creates an article of the user, or changes one of theirs when dataId is given. */
    private synchronized JsonObject edit(long userId, JsonObject in) {
        if (!in.has("dataTitle") || in.get("dataTitle").getAsString().trim().isEmpty()) {
            throw new StubServer.Fail(4201, "请输入标题");
        }
        if (!in.has("reportInfos") || in.getAsJsonArray("reportInfos").size() == 0) {
            throw new StubServer.Fail(4202, "请选择推荐赛事");
        }
        if (num(in, "feeStatus") == 1 && num(in, "feeVal") <= 0) {
            throw new StubServer.Fail(4203, "请输入价格");
        }
        JsonObject a;
        if (in.has("dataId") && !in.get("dataId").isJsonNull()) {
            a = article(in.get("dataId").getAsString());
            if (a.get("userId").getAsLong() != userId) {
                throw new StubServer.Fail(4204, "只能编辑自己的方案");
            }
        } else {
            a = new JsonObject();
            a.addProperty("dataId", String.valueOf(nextId++));
            a.addProperty("userId", userId);
            a.addProperty("createTime", new SimpleDateFormat(TIME).format(new Date()));
            a.addProperty("watchNum", 0);
            articles.add(0, a);
        }
        for (String key : new String[]{"dataTitle", "dataBrief", "dataContent", "reportType", "auditStatus", "redClose", "displayType",
                "feeStatus", "feeVal", "recStatus", "releaseStatus", "guessCode", "validTime", "reportInfos"}) {
            if (in.has(key)) {
                a.add(key, in.get(key));
            }
        }
        for (JsonElement t : seed.getAsJsonArray("guessTypes")) {
            if (in.has("guessCode") && t.getAsJsonObject().get("guessCode").equals(in.get("guessCode"))) {
                a.add("guessType", t.getAsJsonObject().get("guessType"));
            }
        }
        return a;
    }
}
