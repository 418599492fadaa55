/*
 * Reminder dialog for teenager mode, built on ConfirmLayoutDialog with fixed title, content and
 * button texts; only the ok button acts, opening the teenager screen.
 */
package com.ralrorex.ball.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.teenager.TeenagersActivity;

/**
 * The reminder of teenager mode: 我知道了 closes it, 进入青少年模式 opens the teenager mode
 * screen.
 */
public class TeenagerDialog extends ConfirmLayoutDialog {

    /**
     * The texts are fixed here, so a caller only has to show the dialog.
     */
    public TeenagerDialog(Context context) {
        super(context);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.ui_teenager_title);
        content.setText(R.string.ui_teenager_content);
        cancel.setText(R.string.ui_teenager_know);
        ok.setText(R.string.ui_teenager_enter);
    }

    @Override
    protected void onOkClick() {
        // Without an owner activity set, ok opens nothing.
        Activity activity = getOwnerActivity();
        if (activity != null) {
            TeenagersActivity.start(activity);
        }
    }

    @Override
    protected void onCancelClick() {
    }
}
