/*
 * Shows two notice switches for the logged-in user and flips one per tap. initData requests the
 * settings. When they arrive they are stored in mBean, and each switch whose flag is 1 is
 * selected. A tap sends the stored id and user id with the tapped flag inverted. A successful
 * reply goes through the same path as the first load, so the switches show what the server
 * returned.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.module.mine.contract.MsgNotifyContract;
import com.ralrorex.ball.module.mine.contract.PrivacySetContract;
import com.ralrorex.ball.module.mine.presenter.PrivacySetPresenter;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.util.SharedPreferenceUtil;

/**
 * 消息提醒: the chat and system notice switches of the user settings. Its contract has the same
 * shape as the privacy screen's, so it is driven by PrivacySetPresenter; a switch shows the
 * server's value again once the change is accepted.
 */
public class UserNotifySetActivity extends BaseActivity implements MsgNotifyContract.View, PrivacySetContract.View {
    private ImageView mIvChatNotice;
    private ImageView mIvSystemNotice;
    private PrivacySetPresenter mPresenter;
    /**
     * Null until the settings arrive; the switches do nothing before that.
     */
    private UserSetBean mBean;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserNotifySetActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_notify_set;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PrivacySetPresenter(this);
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_notify_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvChatNotice = findViewById(R.id.iv_chat_notice);
        mIvSystemNotice = findViewById(R.id.iv_system_notice);
        mIvChatNotice.setOnClickListener(this::onSwitch);
        mIvSystemNotice.setOnClickListener(this::onSwitch);
        mPresenter.getUserSet(SharedPreferenceUtil.getString("login_token"), SharedPreferenceUtil.getString("user_id"));
    }

    private void onSwitch(View view) {
        // Ignores taps before the settings arrive and taps that come too soon after the last one.
        if (mBean == null || !StringUtils.isNotFastClick()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // Sends only the tapped switch's flag, along with the record's id and userId.
        jsonObject.addProperty("userId", mBean.getUserId());
        jsonObject.addProperty("id", mBean.getId());
        if (view.getId() == R.id.iv_chat_notice) {
            // Inverts the stored value: 1 becomes 0, and any other value becomes 1.
            jsonObject.addProperty("chatNotice", mBean.getChatNotice() == 1 ? 0 : 1);
        } else {
            jsonObject.addProperty("systemNotice", mBean.getSystemNotice() == 1 ? 0 : 1);
        }
        // Either settings callback hides the loading view.
        showLoading();
        mPresenter.modifyUserSet(jsonObject.toString());
    }

    @Override
    public void getUserSetSuccess(UserSetBean userSet) {
        hideLoading();
        // Replacing mBean means the next tap inverts the server's latest value, not the earlier
        // one.
        mBean = userSet;
        // A switch is selected only for a flag of exactly 1.
        mIvChatNotice.setSelected(userSet.getChatNotice() == 1);
        mIvSystemNotice.setSelected(userSet.getSystemNotice() == 1);
    }

    @Override
    public void getUserSetFail(String failMsg) {
        hideLoading();
        showToast(failMsg);
    }

    @Override
    public void modifyUserSetSuccess(UserSetBean userSet) {
        // The changed settings are stored and shown just like a fresh load.
        getUserSetSuccess(userSet);
    }

    @Override
    public void modifyUserSetFail(String failMsg) {
        // A failed change leaves mBean and the switches as they were.
        getUserSetFail(failMsg);
    }
}
