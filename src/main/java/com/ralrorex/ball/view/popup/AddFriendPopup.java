/*
 * Shows a popup built from the popup_add_friend layout with a caller-supplied message. Tapping
 * confirm closes it and then calls the listener registered through setListener; tapping cancel
 * only closes it.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrorex.ball.R;

import razerdp.basepopup.BasePopupWindow;

public class AddFriendPopup extends BasePopupWindow {
    /**
     * Optional; when it is unset, confirm still closes the popup but reports nothing.
     */
    public onListener mListener;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public AddFriendPopup(Context context, String str) {
        super(context);
        // The views are looked up right after super(context), so the content from
        // onCreateContentView must already be in place at this point.
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel); // 取消添加好友
        TextView tv_confirm = findViewById(R.id.tv_confirm); // 确认添加好友

        tv_content.setText(str);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_add_friend);
    }

    public interface onListener {
        void onConfirm();
    }
}
