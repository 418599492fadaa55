/*
 * Edits the remark the current user keeps for another user, whose id comes in the start intent.
 * initData asks the presenter for that user's data to prefill the field and wires save. Save sends
 * the trimmed text, and on success the same text goes back to the caller with RESULT_OK. A failed
 * call only shows a toast and keeps the screen open.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.module.mine.contract.UserNicknameModifyContract;
import com.ralrorex.ball.module.mine.presenter.UserNicknameModifyPresenter;
import com.ralrorex.ball.network.bean.ModifyNicknameWriteBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.module.tools.util.SharedPreferenceUtil;

/**
 * Sets the remark of a friend. The remark saved on the server goes back to the caller as the
 * result extra "nickname".
 */
public class UserNicknameModifyActivity extends BaseActivity implements UserNicknameModifyContract.View {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_IS_REMARK = "is_remark";
    private UserNicknameModifyPresenter mPresenter;
    private EditText mEtName;
    /**
     * The other user's id from the intent; it must be a numeric string, since save parses it with
     * Integer.parseInt.
     */
    private String mToUserId;

    /**
     * isRemark: the name edited is the remark of the friend toUserId.
     */
    public static void start(Activity activity, String toUserId, boolean isRemark, int requestCode) {
        Intent intent = new Intent(activity, UserNicknameModifyActivity.class);
        intent.putExtra(KEY_USER_ID, toUserId);
        intent.putExtra(KEY_IS_REMARK, isRemark);
        // Started for a result, so the caller receives the new name under "nickname" in its
        // activity result.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_nickname_modify;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserNicknameModifyPresenter(this);
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.nickname_modify_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToUserId = getIntent().getStringExtra(KEY_USER_ID);
        mEtName = findViewById(R.id.et_name);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String remark = mEtName.getText().toString().trim();
            // Empty or whitespace-only input is refused with the hint text, and nothing is sent.
            if (TextUtils.isEmpty(remark)) {
                showToast(getString(R.string.nickname_modify_hint));
                return;
            }
            ModifyNicknameWriteBean writeBean = new ModifyNicknameWriteBean();
            // Both ids go to the server as ints; a stored user_id that is not numeric throws
            // NumberFormatException here.
            writeBean.setUserId(Integer.parseInt(SharedPreferenceUtil.getString("user_id")));
            writeBean.setFriendId(Integer.parseInt(mToUserId));
            writeBean.setRemark(remark);
            mPresenter.modifyNickname(SharedPreferenceUtil.getString("login_token"), writeBean);
        });
        mPresenter.getStranger(SharedPreferenceUtil.getString("login_token"), SharedPreferenceUtil.getString("user_id"), mToUserId);
    }

    @Override
    public void modifyNicknameSuccess() {
        Intent data = new Intent();
        // The returned name is read from the field when success arrives, trimmed as it was when
        // sent.
        data.putExtra("nickname", mEtName.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void modifyNicknameFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getStrangerListSuccess(StrangerBean bean) {
        // Prefills only while the field is empty, so a late response never overwrites typed text;
        // the remark wins over the nickname when it is non-empty.
        if (bean != null && TextUtils.isEmpty(mEtName.getText())) {
            mEtName.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getNickName() : bean.getRemark());
        }
    }

    @Override
    public void getStrangerListFail(String msg) {
        showToast(msg);
    }
}
