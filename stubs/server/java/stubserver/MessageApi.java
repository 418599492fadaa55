// Part of the backend stand-in: this area's endpoints, over its own seed file and the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrorex.ball.utils.FirstLetterUtil;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Messages and friends: the conversation list and its per-chat settings (pin, do-not-disturb,
 * delete, remark, clear history), friends (roster, unfriend), system notices, comments and likes
 * received, and the group chat with its headline. The chat itself runs over ChatSocket.
 */
final class MessageApi {
    private final Store store;
    private final JsonObject seed;
    /** Friendships, each "smaller>larger" user id. */
    private final Set<String> friends = new LinkedHashSet<>();
    /** Per user and peer ("user>peer"): topStatus, notDisturb, delAt (list hidden up to then), remark. */
    private final Map<String, JsonObject> settings = new HashMap<>();
    /** Notices a user deleted, "user>noticeId". */
    private final Set<String> deleted = new HashSet<>();
    private JsonObject headline;

    private MessageApi(Store store, JsonObject seed) {
        this.store = store;
        this.seed = seed;
        for (JsonElement pair : seed.getAsJsonArray("friends")) {
            friends.add(pair(pair.getAsJsonArray().get(0).getAsLong(), pair.getAsJsonArray().get(1).getAsLong()));
        }
        headline = seed.getAsJsonObject("headline").deepCopy();
        seed.getAsJsonArray("interactions").forEach(n -> store.interactions.add(n.getAsJsonObject()));
    }

    static void register(StubServer server) {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(MessageApi.class.getResourceAsStream("/stubserver/seed-message.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new MessageApi(server.store, seed).routes(server);
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + ">" + Math.max(a, b);
    }

    private synchronized JsonObject setting(long userId, long peerId) {
        return settings.computeIfAbsent(userId + ">" + peerId, k -> {
            JsonObject s = new JsonObject();
            s.addProperty("topStatus", 0);
            s.addProperty("notDisturb", 0);
            s.addProperty("delAt", 0L);
            s.addProperty("remark", "");
            return s;
        });
    }

    private void routes(StubServer server) {
        server.route("/userApi/user/getStrangerDetail", req -> {
            long me = req.userId(), other = req.num("toUserId", 0);
            JsonObject user = store.publicUser(other);
            JsonObject stranger = new JsonObject();
            stranger.addProperty("nickName", user.get("nickName").getAsString());
            stranger.addProperty("remark", setting(me, other).get("remark").getAsString());
            stranger.addProperty("iconUrl", user.get("thumbIconUrl").getAsString());
            stranger.addProperty("thumbIconUrl", user.get("thumbIconUrl").getAsString());
            stranger.addProperty("sex", user.get("sex").getAsInt());
            stranger.addProperty("isFriend", isFriend(me, other) ? 1 : 0);
            stranger.addProperty("isPullBlack", store.blacklist.contains(me + ">" + other) ? 1 : 0);
            return stranger;
        });
        server.route("/chatApi/gchat/setting/info", req -> {
            long me = req.userId(), other = req.num("targetId", 0);
            store.user(other);
            JsonObject s = setting(me, other);
            JsonObject info = new JsonObject();
            info.addProperty("topStatus", s.get("topStatus").getAsInt());
            info.addProperty("notDisturb", s.get("notDisturb").getAsInt());
            info.addProperty("flagBlack", store.blacklist.contains(me + ">" + other) ? 1 : 0);
            info.addProperty("remark", s.get("remark").getAsString());
            return info;
        });
        server.route("/chatApi/gchat/setting/upd", req -> {
            long me = req.userId(), other = req.num("targetId", 0);
            store.user(other);
            JsonObject s = setting(me, other);
            synchronized (this) {
                s.addProperty("topStatus", req.num("topStatus", s.get("topStatus").getAsInt()));
                s.addProperty("notDisturb", req.num("notDisturb", s.get("notDisturb").getAsInt()));
                if (req.num("delStatus", 0) == 1) {
                    s.addProperty("delAt", System.currentTimeMillis());
                }
            }
            return null;
        });
        server.route("/chatApi/gchat/message/empty", req -> {
            long me = req.userId(), other = req.num("targetId", 0);
            store.user(other);
            store.clearConversation(me, other);
            return null;
        });
        server.route("/chatApi/gchat/notification", req -> chatList(req));
        server.route("/userApi/friend/roster", req -> roster(req.userId(), req.str("nickName", "").trim()));
        server.route("/userApi/friend/unFriend", req -> {
            long me = req.userId(), other = req.num("friendId", 0);
            synchronized (this) {
                if (!friends.remove(pair(me, other))) {
                    throw new StubServer.Fail(3201, "对方不是你的好友");
                }
            }
            return null;
        });
        server.route("/userApi/friend/updateFriend", req -> {
            long me = req.userId(), other = req.num("friendId", 0);
            store.user(other);
            String remark = req.str("remark", "").trim();
            if (remark.isEmpty()) {
                throw new StubServer.Fail(3202, "备注不能为空");
            }
            synchronized (this) {
                setting(me, other).addProperty("remark", remark);
            }
            return null;
        });
        server.route("/userApi/user/info/sys", req -> {
            long me = req.userId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement notice : seed.getAsJsonArray("systemNotices")) {
                if (!isDeleted(me, notice.getAsJsonObject().get("noticeId").getAsInt())) {
                    list.add(0, notice.getAsJsonObject());
                }
            }
            return Store.page(list, req);
        });
        server.route("/userApi/user/info/comment", req -> Store.page(interactions(req.userId(), "comment"), req));
        server.route("/userApi/user/info/thumb", req -> Store.page(interactions(req.userId(), "thumb"), req));
        server.route("/userApi/notice/delete/sys", req -> deleteNotice(req, seed.getAsJsonArray("systemNotices"), null));
        server.route("/userApi/notice/delete/comment", req -> deleteNotice(req, interactions(), "comment"));
        server.route("/userApi/notice/delete/thumb", req -> deleteNotice(req, interactions(), "thumb"));
        server.route("/chatApi/chat/getChatMessage", req -> {
            req.userId();
            for (JsonElement group : seed.getAsJsonArray("groups")) {
                if (group.getAsJsonObject().get("groupId").getAsLong() == req.num("targetId", 0)) {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement m : group.getAsJsonObject().getAsJsonArray("messages")) {
                        list.add(0, m.getAsJsonObject());
                    }
                    return Store.page(list, req);
                }
            }
            throw new StubServer.Fail(3203, "群聊不存在");
        });
        server.route("/chatApi/hotSquare/headline/info", req -> headline);
        server.route("/chatApi/hotSquare/headline/grab", req -> {
            String text = req.str("headline", "").trim();
            if (text.isEmpty()) {
                throw new StubServer.Fail(3204, "头条内容不能为空");
            }
            JsonObject grabbed = new JsonObject();
            grabbed.addProperty("nickName", store.publicUser(req.userId()).get("nickName").getAsString());
            grabbed.addProperty("headline", text);
            headline = grabbed;
            return null;
        });
    }

    private synchronized boolean isFriend(long a, long b) {
        return friends.contains(pair(a, b));
    }

    private synchronized boolean isDeleted(long userId, int noticeId) {
        return deleted.contains(userId + ">" + noticeId);
    }

    /** The comments, replies and likes received, seeded and made while the server runs, oldest first. */
    private JsonArray interactions() {
        JsonArray all = new JsonArray();
        synchronized (store.interactions) {
            store.interactions.forEach(all::add);
        }
        return all;
    }

    private List<JsonObject> interactions(long me, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : interactions()) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("toUserId").getAsLong() == me && n.get("kind").getAsString().equals(kind) && !isDeleted(me, n.get("noticeId").getAsInt())) {
                JsonObject row = n.deepCopy();
                JsonObject from = store.publicUser(n.get("userId").getAsLong());
                row.addProperty("nickName", from.get("nickName").getAsString());
                row.addProperty("thumbIconUrl", from.get("thumbIconUrl").getAsString());
                list.add(0, row);
            }
        }
        return list;
    }

    /** Deletes one of the user's notices of a kind (null: a system notice); an unknown one is an error. */
    private Object deleteNotice(StubServer.Req req, JsonArray notices, String kind) {
        long me = req.userId();
        int id = (int) req.num("noticeId", 0);
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("noticeId").getAsInt() == id && (kind == null || n.get("kind").getAsString().equals(kind) && n.get("toUserId").getAsLong() == me)) {
                synchronized (this) {
                    if (deleted.add(me + ">" + id)) {
                        return null;
                    }
                }
            }
        }
        throw new StubServer.Fail(3205, "消息不存在");
    }

    /** The user's friends matching the keyword, by first letter, and the group chats matching it. */
    private JsonObject roster(long me, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : store.users()) {
            long id = user.get("userId").getAsLong();
            String remark = setting(me, id).get("remark").getAsString();
            String name = remark.isEmpty() ? user.get("nickName").getAsString() : remark;
            if (id != me && isFriend(me, id) && name.contains(keyword)) {
                JsonObject friend = new JsonObject();
                friend.addProperty("userId", String.valueOf(id));
                friend.addProperty("nickName", name);
                friend.addProperty("sex", user.get("sex").getAsInt());
                friend.addProperty("letter", FirstLetterUtil.getFirstLetter(name).toUpperCase(Locale.ROOT));
                list.add(friend);
            }
        }
        list.sort((a, b) -> a.get("letter").getAsString().compareTo(b.get("letter").getAsString()));
        JsonArray groups = new JsonArray();
        for (JsonElement group : seed.getAsJsonArray("groups")) {
            if (!keyword.isEmpty() && group.getAsJsonObject().get("groupName").getAsString().contains(keyword)) {
                JsonObject g = new JsonObject();
                g.addProperty("groupName", group.getAsJsonObject().get("groupName").getAsString());
                groups.add(g);
            }
        }
        JsonObject roster = new JsonObject();
        roster.add("friendList", StubServer.GSON.toJsonTree(list));
        roster.add("groupList", groups);
        return roster;
    }

    /** The conversations, pinned first, then the latest first; a deleted one comes back with a newer message. */
    private JsonObject chatList(StubServer.Req req) {
        long me = req.userId();
        Map<Long, JsonObject> last = new LinkedHashMap<>();
        Map<Long, Integer> unread = new HashMap<>();
        for (JsonObject m : store.messagesOf(me)) {
            long other = m.get("userId").getAsLong() == me ? m.get("targetId").getAsLong() : m.get("userId").getAsLong();
            last.put(other, m);
            if (m.get("targetId").getAsLong() == me && !m.get("read").getAsBoolean()) {
                unread.merge(other, 1, Integer::sum);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        int unreadAll = 0;
        for (Map.Entry<Long, JsonObject> e : last.entrySet()) {
            JsonObject m = e.getValue(), s = setting(me, e.getKey());
            if (m.get("createdAt").getAsLong() <= s.get("delAt").getAsLong()) {
                continue;
            }
            JsonObject user = store.publicUser(e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("targetId", e.getKey());
            row.addProperty("alias", s.get("remark").getAsString().isEmpty() ? user.get("nickName").getAsString() : s.get("remark").getAsString());
            row.addProperty("thumbIconURL", user.get("thumbIconUrl").getAsString());
            row.addProperty("sex", user.get("sex").getAsInt());
            int type = m.get("messageType").getAsInt();
            row.addProperty("message", type == 2 ? "[图片]" : type == 3 ? "[语音]" : m.get("messageText").getAsString());
            row.addProperty("lastTime", m.get("createTime").getAsString());
            row.addProperty("unreadNum", unread.getOrDefault(e.getKey(), 0));
            row.addProperty("flagTop", s.get("topStatus").getAsInt());
            row.addProperty("notDisturb", s.get("notDisturb").getAsInt());
            row.addProperty("createdAt", m.get("createdAt").getAsLong());
            JsonObject profile = new JsonObject();
            profile.addProperty("nickName", user.get("nickName").getAsString());
            profile.addProperty("thumbIconUrl", user.get("thumbIconUrl").getAsString());
            row.add("userInfo", profile);
            unreadAll += unread.getOrDefault(e.getKey(), 0);
            rows.add(row);
        }
        rows.sort((a, b) -> a.get("flagTop").getAsInt() != b.get("flagTop").getAsInt()
                ? b.get("flagTop").getAsInt() - a.get("flagTop").getAsInt()
                : Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        JsonObject page = Store.page(rows, req);
        page.add("chatList", page.remove("list"));
        page.addProperty("unRead", unreadAll);
        return page;
    }
}
