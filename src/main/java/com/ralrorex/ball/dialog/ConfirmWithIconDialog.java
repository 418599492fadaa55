package com.ralrorex.ball.dialog;

import android.content.Context;

/**
 * A question under an icon, answered by cancel or ok.
 */
public class ConfirmWithIconDialog extends ConfirmLayoutDialog {

    private ConfirmWithIconDialogCallBack callback;

    public ConfirmWithIconDialog(Context context) {
        super(context);
    }

    /**
     * id and data come back in the callback; a null button text keeps 取消 / 确定.
     */
    public void show(int id, int iconRes, String content, String cancelText, String okText, Object data) {
        fill(id, iconRes, null, content, cancelText, okText, data, true);
    }

    public void setCallback(ConfirmWithIconDialogCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected void onOkClick() {
        if (callback != null) {
            callback.ok(id, data);
        }
    }

    @Override
    protected void onCancelClick() {
        if (callback != null) {
            callback.cancel(id, data);
        }
    }

    public interface ConfirmWithIconDialogCallBack {
        void ok(int id, Object data);

        void cancel(int id, Object data);
    }
}
