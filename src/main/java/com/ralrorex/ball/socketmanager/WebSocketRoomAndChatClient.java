/*
 * WebSocketRoomAndChatClient carries a binary protocol over a WebSocket. Every frame starts with
 * an int channel and a short child, and the pair decides how the rest is read. Open,
 * abnormal-close and binary-frame callbacks arrive on the library's thread and are each posted to
 * a main-looper Handler as codes 0, 1 and 3. That Handler sends the first heartbeat and logs in,
 * drives WsManagerRoomAndChat's status and reconnection, and passes each frame to a parser. The
 * parsers decode the protobuf body and hand the result to a listener, to EventBus, or to both. The
 * fields connectTime and lastBasketTime are read and written inside the Handler to debounce opens
 * and to throttle basketball updates.
 */
package com.ralrorex.ball.socketmanager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.LoginInvalidEvent;
import com.ralrorex.ball.event.RaceUpdateBasketEvent;
import com.ralrorex.ball.event.RaceUpdateEvent;
import com.ralrorex.ball.event.RaceUpdateGlobalEvent;
import com.ralrorex.ball.event.WarnUnreadEvent;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.ralrorex.ball.model.bean.main.RacePosition;
import com.ralrorex.ball.model.bean.main.RaceStats;
import com.ralrorex.ball.model.bean.main.RaceTlive;
import com.ralrorex.ball.model.bean.message.MessageResult;
import com.ralrorex.ball.module.room.NewRoomManager;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.socket.SocketChatEnterBean;
import com.ralrorex.ball.network.socket.SocketChatReceiverBean;
import com.ralrorex.ball.network.socket.SocketHeadBean;
import com.ralrorex.ball.protocol.c10001msg.C10001;
import com.ralrorex.ball.protocol.c10002msg.C10002;
import com.ralrorex.ball.protocol.c30000msg.C30000;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * A Java-WebSocket client for the room and chat connection; reconnection itself is left to
 * WsManagerRoomAndChat, which this class only notifies.
 */
public class WebSocketRoomAndChatClient extends WebSocketClient {


    private Context mContext;
    /**
     * Time in milliseconds of the last open that was acted on; it starts at 0, so the first open
     * always passes the 100 ms debounce in the Handler.
     */
    long connectTime;
    /**
     * Time in milliseconds of the last basketball frame that was processed; it starts at 0, so the
     * first basketball frame is always handled.
     */
    long lastBasketTime;

    /**
     * 提醒消息回调接口
     */
    public OnWarnListener onWarnListener;

    /**
     * Callbacks for channel 10001 frames; they run on the main thread and only while
     * UserCache.userId is non-zero, and each one fires before the matching WarnUnreadEvent is
     * posted.
     */
    public interface OnWarnListener {
        /**
         * 互动
         *
         * @param s2c
         */
        void interactionWarn(C10001.C100010s2c s2c);

        /**
         * 自定义
         *
         * @param s2c
         */
        void appWarn(C10001.C100011s2c s2c);

        /**
         * UGC
         *
         * @param s2c
         */
        void chatWarn(C10001.C100012s2c s2c);
    }

    /**
     * The library's default parameter setup (the server's host name check) runs only from API 24
     * on, where SSLParameters has it; below that onOpen checks the host name itself. The
     * try/catch keeps any failure here from escaping into the connect path.
     */
    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {

            if (Build.VERSION.SDK_INT >= 24) {
                super.onSetSSLParameters(sslParameters);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setSocketFactory(SocketFactory socketFactory) {
        super.setSocketFactory(socketFactory);
    }

    /**
     * A null listener is allowed; the warn frames are then still posted to EventBus as
     * WarnUnreadEvent.
     */
    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    public interface OnRoomAndChatLoginSuccess {
        void roomAndChatLoginSuccess();
    }


    /**
     * When null, chat frames on channel 10002 are parsed and then dropped without notice.
     */
    public onChatListener mOnChatListener;

    public void setOnChatListener(onChatListener onChatListener) {
        mOnChatListener = onChatListener;
    }

    /**
     * Every callback is invoked from the main-looper Handler, after the protobuf body has been
     * copied into plain beans.
     */
    public interface onChatListener {

        void chatEnter(SocketChatEnterBean bean);

        void chatMessageReceiver(SocketChatReceiverBean bean);

        void chatSendResult(MessageResult result);
    }

    /**
     * Uses the RFC 6455 draft, sends httpHeaders with the handshake, and sets a connect timeout of
     * 30 * 1000 = 30000 ms.
     */
    public WebSocketRoomAndChatClient(Context context, URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, new Draft_6455(), httpHeaders, 30 * 1000);
        mContext = context;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Runs on the library's thread, so only the host name check is done here; everything else
        // is deferred to the Handler.
        Log.d("JWebSocketClientRoom", "onOpen()");
        // On API levels below 24 the SSL parameter hook does not check the host name, so a TLS
        // session whose certificate does not match the URI host is closed here. close() sends the
        // normal code 1000, so onClose does not start a reconnect.
        if (Build.VERSION.SDK_INT < 24 && getSocket() instanceof SSLSocket
                && !HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), ((SSLSocket) getSocket()).getSession())) {
            close();
            return;
        }
        // Code 0 makes the main-looper Handler send the heartbeat, log in and mark the connection
        // successful.
        mHandler.sendEmptyMessage(0);
    }


    /**
     * 首次发送连接ping
     */
    public void initConnectSocket() {
        // Builds the same 22-byte header as setSocketHeader (4-byte channel, 2-byte child, 8-byte
        // user id, 8-byte constant 1) for channel 10000 child 0, with no body.
        try {
            SocketHeadBean socketHeadBean = new SocketHeadBean();
            socketHeadBean.setChannel(10000);
            socketHeadBean.setChild((short) 0);
            // Takes the id from UserCache rather than from preferences, so a logged-out user (0)
            // still sends the frame with user id 0.
            socketHeadBean.setUserId(Long.valueOf(UserCache.userId));
            ByteBuf byteBuf = Unpooled.buffer();
            byteBuf.writeInt(socketHeadBean.getChannel());
            byteBuf.writeShort(socketHeadBean.getChild());
            byteBuf.writeLong(socketHeadBean.getUserId());
            byteBuf.writeLong(1);
            // nioBuffer() exposes the 22 readable bytes written above without moving the reader
            // index.
            send(byteBuf.nioBuffer());
            Logger.d("发送心跳==>");
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        // The protocol is binary only, so text frames are logged and otherwise ignored.
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onMessage(ByteBuffer message) {
        super.onMessage(message);
        // The buffer is handed to the main thread unchanged; the channel and child are decoded
        // there, so parsing and callbacks never run on the socket thread.
        Message message1 = new Message();
        message1.what = 3;
        message1.obj = message;
        mHandler.sendMessage(message1);
    }

    /**
     * 赛事订阅反馈
     *
     * @param byteBuf
     */
    private void subscribeRace(ByteBuf byteBuf) {
        try {
            // Result of a race subscription: code 1 shows the server's message as a toast, and any
            // other code is silent.
            C30000.C300000s2c s2c = C30000.C300000s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (s2c.getCode() == 1) {
                ToastUtil.show(s2c.getMsg());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 足球赛消息推送
     */
    private void raceChange(ByteBuf byteBuf) {
        // Copies a football update into RaceBean plus stats, text-live and incident lists. Lists
        // with no entries stay empty rather than null. Any exception is caught, in which case no
        // RaceUpdateEvent is posted.
        try {
            C30000.C300001s2c s2c = C30000.C300001s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            RaceBean raceBean = new RaceBean();
            // The numeric match id becomes a string by concatenation, so 123 becomes "123".
            raceBean.matchId = s2c.getMatchId() + "";
            raceBean.teeTime = s2c.getTeeTime();
            raceBean.statusId = s2c.getStatusId();
            raceBean.homeScore = s2c.getHomeScore();
            raceBean.awayScore = s2c.getAwayScore();
            raceBean.homeHalfScore = s2c.getHomeHalfScore();
            raceBean.awayHalfScore = s2c.getAwayHalfScore();
            raceBean.awayPointScore = s2c.getAwayPointScore();
            raceBean.homePointScore = s2c.getHomePointScore();
            raceBean.overtimeHomeScore = s2c.getOvertimeHomeScore();
            raceBean.overtimeAwayScore = s2c.getOvertimeAwayScore();
            List<RaceStats> raceStats = new ArrayList<>();
            if (s2c.getStatsList() != null && s2c.getStatsList().size() > 0) {
                for (int i = 0; i < s2c.getStatsList().size(); i++) {
                    RaceStats raceStats1 = new RaceStats();
                    raceStats1.type = s2c.getStatsList().get(i).getType();
                    raceStats1.home = s2c.getStatsList().get(i).getHome();
                    raceStats1.away = s2c.getStatsList().get(i).getAway();
                    raceStats.add(raceStats1);
                }
            }
            List<RaceTlive> raceTlives = new ArrayList<>();
            if (s2c.getTliveList() != null && s2c.getTliveList().size() > 0) {
                for (int i = 0; i < s2c.getTliveList().size(); i++) {
                    RaceTlive raceTlive = new RaceTlive();
                    raceTlive.type = s2c.getTliveList().get(i).getType();
                    raceTlive.time = s2c.getTliveList().get(i).getTime();
                    // The protobuf content field is stored in RaceTlive.data.
                    raceTlive.data = s2c.getTliveList().get(i).getContent();
                    raceTlive.main = s2c.getTliveList().get(i).getMain();
                    raceTlive.position = s2c.getTliveList().get(i).getPosition();
                    raceTlives.add(raceTlive);
                }
            }
            List<RaceIncidents> raceIncidentsList = new ArrayList<>();
            if (s2c.getTliveList() != null && s2c.getIncidentsList().size() > 0) {
                for (int i = 0; i < s2c.getIncidentsList().size(); i++) {
                    RaceIncidents raceIncidents = new RaceIncidents();
                    raceIncidents.type = s2c.getIncidentsList().get(i).getType();
                    raceIncidents.setTime(s2c.getIncidentsList().get(i).getTime());
                    raceIncidents.playerName = s2c.getIncidentsList().get(i).getPlayerName();
                    raceIncidents.playerId = s2c.getIncidentsList().get(i).getPlayerId();
                    raceIncidents.position = s2c.getIncidentsList().get(i).getPosition();
                    raceIncidents.assist1Id = s2c.getIncidentsList().get(i).getAssist1Id();
                    raceIncidents.assist2Id = s2c.getIncidentsList().get(i).getAssist2Id();
                    raceIncidents.assist1Name = s2c.getIncidentsList().get(i).getAssist1Name();
                    raceIncidents.assist2Name = s2c.getIncidentsList().get(i).getAssist2Name();
                    // Substitution player ids are turned into strings the same way as matchId; the
                    // other incident ids are copied as they are.
                    raceIncidents.inPlayerId = s2c.getIncidentsList().get(i).getInPlayerId() + "";
                    raceIncidents.inPlayerName = s2c.getIncidentsList().get(i).getInPlayerName();
                    raceIncidents.outPlayerId = s2c.getIncidentsList().get(i).getOutPlayerId() + "";
                    raceIncidents.outPlayerName = s2c.getIncidentsList().get(i).getOutPlayerName();
                    raceIncidentsList.add(raceIncidents);
                }
            }
            RaceUpdateEvent raceUpdateEvent = new RaceUpdateEvent(raceBean, raceStats, raceTlives, raceIncidentsList);
            // Subscribers on the default EventBus receive the update on the posting thread, which
            // here is the main thread.
            EventBus.getDefault().post(raceUpdateEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 篮球赛消息推送
     */
    private void raceBasketChange(ByteBuf byteBuf) {
        // Copies a basketball update into RaceBean, per-period score arrays, stats, home and away
        // player lists and live text. Exceptions are swallowed, so a frame that fails to parse
        // produces no RaceUpdateBasketEvent.
        try {
            C30000.C300002s2c s2c = C30000.C300002s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            RaceBean raceBean = new RaceBean();
            raceBean.matchId = s2c.getMatchId() + "";
            raceBean.remainingTime = s2c.getRemainingTime();
            raceBean.statusId = s2c.getStatusId();
            //主队比分
            int[] homeScoreList = null;
            if (s2c.getHomeScoreListList() != null) {
                // The array has one slot per score entry; for example, repeated scores 20, 25
                // become int[]{20, 25}.
                homeScoreList = new int[s2c.getHomeScoreListList().size()];
                for (int i = 0; i < s2c.getHomeScoreListList().size(); i++) {
                    homeScoreList[i] = s2c.getHomeScoreListList().get(i);
                }
            }
            //客队比分
            int[] awayScoreList = null;
            if (s2c.getAwayScoreListList() != null) {
                awayScoreList = new int[s2c.getAwayScoreListList().size()];
                for (int i = 0; i < s2c.getAwayScoreListList().size(); i++) {
                    awayScoreList[i] = s2c.getAwayScoreListList().get(i);
                }
            }
            //赛事数据
            List<RaceStats> raceStats = new ArrayList<>();
            if (s2c.getBasketBallStatsList() != null) {
                for (int i = 0; i < s2c.getBasketBallStatsList().size(); i++) {
                    RaceStats raceStats1 = new RaceStats();
                    raceStats1.type = s2c.getBasketBallStatsList().get(i).getType();
                    raceStats1.home = s2c.getBasketBallStatsList().get(i).getHome();
                    raceStats1.away = s2c.getBasketBallStatsList().get(i).getAway();
                    raceStats.add(raceStats1);
                }
            }
            //主队球员数据
            List<RacePosition> homePlayer = new ArrayList<>();
            //客队球员数据
            List<RacePosition> awayPlayer = new ArrayList<>();
            if (s2c.getHomePlayerList() != null && s2c.getHomePlayerList().size() > 0) {
                for (int i = 0; i < s2c.getHomePlayerList().size(); i++) {
                    RacePosition racePosition = new RacePosition();
                    racePosition.playerName = s2c.getHomePlayerList().get(i).getPlayerName();
                    racePosition.playerLogo = s2c.getHomePlayerList().get(i).getPlayerLogo();
                    racePosition.playerId = s2c.getHomePlayerList().get(i).getPlayerId();
                    racePosition.playerStats = s2c.getHomePlayerList().get(i).getPlayerStats();
                    homePlayer.add(racePosition);
                }
            }
            if (s2c.getAwayPlayerList() != null && s2c.getAwayPlayerList().size() > 0) {
                for (int i = 0; i < s2c.getAwayPlayerList().size(); i++) {
                    RacePosition racePosition = new RacePosition();
                    racePosition.playerName = s2c.getAwayPlayerList().get(i).getPlayerName();
                    racePosition.playerLogo = s2c.getAwayPlayerList().get(i).getPlayerLogo();
                    racePosition.playerId = s2c.getAwayPlayerList().get(i).getPlayerId();
                    racePosition.playerStats = s2c.getAwayPlayerList().get(i).getPlayerStats();
                    awayPlayer.add(racePosition);
                }
            }
            //直播
            List<String[]> lives = new ArrayList<>();
            if (s2c.getBasketBallLiveList() != null && s2c.getBasketBallLiveList().size() > 0) {
                for (int i = 0; i < s2c.getBasketBallLiveList().size(); i++) {
                    // Each live entry's repeated content becomes one String[]; an entry with three
                    // strings gives an array of length 3, and an entry with none gives an empty
                    // array.
                    String[] str = new String[s2c.getBasketBallLiveList().get(i).getContentList().size()];
                    for (int j = 0; j < str.length; j++) {
                        str[j] = s2c.getBasketBallLiveList().get(i).getContentList().get(j);
                    }
                    lives.add(str);
                }
            }
            // The event takes the two score arrays, then the home and away players, then lives and
            // stats, in that order.
            RaceUpdateBasketEvent raceUpdateEvent = new RaceUpdateBasketEvent(raceBean, homeScoreList, awayScoreList, homePlayer, awayPlayer, lives, raceStats);
            EventBus.getDefault().post(raceUpdateEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚球消息推送
     */
    private void raceZuChange(ByteBuf byteBuf) {
        try {
            // Only parse failures are caught here; unlike the football and basketball parsers, any
            // other exception propagates into the Handler.
            C30000.C300003s2c s2c = C30000.C300003s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The match id is narrowed with an int cast before it goes into RaceUpdateGlobalEvent.
            RaceUpdateGlobalEvent raceUpdateEvent = new RaceUpdateGlobalEvent((int) s2c.getMatchId(), s2c.getType(), s2c.getPosition(), s2c.getHomeTeamName(), s2c.getAwayTeamName(),
                    s2c.getHomeScore(), s2c.getAwayScore(), s2c.getTime());
            EventBus.getDefault().post(raceUpdateEvent);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接关闭,非正常关闭时触发重连
     *
     * @param code
     * @param reason
     * @param remote
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClientRoom", "onClose()" + code + "," + reason + "," + remote);
        // 1000 is the normal-closure code, so a deliberate close() leaves the socket down. Any
        // other code, including one the library reports for a dropped connection, posts code 1 to
        // start the reconnect path.
        if (code != 1000) {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Errors are only logged; recovery depends on the onClose call that follows.
        Log.e("JWebSocketClientRoom", "onError()" + ex.getMessage());

    }

    @Override
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        super.setConnectionLostTimeout(connectionLostTimeout);
    }

    /**
     * Main-looper Handler that serializes all connection events: 0 for open, 1 for abnormal close,
     * 3 for an incoming binary frame.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Debounces opens. With connectTime = 1000 and an open at 1050, the interval is
                // 50, so the open is skipped; one at 1200 gives 200 and is handled.
                long connectInterval = System.currentTimeMillis() - connectTime;
                if (connectInterval > 100) {
                    connectTime = System.currentTimeMillis();
                    NewRoomManager.getInstance().print("onOpen()");
                    // The heartbeat goes first, then the login, then the status update; the login
                    // is sent only after the connect frame.
                    initConnectSocket();
                    //调用登录
                    if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("user_id"))) {
                        ChatRoomManager.login();
                    }
                    //断线重连 连接时表示已经连接成功
                    WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_SUCCESS);
                    //取消重连
                    WsManagerRoomAndChat.getInstance().cancelReconnect();
                }
            } else if (msg.what == 1) {
                NewRoomManager.getInstance().print("onClose()");
                //断线重连 连接断开时表示已经断开连接
                WsManagerRoomAndChat.getInstance().cancelReconnect();
                WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
                WsManagerRoomAndChat.getInstance().reconnect();
            } else if (msg.what == 3) {
                ByteBuffer byteBuffer = (ByteBuffer) msg.obj;
                // Copies the frame into a fresh heap ByteBuf. The two reads below consume 6 bytes,
                // so each parser receives the buffer with its reader index at 6.
                ByteBuf byteBuf = Unpooled.buffer().writeBytes(byteBuffer);
                // ByteBuf reads are big-endian, matching the writeInt and writeShort used by the
                // outgoing header.
                int channel = byteBuf.readInt();
                short child = byteBuf.readShort();
                Logger.d("JWebSocketClientRoom===>channel" + channel + ",child" + child);
                /**
                 * 系统消息
                 */
                if (channel == 10000) {
                    switch (child) {
                        case 0:
                            //心跳
                            WsManagerRoomAndChat.getInstance().keepHeader();
                            break;
                        case 1:
                            Logger.d("chatMessage(logined)" + channel + ",child" + child);
                            break;
                        case 2:
                            //踢下线
                            Logger.d("KickedOutEvent===>");
                            ToastUtil.show("登录被踢下线，请重新登录");
                            // LoginInvalidEvent lets subscribers clear the login; this client
                            // keeps the socket open.
                            EventBus.getDefault().post(new LoginInvalidEvent());
                            break;
                    }
                } else if (channel == 10001) {
                    // Warn frames are dropped while no user is logged in (UserCache.userId == 0),
                    // so neither the listener nor EventBus sees them.
                    if (UserCache.userId != 0) {
                        switch (child) {
                            case 0:
                                //互动消息(点赞、关注、礼物打赏、私信、关注)
                                interactionWarn(byteBuf);
                                break;
                            case 1:
                                //自定义
                                appWarn(byteBuf);
                                break;
                            case 2:
                                warnChat(byteBuf);
                                break;
                        }
                    }
                } else if (channel == 30000) {
                    switch (child) {
                        case 0:
                            //订阅赛事
                            subscribeRace(byteBuf);
                            break;
                        case 1:
                            //足球赛事状态改变
                            raceChange(byteBuf);
                            break;
                        case 2:
                            //篮球赛事状态改变,最多每5秒处理一次
                            long lastBasketInterval = System.currentTimeMillis() - lastBasketTime;
                            if (lastBasketInterval > 5000) {
                                lastBasketTime = System.currentTimeMillis();
                                raceBasketChange(byteBuf);
                            }

                            break;
                        case 3:
                            //筛選滚球
                            raceZuChange(byteBuf);
                            break;
                    }
                } else if (channel == 10002) {
                    switch (child) {
                        case 0:
                            //进入聊天室
                            enterChat(byteBuf);
                            break;
                        case 1:
                            //聊天消息发送回执
                            chatMessageSendResult(byteBuf);
                            break;
                        case 2:
                            //聊天消息接收
                            chatMessageReceiver(byteBuf);
                            break;
                    }
                }
            }
        }

    };

    /**
     * 初始化Header
     *
     * @param channel
     * @param sample
     * @param userId
     */
    public ByteBuf setSocketHeader(int channel, int sample, String userId) {
        // Returns a buffer holding only the 22-byte header (4-byte channel, 4 is narrowed to a
        // 2-byte child, 8-byte user id, 8-byte constant 1), with the reader index at 0 and the
        // writer index at 22. The caller appends the body and sends it.
        SocketHeadBean socketHeadBean = new SocketHeadBean();

        ByteBuf byteBuf = Unpooled.buffer();
        socketHeadBean.setChannel(channel);
        socketHeadBean.setChild((short) sample);
        // An empty or null userId is encoded as 0. A non-numeric string makes Long.valueOf throw
        // NumberFormatException, which this method does not catch.
        socketHeadBean.setUserId(Long.valueOf(TextUtils.isEmpty(userId) ? "0" : userId));
        byteBuf.writeInt(socketHeadBean.getChannel());
        byteBuf.writeShort(socketHeadBean.getChild());
        byteBuf.writeLong(socketHeadBean.getUserId());
        byteBuf.writeLong(1);
        return byteBuf;
    }

    /**
     * A result above 0 is an error: its text is shown as a toast and the listener is not called.
     * Otherwise the room flags and user list are passed on.
     */
    private void enterChat(ByteBuf byteBuf) {
        try {
            C10002.C100020s2c s2c = C10002.C100020s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.e("Result进入聊天==>" + s2c.getResult());
            if (s2c.getResult() > 0) {
                ToastUtil.show(s2c.getError());
                return;
            }

            SocketChatEnterBean socketChatEnterBean = new SocketChatEnterBean();
            socketChatEnterBean.setResult(s2c.getResult());
            socketChatEnterBean.setTargetId(String.valueOf(s2c.getTargetId()));
            socketChatEnterBean.setIsMute(s2c.getIsMute());
            socketChatEnterBean.setIsFollow(s2c.getIsFollow());
            socketChatEnterBean.setIsExpert(s2c.getIsExpert());
            List<C10002.ESUserInfo> list = s2c.getUserInfoList();
            List<SocketChatEnterBean.ESUserInfoBean> userInfoBeans = new ArrayList<>();
            // Each protobuf user becomes a bean whose numeric id is converted to a string, keeping
            // the server's order.
            for (int i = 0; i < list.size(); i++) {
                SocketChatEnterBean.ESUserInfoBean userInfoBean = new SocketChatEnterBean.ESUserInfoBean();
                userInfoBean.setNickName(list.get(i).getNickName());
                userInfoBean.setThumbIconURL(list.get(i).getThumbIconURL());
                userInfoBean.setUserId(String.valueOf(list.get(i).getUserId()));
                userInfoBeans.add(userInfoBean);
            }
            socketChatEnterBean.setUserInfo(userInfoBeans);
            if (mOnChatListener != null) {
                mOnChatListener.chatEnter(socketChatEnterBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接受消息
     *
     * @param byteBuf
     */
    private void chatMessageReceiver(ByteBuf byteBuf) {
        try {
            C10002.C100022s2c s2c = C10002.C100022s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));

            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
            socketChatReceiverBean.setUserId(String.valueOf(s2c.getUserId()));
            socketChatReceiverBean.setMessageText(s2c.getMessageText());
            socketChatReceiverBean.setMessageId(s2c.getMessageId());
            socketChatReceiverBean.setMessageType(s2c.getMessageType());
            socketChatReceiverBean.setCreateTime(s2c.getCreateTime());
            socketChatReceiverBean.setMessageTips(s2c.getMessageTips());
            if (s2c.getImageInfo() != null) {
                C10002.ESImageInfo esImageInfo = s2c.getImageInfo();
                SocketChatReceiverBean.ESImageInfoBean imageInfo = new SocketChatReceiverBean.ESImageInfoBean();
                imageInfo.setHeight(esImageInfo.getHeight());
                imageInfo.setImageURL(esImageInfo.getImageURL());
                imageInfo.setThumbnailURL(esImageInfo.getThumbnailURL());
                imageInfo.setWidth(esImageInfo.getWidth());
                socketChatReceiverBean.setImageInfo(imageInfo);

            }
            // Voice details are attached only when the message carries them; otherwise the bean's
            // voice info is left unset.
            if (s2c.hasVoiceInfo()) {
                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                voiceInfo.setVoiceURL(s2c.getVoiceInfo().getVoiceURL());
                voiceInfo.setDuration(s2c.getVoiceInfo().getDuration());
                socketChatReceiverBean.setVoiceInfo(voiceInfo);
            }
            // Only parse failures are caught, so an exception thrown by the listener reaches the
            // Handler.
            if (mOnChatListener != null)
                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息结果
     */
    private void chatMessageSendResult(ByteBuf byteBuf) {
        try {
            // The send receipt carries the result code, the message id it refers to, and the error
            // text, so the listener can match it to a pending message.
            C10002.C100021s2c s2c = C10002.C100021s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            MessageResult result = new MessageResult(s2c.getResult(), s2c.getMessageId(), s2c.getError());
            if (mOnChatListener != null)
                mOnChatListener.chatSendResult(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * UGC
     */
    private void warnChat(ByteBuf byteBuf) {
        // The listener is called first, then WarnUnreadEvent is posted. This parser catches any
        // exception, whereas interactionWarn and appWarn catch only parse errors.
        try {
            C10001.C100012s2c msg = C10001.C100012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (onWarnListener != null) {
                onWarnListener.chatWarn(msg);
            }
            EventBus.getDefault().post(new WarnUnreadEvent(msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 互动消息(点赞、关注、礼物打赏、私信、关注)
     */
    private void interactionWarn(ByteBuf byteBuf) {
        // The same listener-then-EventBus order as warnChat. An exception thrown from the listener
        // skips the WarnUnreadEvent and is not caught here.
        try {
            C10001.C100010s2c msg = C10001.C100010s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (onWarnListener != null) {
                onWarnListener.interactionWarn(msg);
            }
            EventBus.getDefault().post(new WarnUnreadEvent(msg));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义
     */
    private void appWarn(ByteBuf byteBuf) {
        // The same flow for custom app notices; WarnUnreadEvent is built from the parsed
        // C100011s2c message itself.
        try {
            C10001.C100011s2c msg = C10001.C100011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (onWarnListener != null) {
                onWarnListener.appWarn(msg);
            }
            EventBus.getDefault().post(new WarnUnreadEvent(msg));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
