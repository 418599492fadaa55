package com.ralrorex.ball.dialog;

import android.content.Context;

/**
 * A question without a title, answered by cancel or ok (确定).
 */
public class ConfirmNoTitleDialog extends ConfirmLayoutDialog {

    private ConfirmDialogCallback callback;

    public ConfirmNoTitleDialog(Context context) {
        super(context);
    }

    /**
     * id and data come back in the callback; a null button text keeps 取消 / 确定.
     */
    public void show(int id, String content, String cancelText, String okText, Object data) {
        fill(id, 0, null, content, cancelText, okText, data, true);
    }

    public void setCallback(ConfirmDialogCallback callback) {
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

    public interface ConfirmDialogCallback {
        void ok(int id, Object data);

        void cancel(int id, Object data);
    }
}
