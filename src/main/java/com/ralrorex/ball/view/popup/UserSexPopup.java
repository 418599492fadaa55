/*
 * Bottom sheet offering two sex codes, 1 and 2, with the caller's current code shown as selected.
 * Tapping either passes its code to the listener and closes the sheet, and the cancel row closes
 * it with no call. The listener is read only at click time, so it may be set after construction.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralrorex.ball.R;

/**
 * 性别选择: 男 (1) or 女 (2), the current one marked; a choice goes to the listener and closes
 * the popup.
 */
public class UserSexPopup extends BottomPopupView implements View.OnClickListener {

    private final int currentSex;
    private onListener listener;

    public UserSexPopup(Context context, int currentSex) {
        super(context);
        this.currentSex = currentSex;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMan = (TextView) findViewById(R.id.tv_sex_man);
        TextView tvWoman = (TextView) findViewById(R.id.tv_sex_woman);
        // Any other code, such as 0 for unknown, leaves both rows unselected.
        tvMan.setSelected(currentSex == 1);
        tvWoman.setSelected(currentSex == 2);
        tvMan.setOnClickListener(this);
        tvWoman.setOnClickListener(this);
        findViewById(R.id.tv_sex_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sex_man) {
            choose(1);
        } else if (id == R.id.tv_sex_woman) {
            choose(2);
        }
        // Runs for every click this popup listens to, cancel included, so each tap closes it, and
        // after the listener call for a choice.
        dismiss();
    }

    private void choose(int sex) {
        if (listener != null) {
            listener.choiceSex(sex);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void choiceSex(int sex);
    }
}
