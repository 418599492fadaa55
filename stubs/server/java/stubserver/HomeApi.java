// Part of the backend stand-in: this area's endpoints, over its own seed file and the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrorex.ball.protocol.c10001msg.C10001;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Home feed, posts, comments and replies, likes, favourites, hiding, topics, columns, banners,
 * search, reports and the news list. Posts and comments are kept while the server runs; a comment,
 * reply or like is kept for the one it is about, who is reminded on the socket.
 */
final class HomeApi {
    private final StubServer server;
    private final Store store;
    private final JsonObject seed;
    /** Posts, newest first. Internal fields: praisedBy, praisedAt (user id to time), collectedBy, hiddenFor. */
    private final List<JsonObject> posts = new ArrayList<>();
    /** Comments (commentId 0) and replies (commentId = the comment), oldest first. */
    private final List<JsonObject> comments = new ArrayList<>();
    private final Set<String> blacklist;
    private int nextId = 1000;

    private HomeApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.store = server.store;
        this.seed = seed;
        this.blacklist = store.blacklist;
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject().deepCopy());
        }
    }

    static void register(StubServer server) {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(HomeApi.class.getResourceAsStream("/stubserver/seed-home.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        HomeApi api = new HomeApi(server, seed);
        api.routes(server);
    }

    private void routes(StubServer server) {
        server.route("/postApi/post/getMoments", req -> Store.page(feed(req), req));
        server.route("/userApi/user/collect/thumb", req -> {
            long me = req.userId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts) {
                if (has(post, "collectedBy", me)) {
                    list.add(view(post, me));
                }
            }
            return Store.page(list, req);
        });
        server.route("/postApi/post/getPost", req -> view(post(req.num("id", req.num("postId", 0))), req.num("userId", 0)));
        server.route("/postApi/post/createPost", req -> {
            long me = req.userId();
            String content = req.str("content", "").trim();
            JsonArray resources = req.args.has("resourceList") && req.args.get("resourceList").isJsonArray()
                    ? req.args.getAsJsonArray("resourceList") : new JsonArray();
            if (content.isEmpty() && resources.size() == 0 && !req.args.has("forwardIdList")) {
                throw new StubServer.Fail(3101, "发布内容不能为空");
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", ++nextId);
            post.addProperty("userId", me);
            post.addProperty("titleType", 0);
            post.addProperty("content", content);
            post.add("resourceList", resources);
            post.addProperty("showStatus", req.num("showStatus", 0));
            post.addProperty("atMap", req.str("atMap", ""));
            String topicId = req.str("topicId", "");
            if (!topicId.isEmpty()) {
                post.addProperty("topicId", topicId);
                post.addProperty("topicName", topic(topicId).get("topicName").getAsString());
            }
            post.addProperty("createTime", now());
            synchronized (this) {
                posts.add(0, post);
            }
            return view(post, me);
        });
        server.route("/postApi/post/deletePost", req -> {
            long me = req.userId();
            JsonObject post = post(req.num("id", 0));
            if (post.get("userId").getAsLong() != me) {
                throw new StubServer.Fail(3102, "只能删除自己的动态");
            }
            synchronized (this) {
                posts.remove(post);
            }
            return null;
        });
        server.route("/postApi/post/shield", req -> {
            mark(post(req.num("postId", 0)), "hiddenFor", req.userId(), true);
            return null;
        });
        server.route("/userApi/blacklist/pullBlack", req -> {
            long me = req.userId();
            long target = req.num("toUserId", req.num("blackUserId", req.num("friendId", 0)));
            store.user(target);
            // rating 1 shields the user's posts; otherwise the user is blacklisted
            (req.num("rating", 0) == 1 ? store.shields : blacklist).add(me + ">" + target);
            return null;
        });
        server.route("/postApi/post/giveOrCancelPraise", req -> {
            long me = req.userId();
            boolean give = req.num("giveOrCancel", 1) == 1;
            int type = (int) req.num("type", 0);
            JsonObject target = type == 0 ? post(req.num("postId", 0)) : comment(req.num(type == 1 ? "commentId" : "replyId", 0));
            if (give && type == 0) {
                synchronized (this) {
                    if (!target.has("praisedAt")) {
                        target.add("praisedAt", new JsonObject());
                    }
                    target.getAsJsonObject("praisedAt").addProperty(String.valueOf(me), now());
                }
            }
            mark(target, "praisedBy", me, give);
            if (give) {
                // a liked comment is named by commentId; a liked reply by its comment and replyId
                long id = type == 0 ? 0 : target.get("id").getAsLong(), parent = type == 0 ? 0 : target.get("commentId").getAsLong();
                JsonObject post = type == 0 ? target : post(target.get("postId").getAsLong());
                interaction(me, target.get("userId").getAsLong(), "thumb", type == 0 ? 4 : 5, post, parent == 0 ? id : parent, parent == 0 ? 0 : id, "");
            }
            return null;
        });
        server.route("/postApi/post/collect/add", req -> {
            mark(post(req.num("postId", req.num("id", 0))), "collectedBy", req.userId(), true);
            return null;
        });
        server.route("/postApi/post/collect/delete", req -> {
            mark(post(req.num("postId", req.num("id", 0))), "collectedBy", req.userId(), false);
            return null;
        });
        server.route("/postApi/post/createCommentOrReply", req -> {
            long me = req.userId();
            String content = req.str("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(3103, "评论内容不能为空");
            }
            JsonObject post = post(req.num("postId", 0));
            long commentId = req.num("commentId", 0);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", ++nextId);
            comment.addProperty("postId", post.get("id").getAsLong());
            comment.addProperty("commentId", commentId);
            comment.addProperty("userId", me);
            comment.addProperty("toUserId", req.num("toUserId", 0));
            comment.addProperty("content", content);
            comment.addProperty("createTime", now());
            if (commentId != 0) {
                comment(commentId);
            }
            synchronized (this) {
                comments.add(comment);
            }
            long to = commentId == 0 ? post.get("userId").getAsLong() : req.num("toUserId", comment(commentId).get("userId").getAsLong());
            interaction(me, to, "comment", commentId == 0 ? 1 : 2, post, commentId, 0, content);
            return null;
        });
        server.route("/postApi/post/getComment", req -> {
            long postId = post(req.num("id", req.num("postId", 0))).get("id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : snapshot(comments)) {
                if (c.get("postId").getAsLong() == postId && c.get("commentId").getAsLong() == 0) {
                    list.add(0, commentView(c, req.num("userId", 0)));
                }
            }
            return Store.page(list, req);
        });
        server.route("/postApi/post/getReply", req -> {
            long commentId = comment(req.num("commentId", req.num("id", 0))).get("id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : snapshot(comments)) {
                if (c.get("commentId").getAsLong() == commentId) {
                    list.add(commentView(c, req.num("userId", 0)));
                }
            }
            return Store.page(list, req);
        });
        server.route("/postApi/post/getPraise", req -> {
            JsonObject post = post(req.num("id", req.num("postId", 0)));
            List<JsonObject> list = new ArrayList<>();
            if (post.has("praisedBy")) {
                for (JsonElement id : post.getAsJsonArray("praisedBy")) {
                    JsonObject row = author(id.getAsLong(), new JsonObject());
                    row.add("createTime", post.getAsJsonObject("praisedAt").get(id.getAsString()));
                    list.add(row);
                }
            }
            return Store.page(list, req);
        });
        server.route("/postApi/post/getForward", req -> {
            post(req.num("id", req.num("postId", 0)));
            return Store.page(new ArrayList<JsonObject>(), req);
        });
        server.route("/userApi/friend/addFollow", req -> {
            long me = req.userId();
            // The target comes as toUserId from the prediction screens and as friendId from the others.
            long target = req.num("toUserId", req.num("friendId", 0));
            if (target == me) {
                throw new StubServer.Fail(3104, "不能关注自己");
            }
            store.follow(me, target, req.num("handle", 0) == 0);
            return null;
        });
        server.route("/postApi/post/search", req -> {
            String word = req.str("searchWord", "").trim();
            if (word.isEmpty()) {
                throw new StubServer.Fail(3105, "请输入搜索内容");
            }
            long me = req.num("userId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : visible(me)) {
                String text = post.has("content") ? post.get("content").getAsString() : "";
                String title = post.has("postTitle") ? post.get("postTitle").getAsString() : "";
                if (text.contains(word) || title.contains(word)) {
                    found.add(view(post, me));
                }
            }
            JsonObject page = Store.page(found, req);
            page.add("userList", users(word, me));
            return page;
        });
        server.route("/voiceApi/room/search", req -> {
            String word = req.str("searchWord", "").trim();
            if (word.isEmpty()) {
                throw new StubServer.Fail(3105, "请输入搜索内容");
            }
            JsonObject room = new JsonObject();
            room.add("roomList", new JsonArray());
            room.add("userList", users(word, req.num("userId", 0)));
            return room;
        });
        server.route("/postApi/post/hot/word", req -> seed.getAsJsonObject("hotWord"));
        server.route("/postApi/post/label", req -> seed.getAsJsonArray("labels"));
        server.route("/manageApi/homeMessage/getCampaign", req -> {
            JsonArray all = seed.getAsJsonObject("campaigns").getAsJsonArray(String.valueOf(req.num("type", 1)));
            List<JsonElement> list = new ArrayList<>();
            all.forEach(list::add);
            return Store.page(list, req);
        });
        server.route("/postApi/topic/listWithPage", req -> {
            List<JsonElement> list = new ArrayList<>();
            seed.getAsJsonArray("topics").forEach(list::add);
            return Store.page(list, req);
        });
        server.route("/postApi/topic/info", req -> {
            JsonObject topic = topic(req.str("topicId", req.str("id", ""))).deepCopy();
            int postNum = 0;
            for (JsonObject post : snapshot(posts)) {
                postNum += topic.get("topicId").getAsString().equals(str(post, "topicId")) ? 1 : 0;
            }
            topic.addProperty("postNum", postNum);
            return topic;
        });
        server.route("/manageApi/tip-offs/getCauseList", req -> seed.getAsJsonArray("causes"));
        server.route("/manageApi/tip-offs/report", req -> {
            req.userId(); // only a logged-in user reports
            boolean known = false;
            for (JsonElement cause : seed.getAsJsonArray("causes")) {
                known |= cause.getAsJsonObject().get("id").getAsLong() == req.num("causeId", 0);
            }
            if (!known) {
                throw new StubServer.Fail(3106, "请选择举报原因");
            }
            return null;
        });
        server.route("/voiceApi/game/room_list", req -> {
            List<JsonElement> list = new ArrayList<>();
            seed.getAsJsonArray("news").forEach(list::add);
            return Store.page(list, req);
        });
    }

    /** The posts a feed column holds for the asking user, newest first. */
    private List<JsonObject> feed(StubServer.Req req) {
        long me = req.num("userId", 0);
        int moments = (int) req.num("moments", 3);
        String topicId = req.str("topicId", "");
        if ("0".equals(topicId)) {
            topicId = "";
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : visible(me)) {
            long author = post.get("userId").getAsLong();
            boolean news = post.has("titleType") && post.get("titleType").getAsInt() == 1;
            boolean in;
            switch (moments) {
                case 0: // one user's posts
                    in = author == req.num("toUserId", 0) && !news;
                    break;
                case 1: // posts of the users followed
                    in = store.follows(me, author) && !news;
                    break;
                case 6: // headlines: everything, or one column's label
                    in = topicId.isEmpty() || topicId.equals(str(post, "labelId"));
                    break;
                default: // the circle, or one topic's posts
                    in = !news && (topicId.isEmpty() || topicId.equals(str(post, "topicId")));
            }
            if (in) {
                list.add(view(post, me));
            }
        }
        return list;
    }

    private synchronized List<JsonObject> visible(long me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            long author = post.get("userId").getAsLong();
            if (has(post, "hiddenFor", me) || blacklist.contains(me + ">" + author) || store.shields.contains(me + ">" + author)
                    || author != me && post.has("showStatus") && post.get("showStatus").getAsInt() == 2
                    || author != me && post.has("showStatus") && post.get("showStatus").getAsInt() == 1 && !store.follows(author, me)) {
                continue;
            }
            list.add(post);
        }
        return list;
    }

    /** A post as the app reads it: the author's name and face, counts and the asking user's marks. */
    private synchronized JsonObject view(JsonObject post, long me) {
        JsonObject v = post.deepCopy();
        v.remove("praisedBy");
        v.remove("praisedAt");
        v.remove("collectedBy");
        v.remove("hiddenFor");
        author(post.get("userId").getAsLong(), v);
        v.addProperty("praiseNum", count(post, "praisedBy"));
        v.addProperty("isPraise", has(post, "praisedBy", me) ? 1 : 0);
        v.addProperty("isCollect", has(post, "collectedBy", me) ? 1 : 0);
        v.addProperty("isFollow", store.follows(me, post.get("userId").getAsLong()) ? 1 : 0);
        int n = 0;
        for (JsonObject c : comments) {
            n += c.get("postId").getAsLong() == post.get("id").getAsLong() ? 1 : 0;
        }
        v.addProperty("commentNum", n);
        return v;
    }

    private synchronized JsonObject commentView(JsonObject c, long me) {
        JsonObject v = c.deepCopy();
        v.remove("praisedBy");
        author(c.get("userId").getAsLong(), v);
        v.addProperty("praiseNum", count(c, "praisedBy"));
        v.addProperty("isPraise", has(c, "praisedBy", me) ? 1 : 0);
        int replies = 0;
        for (JsonObject r : comments) {
            if (r.get("commentId").getAsLong() == c.get("id").getAsLong()) {
                replies++;
                // a comment's row previews its newest reply, which also opens the replies
                v.add("replyContent", r.get("content"));
                v.add("replyNickName", store.user(r.get("userId").getAsLong()).get("nickName"));
            }
        }
        v.addProperty("replyNum", replies);
        long to = c.get("toUserId").getAsLong();
        if (c.get("commentId").getAsLong() != 0 && to != 0) {
            v.addProperty("replyNickName", store.user(to).get("nickName").getAsString());
        }
        return v;
    }

    /**
     * Keeps a comment, reply or like (kind "comment" or "thumb") from one user for another and reminds them on 10001/0
     * (source: 1 comment, 2 reply, 4 like of a post, 5 of a comment or reply); nothing for what is one's own.
     */
    private void interaction(long from, long to, String kind, int source, JsonObject post, long commentId, long replyId, String content) {
        if (from == to) {
            return;
        }
        JsonObject n = new JsonObject();
        synchronized (this) {
            n.addProperty("noticeId", ++nextId);
        }
        n.addProperty("toUserId", to);
        n.addProperty("kind", kind);
        n.addProperty("userId", from);
        n.addProperty("titleType", post.has("titleType") ? post.get("titleType").getAsInt() : 0);
        n.add("postId", post.get("id"));
        n.addProperty("postContent", str(post, "content"));
        n.addProperty("commentId", commentId);
        n.addProperty("replyId", replyId);
        n.addProperty("content", content);
        n.addProperty("lastTime", now());
        store.interactions.add(n);
        String alias = store.user(from).get("nickName").getAsString();
        server.socket.remind(to, 0, C10001.C100010s2c.newBuilder().setAlias(alias).setNoticeSource(source).build());
    }

    private JsonObject author(long userId, JsonObject into) {
        JsonObject user = store.user(userId);
        into.addProperty("userId", userId);
        for (String key : new String[]{"nickName", "thumbIconUrl", "sex", "vip"}) {
            if (user.has(key)) {
                into.add(key, user.get(key));
            }
        }
        return into;
    }

    private JsonArray users(String word, long me) {
        JsonArray list = new JsonArray();
        for (JsonObject user : store.users()) {
            long id = user.get("userId").getAsLong();
            if (user.get("nickName").getAsString().contains(word)) {
                JsonObject row = author(id, new JsonObject());
                row.addProperty("userId", String.valueOf(id));
                row.add("signature", user.get("signature"));
                row.addProperty("isFollow", store.follows(me, id) ? 1 : 0);
                list.add(row);
            }
        }
        return list;
    }

    private synchronized JsonObject post(long id) {
        for (JsonObject post : posts) {
            if (post.get("id").getAsLong() == id) {
                return post;
            }
        }
        throw new StubServer.Fail(3100, "动态不存在或已被删除");
    }

    private synchronized JsonObject comment(long id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsLong() == id) {
                return c;
            }
        }
        throw new StubServer.Fail(3107, "评论不存在");
    }

    private JsonObject topic(String topicId) {
        for (JsonElement topic : seed.getAsJsonArray("topics")) {
            if (topic.getAsJsonObject().get("topicId").getAsString().equals(topicId)) {
                return topic.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(3108, "话题不存在");
    }

    private synchronized List<JsonObject> snapshot(List<JsonObject> list) {
        return new ArrayList<>(list);
    }

    private synchronized void mark(JsonObject target, String key, long userId, boolean on) {
        JsonArray ids = target.has(key) ? target.getAsJsonArray(key) : new JsonArray();
        JsonArray next = new JsonArray();
        for (JsonElement id : ids) {
            if (id.getAsLong() != userId) {
                next.add(id);
            }
        }
        if (on) {
            next.add(userId);
        }
        target.add(key, next);
    }

    private static boolean has(JsonObject target, String key, long userId) {
        if (target.has(key)) {
            for (JsonElement id : target.getAsJsonArray(key)) {
                if (id.getAsLong() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int count(JsonObject target, String key) {
        return target.has(key) ? target.getAsJsonArray(key).size() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
