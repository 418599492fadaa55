/*
 * Keeps one process-wide WebSocket chat client and drives its connection. init makes the first
 * blocking connection, reconnect schedules retries on a main-thread Handler, and keepHeader starts
 * a repeating 10-second task calling initConnectSocket while the socket is open. Retries pass two
 * throttles: reconnect ignores calls while the status is CONNECTING, and the reconnect task keeps
 * at least 2500 ms between reconnectBlocking calls.
 */
package com.ralrorex.ball.socketmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrorex.ball.base.BaseApplication;
import com.ralrorex.ball.module.room.NewRoomManager;
import com.module.tools.network.BackendSetting;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class WsManagerRoomAndChat {

    private static WsManagerRoomAndChat mInstance;

    private static final String DEF_URL = "wss://chat.example/visit";  //缺省url

    private String url;


    private WsRoomAndChatStatus mStatus;

    private final String TAG = getClass().getSimpleName();

    private WsManagerRoomAndChat() {
    }

    public static WsManagerRoomAndChat getInstance() {
        if (mInstance == null) {
            synchronized (WsManagerRoomAndChat.class) {
                if (mInstance == null) {
                    mInstance = new WsManagerRoomAndChat();
                }
            }
        }
        return mInstance;
    }


    public WebSocketRoomAndChatClient ws;
    /**
     * Main-looper Handler, so the reconnect and heartbeat tasks run on the UI thread whichever
     * thread schedules them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 0;

    public void init() {
        if (this.ws == null) {
            try {
                url = TextUtils.isEmpty("") ? DEF_URL : "";
                final Map<String, String> map = new HashMap<>();
                ws = new WebSocketRoomAndChatClient(BaseApplication.getInstance(), URI.create(BackendSetting.socketUrl(DEF_URL)), map);
                // Blocks the calling thread until the handshake ends; the status becomes
                // CONNECTING only afterwards, and unlike reconnect this client gets no user id
                // header.
                ws.connectBlocking();
                setStatus(WsRoomAndChatStatus.CONNECTING);
                Logger.d(TAG + "第一次连接");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setStatus(WsRoomAndChatStatus status) {
        this.mStatus = status;
    }

    private WsRoomAndChatStatus getStatus() {
        return mStatus;
    }


    public void disconnect() {
        if (ws != null) {
            ws.close();
        }
    }

    public void reconnect() {
        // Without a network the count is reset, so the next call counts as a first attempt and
        // uses the 100 ms delay.
        if (!isNetConnect()) {
            reconnectCount = 0;
            Logger.d(TAG + "重连失败网络不可用");
            return;
        }
        if (this.ws == null) {
            Map<String, String> map = new HashMap<>();
            map.put("Xs_User_Id", SharedPreferenceUtil.getString("user_id"));
            this.ws = new WebSocketRoomAndChatClient(BaseApplication.getInstance(), URI.create(BackendSetting.socketUrl(DEF_URL)), map);
        }

        // The status stays CONNECTING once an attempt is queued, so repeated calls add no extra
        // tasks; calls while the socket is open do nothing.
        if (!ws.isOpen() && getStatus() != WsRoomAndChatStatus.CONNECTING) {
            reconnectCount++;
            setStatus(WsRoomAndChatStatus.CONNECTING);
            Logger.e(TAG + "准备开始第" + reconnectCount + "次重连,重连间隔3000" + " -- url:" + url);
            NewRoomManager.getInstance().print("准备开始第" + reconnectCount + "次重连,重连间隔3000" + " -- url:" + url);
            // Counts 1, 2, 3 give delays of 100, 3000 and 3000 ms.
            if (reconnectCount == 1) {
                mHandler.postDelayed(mReconnectTask, 100);
            } else {
                mHandler.postDelayed(mReconnectTask, 3000);
            }
        }
    }


    /**
     * Static, so the 2500 ms gap holds across runs. A run within 2500 ms of the last attempt is
     * deferred until the gap has passed.
     */
    static long lastReconnect;
    /**
     * The blocking reconnect goes to a new thread so the main thread never waits on the network.
     * If the last attempt was at 1000 ms and this runs at 2000 ms, it reposts itself after 2500 -
     * 1000 + 1 = 1501 ms, landing 2501 ms after the last one.
     */
    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastReconnect > 2500 && !ws.isOpen()) {
                    Logger.e(TAG + "reconnectBlocking==>");
                    lastReconnect = System.currentTimeMillis();
                    // Captures the current client so the worker thread uses this one even if ws is
                    // replaced later.
                    final WebSocketRoomAndChatClient client = ws;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                client.reconnectBlocking();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (!ws.isOpen()) {
                    mHandler.postDelayed(this, 2500 - (currentTime - lastReconnect) + 1);
                }
            } catch (Exception e) {
                // A null ws throws above and lands here, so the task ends without reposting.
                e.printStackTrace();
            }
        }
    };

    public void cancelReconnect() {
        // Resetting the count makes the next reconnect start with the 100 ms delay; a
        // reconnectBlocking thread already started keeps running.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private boolean isNetConnect() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * Set on the first heartbeat run and not cleared in this class, so keepHeader starts the chain
     * only once.
     */
    boolean isRun;

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRun = true;
            if (ws != null && ws.isOpen()) {
                ws.initConnectSocket();
            }
            // Reposts every 10 s even while the socket is closed, so the chain never ends on its
            // own.
            mHandler.postDelayed(this, 1000 * 10);
        }
    };

    public void keepHeader() {
        if (!isRun) {
            // Removing first stops a second call within the 1 s delay from starting a parallel
            // chain.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

}
