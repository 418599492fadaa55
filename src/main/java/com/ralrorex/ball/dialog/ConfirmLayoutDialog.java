package com.ralrorex.ball.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.tools.util.ScreenUtils;
import com.ralrorex.ball.R;

/**
 * The centred box that the confirm and tip dialogs share (layout dialog_confirm): an optional
 * icon and title, the message, and a cancel and an ok button. A tap on either button closes the
 * dialog and is then handed to onCancelClick or onOkClick with the id and data given to fill.
 */
abstract class ConfirmLayoutDialog extends Dialog implements View.OnClickListener {

    protected int id;
    protected Object data;
    protected final ImageView icon;
    protected final TextView title;
    protected final TextView content;
    public final TextView cancel;
    public final TextView ok;
    private final View buttonDivider;
    /**
     * What the ok button says when show gives no text.
     */
    protected int okDefaultText = R.string.ui_dialog_ok;

    ConfirmLayoutDialog(Context context) {
        super(context, R.style.UiDialog);
        // Kept so a tap can open a screen from the dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.dialog_confirm);
        icon = (ImageView) findViewById(R.id.iv_dialog_icon);
        title = (TextView) findViewById(R.id.tv_dialog_title);
        content = (TextView) findViewById(R.id.tv_dialog_content);
        cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        ok = (TextView) findViewById(R.id.tv_dialog_ok);
        buttonDivider = findViewById(R.id.v_dialog_button_divider);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * Fills the box and shows it. iconRes 0 shows no icon, a null title no title; a null button
     * text gives 取消 / 确定 (or the dialog's own ok text), and without a cancel button only ok stays.
     */
    protected void fill(int id, int iconRes, String titleText, String contentText, String cancelText,
                        String okText, Object data, boolean withCancel) {
        this.id = id;
        this.data = data;
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        content.setText(contentText);
        cancel.setText(TextUtils.isEmpty(cancelText) ? getContext().getString(R.string.ui_dialog_cancel) : cancelText);
        ok.setText(TextUtils.isEmpty(okText) ? getContext().getString(okDefaultText) : okText);
        cancel.setVisibility(withCancel ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(withCancel ? View.VISIBLE : View.GONE);
        show();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == ok) {
            onOkClick();
        } else {
            onCancelClick();
        }
    }

    protected abstract void onOkClick();

    protected abstract void onCancelClick();
}
