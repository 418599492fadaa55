/*
 * Update prompt that shows the release notes and passes each button press to a
 * ConfirmDialogCallback, along with the id and Version given to show. show resets every view on
 * each call, so the same dialog can be shown again after a forced tap has changed its button. In
 * the forced case the dialog stays up, and the caller drives seek_bar and tv_progress itself.
 */
package com.ralrorex.ball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.module.tools.util.ScreenUtils;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.Version;

/**
 * The update prompt with the new version's notes. An optional update offers 以后再说 (cancel)
 * and 立即更新 (ok, then it closes; the download goes on in the notification bar). A forced update
 * has only 立即更新: it calls startDownApk and stays, showing the download's progress in seek_bar
 * and tv_progress, and its button then reads 退出应用, which calls startDownApk again.
 */
public class VersionDialog extends Dialog implements View.OnClickListener {

    /**
     * Public so the caller can write download progress into them; the bar is disabled in the
     * constructor, so it only displays.
     */
    public SeekBar seek_bar;
    public TextView tv_progress;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvOk;
    private final View llProgress;
    private final View buttonDivider;
    private ConfirmDialogCallback callback;
    private int id;
    private boolean force;
    private Version version;

    public VersionDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_version);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tvContent = (TextView) findViewById(R.id.tv_version_content);
        tvCancel = (TextView) findViewById(R.id.tv_version_cancel);
        tvOk = (TextView) findViewById(R.id.tv_version_ok);
        llProgress = findViewById(R.id.ll_version_progress);
        buttonDivider = findViewById(R.id.v_version_button_divider);
        seek_bar.setEnabled(false);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * The ok text, the cancel button, its divider and the progress row are reset each time,
     * because a forced tap changes them; an empty introduction falls back to the default text.
     */
    public void show(int id, boolean force, String introduction, Version version) {
        this.id = id;
        this.force = force;
        this.version = version;
        tvContent.setText(TextUtils.isEmpty(introduction) ? getContext().getString(R.string.ui_version_default_content) : introduction);
        tvOk.setText(R.string.ui_version_update);
        tvCancel.setVisibility(force ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(force ? View.GONE : View.VISIBLE);
        llProgress.setVisibility(View.GONE);
        show();
        Window window = getWindow();
        if (window != null) {
            // The width is 80% of the screen, e.g. 864 px on a 1080 px screen, and the height
            // wraps the content.
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback, every button only closes the dialog.
        if (callback == null) {
            dismiss();
            return;
        }
        if (v == tvCancel) {
            dismiss();
            callback.cancel(id, version);
        } else if (force) {
            llProgress.setVisibility(View.VISIBLE);
            tvOk.setText(R.string.ui_version_exit);
            callback.startDownApk(id, version);
        } else {
            dismiss();
            callback.ok(id, version);
        }
    }

    public interface ConfirmDialogCallback {
        void ok(int id, Object data);

        void cancel(int id, Object data);

        void startDownApk(int id, Object data);
    }
}
