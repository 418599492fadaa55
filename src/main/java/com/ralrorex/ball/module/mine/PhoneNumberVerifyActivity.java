/*
 * Shows the phone from the launching intent, lets the user ask for a code, then submits phone,
 * code and cached user id to the presenter, which answers through the
 * PhoneNumberVerifyContract.View callbacks. The code button stays disabled while a request is
 * pending and while the countdown runs, so codes cannot be asked for back to back. The timer is
 * held in a field so onDestroyActivity can cancel it.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.PasswordUnderLineEditTextFour;
import com.ralrorex.ball.module.mine.contract.PhoneNumberVerifyContract;
import com.ralrorex.ball.module.mine.presenter.PhoneNumberVerifyPresenter;
import com.ralrorex.ball.network.bean.AccountBindWriteBean;
import com.ralrorex.ball.utils.StringUtils;

/**
 * 验证手机号: sends an SMS code to the phone given as "phone", then binds that phone to the account
 * with the code; RESULT_OK when bound.
 */
public class PhoneNumberVerifyActivity extends BaseActivity implements PhoneNumberVerifyContract.View {
    private static final String KEY_PHONE = "phone";
    /**
     * Sixty seconds must pass between code requests; the countdown ticks once a second.
     */
    private static final long COUNT_DOWN_MS = 60_000;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.code)
    PasswordUnderLineEditTextFour mEtVerify;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_next)
    LinearLayout mTvNext;
    private PhoneNumberVerifyPresenter mPresenter;
    private String mPhone;
    private CountDownTimer mTimer;

    public static void start(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, PhoneNumberVerifyActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_number_verify;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhoneNumberVerifyPresenter(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.phone_verify_title);
        // Without the extra mPhone is null, and that null is what the code request and the bind
        // request receive.
        mPhone = getIntent().getStringExtra(KEY_PHONE);
        mTvPhoneNumber.setText(mPhone);
    }

    @OnClick({R.id.iv_back, R.id.tv_count_down, R.id.tv_next})
    public void onClick(View view) {
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_count_down:
                // Disabling before the request keeps a second tap from sending another code;
                // sendVerifyCodeFail or the countdown's onFinish enables it again.
                mTvCountDown.setEnabled(false);
                mPresenter.sendVerifyCode(mPhone);
                break;
            case R.id.tv_next:
                // The code is trimmed and only an empty one is refused here before the bind
                // request.
                String code = mEtVerify.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.phone_verify_code_hint));
                    return;
                }
                AccountBindWriteBean writeBean = new AccountBindWriteBean();
                writeBean.userId = UserCache.userId;
                writeBean.phone = mPhone;
                writeBean.code = code;
                // Loading stays shown until accountBindSuccess or accountBindFail hides it.
                showLoading();
                mPresenter.accountBind(String.valueOf(UserCache.userId), writeBean);
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess() {
        // The button stays disabled for the whole countdown, so only one timer runs at a time, and
        // onFinish restores the send text and re-enables it.
        mTimer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are divided down to whole seconds, so 42500 ms shows 42.
                mTvCountDown.setText(getString(R.string.phone_verify_sent, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mTvCountDown.setText(R.string.phone_verify_send);
                mTvCountDown.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void sendVerifyCodeFail(String failMsg) {
        // A failed send re-enables the button at once, since no countdown was started.
        mTvCountDown.setEnabled(true);
        showToast(failMsg);
    }

    @Override
    public void accountBindSuccess() {
        hideLoading();
        showToast(getString(R.string.phone_verify_success));
        // RESULT_OK tells the caller, which started this screen for a result, that the phone is
        // now bound.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void accountBindFail(String failMsg) {
        hideLoading();
        showToast(failMsg);
    }

    @Override
    public void onDestroyActivity() {
        // mTimer is null when no code was ever sent; cancelling stops onTick from writing to this
        // closed screen's views.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
