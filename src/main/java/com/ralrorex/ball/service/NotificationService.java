/*
 * Started with an INTENT_TYPE number and an optional serialized chat item under "data_bean", the
 * service opens the matching screen in a new task and then stops itself after a short delay. Types
 * 1 and 2 first post a FinishChatEvent and forward the chat item to ChatActivity or
 * ChatGroupActivity respectively; types 3 and 4 both open BallMessageActivity without it.
 */
package com.ralrorex.ball.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ralrorex.ball.event.FinishChatEvent;
import com.ralrorex.ball.module.message.BallMessageActivity;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.module.message.ChatGroupActivity;
import com.ralrorex.ball.network.bean.MessageListBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 根据消息类型打开对应页面的Service
 */
public class NotificationService extends Service {

    public static final String KEY_INTENT_TYPE = "INTENT_TYPE";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            MessageListBean.DataBean.ChatListBean chatListBean = (MessageListBean.DataBean.ChatListBean) intent.getExtras().getSerializable("data_bean");
            Intent intent1 = new Intent();
            // Any value other than 1 to 4, including the 0 default for a missing extra, leaves
            // intent1 without a target class.
            if (intent.getIntExtra(KEY_INTENT_TYPE, 0) == 1) {
                // Posted before the new chat screen starts, so subscribers can close a chat
                // already open.
                EventBus.getDefault().post(new FinishChatEvent());
                intent1.setClass(this, ChatActivity.class);
                intent1.putExtra("data_bean", chatListBean);
            }else if(intent.getIntExtra(KEY_INTENT_TYPE, 0) == 2){
                EventBus.getDefault().post(new FinishChatEvent());
                intent1.setClass(this, ChatGroupActivity.class);
                intent1.putExtra("data_bean", chatListBean);
            }else if(intent.getIntExtra(KEY_INTENT_TYPE, 0) == 3){
                intent1.setClass(this, BallMessageActivity.class);
            }else if(intent.getIntExtra(KEY_INTENT_TYPE, 0) == 4){
                intent1.setClass(this, BallMessageActivity.class);
            }
            // Required since startActivity is called from a Service context, not an Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            stopMySelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 延迟关闭自身
     */
    private void stopMySelf() {
        // Bound to the calling thread's looper; onStartCommand runs on the main thread, so the
        // stop runs there 200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), NotificationService.class);
                stopService(intent);
            }
        }, 200);
    }
}
