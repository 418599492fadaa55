package com.ralrorex.ball.dialog;

import android.content.Context;

import com.ralrorex.ball.R;

/**
 * A message under an icon, with one button that closes it.
 */
public class TipWithIconDialog extends ConfirmLayoutDialog {

    public TipWithIconDialog(Context context) {
        super(context);
        okDefaultText = R.string.ui_dialog_know;
    }

    /**
     * A null button text keeps 知道了.
     */
    public void show(int id, int iconRes, String content, String buttonText, Object data) {
        fill(id, iconRes, null, content, null, buttonText, data, false);
    }

    @Override
    protected void onOkClick() {
    }

    @Override
    protected void onCancelClick() {
    }
}
