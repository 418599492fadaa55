package com.ralrorex.ball.tool.room;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.room.NewRoomManager;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;

/**
 * Runs the RTC engine on its own looper thread, so engine setup and joining or leaving a channel
 * happen off the caller's thread. Each public action checks the current thread. Called from
 * another thread, it posts a message that the handler turns back into the same call on this
 * thread. run() creates the handler and the engine before setting mReady, so callers must call
 * waitForReady() after start() and before posting. The EngineConfig built in the constructor is
 * shared with the event handler and records role, channel and uid.
 */
public class WorkerThread extends Thread {

    private final Context mContext;

    private final MyEngineEventHandler mEngineEventHandler;

    private EngineConfig mEngineConfig;

    /**
     * Volatile, so the value set at the end of run() is seen by threads polling in waitForReady().
     */
    private volatile boolean mReady;

    private WorkerThreadHandler mWorkerHandler;
    private RtcEngine mRtcEngine;

    /**
     * Message codes that the handler below uses to route posted actions back to their methods.
     */
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0X2012;
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010; // quit this thread

    private static final class WorkerThreadHandler extends Handler {

        /**
         * Cleared by release(); any message handled after that is logged and dropped.
         */
        private WorkerThread mWorkerThread;

        WorkerThreadHandler(WorkerThread thread) {
            this.mWorkerThread = thread;
        }

        public void release() {
            mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWorkerThread == null) {
                Logger.d("handler is already released! " + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_WORKER_THREAD_QUIT:
                    mWorkerThread.exit();
                    break;
                case ACTION_WORKER_JOIN_CHANNEL:
                    // joinChannel packs the token and channel into obj and the uid into arg1.
                    String[] str = (String[]) msg.obj;
                    mWorkerThread.joinChannel(str[0], str[1], msg.arg1);
                    break;
                case ACTION_WORKER_LEAVE_CHANNEL:
                    String channel = (String) msg.obj;
                    mWorkerThread.leaveChannel(channel);
                    break;
                case ACTION_WORKER_CONFIG_ENGINE:
                    Log.v("rtcworker", "ACTION_WORKER_CONFIG_ENGINE:" + ACTION_WORKER_CONFIG_ENGINE);
                    Object[] data = (Object[]) msg.obj;
                    mWorkerThread.configEngine((Integer) data[0], (VideoEncoderConfiguration.VideoDimensions) data[1]);
                    break;
            }
        }
    }

    public final void waitForReady() {
        // Polls every 20 ms. An interrupt is printed and polling continues.
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Logger.d("wait for " + WorkerThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        Looper.prepare();

        // The handler is created before mReady is set, because posting from another thread
        // dereferences mWorkerHandler and would fail while it is still null.
        mWorkerHandler = new WorkerThreadHandler(this);

        // ensure rtc engine ready to use
        ensureRtcEngineReadyLock();

        mReady = true;

        // enter thread looper
        Looper.loop();
    }

    public final void joinChannel(String token, String channel, int uid) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            // Posting returns at once, so a join failure is seen only on the worker thread, where
            // it shows a toast.
            envelop.obj = new String[]{token, channel};
            envelop.arg1 = uid;

            mWorkerHandler.sendMessage(envelop);

            return;
        }

        RtcEngine rtcEngine = ensureRtcEngineReadyLock();

        // A nonzero result shows a toast and logs a line, but the channel is still recorded below.
        int res = rtcEngine.joinChannel(token, channel, "sevenLe", uid);
        if (res != 0) {
            ToastUtil.show("加入频道失败");
            NewRoomManager.getInstance().print("加入频道失败==>退出房间");
        }

        Log.v("rtcworker", "agora channel:" + channel + " uid:" + uid);

        mEngineConfig.mChannel = channel;
    }

    public final void leaveChannel(String channel) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;

            mWorkerHandler.sendMessage(envelop);

            return;
        }

        // The channel argument is not used when the call runs here. reset() clears only the
        // channel, so the role set by configEngine survives leaving.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        int role = mEngineConfig.mClientRole;
        mEngineConfig.reset();
    }

    public final EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public final void configEngine(int role, VideoEncoderConfiguration.VideoDimensions needVideoDimension) {
        if (Thread.currentThread() != this) {
            Logger.d("configEngine() - worker thread asynchronously " + role + " " + needVideoDimension);

            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            envelop.obj = new Object[]{role, needVideoDimension};
            mWorkerHandler.sendMessage(envelop);

            return;
        }

        // Only the shared config's role changes here. The engine keeps the role set when
        // ensureRtcEngineReadyLock created it.
        ensureRtcEngineReadyLock();
        mEngineConfig.mClientRole = role;
        Log.v("rtcworker", "configEngine setCLientFole:" + role);
    }

    private RtcEngine ensureRtcEngineReadyLock() {
        // The engine is created once, on first use. The audio-profile choices below run on every
        // call, so preference changes take effect at the next join or config.
        if (mRtcEngine == null) {
            String appId = mContext.getString(R.string.agora_app_id);
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }
            try {
                mRtcEngine = RtcEngine.create(mContext, appId, mEngineEventHandler.mRtcEventHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n");
            }

            Log.v("rtcworker", "setLogFile");
            mRtcEngine.setLogFile(Environment.getExternalStorageDirectory()
                    + File.separator + mContext.getPackageName() + "/agora-rtc.log");
            mRtcEngine.setLogFileSize(1024);
            // Volume reports are requested every 600 ms with smoothing factor 3. They arrive
            // through the event handler passed to create.
            mRtcEngine.enableAudioVolumeIndication(600, 3, true);
            mRtcEngine.setChannelProfile(1);
            Log.v("rtcworker", "setChannelProfile");

            mRtcEngine.setClientRole(2);//默认角色
            Log.v("rtcworker", "setClientRole");
            mRtcEngine.setParameters("{\"che.audio.force.bluetooth.a2dp\":0}");
            Log.v("rtcworker", "setClientRole");
            mRtcEngine.setParameters("{\"che.audio.enable.aec\":true}");//回音消除
            mRtcEngine.setParameters("{\"che.audio.enable.ns\":true}");//噪音抑制
            mRtcEngine.setParameters("{\"che.audio.enable.agc\":false}");//关闭自动增益控制
        }
        //是否用系统的播放器
        if (SharedPreferenceUtil.getBoolean("channel_agro")) {
            mRtcEngine.setParameters("{\"che.audio.opensl\":false}");
        }

        // The flags are checked in this order and the first true one wins; with none set, the last
        // profile is used. Both the channel_agro and the channel_agro_sang paths turn OpenSL off.
        if (SharedPreferenceUtil.getBoolean("channel_agro_chat_room")) {
            mRtcEngine.setAudioProfile(0, 1);
        } else if (SharedPreferenceUtil.getBoolean("channel_agro_sang")) {
            mRtcEngine.setAudioProfile(0, 5);
            mRtcEngine.setParameters("{\"che.audio.opensl\":false}");
        } else if (SharedPreferenceUtil.getBoolean("channel_agro_sang_card")) {
            mRtcEngine.setAudioProfile(5, 3);
        } else {
            mRtcEngine.setAudioProfile(0, 3);
        }

        Log.v("rtcworker", "setAudioProfile");
        return mRtcEngine;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public WorkerThread(Context context) {
        // The uid comes from the default shared preferences and is 0 when none is stored. The
        // event handler gets the same config object, so both see later role and channel updates.
        mContext = context;
        mEngineConfig = new EngineConfig();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        mEngineConfig.mUid = pref.getInt("pOCXx_uid", 0);

        mEngineEventHandler = new MyEngineEventHandler(mContext, mEngineConfig);
    }

    public final void exit() {
        if (Thread.currentThread() != this) {
            Logger.d("exit() - exit app thread asynchronously");
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        // Clearing mReady first makes a later waitForReady() poll again. Quitting the looper lets
        // run() return, and release() detaches the handler from this thread object.
        mReady = false;

        Logger.d("exit() > start");
        Looper.myLooper().quit();

        mWorkerHandler.release();

        Logger.d("exit() > end");
    }
}
