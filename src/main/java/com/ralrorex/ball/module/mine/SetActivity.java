/*
 * Shows the settings screen: cache size, a notice switch, navigation to privacy, agreement, about,
 * teenager and message screens, logout and account cancellation. onCreate binds views and requests
 * the user's settings, and initData computes the cache size on a worker thread and hands it to
 * mHandler for the label. When no settings are loaded or no user id is set, the notice switch
 * toggles a local preference; otherwise it posts the flipped value and re-fetches settings, which
 * also go to MainPresenter.mUserSet. Account cancellation runs in order: a validate request, a
 * confirmation dialog, then the cancellation request, which posts LoginInvalidEvent and finishes.
 */
package com.ralrorex.ball.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.LoginInvalidEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.teenager.TeenagersActivity;
import com.ralrorex.ball.module.web.AgreementActivity;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserSet;
import com.ralrorex.ball.utils.CacheClearUtils;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_privacy_set)
    RelativeLayout mRlPrivacySet;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    /**
     * Set on the worker thread in initData and read by mHandler on the main thread after message
     * 1.
     */
    String cacheSize;
    String resource;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout mRlUserAgreement;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout mRlPrivacyPolicy;
    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;
    @BindView(R.id.rl_login_out)
    RelativeLayout mRlLoginOut;
    @BindView(R.id.iv_receive)
    ImageView mIvReceive;
    /**
     * Settings loaded by getUserSet. They stay null while userId is 0 or before the first
     * response, and while null the notice switch uses the local preference.
     */
    private UserSetBean mBean;

    /**
     * Launches with no extras; the screen reads all its state from UserCache and the settings
     * request.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initToolBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it takes effect only when
        // the window draws its own system bar backgrounds, hence the flag added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Size scanning runs off the main thread, and the result is shown by mHandler so the label
        // is set on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //因为获取大小是费时操作
                cacheSize = CacheClearUtils.getTotalCacheSize(mActivity);
                mHandler.sendEmptyMessage(1);
                resource = CacheClearUtils.getTotalGameCacheSize(mActivity);
                mHandler.sendEmptyMessage(2);
            }
        }).start();

        // Set after the thread starts but still shown first: mHandler runs on the main thread,
        // which is busy in initData until it returns, so message 1 is handled later and overwrites
        // this text.
        mTvCache.setText("loading...");
        mTvTitle.setText("\u8bbe\u7f6e");
        // A zero userId means no logged-in user. The logout and cancellation rows are hidden, and
        // the notice switch shows the locally stored 'channel_agro' flag instead of server
        // settings.
        if (UserCache.userId == 0) {
            mRlLoginOut.setVisibility(View.GONE);
            rl_cancel.setVisibility(View.GONE);
            boolean light = SharedPreferenceUtil.getBoolean("channel_agro");
            mIvReceive.setSelected(light);
        }
    }

    @OnClick({R.id.rl_login_out, R.id.iv_back, R.id.rl_privacy_set, R.id.rl_clear_cache,
            R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_about, R.id.rl_cancel, R.id.iv_receive,
            R.id.rl_teenager_set, R.id.rl_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_msg://消息提醒
                if (StringUtils.isNotFastClick()) {
                    UserNotifySetActivity.start(getActivity());
                }
                break;
            case R.id.iv_receive:
                if (StringUtils.isNotFastClick()) {
                    // With no loaded settings or no user, the state lives only in the preference;
                    // e.g. a stored false becomes true, is saved, and the icon turns selected.
                    if (mBean == null || UserCache.userId == 0) {
                        boolean light = SharedPreferenceUtil.getBoolean("channel_agro");
                        light = !light;
                        SharedPreferenceUtil.saveBoolean("channel_agro", light);
                        mIvReceive.setSelected(light);
                    } else {
                        // Otherwise the server copy is changed. The body carries the current
                        // userId and id plus the flipped value, e.g. notReceiveNotice 0 is sent as
                        // 1, and the icon changes only after modifyUserSet re-fetches settings.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("userId", mBean.getUserId());
                        jsonObject.addProperty("id", mBean.getId());
                        jsonObject.addProperty("notReceiveNotice", mBean.getNotReceiveNotice() == 0 ? 1 : 0);
                        modifyUserSet(jsonObject.toString());
                    }
                }
                break;
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_privacy_set:
                if (StringUtils.isNotFastClick()) {
                    PrivacySetActivity.start(mActivity);
                }
                break;
            case R.id.rl_clear_cache:
                // The row's id is passed as the dialog id. ok clears the cache, then recomputes
                // the size synchronously to refresh the label.
                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(this);
                confirmDialog.show(R.id.rl_clear_cache, getString(R.string.set_clear_crash), null, null, null);
                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

                    @Override
                    public void ok(int id, Object object) {
                        CacheClearUtils.cleanAllCache(SetActivity.this.mActivity);
                        showToast(getString(R.string.set_clear_success));
                        mTvCache.setText(CacheClearUtils.getTotalCacheSize(mActivity));
                    }

                    @Override
                    public void cancel(int id, Object object) {

                    }
                });
                break;
            case R.id.rl_user_agreement:
                if (StringUtils.isNotFastClick()) {
                    //用户协议
                    AgreementActivity.start(mActivity, 1);
                }
                break;
            case R.id.rl_privacy_policy:
                if (StringUtils.isNotFastClick()) {
                    //隐私政策
                    AgreementActivity.start(mActivity, 2);
                }
                break;
            case R.id.rl_about:
                if (StringUtils.isNotFastClick()) {
                    //关于我们
                    AboutUsActivity.start(mActivity);
                }
                break;
            case R.id.rl_cancel:
                if (StringUtils.isNotFastClick()) {
                    //注销
                    attemptCancel();
                }
                break;
            case R.id.rl_login_out:
                if (StringUtils.isNotFastClick()) {
                    //退出登录
                    EventBus.getDefault().post(new LoginInvalidEvent());
                    EventBus.getDefault().post(new RefreshLoginedEvent());
                    finish();
                }
                break;
            case R.id.rl_teenager_set://青少年模式
                {
                    if (StringUtils.isNotFastClick()) {
                        //青少年模式
                        if (UserManage.getInstance().notLogin()) {
                            return;
                        }
                        TeenagersActivity.start(getActivity());
                    }
                }

                break;
        }
    }

    /**
     * 注销账号请求
     */
    private void attemptCancel() {
        // First step of cancellation: this request only validates, and nothing is cancelled until
        // the user confirms in showConfirDialog and logoutAccount runs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/userApi/account/logout/validate", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Dialog and toast work is posted with runOnUiThread, so it runs on the main
                // thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showConfirDialog("\u6ce8\u9500\u8d26\u6237\u540e\u5c31\u65e0\u6cd5\u767b\u5f55\u7403\u4e16\u754c\u4e86,\u8bf7\u8c28\u614e\u64cd\u4f5c!\u662f\u5426\u786e\u8ba4\u6ce8\u9500\u8d26\u6237?");
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so with no looper given it uses the
     * main looper and handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                // Message 1 is sent by the initData worker once cacheSize is filled in.
                if (msg.what == 1) {
                    mTvCache.setText(cacheSize);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 退出提示
     */
    private void showConfirDialog(String str) {
        // Uses R.id.dialog_exit as the dialog id. Only ok continues to logoutAccount; cancel
        // leaves the account untouched.
        ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(this);
        confirmDialog.show(R.id.dialog_exit, str, null, null, null);
        confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object object) {
                logoutAccount();
            }

            @Override
            public void cancel(int id, Object object) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Settings are requested on every creation; when userId is 0, getUserSet returns at once
        // and mBean stays null.
        getUserSet();
    }

    private void modifyUserSet(String json) {
        // On success this response is not read; getUserSet fetches the settings again so mBean and
        // the switch show the server's stored value.
        HttpUtil.doPost("https://api.example/bw/manageApi/centerService/upUserSettings", json, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //刷新接口
                            getUserSet();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    private void getUserSet() {
        try {
            // No request for a logged-out user, so mBean keeps its current value.
            if (UserCache.userId == 0) {
                return;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.example/bw/manageApi/centerService/getUserSettings", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //结果回传
                            HttpResponseUserSet response = HttpUtil.parseData(result, HttpResponseUserSet.class);
                            mBean = response.getData();
                            MainPresenter.mUserSet = mBean;
                            // notReceiveNotice 0 shows the icon unselected and any other value
                            // shows it selected, e.g. 1 after the switch flipped it from 0.
                            int status = mBean.getNotReceiveNotice();
                            if (mIvReceive != null) {
                                if (status == 0) {
                                    mIvReceive.setSelected(false);
                                } else {
                                    mIvReceive.setSelected(true);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销账号
     */
    public void logoutAccount() {
        // Final cancellation step, called here from the confirm dialog's ok. On success it posts
        // LoginInvalidEvent and closes the screen; on failure it shows the server's message and
        // stays.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/userApi/account/logout", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        //退出登录 刷新
                        EventBus.getDefault().post(new LoginInvalidEvent());
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyActivity() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
