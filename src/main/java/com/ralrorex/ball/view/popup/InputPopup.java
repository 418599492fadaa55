/*
 * Shows a bottom popup with a title, a text field and two buttons; the caller passes all texts and
 * an opaque id and data through the constructor. onCreate applies each non-empty text and uses
 * data as an option: an Integer sets the maximum input length and the string "number" switches to
 * a digit keyboard. Either button hands the id, the data and the trimmed text to the callback,
 * clears the field and closes the popup.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 键盘Popup
 */
public class InputPopup extends BottomPopupView implements View.OnClickListener {
    private Handler mHandler = new Handler();
    Context context;
    private String ok;
    private String cancel;
    private String hint;
    private String title;
    private String content;
    /**
     * Must be set through setCallback before a button is tapped, since both buttons call it
     * directly.
     */
    public InputPopupCallback callback;
    public EditText info;
    public TextView tv_cancel;
    public TextView tv_ok;
    public TextView tv_title;
    public int id;
    /**
     * Returned unchanged to the callback; also read in onCreate as an input option.
     */
    public Object data;

    public InputPopup(Context context, int id,String title,String hint, String content, String cancel, String ok, Object o) {
        super(context);
        this.context = context;
        this.id = id;
        this.data = o;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_title = (TextView) findViewById(R.id.tv_title);
        info = (EditText) findViewById(R.id.info);
        tv_cancel = (TextView) findViewById(R.id.cancel);
        tv_ok = (TextView) findViewById(R.id.ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            info.setHint(hint);
            // Focus is requested only when a hint is given.
            info.requestFocus();
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            tv_ok.setText(ok);
        }

        if (!TextUtils.isEmpty(content)) {
            info.setText(content);
            // Puts the cursor after the prefilled text.
            info.setSelection(content.length());
        }
        //data为整数时作为最大输入长度
        if(data!=null && data instanceof Integer) {
            // For example, data 20 limits the field to 20 characters. This replaces any filters
            // set in the layout.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(data.toString()))};
            info.setFilters(filters);
        }
        
        // A String "number" and an Integer can't both hold, so at most one of these two options
        // applies.
        if(data!=null && data.toString().equals("number")) {
            info.setInputType(InputType.TYPE_CLASS_NUMBER);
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
                // Cancel also reports the typed text, so the caller can tell which popup closed
                // and with what input.
                callback.cancel(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    public void setCallback(InputPopupCallback callback) {
        this.callback = callback;
    }

    public interface InputPopupCallback {
        void ok(int id, Object o, String text);

        void cancel(int id, Object o, String text);
    }
}
