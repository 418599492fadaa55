/*
 * Bottom popup for exchanging part of a balance taken from ConvertInfo. Type 1 uses userConvert1
 * with the bean labels, and any other type uses userConvert2 with the diamond labels. The typed
 * amount is mirrored into tv_need_bin, and the all button fills in the integer part of the
 * balance. The exchange button checks the amount against the balance and asks for confirmation in
 * a ConfirmNoTitleDialog; on OK it hands the amount and type to WalletActivity.convertCurrency.
 * The popup does not close itself after an exchange.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.ball.R;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.model.bean.user.ConvertData;
import com.ralrorex.ball.model.bean.user.ConvertInfo;
import com.ralrorex.ball.module.mine.WalletActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;

/**
 * 兑换钻石
 */

public class ExchargePopup extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    /**
     * Public together with refreshUI, so a caller can swap in new data and re-render; it must be
     * non-null whenever refreshUI runs.
     */
    public  ConvertInfo convertInfo;
    private EditText ed_num;
    private TextView tv_money,tv_need_bin,tv_all_money,excharge_all,tv_crash,tv_bind;
    private LinearLayout ll_weixin;
    ConvertData convertData;
    private int type;
    private TextView tv_type,tv_consume;

    public ExchargePopup(@NonNull Context context, ConvertInfo convertInfo,int type) {
        super(context);
        mContext=context;
        this.convertInfo=convertInfo;
        this.type=type;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Without data the popup shows a toast and closes before any view is bound or refreshUI
        // runs.
        if (convertInfo == null) {
            ToastUtil.show(getContext().getString(R.string.no_date));
            dismiss();
            return;
        }

        ed_num=findViewById(R.id.ed_num);
        tv_money=findViewById(R.id.tv_money);
        tv_need_bin=findViewById(R.id.tv_need_bin);
        tv_all_money=findViewById(R.id.tv_all_money);
        excharge_all=findViewById(R.id.excharge_all);
        tv_crash=findViewById(R.id.tv_crash);
        ll_weixin=findViewById(R.id.ll_weixin);
        tv_bind=findViewById(R.id.tv_bind);
        tv_type=findViewById(R.id.tv_type);
        tv_consume=findViewById(R.id.tv_consume);

        excharge_all.setOnClickListener(this);
        tv_crash.setOnClickListener(this);
        tv_bind.setOnClickListener(this);

        ed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Integer.parseInt needs plain digits within int range. For example, "012" shows
                // as 12, and an empty field shows 0.
                String input=ed_num.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    tv_need_bin.setText("0");
                } else {
                    int num=Integer.parseInt(input);
                    tv_need_bin.setText(String.valueOf(num));
                }
            }
        });


        refreshUI();

    }
    /**
     * Only type 2 shows the balance string unchanged. Other types truncate it through double to
     * int, so "12.7" shows as 12.
     */
    public void refreshUI(){
        convertData=type==1?convertInfo.userConvert1:convertInfo.userConvert2;
        tv_type.setText(type==1? getContext().getString(R.string.wallet_happy_bean):getContext().getString(R.string.wallet_happy_diamond));
        tv_consume.setText(type==1? getContext().getString(R.string.wallet_use_happy_bean):getContext().getString(R.string.wallet_use_happy_diamond));
        tv_all_money.setText(type==2?convertData.userConvert:(int)Double.parseDouble(convertData.userConvert)+"");
        tv_money.setText(type==2?convertData.userConvert:(int)Double.parseDouble(convertData.userConvert)+"");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.excharge_all:

                // Reads the displayed balance back rather than convertData and drops any fraction:
                // "12.5" fills in 12.
                ed_num.setText((int)Double.parseDouble(tv_all_money.getText().toString())+"");
                break;

            case R.id.tv_crash:

                String num=ed_num.getText().toString();
                if(TextUtils.isEmpty(num)){
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number));
                    return;
                }

                // The amount is compared as a double with the raw balance. With a balance of
                // "10.5", an entry of 10 passes and 11 is rejected.
                int money=Integer.parseInt(num);
                if(money>Double.parseDouble(convertData.userConvert)){
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number_fail));
                    return;
                }
                // The prompt is assembled from string resources placed around the amount.
                ConfirmNoTitleDialog dialog=new ConfirmNoTitleDialog(getContext());
                dialog.show(R.id.dialog_crash,
                        getContext().getString(R.string.ok)+ getContext().getString(R.string.wallet_exchange)+money+ getContext().getString(R.string.ge)+ getContext().getString(R.string.wallet_diamond) +
                                "?",null,null,null);

                dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int id, Object data) {

                        // The exchange only runs when the popup's context is a WalletActivity; in
                        // any other host, confirming does nothing.
                        if(getContext()!=null && getContext() instanceof WalletActivity){
                            ((WalletActivity)getContext()).convertCurrency(money,type);
                        }

                    }

                    @Override
                    public void cancel(int id, Object data) {

                    }
                });


                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wallet_excharge_popup;
    }
}
