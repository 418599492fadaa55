/*
 * Shows a bottom popup for typing a headline text. When a price is given, the OK button's label
 * shows it. OK with empty or blank input shows a toast and leaves the popup open. Otherwise the
 * trimmed text goes to the callback, then the field is cleared and the popup closes. Cancel clears
 * and closes without calling back.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;

/**
 * 键盘Popup
 */
public class InputTopNoticePopup extends BottomPopupView implements View.OnClickListener {
    private final String price;
    private Handler mHandler = new Handler();
    Context context;
    /**
     * Must be set through setCallback before OK is tapped with text, since that branch calls it
     * directly.
     */
    public InputTopNoticeCallBack callback;
    public EditText info;
    public TextView tv_cancel;
    public TextView tv_ok;

    public InputTopNoticePopup(Context context,String price) {
        super(context);
        this.context = context;
        this.price = price;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_top_notice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        info = (EditText) findViewById(R.id.info);
        tv_cancel = (TextView) findViewById(R.id.cancel);
        tv_ok = (TextView) findViewById(R.id.ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        if (!TextUtils.isEmpty(price)) {
            // With no price, the button keeps its label from the layout.
            tv_ok.setText("声符:"+price);
        }

        // Opens the soft keyboard for the field 200 ms after onCreate, not at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(context, info);
            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                info.setText("");
                dismiss();
                break;
            case R.id.ok:
                // The return skips dismiss, so the user can correct the input.
                if(TextUtils.isEmpty(info.getText().toString().trim())){
                    ToastUtil.show("请输入头条内容");
                    return;
                }
                callback.ok(info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    public void setCallback(InputTopNoticeCallBack callback) {
        this.callback = callback;
    }

    public interface InputTopNoticeCallBack {
        
        void ok( String text);

    }
}
