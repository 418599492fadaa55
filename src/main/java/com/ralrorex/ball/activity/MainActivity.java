/*
 * Hosts the app's main screen: a bottom bar of four tabs whose fragments are created lazily and
 * then shown or hidden inside one container. Screen changes come from bar clicks, jump data
 * carried in intents, and SwitchTagEvent posts, and all of them go through switchToFragment, which
 * keeps mCurrentIndex in step with what is visible. The activity also opens the chat web socket
 * and turns its warnings into system notifications. It drives the in-app upgrade: a
 * DownloadManager job, a progress poll every 100 ms through mHandler, and a completion receiver
 * that installs the APK. EventBus events from other screens toggle the discovery tab and the
 * unread marks.
 */
package com.ralrorex.ball.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.activity.view.IViewMain;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.BarItem_Main;
import com.ralrorex.ball.dialog.ActiveDialog;
import com.ralrorex.ball.dialog.ConfirmDialog;
import com.ralrorex.ball.dialog.ConfirmWithIconDialog;
import com.ralrorex.ball.dialog.TeenagerDialog;
import com.ralrorex.ball.dialog.VersionDialog;
import com.ralrorex.ball.event.EndAnimationEvent;
import com.ralrorex.ball.event.HideOrShowVoiceEvent;
import com.ralrorex.ball.event.SwitchDynamicEvent;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.event.SwitchMessageEvent;
import com.ralrorex.ball.event.SwitchPartyEvent;
import com.ralrorex.ball.event.SwitchTagEvent;
import com.ralrorex.ball.event.SwitchVoiceEvent;
import com.ralrorex.ball.event.VersionEvent;
import com.ralrorex.ball.event.WarnUnreadEvent;
import com.ralrorex.ball.event.WsLoginSuccess;
import com.ralrorex.ball.model.bean.active.Active;
import com.ralrorex.ball.model.bean.main.Version;
import com.ralrorex.ball.module.discovery.HomediscoveryFragment;
import com.ralrorex.ball.module.home.HomeFragment;
import com.ralrorex.ball.module.mine.MineFragment;
import com.ralrorex.ball.module.race.HomeRaceFragment;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.ralrorex.ball.protocol.c10001msg.C10001;
import com.ralrorex.ball.service.NotificationService;
import com.ralrorex.ball.socketmanager.ForegroundCallbacks;
import com.ralrorex.ball.socketmanager.NetStatusReceiver;
import com.ralrorex.ball.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.tool.version.DownloadUtils;
import com.ralrorex.ball.tool.version.SystemDownloadManager;
import com.ralrorex.ball.tools.MySVGAParser;
import com.ralrorex.ball.tools.UmengUtils;
import com.ralrorex.ball.tools.WeakHandler;
import com.ralrorex.ball.utils.ActivityUtil;
import com.ralrorex.ball.utils.AppManager;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the view side of MainPresenter (IViewMain) and the callbacks of the confirm,
 * confirm-with-icon and version dialogs, so every dialog created here reports back to this
 * activity.
 */
public class MainActivity extends BaseNewActivity<MainPresenter> implements IViewMain, ConfirmDialog.ConfirmDialogCallback, ConfirmWithIconDialog.ConfirmWithIconDialogCallBack, VersionDialog.ConfirmDialogCallback {
    /**
     * Fragment keys are both the values of mCurrentIndex and the cases in switchToFragment; the
     * four fragment keys are the only values that method stores.
     */
    public static final String KEY_HOME_FRAGMENT = "home_fragment";
    private static final String KEY_TAG = "tag";
    private static final String KEY_SUB_TAG = "sub_tag";
    private static final String KEY_RACE_FRAGMENT = "race_fragment";
    private static final String KEY_MINE_FRAGMENT = "mine_fragment";
    private static final String KEY_DISCOVERY_FRAGMENT = "discovery_fragment";
    private static final String TAG = "MainActivity";

    /**
     * Key of the visible tab; it starts on the home key, is written to the saved state and read
     * back in onRestoreInstanceState.
     */
    public String mCurrentIndex = KEY_HOME_FRAGMENT;
    public HomeFragment mHomeFragment;
    public HomeRaceFragment mRaceFragment;
    public MineFragment mMineFragment;
    TeenagerDialog mTeenagerDialog;
    private HomediscoveryFragment mHomediscoveryFragment;
    private Activity mActivity = this;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero means none yet.
     */
    private long exitTime = 0;
    private Uri installUri;
    private DownloadManager mDownloadManager;
    /**
     * False until the first startDownApk call starts a download; after that the same callback
     * finishes the screen instead.
     */
    private boolean isDownload = false;
    /**
     * Message 1001 carries download progress from queryState: arg1 is the bytes received and arg2
     * the total. queryState only sends it when the total is above zero, so the percentage division
     * cannot divide by zero; 512 of 2048 bytes shows 25%.
     */
    private final WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // The upgrade dialog may not exist or may not have its bar yet, and then the
                    // update is dropped.
                    if (versionDialog != null && versionDialog.seek_bar != null) {
                        versionDialog.seek_bar.setMax(msg.arg2);
                        versionDialog.seek_bar.setProgress(msg.arg1);
                        versionDialog.tv_progress.setText((int) (msg.arg1 * 100.0 / msg.arg2) + "%");
                    }
                    break;
            }
        }
    };
    NotificationManager notificationManager;
    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();
    /**
     * Reacts only to the download this screen started. An id of 0 means no download was recorded,
     * and other apps' downloads carry other ids.
     */
    private final BroadcastReceiver mDownloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (mDownloadId == 0 || downloadApkId != mDownloadId) {
                    return;
                }
                // Polling is stopped and the upgrade dialog dismissed before the status is read,
                // so a failed download also ends the progress updates.
                stopQuery();
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadApkId);
                if (mDownloadManager == null) {
                    return;
                }
                Cursor cursor = mDownloadManager.query(query);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            // Looks in the same path startDownLoad cleared before it queued the
                            // job: the app's external Downloads folder with the package name plus
                            // .apk.
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getPackageName() + ".apk");
                            DownloadUtils.installFile(MainActivity.this, file);
                            MainActivity.this.finish();
                        }
                    }
                }
                // The cursor is closed here whether or not the row was found or the download
                // succeeded.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    };

    /**
     * Tapping the system download notification opens the system download list through
     * lookDownload.
     */
    private final BroadcastReceiver mDownloadDetailsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                lookDownload();
            }
        }
    };
    NetStatusReceiver receiver;
    ConfirmWithIconDialog mConfirmWithIconDialog;
    /**
     * Id returned by SystemDownloadManager for the current APK download; zero until startDownLoad
     * succeeds, and both the poll and the completion receiver check it.
     */
    long mDownloadId;
    @BindView(R.id.item_home)
    BarItem_Main mItemHome;
    @BindView(R.id.item_race)
    BarItem_Main mItemRace;
    @BindView(R.id.item_mine)
    BarItem_Main mItemMine;
    @BindView(R.id.item_discovery)
    BarItem_Main mItemDiscovery;
    @BindView(R.id.iv_unread_mine)
    ImageView iv_unread_mine;
    @BindView(R.id.iv_unread)
    TextView iv_unread;
    @BindView(R.id.vv_margin)
    View vv_margin;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_item_discovery)
    RelativeLayout rl_item_discovery;
    @BindView(R.id.fl_contain)
    FrameLayout mFlContain;

    private int mTag;
    /**
     * Sub-tab to open on the discovery tab, or -1 for none; the home, mine and discovery bar
     * clicks reset it to -1.
     */
    private int mSubTag = -1;

    private VersionDialog versionDialog;
    private long receiveTime;
    String notifyTag;
    /**
     * Set when the app goes to the background, so that only a real return from the background
     * triggers refreshLogin.
     */
    boolean becameBackground = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The data string is read back as the jumpData extra by onCreate for a new screen or by
     * onNewIntent for an existing one, and is handed to parseJumpData.
     */
    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("jumpData", data);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("main==>onCreate");
        // Registers for the @Subscribe methods below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        UmengUtils.initUmeng(this, "YOUR_UMENG_APP_KEY", "Umeng", false);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        //初始化 SVGAParser
        SVGAParser.Companion.shareParser().init(this);
        // The jumpData extra wins over the intent's link data; the link is only parsed when the
        // extra is empty.
        MySVGAParser.getInstance().getSVGAParser(null);
        // start(activity, data) and a link may make a new screen, so its jumpData or link is read here too
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jumpData"))) {
            parseJumpData(getIntent().getStringExtra("jumpData"));
        } else if (getIntent().getData() != null) {
            parseJumpData(getIntent().getDataString());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d("main==>onRestoreInstanceState");
        // The key must not be null, since switchToFragment switches on it and a switch on a null
        // String throws.
        mCurrentIndex = savedInstanceState.getString("mCurrentIndex");
        // Every fragment held by the fragment manager is removed and the four references cleared,
        // so switchToFragment builds fresh ones and no stale copy stays on screen beneath them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // Uses commitAllowingStateLoss because this runs during state restore.
        transaction.commitAllowingStateLoss();
        mHomeFragment = null;
        mRaceFragment = null;
        mHomediscoveryFragment = null;
        mMineFragment = null;
        switchToFragment(mCurrentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab key is saved; the fragments themselves are rebuilt on restore.
        outState.putString("mCurrentIndex", mCurrentIndex);
    }

    @Override
    public void doSetContentView() {
        Logger.d("main==>doSetContentView");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Shows the tab named by mCurrentIndex, which is the home key unless it was changed before
        // this point.
        switchToFragment(mCurrentIndex);
        setNetChangeRecivier();
        // Deletes two old folders under the available file path; any error is printed and setup
        // goes on.
        try {
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mActivity) + "/sevenle");
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mActivity)+"/chico");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Pushes vv_margin down by the status bar height so it sits under the transparent status
        // bar; showMineFragment later sets this margin to 0.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vv_margin.getLayoutParams();
        linearParams.topMargin = ScreenUtils.getStatusHeight(getActivity_());// 上边距设为状态栏高度
        vv_margin.setLayoutParams(linearParams);

        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        // Starts the foreground/background listener and then the socket, which connects on a
        // background thread.
        initAppStatusListener();
        initSocketManager();
        // Appends the current time in milliseconds and a short text line to test.txt in the app's
        // files folder each time the layout is set; errors are printed and ignored.
        try {
            String inputFileName = getActivity_().getFilesDir().getPath() + "/test.txt";
            Logger.d("inputFileName===" + inputFileName);
            FileUtils.createOrExistsFile(inputFileName);
            FileUtils.writeFileFromString(inputFileName, System.currentTimeMillis() + "哈哈哈\n", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a two-slot array of device id and MAC from the Umeng DeviceConfig; a slot stays null
     * when the context is null or the lookup throws, and the array is printed to standard output
     * either way.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        System.out.println("getTestDeviceInfo==>" + JsonUtil.getJson(deviceInfo));
        return deviceInfo;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // started the screen.
        setIntent(intent);
        // When the extras hold a jumpData key, the link data is skipped even if the jumpData value
        // turns out to be empty.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("jumpData")) {
            String jumpData = getIntent().getStringExtra("jumpData");
            if (!TextUtils.isEmpty(jumpData)) {
                parseJumpData(jumpData);
            }
        } else if (getIntent().getData() != null) {
            parseJumpData(getIntent().getDataString());
        }
    }

    /**
     * Expects text of the form "...parameters={json}". For
     * "page/host/main?parameters={"index":0,"topTabIndex":2}" it builds SwitchTagEvent(0, 2, -1).
     * Text without "parameters=" makes split return one part, so index 1 throws and the catch
     * below ends the parse silently, as does invalid JSON.
     */
    private void parseJumpData(String jumpData) {
        Logger.e("跳转啦" + jumpData);
        try {
            if (!TextUtils.isEmpty(jumpData)) {
                String parameters = jumpData.split("parameters=")[1];
                JSONObject jsonjumpData = new JSONObject(parameters);
                // The "roomId" check runs on the whole string, parameters included, and is tested
                // before the host path.
                if (jumpData.contains("roomId")) {
                    long roomId = jsonjumpData.getLong("roomId");
                    Logger.e("派对跳转" + roomId);
                    if (mConfirmWithIconDialog == null) {
                        mConfirmWithIconDialog = new ConfirmWithIconDialog(MainActivity.this);
                        mConfirmWithIconDialog.setCancelable(false);
                        mConfirmWithIconDialog.setCallback(MainActivity.this);
                    }
                    // The room id goes to the dialog as a string and comes back through this
                    // activity's ConfirmWithIconDialog callback.
                    mConfirmWithIconDialog.show(R.id.dialog_room_in, R.drawable.default_icon_dialog, getString(R.string.main_version_link), getString(R.string.cancel), getString(R.string.main_version_link_in), roomId + "");
                } else if (jumpData.contains("page/host/main")) {
                    int topIndex = jsonjumpData.getInt("index");
                    // Absent tab indexes become -1, which switchTag treats as "no sub-tab to
                    // open".
                    final int topTabIndex = jsonjumpData.has("topTabIndex") ? jsonjumpData.getInt("topTabIndex") : -1;
                    final int topSubTabIndex = jsonjumpData.has("topSubTabIndex") ? jsonjumpData.getInt("topSubTabIndex") : -1;
                    SwitchTagEvent event = new SwitchTagEvent(topIndex, topTabIndex, topSubTabIndex);
                    switchTag(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doInitViews() {
        //注册下载广播
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Both download receivers are registered here and removed in onDestroy; the complete
        // receiver only acts once mDownloadId is set by startDownLoad.
        registerReceiver(mDownloadCompleteReceiver, filter);
        IntentFilter filter2 = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        registerReceiver(mDownloadDetailsReceiver, filter2);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new MainPresenter(this, this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the device info lookup and its printout repeat each time the
        // screen comes back into view.
        requestFloatPermission();
        getTestDeviceInfo(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 切换Fragment
     */
    public void switchToFragment(String fragmentKey) {
        // Hides every created fragment and clears every bar item first, so exactly one tab ends up
        // selected. The key maps to an index 0–3; any other key falls back to home and the home
        // key is stored, so mCurrentIndex never holds an unknown value.
        hideAllFragment();
        int index;
        switch (fragmentKey) {
            case KEY_HOME_FRAGMENT:
                index = 0;
                break;
            case KEY_RACE_FRAGMENT:
                index = 1;
                break;
            case KEY_MINE_FRAGMENT:
                index = 2;
                break;
            case KEY_DISCOVERY_FRAGMENT:
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0: //首页
                showHomeFragment();
                break;
            case 1: //赛事
                showRaceFragment();
                break;
            case 2: //个人中心
                showMineFragment();
                break;
            case 3: //发现
                showDiscoveryFragment();
                break;
            default:
                showHomeFragment();
                fragmentKey = KEY_HOME_FRAGMENT;
        }
        mCurrentIndex = fragmentKey;
    }


    @OnClick({R.id.item_home, R.id.item_race, R.id.item_mine, R.id.item_discovery})
    public void onClick(View v) {
        // Tapping the tab that is already current does nothing; the race item, unlike the other
        // three, leaves mSubTag as it was.
        switch (v.getId()) {
            case R.id.item_home:
                mSubTag = -1;
                if (!mCurrentIndex.equals(KEY_HOME_FRAGMENT)) {
                    switchToFragment(KEY_HOME_FRAGMENT);
                }
                break;
            case R.id.item_race:
                if (!mCurrentIndex.equals(KEY_RACE_FRAGMENT)) {
                    switchToFragment(KEY_RACE_FRAGMENT);
                }
                break;
            case R.id.item_mine:
                mSubTag = -1;
                if (!mCurrentIndex.equals(KEY_MINE_FRAGMENT)) {
                    switchToFragment(KEY_MINE_FRAGMENT);
                }
                break;
            case R.id.item_discovery:
                mSubTag = -1;
                if (!mCurrentIndex.equals(KEY_DISCOVERY_FRAGMENT)) {
                    switchToFragment(KEY_DISCOVERY_FRAGMENT);
                }
                break;
        }
    }

    /**
     * 显示首页fragment
     */
    private void showHomeFragment() {
        // Posted before the home tab is shown; the handlers of EndAnimationEvent are outside this
        // class.
        EventBus.getDefault().post(new EndAnimationEvent());
        vv_margin.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        //设置当前选中状态
        if (!mItemHome.isSelected()) {
            mItemHome.setSelected(true);
        }

        // A fragment is created and added only the first time; after that it is just unhidden, so
        // it keeps its own state between tab switches.
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mHomeFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            showFragment(mHomeFragment);
        }

    }

    /**
     * 显示赛事fragment
     */
    private void showRaceFragment() {
        // Same pattern as the home tab: status bar made transparent and dark, bar item selected,
        // fragment created once and shown afterwards.
        vv_margin.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        if (!mItemRace.isSelected()) {
            mItemRace.setSelected(true);
        }

        if (mRaceFragment == null) {
            mRaceFragment = HomeRaceFragment.newInstance();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mRaceFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            showFragment(mRaceFragment);
        }
    }

    /**
     * 显示个人中心fragment
     */
    public void showMineFragment() {
        // Clears the status-bar margin that doSetContentView set, and hides the view as the other
        // tabs do.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vv_margin.getLayoutParams();
        linearParams.topMargin = 0;
        vv_margin.setLayoutParams(linearParams);

        vv_margin.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        if (!mItemMine.isSelected()) {
            mItemMine.setSelected(true);
        }

        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mMineFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            showFragment(mMineFragment);
        }

        // The profile and hot-tip requests only run when a user_id is saved; the id sent is
        // UserCache.userId, not the saved string.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("user_id"))) {
            mMineFragment.personCenter(UserCache.userId + "");
            mMineFragment.getHotTip();
        }

    }

    /**
     * 显示发现fragment
     */
    public void showDiscoveryFragment() {
        // Same show pattern as the other tabs, with the discovery key as the fragment tag.
        vv_margin.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        if (!mItemDiscovery.isSelected()) {
            mItemDiscovery.setSelected(true);
        }

        if (mHomediscoveryFragment == null) {
            mHomediscoveryFragment = HomediscoveryFragment.newInstance();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mHomediscoveryFragment, R.id.fl_contain, KEY_DISCOVERY_FRAGMENT);
        } else {
            showFragment(mHomediscoveryFragment);
        }
        // With a sub-tab set, the switch event waits 100 ms so a fragment added just now has time
        // to subscribe before the event is posted.
        if (mSubTag != -1) {
            //延迟发送，要在fragment初始化后才能进行标签切换
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwitchVoiceEvent event = new SwitchVoiceEvent(mSubTag);
                    EventBus.getDefault().post(event);
                }
            }, 100);
        }

    }

    /**
     * Only fragments that have been created are hidden; the four bar items are always cleared.
     */
    private void hideAllFragment() {
        if (mHomeFragment != null) {
            hideFragment(mHomeFragment);
        }

        if (mRaceFragment != null) {
            hideFragment(mRaceFragment);
        }
        if (mMineFragment != null) {
            hideFragment(mMineFragment);
        }
        if (mHomediscoveryFragment != null) {
            hideFragment(mHomediscoveryFragment);
        }

        mItemHome.setSelected(false);
        mItemRace.setSelected(false);
        mItemMine.setSelected(false);
        mItemDiscovery.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, or any press more than 2000 ms after the last toast, only shows
        // the toast and records the time. A press at 1500 ms after it exits. The key is always
        // consumed, so back never finishes this screen on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //两秒内再按一次才退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(getString(R.string.system_out));
                exitTime = System.currentTimeMillis();
            } else {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disconnects the socket, resets the cached user id to 0 and clears the client, so a later
     * initSocketManager builds a new connection, then finishes all tracked activities; an
     * exception stops the remaining steps and is only printed.
     */
    public void exitApp() {
        try {
            WsManagerRoomAndChat.getInstance().disconnect();
            UserCache.userId = 0;
            WsManagerRoomAndChat.getInstance().ws = null;
            AppManager.getInstance().finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示某个fragment
     *
     * @param fragment 需要显示的fragment
     */
    public void showFragment(Fragment fragment) {
        // A transaction is committed only when the fragment is created and currently hidden, so
        // showing a visible fragment costs nothing.
        if (fragment != null) {
            if (fragment.isHidden()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(fragment);
                transaction.commit();
            }
        }
    }

    /**
     * 隐藏某个fragment
     *
     * @param fragment 需要隐藏的fragment
     */
    public void hideFragment(Fragment fragment) {
        // The mirror of showFragment: it commits only when the fragment is created and visible.
        if (fragment != null) {
            if (!fragment.isHidden()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(fragment);
                transaction.commit();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideOrShowVoiceEvent(HideOrShowVoiceEvent event) {
        // Writes the new teens-mode status into the presenter's shared user settings before
        // applying it, so later checks of mUserSet see the same value.
        if (event != null) {
            MainPresenter.mUserSet.setTeensModel(event.status);
            showOrHideMoudel(MainPresenter.mUserSet);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate, setNetChangeRecivier and doInitViews.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        if (mDownloadCompleteReceiver != null) {
            unregisterReceiver(mDownloadCompleteReceiver);
        }
        if (mDownloadDetailsReceiver != null) {
            unregisterReceiver(mDownloadDetailsReceiver);
        }
    }

    /**
     * Registers a NetStatusReceiver for connectivity change broadcasts; onDestroy unregisters it
     * through the receiver field.
     */
    private void setNetChangeRecivier() {
        //创建意图过滤器
        IntentFilter filter = new IntentFilter();
        //添加动作,监听网络
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 创建网络状态变化接收器
        receiver = new NetStatusReceiver();

        //注册广播接收
        registerReceiver(receiver, filter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. For each permission, a granted READ_PHONE_STATE
        // re-inits Umeng with true as the last flag; any other result in the list only logs a
        // line.
        if (grantResults.length > 0 && requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals("android.permission.READ_PHONE_STATE") && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    UmengUtils.initUmeng(this, "YOUR_UMENG_APP_KEY", "Umeng", true);
                } else {
                    Logger.d("友盟无法初始化");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent databack) {
        super.onActivityResult(requestCode, resultCode, databack);
        // Results for request code 100 are handed to the race fragment, if it exists.
        if (requestCode == 100) {
            if (mRaceFragment != null) {
                mRaceFragment.onActivityResult(requestCode, resultCode, databack);
            }
        }
    }

    @Override
    public void showForceUpgradeDialog(Version version) {
        // The version dialog is created once, made non-cancelable and wired to this activity; true
        // here marks the upgrade as forced, while showUpgradeDialog passes false.
        if (versionDialog == null) {
            versionDialog = new VersionDialog(MainActivity.this);
            versionDialog.setCancelable(false);
            versionDialog.setCallback(MainActivity.this);
        }
        versionDialog.show(R.id.dialog_upgrade, true, version.introduction, version);
    }

    @Override
    public void showUpgradeDialog(Version version) {
        // Reuses the same dialog as the forced path, so the two calls share one instance and one
        // progress bar.
        if (versionDialog == null) {
            versionDialog = new VersionDialog(MainActivity.this);
            versionDialog.setCancelable(false);
            versionDialog.setCallback(MainActivity.this);
        }
        versionDialog.show(R.id.dialog_upgrade, false, version.introduction, version);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WsLoginSuccess(WsLoginSuccess event) {
        // Turns a socket login success into a ChatInEvent for other subscribers; a posting error
        // is only printed.
        try {
            EventBus.getDefault().post(new ChatInEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ok(int id, Object o) {
        // Only the upgrade dialog's confirm starts anything, and its object must be the Version
        // given to versionDialog.show.
        if (id == R.id.dialog_upgrade) {
            Version version = (Version) o;
            startDownLoad(version, this.getPackageName());
        }
    }

    @Override
    public void startDownApk(int i, Object o) {
        // A second call after a download has started finishes the screen instead of starting
        // again.
        if (isDownload) {
            finish();
        } else {
            Version mVersion = (Version) o;
            startDownLoad(mVersion, this.getPackageName());
            isDownload = true;
        }
    }

    @Override
    public void cancel(int id, Object o) {
        // Dismissing the room tip stores -1 as the current room id.
        if (id == R.id.room_live_tip) {
            SharedPreferenceUtil.saveInt("current_room_id", -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WarnUnreadEvent(WarnUnreadEvent event) {
        // Reads the event's object and does nothing more with it; any error is printed.
        if (event != null) {
            try {
                Object obj = event.obj;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initSocketManager() {

        // Runs on a new thread; it only builds the client when none exists or the existing one is
        // not open, so repeated calls do not open a second socket.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    WsManagerRoomAndChat.getInstance().init();
                    // For each warning type the listener refreshes unread counts only while the
                    // presenter's isTop is set, then builds a system notification; errors are
                    // printed and swallowed.
                    WsManagerRoomAndChat.getInstance().ws.setOnWarnListener(new WebSocketRoomAndChatClient.OnWarnListener() {
                        @Override
                        public void interactionWarn(C10001.C100010s2c interaction) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (getPresenter().isTop) {
                                            getPresenter().getUnreadMineMessage();
                                        }
                                        showWarnNotification(interaction);
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void appWarn(C10001.C100011s2c app) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (getPresenter().isTop) {
                                            getPresenter().getUnreadMineMessage();
                                        }
                                        showWarnNotification(app);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void chatWarn(C10001.C100012s2c chat) {
                            // chatWarn does not go through runOnUiThread, so it runs on whatever
                            // thread the client calls it from.
                            try {
                                if (getPresenter().isTop) {
                                    getPresenter().getUnreadMineMessage();
                                }
                                showWarnNotification(chat);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void showOrHideMoudel(UserSetBean userSetBean) {
        // Teens mode 1 hides the discovery tab and 0 shows it again; any other value, or a tab
        // already in the wanted state, leaves it alone. A null bean lands in the catch.
        try {
            if (userSetBean.getTeensModel() == 1 && rl_item_discovery.getVisibility() == View.VISIBLE) {
                rl_item_discovery.setVisibility(View.GONE);
            } else if (userSetBean.getTeensModel() == 0 && rl_item_discovery.getVisibility() == View.GONE) {
                rl_item_discovery.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHotTip(String hotTipBean) {
        // The mine dot is visible when the text contains "true" and INVISIBLE otherwise, so it
        // keeps its space; showUnreadNum uses GONE instead.
        try {
            iv_unread_mine.setVisibility(hotTipBean.contains("true") ? View.VISIBLE : View.INVISIBLE);
            iv_unread_mine.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes any old APK at the target path, queues the download through the system download
     * manager and starts the progress poll. If queuing throws, it shows a toast and opens the URL
     * in a viewing app, but only when the URL contains "http".
     */
    private void startDownLoad(Version version, String appName) {
        //获取下载文件全路径
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getPackageName() + ".apk");
        if (FileUtils.isFileExists(file)) {
            FileUtils.deleteFile(file);
        }
        //通知栏通知下载
        SystemDownloadManager downloadManager = SystemDownloadManager.getInstance(this);
        mDownloadManager = downloadManager.getDownloadManager();
        try {
            // The returned id is what the completion receiver and queryState filter on.
            mDownloadId = downloadManager.startDownload(version.downloadUrl, getResources().getString(R.string.app_name), "", appName);
            startQuery();
        } catch (Exception e) {
            //如果系统的下载管理异常，使用浏览器下载
            ToastUtil.show(getString((R.string.main_version_fail)));
            try {
                if (!TextUtils.isEmpty(version.downloadUrl)) {
                    if (version.downloadUrl.contains("http")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(version.downloadUrl));
                        startActivity(intent);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Polling only begins when a download id was recorded; QueryRunnable then reposts itself.
     */
    private void startQuery() {
        if (mDownloadId != 0) {
            mHandler.post(mQueryProgressRunnable);
        }
    }

    /**
     * Reads one row for mDownloadId and sends progress to mHandler. No cursor, or an empty one,
     * shows the failure toast and finishes the screen, which also ends the poll in QueryRunnable.
     */
    private void queryState() {
        if (mDownloadManager == null) {
            return;
        }
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (cursor == null) {
            ToastUtil.show(getString(R.string.main_version_down_fail));
            finish();
        } else if (!cursor.moveToFirst()) {
            ToastUtil.show(getString(R.string.main_version_down_fail));
            finish();
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return;
        } else {
            int downloadBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Message message = Message.obtain();
            // A total of zero or less means the size is not known yet, and no progress message is
            // sent.
            if (totalBytes > 0) {
                message.what = 1001;
                message.arg1 = downloadBytes;
                message.arg2 = totalBytes;
                mHandler.sendMessage(message);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Removes the pending poll and dismisses the upgrade dialog when it is showing; errors are
     * printed.
     */
    private void stopQuery() {
        try {
            mHandler.removeCallbacks(mQueryProgressRunnable);
            if (versionDialog != null && versionDialog.isShowing()) {
                versionDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过ID删除下载任务
     */
    private void removeDownload() {
        // Removes the task with the current id, if a download manager has been obtained.
        if (mDownloadManager != null) {
            mDownloadManager.remove(mDownloadId);
        }
    }

    /**
     * 查看下载内容
     */
    private void lookDownload() {
        // Starts the download list only when some app can handle the intent, so nothing happens
        // when none can.
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        if (intent.resolveActivity(getPackageManager()) != null) {

            startActivity(intent);
        }

    }

    /**
     * Called when update is false on the event: the event's uri is kept and the unknown-sources
     * settings page for this package is opened.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Subscribe
    public void versionUpdate(VersionEvent event) {
        if (event != null && !event.update) {
            installUri = event.uri;
            toInstallPermissionSettingIntent();
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // Result code 10011 comes back through onActivityResult, which only acts on code 100.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 10011);
    }

    @Override
    public void showUnreadNum(int num) {
        // Any count above zero shows the mine dot; zero or a negative count removes it from the
        // layout.
        if (num > 0) {
            iv_unread_mine.setVisibility(View.VISIBLE);
        } else {
            iv_unread_mine.setVisibility(View.GONE);
        }
    }

    private void requestFloatPermission() {
    }

    private void showCallFloat() {
    }

    @Override
    public void showTeenagerDialog() {
        // Reuses one teenager dialog, sets an empty dismiss listener and shows it; errors are
        // printed.
        try {
            if (mTeenagerDialog == null) {
                mTeenagerDialog = new TeenagerDialog(this);
            }
            mTeenagerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            mTeenagerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showActiveDialog(List<Active> actives) {
        // The active-list dialog is skipped while the teenager dialog is showing; otherwise
        // MainPresenter.today() is stored under KEY_ACTIVE_WARN_TIME and a new dialog is shown.
        if (mTeenagerDialog == null || !mTeenagerDialog.isShowing()) {
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_ACTIVE_WARN_TIME, MainPresenter.today());
            ActiveDialog activeDialog = new ActiveDialog(MainActivity.this);
            activeDialog.show(0, actives);
        }
    }

    @Override
    public void clearNotification() {
        // The manager only exists once showWarnNotification has run, so before that there is
        // nothing to cancel.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTag(SwitchTagEvent event) {
        // Tag numbers here differ from the indexes in switchToFragment: 0 is home, 1 race, 2
        // discovery and 3 mine. A sub-tab event is posted 200 ms later so the target fragment
        // exists and is subscribed. For SwitchTagEvent(2, 1, -1), discovery is shown and
        // SwitchPartyEvent(1) follows.
        if (event.tag == 0) {
            mCurrentIndex = KEY_HOME_FRAGMENT;
            switchToFragment(mCurrentIndex);
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SwitchHomeEvent switchHomeEvent = new SwitchHomeEvent(event.subTag);
                        EventBus.getDefault().post(switchHomeEvent);
                    }
                }, 200);

            }
        } else if (event.tag == 1) {
            mCurrentIndex = KEY_RACE_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SwitchDynamicEvent switchEvent = new SwitchDynamicEvent(event.subTag);
                        EventBus.getDefault().post(switchEvent);
                    }
                }, 200);

            }
        } else if (event.tag == 2) {
            mCurrentIndex = KEY_DISCOVERY_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SwitchPartyEvent switchPartyEvent = new SwitchPartyEvent(event.subTag);
                        EventBus.getDefault().post(switchPartyEvent);
                    }
                }, 200);

            }
        } else if (event.tag == 3) {
            mCurrentIndex = KEY_MINE_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SwitchMessageEvent switchMessageEvent = new SwitchMessageEvent(event.subTag, event.subTag2);
                        EventBus.getDefault().post(switchMessageEvent);
                    }
                }, 200);
            }
        }
        // Any tag of 0 or above switches to mCurrentIndex, so a tag outside 0–3 re-shows the
        // current tab; the home case has already switched above and switches again here.
        if (event.tag > -1) {
            switchToFragment(mCurrentIndex);
        }

    }

    @SuppressLint("WrongConstant")
    private void showWarnNotification(Object obj) {
        // A Random seeded with 1 returns the same first value on every call, so each warning is
        // posted with one id and replaces the previous one.
        Random r = new Random(1);
        int notifyId = r.nextInt(1000);

        // notReceiveNotice of 1 blocks all warnings; chat warnings also need chatNotice and system
        // warnings systemNotice to be nonzero. Interaction warnings have no check of their own.
        // With no settings loaded, nothing is blocked.
        if (getPresenter().mUserSet != null) {
            if (getPresenter().mUserSet.getNotReceiveNotice() == 1) {
                return;
            }
        }
        String title = null;
        String content = null;
        Intent notificationIntent = null;
        if (obj instanceof C10001.C100012s2c) {
            if (getPresenter().mUserSet != null) {
                if (getPresenter().mUserSet.getChatNotice() == 0) {
                    return;
                }
            }
            C10001.C100012s2c chat = (C10001.C100012s2c) obj;
            title = chat.getNickName();
            content = chat.getMessage();

            notificationIntent = new Intent();
            notificationIntent.setClass(this, NotificationService.class);
            MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
            bean.setThumbIconURL(chat.getThumbIconURL());
            bean.setTargetId((int) chat.getTargetId());
            bean.setAlias(chat.getNickName());

            notificationIntent.putExtra("data_bean", bean);
            // A unique action makes each chat intent differ from the last, so the PendingIntent
            // below with request code 1 and FLAG_UPDATE_CURRENT does not replace an earlier chat's
            // extras.
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
            notificationIntent.putExtra("INTENT_TYPE", 1);
        } else if (obj instanceof C10001.C100010s2c) {
            C10001.C100010s2c interaction = (C10001.C100010s2c) obj;

            title = pingData(interaction);
            notificationIntent = new Intent(this, NotificationService.class);
            notificationIntent.putExtra("INTENT_TYPE", 3);
        } else if (obj instanceof C10001.C100011s2c) {
            if (getPresenter().mUserSet != null) {
                if (getPresenter().mUserSet.getSystemNotice() == 0) {
                    return;
                }
            }
            C10001.C100011s2c app = (C10001.C100011s2c) obj;
            title = app.getTitle();
            content = app.getContent();
            notificationIntent = new Intent(this, NotificationService.class);
            notificationIntent.putExtra("INTENT_TYPE", 4);
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification.Builder mBuilder = new Notification.Builder(this);

        // From Android O a channel is required; creating the same channel id again keeps the
        // existing one. Below O the notification is marked ongoing instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channelID";
            String channelName = "新消息通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            mBuilder.setOngoing(true);
        }

        // Tapping starts NotificationService with the chosen INTENT_TYPE: 1 for chat, 3 for
        // interaction and 4 for system notices.
        PendingIntent pendingIntent = PendingIntent.getService(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher_notification)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("channelID");
        }
        // Only chat and system warnings carry body text; interaction warnings show just the title
        // built by pingData.
        if (!TextUtils.isEmpty(content)) {
            mBuilder.setContentText(content);
        }
        Notification notification = mBuilder.build();
        notificationManager.notify(notifyId, notification);
    }

    /**
     * Appends a phrase to the sender alias by notice source 1–6, with "@" before the text for
     * source 6; any other source returns the alias alone.
     */
    private String pingData(C10001.C100010s2c interaction) {
        String title = interaction.getAlias();
        switch (interaction.getNoticeSource()) {
            case 1:
                title += getString(R.string.message_ping_intro);
                break;
            case 2:
                title += getString(R.string.message_ans_intro);
                break;
            case 3:
                title += getString(R.string.message_forward_intro);
                break;
            case 4:
                title += getString(R.string.message_prise_intro);
                break;
            case 5:
                title += getString(R.string.message_prise_intro2);
                break;
            case 6:
                title += "@" + getString(R.string.message_at_intro);
                break;
        }
        return title;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean isForeground(Activity activity) {
        // Checks whether the given activity's own class is at the top of the running task.
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断某一个类是否在前台
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean isForeground(Context context, String className) {
        // Compares the top activity of the first running task with the class name; a null context,
        // an empty name or an empty task list gives false.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * webSocket应用在前台-到后台切换通知
     */
    private void initAppStatusListener() {
        // The first foreground callback does not refresh, because becameBackground is still false;
        // only a return after a background switch calls refreshLogin, and the flag is then
        // cleared.
        ForegroundCallbacks.init(getApplication()).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                Logger.d("WsManager应用回到前台调用子进程方法");
                if (becameBackground) {
                    getPresenter().refreshLogin();
                }
                becameBackground = false;
            }

            @Override
            public void onBecameBackground() {
                becameBackground = true;
            }
        });
    }

    /**
     * Each run polls the download state once and then reposts itself every 100 ms; stopQuery
     * removes the pending run when the download completes.
     */
    private class QueryRunnable implements Runnable {
        @Override
        public void run() {
            queryState();
            // a failed query finishes the screen, and with it the polling
            if (!isFinishing()) {
                mHandler.postDelayed(mQueryProgressRunnable, 100);
            }
        }
    }
}
