// Part of the backend stand-in: the app's WebSocket (channels 10000, 10001, 10002, 30000) in socketmanager's frame form.
package stubserver;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.ralrorex.ball.protocol.c10000msg.C10000;
import com.ralrorex.ball.protocol.c10001msg.C10001;
import com.ralrorex.ball.protocol.c10002msg.C10002;
import com.ralrorex.ball.protocol.c30000msg.C30000;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Frames from the app: int channel, short child, long userId, long 1, protobuf. Frames to the app:
 * int channel, short child, protobuf. A socket belongs to a user once its login (10000/1) carries a
 * token the store knows; an unknown token is answered with kicked out (10000/2).
 */
public class ChatSocket extends WebSocketServer {

    private static final byte[] EMPTY = new byte[0];
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;
    /** Heartbeats received and answered. */
    public final AtomicInteger heartbeats = new AtomicInteger();

    static class Session {
        volatile long userId;
        volatile long chatWith;
        final Set<Long> football = ConcurrentHashMap.newKeySet();
        final Set<Long> basketball = ConcurrentHashMap.newKeySet();
    }

    ChatSocket(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() throws IOException, InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failure != null) {
            throw new IOException("WebSocket did not start", failure);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        int channel = frame.getInt();
        short child = frame.getShort();
        frame.getLong();
        frame.getLong();
        byte[] body = new byte[frame.remaining()];
        frame.get(body);
        Session session = conn.getAttachment();
        try {
            if (channel == 10000 && child == 0) {
                heartbeats.incrementAndGet();
                send(conn, 10000, 0, EMPTY);
            } else if (channel == 10000 && child == 1) {
                Long userId = store.userOf(C10000.C100001c2s.parseFrom(body).getToken());
                session.userId = userId == null ? 0 : userId;
                send(conn, 10000, userId == null ? 2 : 1, EMPTY);
            } else if (channel == 10000 && child == 3) {
                session.userId = 0;
            } else if (channel == 10002 && child == 0) {
                enter(conn, session, C10002.C100020c2s.parseFrom(body).getTargetId());
            } else if (channel == 10002 && child == 1) {
                chat(conn, session, C10002.C100021c2s.parseFrom(body));
            } else if (channel == 10002 && child == 3) {
                session.chatWith = 0;
            } else if (channel == 30000 && (child == 1 || child == 2)) {
                // C300002c2s (basketball) has the same fields as C300001c2s
                C30000.C300001c2s sub = C30000.C300001c2s.parseFrom(body);
                Set<Long> matches = child == 1 ? session.football : session.basketball;
                if (sub.getIsSubscribe() == 1) {
                    matches.add(sub.getMatchId());
                } else if (sub.getMatchId() == 0) {
                    matches.clear();
                } else {
                    matches.remove(sub.getMatchId());
                }
                send(conn, 30000, 0, C30000.C300000s2c.newBuilder().setMsg(sub.getIsSubscribe() == 1 ? "订阅成功" : "已取消订阅").build().toByteArray());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void enter(WebSocket conn, Session session, long targetId) {
        C10002.C100020s2c.Builder reply = C10002.C100020s2c.newBuilder().setTargetId(targetId);
        try {
            if (session.userId == 0) {
                throw new StubServer.Fail(1010, "请先登录");
            }
            JsonObject other = store.publicUser(targetId);
            reply.setIsExpert(other.has("isExpert") ? other.get("isExpert").getAsInt() : 0)
                    .addUserInfo(userInfo(store.publicUser(session.userId))).addUserInfo(userInfo(other));
            session.chatWith = targetId;
        } catch (StubServer.Fail f) {
            reply.setResult(1).setError(f.getMessage());
        }
        send(conn, 10002, 0, reply.build().toByteArray());
    }

    /** Keeps the message, hands it to the target's sockets (with a reminder where that chat is not open) and answers with a receipt. */
    private void chat(WebSocket conn, Session session, C10002.C100021c2s msg) {
        C10002.C100021s2c.Builder receipt = C10002.C100021s2c.newBuilder().setMessageId(msg.getMessageId());
        try {
            if (session.userId == 0) {
                throw new StubServer.Fail(1010, "请先登录");
            }
            long from = session.userId, to = msg.getTargetId();
            store.user(to);
            JsonObject image = null;
            if (msg.hasImageInfo()) {
                image = new JsonObject();
                image.addProperty("imageURL", msg.getImageInfo().getImageURL());
                image.addProperty("thumbnailURL", msg.getImageInfo().getThumbnailURL());
                image.addProperty("width", msg.getImageInfo().getWidth());
                image.addProperty("height", msg.getImageInfo().getHeight());
            }
            JsonObject kept = store.addMessage(from, to, msg.getMessageId(), msg.getMessageType(), msg.getMessageText(), image);
            C10002.C100022s2c.Builder incoming = C10002.C100022s2c.newBuilder().setUserId(from).setMessageId(msg.getMessageId())
                    .setMessageType(msg.getMessageType()).setMessageText(msg.getMessageText()).setCreateTime(kept.get("createdAt").getAsLong());
            if (msg.hasImageInfo()) {
                incoming.setImageInfo(msg.getImageInfo());
            }
            if (msg.hasVoiceInfo()) {
                incoming.setVoiceInfo(msg.getVoiceInfo());
                JsonObject voice = new JsonObject();
                voice.addProperty("voiceURL", msg.getVoiceInfo().getVoiceURL());
                voice.addProperty("duration", msg.getVoiceInfo().getDuration());
                synchronized (store) {
                    kept.add("voiceInfo", voice);
                }
            }
            JsonObject sender = store.publicUser(from);
            C10001.C100012s2c reminder = C10001.C100012s2c.newBuilder().setTargetId(from)
                    .setNickName(sender.get("nickName").getAsString()).setThumbIconURL(store.url(sender.get("thumbIconUrl").getAsString()))
                    .setMessage(msg.getMessageType() == 2 ? "[图片]" : msg.getMessageType() == 3 ? "[语音]" : msg.getMessageText()).build();
            for (WebSocket c : getConnections()) {
                Session s = c.getAttachment();
                if (s != null && s.userId == to) {
                    send(c, 10002, 2, incoming.build().toByteArray());
                    if (s.chatWith != from) {
                        send(c, 10001, 2, reminder.toByteArray());
                    }
                }
            }
        } catch (StubServer.Fail f) {
            receipt.setResult(1).setError(f.getMessage());
        }
        send(conn, 10002, 1, receipt.build().toByteArray());
    }

    private C10002.ESUserInfo userInfo(JsonObject user) {
        return C10002.ESUserInfo.newBuilder().setUserId(user.get("userId").getAsLong())
                .setNickName(user.get("nickName").getAsString()).setThumbIconURL(store.url(user.get("thumbIconUrl").getAsString())).build();
    }

    private static void send(WebSocket conn, int channel, int child, byte[] body) {
        ByteBuffer frame = ByteBuffer.allocate(6 + body.length);
        frame.putInt(channel).putShort((short) child).put(body).flip();
        if (conn.isOpen()) {
            conn.send(frame);
        }
    }

    public boolean isOnline(long userId) {
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (s != null && s.userId == userId) {
                return true;
            }
        }
        return false;
    }

    /** Sends any frame to every socket of a user. */
    private void push(long userId, int channel, int child, byte[] body) {
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (s != null && s.userId == userId) {
                send(c, channel, child, body);
            }
        }
    }

    /** Tells a user's sockets that the login was taken over (10000/2). */
    public void kick(long userId) {
        push(userId, 10000, 2, EMPTY);
    }

    /** A reminder on 10001 (child 0 interaction, 1 system, 2 chat); interactions and notices count as unread. */
    public void remind(long userId, int child, MessageLite reminder) {
        if (child < 2) {
            store.addNotice(userId, child);
        }
        push(userId, 10001, child, reminder.toByteArray());
    }

    /** A match update on 30000: child 1 football / 2 basketball to the match's subscribers, 3 (global event) to every socket. */
    public void pushMatch(int child, long matchId, MessageLite update) {
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (s != null && (child == 3 || (child == 1 ? s.football : s.basketball).contains(matchId))) {
                send(c, 30000, child, update.toByteArray());
            }
        }
    }
}
