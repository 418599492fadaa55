// Part of the backend stand-in: its seed data (stubserver/seed.json) and the state it keeps while it runs.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** The seed file as loaded; tests may change it (e.g. the version on offer). */
    public final JsonObject seed;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, JsonObject> settings = new HashMap<>();
    private final Map<Long, String> teensPasswords = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Chat messages, oldest first: userId (sender), targetId, messageId, type, text, image, times, read. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** Reminders pushed on channel 10001: userId, kind (0 interaction, 1 system, 2 chat), read. */
    private final List<JsonObject> notices = new ArrayList<>();
    /** Follows, each "follower>followed", oldest first. */
    private final Set<String> follows = new LinkedHashSet<>();
    /** Blocks, each "user>blocked", oldest first. */
    final Set<String> blacklist = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Users whose posts a user hides (shielded), each "user>shielded", oldest first. */
    final Set<String> shields = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Comments, replies and likes a user received (seeded ones first): toUserId, kind "comment" or "thumb", the rest as listed. */
    final List<JsonObject> interactions = Collections.synchronizedList(new ArrayList<>());
    /** The server's own address, set when it listens. */
    String base = "";
    /** Wallets (WalletApi): guild, "bean" and "diamond" balances, bound accounts. */
    private final Map<Long, JsonObject> wallets = new HashMap<>();

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("userId").getAsLong(), user.getAsJsonObject());
        }
    }

    /** Logs a user in and returns the new token (used by the login endpoints and by tests). */
    public synchronized String login(long userId) {
        user(userId);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    synchronized Long userOf(String token) {
        return tokens.get(token);
    }

    public synchronized JsonObject user(long userId) {
        JsonObject user = users.get(userId);
        if (user == null) {
            throw new StubServer.Fail(2001, "用户不存在");
        }
        return user;
    }

    /** Every user, in id order. */
    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    /** Adds a user (a registration) under the next free id, which it writes into the record. */
    public synchronized JsonObject addUser(JsonObject user) {
        long id = users.isEmpty() ? 1 : users.keySet().stream().max(Long::compare).get() + 1;
        user.addProperty("userId", id);
        users.put(id, user);
        return user;
    }

    /** Removes a user (a cancelled account) and every token of theirs. */
    public synchronized void removeUser(long userId) {
        users.remove(userId);
        tokens.values().removeIf(id -> id == userId);
    }

    /** What others may see of a user: the record without its password, with role 1 for an expert. */
    public synchronized JsonObject publicUser(long userId) {
        JsonObject user = user(userId).deepCopy();
        user.remove("password");
        user.addProperty("role", user.has("isExpert") && user.get("isExpert").getAsInt() == 1 ? 1 : 0);
        return user;
    }

    /** A user's wallet; a new one is in no guild and holds nothing (tests may set a balance). */
    public synchronized JsonObject wallet(long userId) {
        user(userId);
        return wallets.computeIfAbsent(userId, id -> {
            JsonObject w = new JsonObject();
            w.addProperty("userId", id);
            w.addProperty("guildId", 0);
            w.addProperty("bean", 0);
            w.addProperty("diamond", 0);
            w.addProperty("verifiedCompleteness", 0);
            return w;
        });
    }

    public synchronized boolean follows(long userId, long toUserId) {
        return follows.contains(userId + ">" + toUserId);
    }

    public synchronized int followers(long userId) {
        int n = 0;
        for (String f : follows) {
            n += f.endsWith(">" + userId) ? 1 : 0;
        }
        return n;
    }

    public synchronized void follow(long userId, long toUserId, boolean on) {
        if (on) {
            follows.add(userId + ">" + toUserId);
        } else {
            follows.remove(userId + ">" + toUserId);
        }
    }

    public synchronized JsonObject settings(long userId) {
        return settings.computeIfAbsent(userId, id -> seed.getAsJsonObject("settings").deepCopy());
    }

    synchronized void setTeens(long userId, boolean open, String password) {
        if (open) {
            teensPasswords.put(userId, password);
        } else if (!password.equals(teensPasswords.get(userId))) {
            throw new StubServer.Fail(3001, "密码错误");
        }
        settings(userId).addProperty("teensModel", open ? 1 : 0);
    }

    synchronized String saveFile(String name, byte[] bytes) {
        String id = (files.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(id, bytes);
        return id;
    }

    /** An uploaded file, else one of the seeds' pictures (stubserver/pictures), which the seeds name "/files/banner.png". */
    synchronized byte[] file(String id) {
        if (files.containsKey(id)) {
            return files.get(id);
        }
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/pictures/" + id)) {
            return in == null ? null : StubServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seeded picture's path ("/files/…") as a URL of the server's own address; any other URL as it is. */
    String url(String picture) {
        return picture.startsWith("/files/") ? base + picture : picture;
    }

    /** Keeps a chat message from one user to another; it stays unread until the target reads the history. */
    synchronized JsonObject addMessage(long from, long to, String messageId, int type, String text, JsonObject image) {
        JsonObject m = new JsonObject();
        long now = System.currentTimeMillis();
        m.addProperty("userId", from);
        m.addProperty("targetId", to);
        m.addProperty("messageId", messageId);
        m.addProperty("messageType", type);
        m.addProperty("messageText", text);
        m.add("imageInfo", image);
        m.addProperty("createdAt", now);
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        m.addProperty("read", false);
        messages.add(m);
        return m;
    }

    /** The conversation of two users, newest first; the other side's messages become read. */
    synchronized List<JsonObject> conversation(long userId, long otherId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            long from = m.get("userId").getAsLong(), to = m.get("targetId").getAsLong();
            if ((from == userId && to == otherId || from == otherId && to == userId) && !m.has("clearedBy" + userId)) {
                list.add(0, m);
                if (to == userId) {
                    m.addProperty("read", true);
                }
            }
        }
        return list;
    }

    /** The messages a user sent or received and has not cleared, oldest first. */
    synchronized List<JsonObject> messagesOf(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if ((m.get("userId").getAsLong() == userId || m.get("targetId").getAsLong() == userId) && !m.has("clearedBy" + userId)) {
                list.add(m.deepCopy());
            }
        }
        return list;
    }

    /** Clears a conversation on one user's side: the other keeps it; what was unread becomes read. */
    synchronized void clearConversation(long userId, long otherId) {
        conversation(userId, otherId).forEach(m -> m.addProperty("clearedBy" + userId, true));
    }

    synchronized void addNotice(long userId, int kind) {
        JsonObject n = new JsonObject();
        n.addProperty("userId", userId);
        n.addProperty("kind", kind);
        n.addProperty("read", false);
        notices.add(n);
    }

    /** Unread counts of a user: [chat messages, interactions, system notices]. */
    synchronized int[] unread(long userId) {
        int[] counts = new int[3];
        for (JsonObject m : messages) {
            if (m.get("targetId").getAsLong() == userId && !m.get("read").getAsBoolean()) {
                counts[0]++;
            }
        }
        for (JsonObject n : notices) {
            if (n.get("userId").getAsLong() == userId && !n.get("read").getAsBoolean() && n.get("kind").getAsInt() < 2) {
                counts[1 + n.get("kind").getAsInt()]++;
            }
        }
        return counts;
    }

    /** One page (pageNum from 1, pageSize) of a list: {list, pageNum, pageSize, total, pages}. */
    static JsonObject page(List<? extends JsonElement> all, StubServer.Req req) {
        int size = (int) req.num("pageSize", 10), num = (int) req.num("pageNum", 1);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (num - 1) * size); i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + size - 1) / size);
        return page;
    }
}
