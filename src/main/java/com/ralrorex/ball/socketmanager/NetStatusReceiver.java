/*
 * On each connectivity change that leaves an active, available network, waits 2 seconds. Then, if
 * the shared chat socket exists but is not open, it forces a fresh reconnect through
 * WsManagerRoomAndChat.
 */
package com.ralrorex.ball.socketmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.ralrorex.ball.base.BaseApplication;
import com.module.tools.util.Logger;

public class NetStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {  // 可用
                Logger.d("WsManager监听到可用网络切换,调用重连方法");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // info is the object read when the broadcast arrived, so this recheck uses
                        // that earlier state, not the network at run time.
                        if (WsManagerRoomAndChat.getInstance().ws != null && !WsManagerRoomAndChat.getInstance().ws.isOpen() && info != null && info.isAvailable()) {
                            Logger.d("重连==>NetStatusReceiver");
                            // Cancelling first resets the retry count and drops any queued task.
                            // Setting CONNECT_FAIL clears a CONNECTING status that would otherwise
                            // make reconnect skip, so the next attempt runs after 100 ms.
                            WsManagerRoomAndChat.getInstance().cancelReconnect();
                            WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
                            WsManagerRoomAndChat.getInstance().reconnect();
                        }
                    }
                }, 2000); //延时2s重连

            }
        }
    }

}
