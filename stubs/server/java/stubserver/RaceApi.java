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
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Matches (schedule by day, detail, outs, line-ups, analysis, odds), competitions and follows, from
 * stubserver/seed-race.json. A match's day and time are relative to the day the server runs.
 */
final class RaceApi {

    private static final String[] BALLS = {"football", "basketball"};

    /** Registers the endpoints; the prediction side reads its matches from the api returned. */
    static RaceApi register(StubServer server) {
        RaceApi api = new RaceApi(server.store, load());
        api.routes(server);
        return api;
    }

    private final Store store;
    private final JsonObject seed;
    private final Map<String, JsonObject> matches = new LinkedHashMap<>();
    private final Map<String, JsonObject> teams = new HashMap<>();
    private final Map<String, JsonObject> competitions = new HashMap<>();
    /** userId -> ids of the matches the user follows. */
    private final Map<Long, Set<String>> follows = new HashMap<>();

    private RaceApi(Store store, JsonObject seed) {
        this.store = store;
        this.seed = seed;
        for (JsonElement m : seed.getAsJsonArray("matches")) {
            matches.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject());
        }
        for (JsonElement t : seed.getAsJsonArray("teams")) {
            teams.put(t.getAsJsonObject().get("teamId").getAsString(), t.getAsJsonObject());
        }
        for (JsonElement c : seed.getAsJsonArray("competitions")) {
            competitions.put(c.getAsJsonObject().get("competitionId").getAsString(), c.getAsJsonObject());
        }
    }

    private static JsonObject load() {
        try (InputStream in = RaceApi.class.getResourceAsStream("/stubserver/seed-race.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void routes(StubServer server) {
        server.route("/reportApi/report/home/competition", req -> {
            JsonArray hot = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("competitions")) {
                if (c.getAsJsonObject().get("hot").getAsInt() == 1) {
                    hot.add(c);
                }
            }
            return hot;
        });
        for (int i = 0; i < BALLS.length; i++) {
            final int ballType = i + 1;
            String base = "/reportApi/" + BALLS[i] + "/match/";
            server.route(base + "schedule/diary", req -> schedule(req, ballType));
            server.route(base + "competition/user/follow/info", req -> {
                Set<String> mine = followed(req.userId());
                return list(m -> ball(m) == ballType && mine.contains(id(m)), req.userId());
            });
            server.route(base + "competition/category/list", req -> categories(req, ballType));
            server.route(base + "detail/info", req -> view(match(req, ballType), viewer(req)));
            server.route(base + "outs", req -> outs(match(req, ballType)));
            server.route(base + "competition/lineup", req -> lineup(match(req, ballType)));
            server.route(base + "competition/analysis/future", req -> future(match(req, ballType)));
            server.route(base + "competition/analysis/confrontation", req -> confrontation(match(req, ballType)));
            server.route(base + "competition/analysis/recent/record", req -> recent(match(req, ballType)));
            server.route(base + "competition/table/detail", req -> tableDetail(match(req, ballType)));
            server.route(base + "competition/team/survey", req -> survey(match(req, ballType)));
            server.route(base + "competition/team/avg", req -> teamAvg(match(req, ballType)));
            // the feed's hot-match strip (home area): the ball's matches not yet finished
            // the prediction publisher's pickers: competitions of a day, and one match's odds
            server.route(base + "competition/list", req -> lotteryCompetitions(req, ballType));
            server.route(base + "competition/odds", req -> odds(match(req, ballType), (int) req.num("type", 1)));
            server.route(base + "competition/hot", req -> list(m -> ball(m) == ballType && !finished(m), req.num("userId", 0)));
        }
        // the path names football for both balls; the body's ballType says which
        server.route("/reportApi/football/match/competition/follow", req -> {
            long userId = req.userId();
            JsonObject m = match(req, (int) req.num("ballType", 1));
            if (req.num("isFollow", 1) == 1) {
                followed(userId).add(id(m));
            } else {
                followed(userId).remove(id(m));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("isFollow", followed(userId).contains(id(m)) ? 1 : 0);
            return reply;
        });
        server.route("/reportApi/football/match/competition/exponent/info", req -> {
            JsonObject m = match(req, 1);
            JsonObject exponents = m.getAsJsonObject("exponents");
            String type = String.valueOf(req.num("type", 1));
            if (exponents == null || !exponents.has(type)) {
                throw new StubServer.Fail(3003, "暂无指数");
            }
            return exponents.get(type);
        });
    }

    // ---- matches as the app reads them (RaceBean) ----

    private static String id(JsonObject m) {
        return m.get("id").getAsString();
    }

    private static int ball(JsonObject m) {
        return m.get("ballType").getAsInt();
    }

    private static int status(JsonObject m) {
        return m.get("statusId").getAsInt();
    }

    private static boolean finished(JsonObject m) {
        return status(m) == (ball(m) == 1 ? 8 : 10);
    }

    /** A match as the app reads it, or null when there is none of that id. */
    JsonObject view(String matchId) {
        JsonObject m = matches.get(matchId);
        return m == null ? null : view(m, 0);
    }

    /** The lottery label of a match: its day's weekday and its number, 周四003. */
    private static String lotteryNum(JsonObject m) {
        return "周" + "日一二三四五六".charAt(LocalDate.now().plusDays(m.get("day").getAsLong()).getDayOfWeek().getValue() % 7)
                + id(m).substring(1);
    }

    /** The lottery label of the match of that id, which must exist. */
    String lotteryNum(String matchId) {
        return lotteryNum(matches.get(matchId));
    }

    private long viewer(StubServer.Req req) {
        Long id = store.userOf(req.token);
        return id == null ? 0 : id;
    }

    private synchronized Set<String> followed(long userId) {
        return follows.computeIfAbsent(userId, id -> new HashSet<>());
    }

    /** The match named by "matchId", which must be of the given ball. */
    private JsonObject match(StubServer.Req req, int ballType) {
        JsonObject m = matches.get(req.str("matchId", ""));
        if (m == null || ball(m) != ballType) {
            throw new StubServer.Fail(3001, "比赛不存在");
        }
        return m;
    }

    /** Kick-off in epoch seconds: the minutes played back from now for a live match, else day + time. */
    private static long matchTime(JsonObject m) {
        if (m.has("minute")) {
            return System.currentTimeMillis() / 1000 - m.get("minute").getAsLong() * 60;
        }
        return LocalDate.now().plusDays(m.get("day").getAsLong()).atTime(LocalTime.parse(m.get("time").getAsString()))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** yyyyMMdd of the match's day (a live match keeps its day even when it began before midnight). */
    private static String day(JsonObject m) {
        return LocalDate.now().plusDays(m.get("day").getAsLong()).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private JsonObject view(JsonObject m, long userId) {
        JsonObject v = new JsonObject();
        JsonObject comp = competitions.get(m.get("competitionId").getAsString());
        JsonObject home = teams.get(m.get("homeTeamId").getAsString()), away = teams.get(m.get("awayTeamId").getAsString());
        v.addProperty("id", id(m));
        v.addProperty("matchId", id(m));
        v.addProperty("ballType", ball(m));
        v.addProperty("competitionId", comp.get("competitionId").getAsString());
        v.addProperty("competitionName", comp.get("competitionName").getAsString());
        v.addProperty("competitionLogo", comp.get("competitionLogo").getAsString());
        v.addProperty("stageNameZh", m.get("stageNameZh").getAsString());
        v.addProperty("homeTeamId", home.get("teamId").getAsString());
        v.addProperty("homeTeamName", home.get("name").getAsString());
        v.addProperty("homeTeamLogo", home.get("logo").getAsString());
        v.addProperty("awayTeamId", away.get("teamId").getAsString());
        v.addProperty("awayTeamName", away.get("name").getAsString());
        v.addProperty("awayTeamLogo", away.get("logo").getAsString());
        for (String key : new String[]{"statusId", "homeScore", "awayScore", "homeHalfScore", "awayHalfScore", "periodCount", "remainingTime"}) {
            if (m.has(key)) {
                v.add(key, m.get(key));
            }
        }
        // a basketball half is its first two quarters
        if (m.has("homeScoreList")) {
            for (String side : new String[]{"home", "away"}) {
                JsonArray quarters = m.getAsJsonArray(side + "ScoreList");
                v.addProperty(side + "HalfScore", quarters.get(0).getAsInt() + quarters.get(1).getAsInt());
            }
        }
        long time = matchTime(m);
        v.addProperty("matchTime", time);
        v.addProperty("date", day(m));
        // a live football match in its second half counts its clock from the restart
        v.addProperty("teeTime", !m.has("minute") ? 0 : ball(m) == 1 && status(m) > 3 ? time + 45 * 60 : time);
        v.add("lotteryIds", m.get("lotteryIds"));
        v.addProperty("isFollow", userId != 0 && followed(userId).contains(id(m)) ? 1 : 0);
        JsonArray goals = new JsonArray();
        if (m.has("incidents")) {
            for (JsonElement e : m.getAsJsonArray("incidents")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("playerId", g.get("playerId").getAsString());
                goals.add(g);
            }
        }
        v.add("goalInfoList", goals);
        return v;
    }

    private List<JsonObject> list(Predicate<JsonObject> keep, long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches.values()) {
            if (keep.test(m)) {
                list.add(view(m, userId));
            }
        }
        list.sort(Comparator.comparingLong(v -> v.get("matchTime").getAsLong()));
        return list;
    }

    /** filterType 1 is all; n > 1 keeps the matches in lottery n - 1 (1 竞彩, 2 北单, 3 足彩). */
    private static boolean inFilter(JsonObject m, long filterType) {
        if (filterType <= 1) {
            return true;
        }
        for (JsonElement l : m.getAsJsonArray("lotteryIds")) {
            if (l.getAsLong() == filterType - 1) {
                return true;
            }
        }
        return false;
    }

    private Object schedule(StubServer.Req req, int ballType) {
        String date = req.str("date", "");
        long filterType = req.num("filterType", 1);
        Set<String> comps = null;
        if (req.args.has("competitionIds")) {
            comps = new HashSet<>();
            for (JsonElement c : req.args.getAsJsonArray("competitionIds")) {
                comps.add(c.getAsString());
            }
        }
        Set<String> only = comps;
        return Store.page(list(m -> ball(m) == ballType && day(m).equals(date) && inFilter(m, filterType)
                && (only == null || only.contains(m.get("competitionId").getAsString())), viewer(req)), req);
    }

    /** The competitions with matches on the day that pass the filter, with their match counts. */
    private Object categories(StubServer.Req req, int ballType) {
        String date = req.str("date", "");
        long filterType = req.num("filterType", 1);
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject m : matches.values()) {
            if (ball(m) != ballType || !day(m).equals(date) || !inFilter(m, filterType)) {
                continue;
            }
            JsonObject comp = competitions.get(m.get("competitionId").getAsString());
            JsonObject row = found.computeIfAbsent(comp.get("competitionId").getAsString(), k -> {
                JsonObject c = new JsonObject();
                c.add("competitionId", comp.get("competitionId"));
                c.add("competitionName", comp.get("competitionName"));
                c.addProperty("matchNum", 0);
                return c;
            });
            row.addProperty("matchNum", row.get("matchNum").getAsInt() + 1);
        }
        return new ArrayList<>(found.values());
    }

    /** The competitions with matches on the day in the play type (1 竞彩, 2 北单, 3 让球, a 竞彩 play). */
    private Object lotteryCompetitions(StubServer.Req req, int ballType) {
        String date = req.str("date", "");
        long filterType = req.num("type", 1) == 2 ? 3 : 2;
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject m : matches.values()) {
            if (ball(m) == ballType && day(m).equals(date) && inFilter(m, filterType)) {
                JsonObject comp = competitions.get(m.get("competitionId").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", comp.get("competitionId").getAsString());
                row.add("text", comp.get("competitionName"));
                found.putIfAbsent(row.get("id").getAsString(), row);
            }
        }
        return new ArrayList<>(found.values());
    }

    /**
     * The odds of a play (type 1 竞彩, 2 北单, 3 让球) as the publisher reads them: the latest line of
     * the first company of the match's exponents. 竞彩 gives win/draw/loss and handicap
     * win/draw/loss (basketball: handicap and totals), 北单 handicap win/draw/loss, 让球 handicap
     * and totals. A market without odds is "无"; a match outside the play answers type 0.
     */
    private static Object odds(JsonObject m, int type) {
        JsonObject odds = new JsonObject();
        boolean basket = ball(m) == 2;
        if (type < 1 || type > (basket ? 1 : 3) || !inFilter(m, type == 2 ? 3 : 2)) {
            odds.addProperty("type", 0);
            return odds;
        }
        odds.addProperty("type", type);
        if (type == 1) {
            odds.addProperty("num", lotteryNum(m));
        }
        if (type == 1 && !basket) {
            copy(odds, m, "2", "home_zhu", "Zhu", "home_ping", "Ping", "home_fu", "Fu");
        }
        if (type == 3 || basket) {
            copy(odds, m, "1", "rang_num", "Num", "rang_zhu", "Zhu", "rang_fu", "Fu");
            copy(odds, m, "4", "ball", "Ball", "da", "Da", "xiao", "Xiao");
        } else {
            copy(odds, m, "3", "rang_num", "Num", "rang_zhu", "Zhu", "rang_ping", "Ping", "rang_fu", "Fu");
        }
        return odds;
    }

    /** Copies fields (name, then the exponent's key after "ji") of the latest line of exponent kind, or "无". */
    private static void copy(JsonObject odds, JsonObject m, String kind, String... fields) {
        JsonObject exponents = m.getAsJsonObject("exponents");
        JsonObject line = exponents != null && exponents.has(kind) ? exponents.getAsJsonArray(kind).get(0).getAsJsonObject() : null;
        for (int i = 0; i < fields.length; i += 2) {
            odds.addProperty(fields[i], line == null ? "无" : line.get("ji" + fields[i + 1]).getAsString());
        }
    }

    private Object outs(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(id(m)));
        out.addProperty("homeScore", m.get("homeScore").getAsString());
        out.addProperty("awayScore", m.get("awayScore").getAsString());
        out.addProperty("statusId", status(m));
        out.add("teeTime", view(m, 0).get("teeTime"));
        for (String key : new String[]{"incidents", "stats", "tlive", "homeScoreList", "awayScoreList", "basketBallStats", "basketBallLive", "homePlayer", "awayPlayer"}) {
            out.add(key, m.has(key) ? m.get(key) : new JsonArray());
        }
        return out;
    }

    /** Both teams' squads; a player carries his own events of this match. */
    private Object lineup(JsonObject m) {
        JsonObject squads = seed.getAsJsonObject("players");
        String home = m.get("homeTeamId").getAsString(), away = m.get("awayTeamId").getAsString();
        if (!squads.has(home) || !squads.has(away)) {
            throw new StubServer.Fail(3002, "暂无阵容");
        }
        JsonObject lineup = new JsonObject();
        lineup.addProperty("venueName", teams.get(home).get("name").getAsString() + "主场");
        lineup.addProperty("homeFormation", formation(squads.getAsJsonArray(home)));
        lineup.addProperty("awayFormation", formation(squads.getAsJsonArray(away)));
        lineup.addProperty("confirmed", 1);
        lineup.add("home", squad(squads.getAsJsonArray(home), Integer.parseInt(home), m));
        lineup.add("away", squad(squads.getAsJsonArray(away), Integer.parseInt(away), m));
        return lineup;
    }

    /** The starters' defenders, midfielders and forwards, e.g. "4-3-3". */
    private static String formation(JsonArray rows) {
        int[] count = new int[3];
        for (JsonElement e : rows) {
            int line = "DMF".indexOf(e.getAsJsonArray().get(3).getAsString());
            if (line >= 0 && e.getAsJsonArray().get(6).getAsInt() == 1) {
                count[line]++;
            }
        }
        return count[0] + "-" + count[1] + "-" + count[2];
    }

    private static JsonArray squad(JsonArray rows, int teamId, JsonObject m) {
        JsonArray players = new JsonArray();
        for (JsonElement e : rows) {
            JsonArray r = e.getAsJsonArray();
            JsonObject p = new JsonObject();
            p.add("id", r.get(0));
            p.add("playerId", r.get(0));
            p.addProperty("teamId", teamId);
            p.add("shirtNumber", r.get(1));
            p.add("name", r.get(2));
            p.add("playerName", r.get(2));
            p.add("position", r.get(3));
            p.add("x", r.get(4));
            p.add("y", r.get(5));
            p.add("first", r.get(6));
            p.addProperty("captain", r.size() > 7 ? r.get(7).getAsInt() : 0);
            JsonArray own = new JsonArray();
            if (m.has("incidents")) {
                for (JsonElement i : m.getAsJsonArray("incidents")) {
                    if (i.getAsJsonObject().get("playerId").getAsLong() == r.get(0).getAsLong()) {
                        own.add(i);
                    }
                }
            }
            p.add("incidents", own);
            players.add(p);
        }
        return players;
    }

    // ---- analysis, worked out from the finished and coming matches ----

    private static boolean plays(JsonObject m, String teamId) {
        return m.get("homeTeamId").getAsString().equals(teamId) || m.get("awayTeamId").getAsString().equals(teamId);
    }

    private Object future(JsonObject m) {
        long after = matchTime(m);
        JsonObject f = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            String team = m.get(side + "TeamId").getAsString();
            f.add(side + "Feature", array(list(o -> ball(o) == ball(m) && status(o) <= 1 && plays(o, team) && matchTime(o) > after, 0)));
        }
        return f;
    }

    private Object confrontation(JsonObject m) {
        String home = m.get("homeTeamId").getAsString(), away = m.get("awayTeamId").getAsString();
        List<JsonObject> vs = history(o -> o != m && plays(o, home) && plays(o, away), ball(m));
        JsonObject c = new JsonObject();
        c.add("vsWin", record(vs, home));
        c.add("vsHistory", array(vs));
        return c;
    }

    private Object recent(JsonObject m) {
        JsonObject r = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            String team = m.get(side + "TeamId").getAsString();
            List<JsonObject> played = history(o -> o != m && plays(o, team), ball(m));
            r.add(side + "Win", record(played, team));
            r.add(side + "History", array(played));
        }
        return r;
    }

    /** Finished matches of a ball, newest first. */
    private List<JsonObject> history(Predicate<JsonObject> keep, int ballType) {
        List<JsonObject> list = list(o -> ball(o) == ballType && finished(o) && keep.test(o), 0);
        list.sort(Comparator.comparingLong((JsonObject v) -> v.get("matchTime").getAsLong()).reversed());
        return list;
    }

    /** Won / drawn / lost of a team over finished matches (RaceWinInfo). */
    private static JsonObject record(List<JsonObject> played, String team) {
        int won = 0, flat = 0, lost = 0;
        for (JsonObject v : played) {
            int margin = margin(v, team);
            if (margin > 0) {
                won++;
            } else if (margin == 0) {
                flat++;
            } else {
                lost++;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalNum", played.size());
        r.addProperty("winNum", won);
        r.addProperty("flatNum", flat);
        r.addProperty("lossNum", lost);
        r.addProperty("winRate", played.isEmpty() ? 0 : Math.round(won * 1000.0 / played.size()) / 10.0);
        return r;
    }

    /** The team's points less its opponent's in a match it played. */
    private static int margin(JsonObject v, String team) {
        int diff = v.get("homeScore").getAsInt() - v.get("awayScore").getAsInt();
        return v.get("homeTeamId").getAsString().equals(team) ? diff : -diff;
    }

    /** "wins-losses" of a team over matches. */
    private static String wonLost(List<JsonObject> played, String team) {
        JsonObject r = record(played, team);
        return r.get("winNum").getAsInt() + "-" + r.get("lossNum").getAsInt();
    }

    /** A team's finished matches in the match's competition, newest first: the games its table line counts. */
    private List<JsonObject> games(JsonObject m, String team) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject o : matches.values()) {
            if (finished(o) && plays(o, team) && o.get("competitionId").equals(m.get("competitionId"))) {
                games.add(o);
            }
        }
        games.sort(Comparator.comparingLong(RaceApi::matchTime).reversed());
        return games;
    }

    /** One team's line of the competition's table; side "home"/"away" counts only those games, null all. */
    private JsonObject standing(JsonObject m, String team, String side) {
        String comp = m.get("competitionId").getAsString();
        Map<String, int[]> table = new LinkedHashMap<>();
        for (JsonObject o : matches.values()) {
            if (!o.get("competitionId").getAsString().equals(comp)) {
                continue;
            }
            for (String s : new String[]{"home", "away"}) {
                table.computeIfAbsent(o.get(s + "TeamId").getAsString(), k -> new int[6]);
            }
            if (!finished(o)) {
                continue;
            }
            for (String s : new String[]{"home", "away"}) {
                if (side != null && !side.equals(s)) {
                    continue;
                }
                int own = o.get(s + "Score").getAsInt(), other = o.get(("home".equals(s) ? "away" : "home") + "Score").getAsInt();
                int[] row = table.get(o.get(s + "TeamId").getAsString());
                row[own > other ? 0 : own == other ? 1 : 2]++;
                row[3] += own;
                row[4] += other;
                row[5] += own > other ? 3 : own == other ? 1 : 0;
            }
        }
        List<String> order = new ArrayList<>(table.keySet());
        if (ball(m) == 1) {
            order.sort(Comparator.comparingInt((String t) -> -table.get(t)[5]).thenComparingInt(t -> -(table.get(t)[3] - table.get(t)[4])));
        } else {
            // basketball ranks by win rate, then wins
            order.sort(Comparator.comparingDouble((String t) -> -table.get(t)[0] / Math.max(1.0, table.get(t)[0] + table.get(t)[1] + table.get(t)[2]))
                    .thenComparingInt(t -> -table.get(t)[0]));
        }
        int[] row = table.get(team);
        int games = row[0] + row[1] + row[2];
        JsonObject i = new JsonObject();
        i.addProperty("teamId", Integer.parseInt(team));
        i.addProperty("name", teams.get(team).get("name").getAsString());
        i.addProperty("position", order.indexOf(team) + 1);
        i.addProperty("total", games);
        i.addProperty("won", row[0]);
        i.addProperty("draw", row[1]);
        i.addProperty("loss", row[2]);
        i.addProperty("lost", row[2]);
        i.addProperty("goals", row[3]);
        i.addProperty("goalsAgainst", row[4]);
        i.addProperty("goalDiff", row[3] - row[4]);
        i.addProperty("points", ball(m) == 1 ? row[5] : row[3]);
        i.addProperty("winRate", games == 0 ? 0 : Math.round(row[0] * 1000.0 / games) / 10.0);
        i.addProperty("wonRate", games == 0 ? 0 : Math.round(row[0] * 1000.0 / games) / 1000.0);
        return i;
    }

    private Object tableDetail(JsonObject m) {
        JsonObject t = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            String team = m.get(side + "TeamId").getAsString();
            JsonObject b = new JsonObject();
            b.addProperty("teamId", Integer.parseInt(team));
            b.add("totalIntegral", standing(m, team, null));
            b.add("homeIntegral", standing(m, team, "home"));
            b.add("awayIntegral", standing(m, team, "away"));
            t.add(side, b);
        }
        return t;
    }

    /**
     * Each team's table line (wonRate a fraction) with its run of wins (positive) or losses
     * (negative) up to its latest game, and "wins-losses" of its last 10, home and away games.
     */
    private Object survey(JsonObject m) {
        JsonObject s = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            String team = m.get(side + "TeamId").getAsString();
            JsonObject line = standing(m, team, null);
            List<JsonObject> games = games(m, team), home = new ArrayList<>(), away = new ArrayList<>();
            int streak = 0;
            for (JsonObject g : games) {
                int result = Integer.signum(margin(g, team));
                if (result == 0 || streak * result < 0) {
                    break;
                }
                streak += result;
            }
            for (JsonObject g : games) {
                (g.get("homeTeamId").getAsString().equals(team) ? home : away).add(g);
            }
            line.addProperty("streaks", streak);
            line.addProperty("last10", wonLost(games.subList(0, Math.min(10, games.size())), team));
            line.addProperty("home", wonLost(home, team));
            line.addProperty("away", wonLost(away, team));
            s.add(side, line);
        }
        return s;
    }

    /**
     * Basketball averages over the games of the team's table line, from each game's box ("homeBox"
     * / "awayBox"). The counting stats go out as totals over "matches" games, as the app divides
     * them; an accuracy is made over attempted of the box's [made, attempted] pairs, in percent.
     */
    private Object teamAvg(JsonObject m) {
        JsonObject a = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            String team = m.get(side + "TeamId").getAsString();
            List<JsonObject> games = games(m, team);
            JsonObject avg = new JsonObject();
            Map<String, int[]> shots = new LinkedHashMap<>();
            int points = 0;
            for (JsonObject g : games) {
                String own = g.get("homeTeamId").getAsString().equals(team) ? "home" : "away";
                points += g.get(own + "Score").getAsInt();
                for (Map.Entry<String, JsonElement> e : g.getAsJsonObject(own + "Box").entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        int[] made = shots.computeIfAbsent(e.getKey(), k -> new int[2]);
                        made[0] += e.getValue().getAsJsonArray().get(0).getAsInt();
                        made[1] += e.getValue().getAsJsonArray().get(1).getAsInt();
                    } else {
                        avg.addProperty(e.getKey(), (avg.has(e.getKey()) ? avg.get(e.getKey()).getAsInt() : 0) + e.getValue().getAsInt());
                    }
                }
            }
            int[] two = shots.getOrDefault("twoPoints", new int[2]), three = shots.getOrDefault("threePoints", new int[2]);
            shots.put("fieldGoals", new int[]{two[0] + three[0], two[1] + three[1]});
            for (Map.Entry<String, int[]> e : shots.entrySet()) {
                avg.addProperty(e.getKey() + "Accuracy", e.getValue()[1] == 0 ? 0 : Math.round(e.getValue()[0] * 1000.0 / e.getValue()[1]) / 10.0);
            }
            avg.addProperty("teamId", Integer.parseInt(team));
            avg.addProperty("matches", games.size());
            avg.addProperty("points", points);
            a.add(side, avg);
        }
        return a;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
