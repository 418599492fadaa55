/*
 * Loads the account-cancel reasons into a radio group, then on confirm sends the user's id with
 * the chosen reason id and shows loading until the presenter answers through the
 * LogoutAccountContract.View callbacks. Success posts LoginInvalidEvent, which MineFragment among
 * others hears, then closes the screen; failures only toast.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.LoginInvalidEvent;
import com.ralrorex.ball.module.mine.contract.LogoutAccountContract;
import com.ralrorex.ball.module.mine.presenter.LogoutAccountPresenter;
import com.ralrorex.ball.network.bean.LogoutAccountWriteBean;
import com.ralrorex.ball.network.bean.ReportReasonBean;
import com.ralrorex.ball.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号: what cancelling means, the reasons to pick from, then the cancel itself; afterwards the
 * app is logged out.
 */
public class LogoutAccountIntroActivity extends BaseActivity implements LogoutAccountContract.View {
    /**
     * The reason list asked for: the one of cancelling an account.
     */
    private static final int REASON_TYPE = 3;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private RadioGroup mRgReason;
    private LogoutAccountPresenter mPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutAccountIntroActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_logout_account_intro;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoutAccountPresenter(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.logout_account_title);
        mRgReason = findViewById(R.id.rg_reason);
        // The reasons are asked for once the radio group has been found, because
        // reportReasonSuccess fills that group.
        mPresenter.reportReason(REASON_TYPE);
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onClick(View view) {
        // Clicks that StringUtils.isNotFastClick turns down do nothing, so a double tap cannot
        // open two confirm dialogs.
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Any click other than back is tv_sure, and the cancel request goes out only from the
        // dialog's ok.
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        dialog.show(R.id.tv_sure, getString(R.string.logout_account_confirm), null, null, null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object data) {
                LogoutAccountWriteBean writeBean = new LogoutAccountWriteBean();
                writeBean.userId = UserCache.userId;
                // The reason's id is the id of its button; -1 when none is checked.
                writeBean.causeId = Math.max(mRgReason.getCheckedRadioButtonId(), 0);
                // Loading stays shown until logoutAccountSuccess or logoutAccountFail hides it.
                showLoading();
                mPresenter.logoutAccount(String.valueOf(UserCache.userId), writeBean);
            }

            @Override
            public void cancel(int id, Object data) {
            }
        });
    }

    @Override
    public void reportReasonSuccess(ReportReasonBean report_reason) {
        // Old buttons are removed first so a repeated answer does not duplicate the list; with no
        // data the group stays empty and ok() sends causeId 0.
        mRgReason.removeAllViews();
        if (report_reason.getDataBean() == null) {
            return;
        }
        for (ReportReasonBean.Cause cause : report_reason.getDataBean()) {
            RadioButton button = new RadioButton(this);
            // The cause id becomes the view id, which is how ok() reads the chosen reason back; a
            // cause id of 0 or below would be sent as 0.
            button.setId(cause.id);
            button.setText(cause.cause);
            mRgReason.addView(button);
        }
    }

    @Override
    public void reportReasonFail(String failMsg) {
        // runOnUiThread keeps the toast on the main thread whichever thread the presenter answers
        // on.
        runOnUiThread(() -> showToast(failMsg));
    }

    @Override
    public void logoutAccountSuccess() {
        hideLoading();
        showToast(getString(R.string.logout_account_success));
        EventBus.getDefault().post(new LoginInvalidEvent());
        finish();
    }

    @Override
    public void logoutAccountFail(String failMsg) {
        // hideLoading and the toast both touch views, so both run on the main thread.
        runOnUiThread(() -> {
            hideLoading();
            showToast(failMsg);
        });
    }
}
