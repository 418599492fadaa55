/*
 * Signs a user in by phone number in one of three modes: verification code, password, or setting a
 * new password with a code. onClick reads the inputs and calls one of three presenters. Their
 * replies come back through this class's callbacks and through two inner view classes: PwdSetView
 * for the password-setting flow and AreaView for the area-code list. The user data fetched by
 * getBaseUserInfo arrives in getBaseUserInfoSuccess, and from either flow that path ends in
 * loginDone. A code login for an unregistered number goes to RegisterInfoActivity instead.
 */
package com.ralrorex.ball.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.model.bean.active.PhoneAreaList;
import com.ralrorex.ball.module.login.contract.PhoneLoginPwdContract;
import com.ralrorex.ball.module.login.presenter.LoginPwdPhonePresenter;
import com.ralrorex.ball.module.login.presenter.LoginPwdSetPresenter;
import com.ralrorex.ball.module.login.presenter.PhoneAreaPresenter;
import com.ralrorex.ball.module.login.view.IViewLoginPwdPhone;
import com.ralrorex.ball.module.login.view.IViewLoginPwdSet;
import com.ralrorex.ball.module.login.view.IViewPhoneArea;
import com.ralrorex.ball.network.bean.QQInfoWriteBean;
import com.ralrorex.ball.network.bean.QQLoginBean;
import com.ralrorex.ball.network.bean.RegisterInfoBean;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.ralrorex.ball.network.bean.VerifyCodeLoginBean;
import com.ralrorex.ball.network.bean.WeChatLoginBean;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.AppManager;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * description:手机号登录：验证码登录、密码登录、凭验证码设置密码，可选国家/地区区号
 */
public class PhoneLoginActivity extends BaseActivity implements PhoneLoginPwdContract.View, IViewLoginPwdPhone, View.OnClickListener {
    /**
     * mMode holds one of these; setMode switches which inputs are shown and changes the button
     * texts.
     */
    private static final int MODE_CODE = 0;
    private static final int MODE_PWD = 1;
    private static final int MODE_SET = 2;
    /**
     * 服务端：该账号未设置密码
     */
    private static final int CODE_NO_PWD = 50003;

    private TextView mTvArea;
    private EditText mEtPhone;
    private View mLlCode;
    private EditText mEtCode;
    private TextView mTvSendCode;
    private EditText mEtPwd;
    private TextView mTvLogin;
    private TextView mTvSwitch;
    /**
     * mPresenter serves code and password login and the user-info fetch; the other two presenters
     * report through the inner view objects, not this activity.
     */
    private LoginPwdPhonePresenter mPresenter;
    private LoginPwdSetPresenter mPwdSetPresenter;
    private PhoneAreaPresenter mAreaPresenter;
    private CountDownTimer mTimer;
    private int mMode;
    /**
     * Optional target passed in by start; it travels unchanged to MainActivity or
     * RegisterInfoActivity.
     */
    private String jumpData;

    public static void start(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, String jumpData) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra("jumpData", jumpData);
        activity.startActivity(intent);
    }

    /**
     * 登录完成：记下用户、登录长连接、通知各页面，然后回到主页面并关闭登录流程的页面
     */
    static void loginDone(Activity activity, UserBaseInfoBean bean, String jumpData) {
        // The token is read from preferences rather than from bean, so callers must have saved
        // login_token before calling.
        UserCache.userId = bean.getUserId();
        UserCache.mToken = SharedPreferenceUtil.getString("login_token");
        UserCache.userInfo = bean;
        SharedPreferenceUtil.saveInt("key_last_login_type", 1);
        // The chat login is sent only when the socket exists and is open; otherwise it is skipped
        // here.
        if (WsManagerRoomAndChat.getInstance().ws != null && WsManagerRoomAndChat.getInstance().ws.isOpen()) {
            ChatRoomManager.login();
        }
        EventBus.getDefault().post(new RefreshLoginedEvent());
        // MainActivity is started only if AppManager has none open, and jumpData is forwarded only
        // when it is non-empty.
        if (!AppManager.getInstance().isExistActivity(MainActivity.class.getSimpleName())) {
            if (TextUtils.isEmpty(jumpData)) {
                MainActivity.start(activity);
            } else {
                MainActivity.start(activity, jumpData);
            }
        }
        // Asks AppManager to finish the pages it tracks as Login and RegisterInfo, then finishes
        // the calling activity.
        AppManager.getInstance().finishActivity("Login");
        AppManager.getInstance().finishActivity("RegisterInfo");
        activity.finish();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPwdPhonePresenter(this);
        mPwdSetPresenter = new LoginPwdSetPresenter(this, new PwdSetView());
        mAreaPresenter = new PhoneAreaPresenter(this, new AreaView());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        jumpData = getIntent().getStringExtra("jumpData");
        mTvArea = findViewById(R.id.tv_area);
        mEtPhone = findViewById(R.id.et_phone);
        mLlCode = findViewById(R.id.ll_code);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mEtPwd = findViewById(R.id.et_pwd);
        mTvLogin = findViewById(R.id.tv_login);
        mTvSwitch = findViewById(R.id.tv_switch);
        // All six clickable views share this listener, and onClick switches on the id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_area, R.id.tv_send_code, R.id.tv_login, R.id.tv_switch, R.id.tv_set_pwd}) {
            findViewById(id).setOnClickListener(this);
        }
        // The page always opens in code mode.
        setMode(MODE_CODE);
    }

    private void setMode(int mode) {
        mMode = mode;
        // Visibility per mode: code mode shows the code row only, password mode shows the password
        // field only, and set mode shows both.
        mLlCode.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        mEtPwd.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        mEtPwd.setHint(mode == MODE_SET ? "请设置新密码" : "请输入密码");
        mTvLogin.setText(mode == MODE_SET ? "设置密码并登录" : "登录");
        // From password or set mode, the switch button offers code login, and tapping it goes back
        // to MODE_CODE.
        mTvSwitch.setText(mode == MODE_CODE ? "密码登录" : "验证码登录");
    }

    /**
     * 输入的手机号，非大陆区号时带上区号；为空时提示并返回 null
     */
    private String getPhone() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return null;
        }
        String area = mTvArea.getText().toString();
        // Only "+86" is dropped; any other area text is put directly before the number, so "+852"
        // and "12345678" give "+85212345678".
        return "+86".equals(area) ? phone : area + phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                mAreaPresenter.getPhoneArea();
                break;
            case R.id.tv_switch:
                // Set mode is left the same way as password mode: the switch goes to MODE_CODE.
                setMode(mMode == MODE_CODE ? MODE_PWD : MODE_CODE);
                break;
            case R.id.tv_set_pwd:
                setMode(MODE_SET);
                break;
            case R.id.tv_send_code: {
                String phone = getPhone();
                if (phone != null) {
                    // Disabled before the request; sendVerifyCodeFail or the countdown's onFinish
                    // enables it again.
                    mTvSendCode.setEnabled(false);
                    mPresenter.sendVerifyCode(phone);
                }
                break;
            }
            case R.id.tv_login: {
                String phone = getPhone();
                if (phone == null) {
                    break;
                }
                // Stays disabled until hideProgress; the success path through loginDone finishes
                // the page without enabling it.
                mTvLogin.setEnabled(false);
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString();
                if (mMode == MODE_SET) {
                    mPwdSetPresenter.setPassword(phone, code, pwd);
                } else {
                    // Code mode sends the code with a null password and password mode does the
                    // reverse, so the presenter gets only the credential for the current mode.
                    mPresenter.login(phone, mMode == MODE_CODE ? code : null, mMode == MODE_PWD ? pwd : null);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        ToastUtil.show("验证码已发送");
        // Runs 60000 ms with 1000 ms ticks; the label shows the whole seconds left by integer
        // division, so 7800 ms gives "7s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvSendCode.setEnabled(true);
                mTvSendCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void sendVerifyCodeFail(String msg) {
        mTvSendCode.setEnabled(true);
        ToastUtil.show(msg);
    }

    /**
     * 返回 phone 表示新号码，先去注册；否则保存登录并取用户基本信息
     */
    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean bean) {
        // A non-empty phone in the reply marks a number with no account yet; registration takes
        // the phone and jumpData along.
        if (!TextUtils.isEmpty(bean.getPhone())) {
            hideProgress();
            RegisterInfoActivity.start(this, bean.getPhone(), jumpData, null);
        } else {
            // Token and user id are saved before the user-info request because loginDone reads the
            // token back from login_token.
            SharedPreferenceUtil.saveString("login_token", bean.getToken());
            SharedPreferenceUtil.saveString("user_id", bean.getUserId());
            mPresenter.getBaseUserInfo(bean.getToken(), bean.getUserId());
        }
    }

    @Override
    public void verifyCodeLoginFail(int code, String tips) {
        hideProgress();
        // For CODE_NO_PWD the user gets a dialog that switches to code mode; every other code only
        // shows the server's tips.
        if (code == CODE_NO_PWD) {
            showCodeLoginDialog();
        } else {
            ToastUtil.show(tips);
        }
    }

    @Override
    public void showCodeLoginDialog() {
        new AlertDialog.Builder(this)
                .setMessage("该账号未设置密码，请使用验证码登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("验证码登录", (dialog, which) -> setMode(MODE_CODE))
                .show();
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        loginDone(this, bean, jumpData);
    }

    @Override
    public void getBaseUserInfoFail(String tips) {
        hideProgress();
        ToastUtil.show(tips);
    }

    // 本页只用手机号登录，以下微信、QQ、注册的回调不会到来

    @Override
    public void weChatLoginSuccess(WeChatLoginBean bean) {
    }

    @Override
    public void weChatLoginFail(int code, String tips) {
    }

    @Override
    public void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean) {
    }

    @Override
    public void registerInfoFail(String tips) {
    }

    @Override
    public void qqLoginSuccess(QQLoginBean bean) {
    }

    @Override
    public void qqLoginFail(int code, String tips, JSONObject jsonObject, QQInfoWriteBean qqInfoWriteBean) {
    }

    @Override
    public AppCompatActivity getActivity_() {
        return this;
    }

    @Override
    public void hideProgress() {
        // It does not call the base implementation, so it only re-enables the login button.
        mTvLogin.setEnabled(true);
    }

    @Override
    public void onDestroyActivity() {
        // Cancelling stops ticks from updating the send button once the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 设置密码成功即已登录，接着取用户基本信息
     */
    private class PwdSetView implements IViewLoginPwdSet {
        @Override
        public AppCompatActivity getActivity_() {
            return PhoneLoginActivity.this;
        }

        @Override
        public void hideProgress() {
            PhoneLoginActivity.this.hideProgress();
        }

        @Override
        public void jumpToMain() {
            // Reads the token and user id from the same preference keys that
            // verifyCodeLoginSuccess writes, then continues like a code login.
            mPresenter.getBaseUserInfo(SharedPreferenceUtil.getString("login_token"), SharedPreferenceUtil.getString("user_id"));
        }

        @Override
        public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
            PhoneLoginActivity.this.getBaseUserInfoSuccess(bean);
        }
    }

    private class AreaView implements IViewPhoneArea {
        @Override
        public AppCompatActivity getActivity_() {
            return PhoneLoginActivity.this;
        }

        /**
         * There is nothing to restore, since tv_area is never disabled while the list loads.
         */
        @Override
        public void hideProgress() {
        }

        @Override
        public void refreshPhone(final PhoneAreaList m) {
            // Each dialog item shows a name followed by its code, and the items follow the order
            // of m.list, so the picked index maps back to its entry.
            String[] items = new String[m.list.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = m.list.get(i).name + " " + m.list.get(i).code;
            }
            // Choosing an item writes only its code into mTvArea, which getPhone then uses as the
            // prefix.
            new AlertDialog.Builder(PhoneLoginActivity.this)
                    .setTitle("选择国家/地区")
                    .setItems(items, (dialog, which) -> mTvArea.setText(m.list.get(which).code))
                    .show();
        }
    }
}
