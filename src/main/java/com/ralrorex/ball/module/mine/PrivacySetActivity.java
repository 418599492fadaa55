/*
 * Privacy settings screen that loads the user's settings and opens the screens behind each row.
 * initData reads the stored login token and user id and asks PrivacySetPresenter for the settings.
 * Every presenter callback hides the loading indicator, and failures also show their message as a
 * toast. Each click first passes StringUtils.isNotFastClick. It then closes the screen, opens
 * AddressBookActivity with a pair of flags, opens AgreementActivity with a number, or opens
 * PrivacyPowerActivity.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.module.mine.contract.PrivacySetContract;
import com.ralrorex.ball.module.mine.presenter.PrivacySetPresenter;
import com.ralrorex.ball.module.voice.AddressBookActivity;
import com.ralrorex.ball.module.web.AgreementActivity;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.utils.StringUtils;

public class PrivacySetActivity extends BaseActivity implements PrivacySetContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_black)
    RelativeLayout mRlBlack;
    @BindView(R.id.rl_shield)
    RelativeLayout mRlShield;
    /**
     * Set in initPresenter and set to null in onDestroyActivity.
     */
    private PrivacySetPresenter mPresenter;

    /**
     * The token and user id are kept so that modifyUserSetSuccess can reload the settings with the
     * same values.
     */
    private String mToken;
    private String mUserId;

    @Override
    public int setContentLayout() {
        return R.layout.activity_privacy;
    }

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, PrivacySetActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // The light status bar flag exists only from API 23, so older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏字体为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new PrivacySetPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");
        // initData calls the presenter, so initPresenter has to run before it.
        mPresenter.getUserSet(mToken, mUserId);
        mTvTitle.setText("隐私设置");
    }

    /**
     * Each id listed here must have a listener attached in PrivacySetActivity_ViewBinding. All six
     * ids share this method and are told apart by getId.
     */
    @OnClick(value = {R.id.iv_back, R.id.rl_black, R.id.rl_shield, R.id.rl_privacy, R.id.rl_manage, R.id.rl_jurisdiction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_black:
                if (StringUtils.isNotFastClick()) {
                    // The two row types differ only in the flag pair passed: (true, false) for
                    // rl_black and (false, true) for rl_shield.
                    AddressBookActivity.start(this.mActivity, true, false);
                }
                break;
            case R.id.rl_shield:
                if (StringUtils.isNotFastClick()) {
                    AddressBookActivity.start(this.mActivity, false, true);
                }
                break;
            case R.id.rl_privacy:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(),2);
                }
                break;
            case R.id.rl_manage:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(),9);
                }
                break;
            case R.id.rl_jurisdiction:
                if (StringUtils.isNotFastClick()) {
                    PrivacyPowerActivity.start(getActivity());
                }
                break;
        }
    }

    @Override
    public void getUserSetSuccess(UserSetBean bean) {
        hideLoading();
    }

    @Override
    public void getUserSetFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void modifyUserSetSuccess(UserSetBean bean) {
        hideLoading();
        // After a change is saved, the settings are requested again with the stored token and user
        // id.
        mPresenter.getUserSet(mToken, mUserId);
    }

    @Override
    public void modifyUserSetFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

}
