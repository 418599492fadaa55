/*
 * Finishes a WeChat or QQ login that needs a phone number. The caller starts it with
 * startForResult, and the user confirms the number, requests a code and submits it, while
 * BindPhonePresenter does the network work. Its callbacks drive the UI: showConfirmDialog triggers
 * the code request, sendVerifyCodeSuccess starts a 60-second countdown, and jumpToMain returns the
 * login request it received as the result.
 */
package com.ralrorex.ball.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.module.login.presenter.BindPhonePresenter;
import com.ralrorex.ball.module.login.view.IViewBindPhone;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.ralrorex.ball.network.bean.WeChatLoginWriteBean;
import com.module.tools.util.ToastUtil;

import java.io.Serializable;

/**
 * description:微信 / QQ 登录需要绑定手机号时的页面；绑定成功后把原登录请求交回 LoginActivity 重新登录
 */
public class BindPhoneActivity extends BaseNewActivity<BindPhonePresenter> implements IViewBindPhone, View.OnClickListener {
    /**
     * Callers compare this with the request code in onActivityResult to pick up the result set in
     * jumpToMain.
     */
    public static final int REQUEST_CODE = 100;

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvSendCode;
    private View mTvBind;
    private Serializable mLoginBean;
    /**
     * Non-null only while a countdown is running; hideProgress relies on this to leave the send
     * button disabled during the countdown.
     */
    private CountDownTimer mTimer;

    /**
     * @param phone     服务端提示要绑定的手机号
     * @param loginBean WeChatLoginWriteBean 或 QQInfoWriteBean
     */
    public static void startForResult(Activity activity, String phone, Serializable loginBean) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("loginBean", loginBean);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BindPhonePresenter(this, this));
    }

    @Override
    public void doInitViews() {
        mLoginBean = getIntent().getSerializableExtra("loginBean");
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvBind = findViewById(R.id.tv_bind);
        mEtPhone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    public void doRegisterSubViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read for every click, back included, but only the send and bind branches
        // use it.
        String phone = mEtPhone.getText().toString().trim();
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_send_code) {
            getPresenter().confirmPhone(phone);
        } else if (v.getId() == R.id.tv_bind) {
            // Stays disabled until hideProgress, so repeated taps cannot submit the binding twice.
            mTvBind.setEnabled(false);
            showProgress();
            getPresenter().bindPhone(phone, mEtCode.getText().toString().trim(), mLoginBean);
        }
    }

    @Override
    public void showConfirmDialog(final String number) {
        new AlertDialog.Builder(this)
                .setTitle("确认手机号码")
                .setMessage("我们将发送验证码到这个号码：" + number)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The send button is disabled before the request. It comes back either in
                    // onFinish after the countdown or in hideProgress when no countdown is
                    // running.
                    mTvSendCode.setEnabled(false);
                    getPresenter().sendVerifyCode(number);
                })
                .show();
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean m) {
        ToastUtil.show("验证码已发送");
        // Ticks every 1000 ms over 60000 ms; integer division turns, for example, 42500 ms left
        // into the label "42s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared first so a later hideProgress sees no countdown and may enable the
                // button.
                mTimer = null;
                mTvSendCode.setEnabled(true);
                mTvSendCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * 绑定成功：LoginActivity 按 chatLogin / qqLogin 用原请求重新登录后进入主页面
     */
    @Override
    public void jumpToMain() {
        hideProgress();
        Intent data = new Intent();
        // A WeChatLoginWriteBean goes under "chatLogin"; anything else, including a null bean,
        // goes under "qqLogin".
        data.putExtra(mLoginBean instanceof WeChatLoginWriteBean ? "chatLogin" : "qqLogin", mLoginBean);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        mTvBind.setEnabled(true);
        if (mTimer == null) {
            mTvSendCode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick writes to the button after the page is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
