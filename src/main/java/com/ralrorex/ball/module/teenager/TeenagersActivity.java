/*
 * Turns teenager mode on or off with a password. The presenter reports the current state through
 * showTeenager, which sets the texts and enables submit. Submit sends the trimmed password to
 * setTeenager, and teenagerChanged toasts the new state and closes the screen. The button stays
 * disabled until showTeenager runs, so no request can go out before the state is known.
 */
package com.ralrorex.ball.module.teenager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.module.teenager.presenter.TeenagersSetPresenter;
import com.ralrorex.ball.module.teenager.view.IViewTeenagers;
import com.module.tools.util.ToastUtil;

/**
 * 青少年模式：shows whether the mode is on; a password opens it, the same password closes it.
 */
public class TeenagersActivity extends BaseNewActivity<TeenagersSetPresenter> implements IViewTeenagers {
    private TextView mTvState;
    private EditText mEtPwd;
    private TextView mTvSubmit;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TeenagersActivity.class));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers);
        // Views are looked up right after the layout is set; doInitViews relies on these fields.
        mTvState = (TextView) find_view(R.id.tv_teenager_state);
        mEtPwd = (EditText) find_view(R.id.et_teenager_pwd);
        mTvSubmit = (TextView) find_view(R.id.tv_teenager_submit);
        find_view(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersSetPresenter(this, this));
    }

    @Override
    public void doInitViews() {
        // Disabled until the current state arrives through showTeenager.
        mTvSubmit.setEnabled(false);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = mEtPwd.getText().toString().trim();
                // An empty or whitespace-only password is refused with a hint, and nothing is
                // sent.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(getString(R.string.teenager_pwd_hint));
                    return;
                }
                getPresenter().setTeenager(password);
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void showTeenager(int teensModel) {
        // 1 means on: the label shows the open state and the button offers to close. Any other
        // value is treated as off.
        mTvState.setText(teensModel == 1 ? R.string.teenager_state_open : R.string.teenager_state_close);
        mTvSubmit.setText(teensModel == 1 ? R.string.teenager_close : R.string.teenager_open);
        mTvSubmit.setEnabled(true);
    }

    @Override
    public void teenagerChanged(int teensModel) {
        // The toast names the new state by the same 1-means-on rule, then the screen closes.
        ToastUtil.show(getString(teensModel == 1 ? R.string.teenager_state_open : R.string.teenager_state_close));
        finish();
    }
}
