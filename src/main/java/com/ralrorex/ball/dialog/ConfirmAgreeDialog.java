/*
 * Builds the agreement prompt on the shared confirm box: the message is assembled with two
 * tappable spans that open AgreementActivity by type, and the buttons are relabelled. The base
 * class dismisses before it calls onOkClick or onCancelClick, so the callback runs after the
 * dialog has closed.
 */
package com.ralrorex.ball.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.web.AgreementActivity;

/**
 * The first-start request to accept the user agreement and the privacy policy, both of which open
 * from the text. 同意 and 不同意 go to the callback; back does not close it.
 */
public class ConfirmAgreeDialog extends ConfirmLayoutDialog {

    /**
     * AgreementActivity's types.
     */
    private static final int TYPE_USER_AGREEMENT = 1;
    private static final int TYPE_PRIVACY_POLICY = 2;

    private ConfirmDialogCallback callback;

    public ConfirmAgreeDialog(Context context) {
        super(context);
        // Neither back nor a touch outside closes it, so only the two buttons end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.ui_agree_title);
        // Order matters: each appendLink takes its span start from the current length, so the
        // pieces must be appended in reading order.
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.ui_agree_content_start));
        appendLink(text, context.getString(R.string.ui_agree_user_agreement), TYPE_USER_AGREEMENT);
        text.append(context.getString(R.string.ui_agree_and));
        appendLink(text, context.getString(R.string.ui_agree_privacy_policy), TYPE_PRIVACY_POLICY);
        text.append(context.getString(R.string.ui_agree_content_end));
        content.setText(text);
        // Without this movement method the ClickableSpans receive no taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setText(R.string.ui_agree_disagree);
        ok.setText(R.string.ui_agree_agree);
    }

    private void appendLink(SpannableStringBuilder text, String link, final int type) {
        int start = text.length();
        text.append(link);
        // EXCLUSIVE_EXCLUSIVE keeps any text appended afterwards outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The owner is set only when the dialog was built from an Activity; otherwise the
                // link does nothing.
                Activity activity = getOwnerActivity();
                if (activity != null) {
                    AgreementActivity.start(activity, type);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onOkClick() {
        if (callback != null) {
            // Passes the id and data held by the base class, which only fill sets.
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
        void ok(int type, Object data);

        void cancel(int type, Object data);
    }
}
