// Part of the backend stand-in: this area's endpoints, over its own seed file and the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab and the profiles: a user's summary, the red-dot tip, profile edits, user settings,
 * follow / fans lists, the blacklist and the shielded users, and the check before cancelling an account.
 */
final class MineApi {
    private final Store store;
    /** The profile fields a user may change, with the ones the app never sends left out. */
    private final List<String> editable = new ArrayList<>();

    private MineApi(Store store, JsonObject seed) {
        this.store = store;
        for (JsonElement field : seed.getAsJsonArray("editable")) {
            editable.add(field.getAsString());
        }
    }

    static void register(StubServer server) {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(MineApi.class.getResourceAsStream("/stubserver/seed-mine.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new MineApi(server.store, seed).routes(server);
    }

    private void routes(StubServer server) {
        server.route("/userApi/user/info/main", this::infoMain);
        server.route("/userApi/tip/isTip", req -> {
            int[] unread = store.unread(req.userId());
            boolean tip = false;
            if (req.args.has("categoryList")) {
                for (JsonElement category : req.args.getAsJsonArray("categoryList")) {
                    // categories: 0 interactions, 1 system notices, 2 chat; unread: chat, interactions, system
                    int c = category.getAsInt();
                    tip |= c >= 0 && c <= 2 && unread[(c + 1) % 3] > 0;
                }
            }
            return tip;
        });
        server.route("/voiceApi/room/check", req -> {
            req.userId();
            throw new StubServer.Fail(201, "当前不在房间中");
        });
        server.route("/userApi/user/updateBase", this::updateBase);
        server.route("/manageApi/centerService/upUserSettings", req -> {
            JsonObject settings = store.settings(req.userId());
            synchronized (store) {
                for (String key : new String[]{"notReceiveNotice", "chatNotice", "systemNotice"}) {
                    if (req.args.has(key)) {
                        settings.addProperty(key, req.num(key, 0));
                    }
                }
            }
            return settings;
        });
        server.route("/userApi/friend/follow/list", req -> {
            List<JsonObject> follows = relations(req, true);
            JsonObject page = Store.page(follows, req);
            // The blacklist screen reads the same list, whole, as "friendList".
            JsonArray friendList = new JsonArray();
            follows.forEach(friendList::add);
            page.add("friendList", friendList);
            return page;
        });
        server.route("/userApi/friend/fans/list", req -> Store.page(relations(req, false), req));
        // rating 0: the blacklist; 1: the users whose posts are shielded
        server.route("/userApi/blacklist/list", req -> {
            String prefix = req.userId() + ">";
            JsonArray friendList = new JsonArray();
            for (String block : new ArrayList<>(req.num("rating", 0) == 1 ? store.shields : store.blacklist)) {
                if (block.startsWith(prefix)) {
                    JsonObject user = store.publicUser(Long.parseLong(block.substring(prefix.length())));
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"userId", "nickName", "sex", "thumbIconUrl"}) {
                        if (user.has(field)) {
                            row.add(field, user.get(field));
                        }
                    }
                    friendList.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("friendList", friendList);
            return reply;
        });
        server.route("/userApi/blacklist/unBlack", req -> {
            if (!(req.num("rating", 0) == 1 ? store.shields : store.blacklist).remove(req.userId() + ">" + req.num("toUserId", 0))) {
                throw new StubServer.Fail(3202, "该用户不在黑名单中");
            }
            return null;
        });
        server.route("/userApi/account/logout/validate", req -> {
            store.user(req.userId());
            return null;
        });
    }

    /** A user's summary: toUserId (the logged-in user when absent), with counts and isFollow for the viewer. */
    private Object infoMain(StubServer.Req req) {
        Long viewer = store.userOf(req.token);
        long userId = req.num("toUserId", viewer == null ? 0 : viewer);
        JsonObject user = store.publicUser(userId);
        if (!user.has("iconUrl") && user.has("thumbIconUrl")) {
            user.add("iconUrl", user.get("thumbIconUrl"));
        }
        int following = 0;
        for (JsonObject other : store.users()) {
            following += store.follows(userId, other.get("userId").getAsLong()) ? 1 : 0;
        }
        user.addProperty("followNum", following);
        user.addProperty("fansNum", store.followers(userId));
        user.addProperty("isFollow", viewer != null && store.follows(viewer, userId) ? 1 : 0);
        return user;
    }

    /** Changes the logged-in user's own profile; a nickname may not be empty. */
    private Object updateBase(StubServer.Req req) {
        long userId = req.userId();
        if (req.args.has("nickName") && req.str("nickName", "").trim().isEmpty()) {
            throw new StubServer.Fail(3201, "昵称不能为空");
        }
        JsonObject user = store.user(userId);
        synchronized (store) {
            for (String field : editable) {
                if (req.args.has(field)) {
                    user.add(field, req.args.get(field));
                }
            }
        }
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"nickName", "thumbIconUrl", "sex"}) {
            if (user.has(field)) {
                reply.add(field, user.get(field));
            }
        }
        return reply;
    }

    /** The users toUserId follows (follows) or who follow toUserId, matched by search, each with isFollow for the viewer. */
    private List<JsonObject> relations(StubServer.Req req, boolean follows) {
        long viewer = req.userId();
        long userId = req.num("toUserId", viewer);
        if (userId == 0) {
            userId = viewer;
        }
        store.user(userId);
        // The lists search by "search"; the blacklist screen's follow list sends "nickName".
        String search = req.str("search", req.str("nickName", ""));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : store.users()) {
            long otherId = other.get("userId").getAsLong();
            if (follows ? !store.follows(userId, otherId) : !store.follows(otherId, userId)) {
                continue;
            }
            String nickName = other.has("nickName") ? other.get("nickName").getAsString() : "";
            if (!nickName.contains(search)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", String.valueOf(otherId));
            row.addProperty("nickName", nickName);
            for (String field : new String[]{"thumbIconUrl", "signature", "sex"}) {
                if (other.has(field)) {
                    row.add(field, other.get(field));
                }
            }
            row.addProperty("isFollow", store.follows(viewer, otherId) ? 1 : 0);
            list.add(row);
        }
        return list;
    }
}
