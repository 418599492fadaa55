/*
 * Shows a part-shadow popup built from the popup_message layout with three rows. A tap on each row
 * is forwarded to the matching callback of the listener given to setListener.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralrorex.ball.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class MessagePopup extends PartShadowPopupView {

    /**
     * This field is optional and can be set any time before a tap. Each click handler reads it at
     * click time and does nothing while it is null.
     */
    private onListener mListener;

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public MessagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llGroupChat = findViewById(R.id.ll_organize_group_chat);
        LinearLayout llAddFriend = findViewById(R.id.ll_add_friend);
        LinearLayout llScanCode = findViewById(R.id.ll_scan_code);

        llGroupChat.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickGroupChat();
            }
        });
        llAddFriend.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickAddFriend();
            }
        });
        llScanCode.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickScanCode();
            }
        });
    }

    @Override
    protected int getImplLayoutId(){
        return R.layout.popup_message;
    }

    /**
     * Callbacks for the three rows, one method per row. Each is invoked from that row's click
     * listener.
     */
    public interface onListener {
        void onClickGroupChat();
        void onClickAddFriend();
        void onClickScanCode();
    }
}
