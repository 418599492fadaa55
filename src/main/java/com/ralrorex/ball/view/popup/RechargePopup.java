/*
 * Bottom sheet for withdrawing one of two balances (type 1 or 2) to WeChat or a bank card.
 * onCreate binds the views and the amount grid, then refreshUI shows the balance and binding state
 * and requests the server's amount list; each response replaces the grid data and preselects its
 * first entry. Picking a grid cell updates the required-balance text. The withdraw button checks
 * that text against the balance before handing amount, type and pay type to the hosting
 * WalletActivity. EventBus is registered while the popup is shown, so a WeChat authorization
 * result tagged with reqState can be forwarded to the activity for binding.
 */
package com.ralrorex.ball.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.WechatEvent;
import com.ralrorex.ball.model.bean.guild.MoneyType;
import com.ralrorex.ball.model.bean.guild.response.HttpReponseMoneyType;
import com.ralrorex.ball.model.bean.user.ConvertData;
import com.ralrorex.ball.model.bean.user.ConvertInfo;
import com.ralrorex.ball.module.authcard.BindCardActivity;
import com.ralrorex.ball.module.authcard.CardDetailActivity;
import com.ralrorex.ball.module.authcard.adapter.CrashMoneyListAdapter;
import com.ralrorex.ball.module.mine.WalletActivity;
import com.ralrorex.ball.utils.PXUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.wxapi.WXManager;
import com.ralrorex.ball.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePopup extends BottomPopupView implements View.OnClickListener {

    private RecyclerView rv;
    private TextView tv_money;
    private TextView tv_need_bin;
    private LinearLayout ll_wx_bind;
    private TextView tv_bind_card;
    private TextView tv_crash;
    private LinearLayout ll_weixin;
    private TextView tv_bind;
    private TextView tv_type;
    private TextView consume;
    private LinearLayout ll_card_bind;
    private LinearLayout ll_card;
    private ImageView iv_wx_gou;
    private ImageView iv_card_gou;
    private TextView tv_card_name;
    private TextView tv_change_bind;
    private Context mContext;
    /**
     * Server snapshot of balances and binding state; must be non-null, or onCreate dismisses the
     * popup.
     */
    public ConvertInfo convertInfo;
    /**
     * Balance entry for the current type, picked in refreshUI from userConvert1 or userConvert2.
     */
    public ConvertData convertData;
    /**
     * refreshUI treats any value other than 1 as type 2.
     */
    private int type;// 1 快乐豆提现， 2快乐钻石提现

    /**
     * Backing list shared with the adapter; setMoneyData changes it in place, so the adapter sees
     * the new data on notify.
     */
    private List<MoneyType> mMoneyTypes = new ArrayList<>();
    CrashMoneyListAdapter mCrashMoneyListAdapter;
    /**
     * Tag sent with the WeChat OAuth request; WechatEvent ignores events whose tag differs.
     */
    static final String reqState = "wechat_sdk_sevenle_recharge_pay";

    public RechargePopup(@NonNull Context context, ConvertInfo convertInfo, int type) {
        super(context);
        this.mContext = context;
        this.convertInfo = convertInfo;
        this.type = type;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregistered on dismiss so a closed popup no longer receives WechatEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Guards against registering twice when the popup is shown again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without convertInfo, refreshUI would have nothing to read, so the popup dismisses before
        // any view lookup.
        if (convertInfo == null) {
            ToastUtil.show(getContext().getString(R.string.no_date));
            dismiss();
            return;
        }
        rv = findViewById(R.id.rv);
        tv_money = findViewById(R.id.tv_money);
        tv_need_bin = findViewById(R.id.tv_need_bin);
        ll_wx_bind = findViewById(R.id.ll_wx_bind);
        tv_bind_card = findViewById(R.id.tv_bind_card);
        ll_wx_bind = findViewById(R.id.ll_wx_bind);
        tv_crash = findViewById(R.id.tv_crash);
        ll_weixin = findViewById(R.id.ll_weixin);
        tv_bind = findViewById(R.id.tv_bind);
        tv_type = findViewById(R.id.tv_type);
        consume = findViewById(R.id.consume);
        ll_card_bind = findViewById(R.id.ll_card_bind);
        ll_card = findViewById(R.id.ll_card);
        iv_wx_gou = findViewById(R.id.iv_wx_gou);
        iv_card_gou = findViewById(R.id.iv_card_gou);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_change_bind = findViewById(R.id.tv_change_bind);

        // All four click targets are routed through onClick by view id.
        tv_crash.setOnClickListener(this);
        ll_card_bind.setOnClickListener(this);
        ll_wx_bind.setOnClickListener(this);
        tv_change_bind.setOnClickListener(this);

        mCrashMoneyListAdapter = new CrashMoneyListAdapter(R.layout.money_item, mMoneyTypes);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 12), false));
        rv.setAdapter(mCrashMoneyListAdapter);

        mCrashMoneyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives in the adapter; a full notify redraws both the old and the
                // new selected cell.
                mCrashMoneyListAdapter.selectPos = position;
                mCrashMoneyListAdapter.notifyDataSetChanged();
                // The required balance is ten times the amount, e.g. an amount of 5 shows 50;
                // onClick later parses this text back to validate it.
                tv_need_bin.setText(mCrashMoneyListAdapter.getData().get(position).money * 10 + "");// 兑换比
            }
        });
        refreshUI();
    }

    /**
     * Replaces the grid content with the server amounts and resets the selection to the first one,
     * so after a reload tv_need_bin matches the highlighted cell.
     */
    private void setMoneyData(int[] amountList) {
        mMoneyTypes.clear();
        for (int i = 0; i < amountList.length; i++) {
            mMoneyTypes.add(new MoneyType(amountList[i]));
        }
        mCrashMoneyListAdapter.selectPos = 0;
        mCrashMoneyListAdapter.notifyDataSetChanged();
        tv_need_bin.setText(mMoneyTypes.get(mCrashMoneyListAdapter.selectPos).money * 10 + "");// 兑换比
    }

    /**
     * Callbacks are posted back through the Activity to reach the UI thread, so the popup's
     * context must be an Activity.
     */
    private void withdrawAmountList(int type) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("type", type);// 1 微信 3 银行卡
        HttpUtil.doPost("https://api.example/bw/orderApi/convert/withdrawAmountList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the UI thread, then the amount list replaces the grid.
                        HttpReponseMoneyType httpReponseMoneyType = HttpUtil.parseData(result, HttpReponseMoneyType.class);
                        setMoneyData(httpReponseMoneyType.getDataBean().amountList);
                    }
                });
            }

            @Override
            public void onFailure(String err) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(err);
                    }
                });
            }
        });
    }

    /**
     * Reads convertInfo again on every call, so the labels reflect whatever convertInfo holds at
     * that moment, then loads the amount list.
     */
    public void refreshUI() {
        convertData = type == 1 ? convertInfo.userConvert1 : convertInfo.userConvert2;
        tv_type.setText(type == 1 ? getContext().getString(R.string.wallet_happy_bean) : getContext().getString(R.string.wallet_happy_diamond));// 1 快乐豆提现， 2快乐钻石提现
        consume.setText(type == 1 ? getContext().getString(R.string.wallet_use_happy_bean) : getContext().getString(R.string.wallet_use_happy_diamond));// 1 快乐豆提现， 2快乐钻石提现
        // Type 2 shows the raw string; type 1 drops the fraction, e.g. "123.9" shows 123.
        tv_money.setText(type == 2 ? convertData.userConvert : ((int) Double.parseDouble(convertData.userConvert)) + "");
        // 0未绑定 1绑定
        tv_bind.setVisibility(convertInfo.isBindWeChatPay == 1 ? View.GONE : View.VISIBLE);
        // 0未绑定
        if (convertInfo.isBindBankCard == 0) {
            ll_card.setVisibility(View.GONE);
            tv_bind_card.setVisibility(View.VISIBLE);
        } else { // 1绑定
            ll_card.setVisibility(View.VISIBLE);
            tv_bind_card.setVisibility(View.GONE);
            // The label is at most six characters of the bank name plus the last four of the card
            // number, e.g. name ABCDEFGH with a number ending 1234 gives ABCDEF(1234).
            tv_card_name.setText((convertInfo.bankInfo.bankName.length() > 6 ? convertInfo.bankInfo.bankName.substring(0, 6) : convertInfo.bankInfo.bankName) + "(" + convertInfo.bankInfo.bankNo.substring(convertInfo.bankInfo.bankNo.length() - 4, convertInfo.bankInfo.bankNo.length()) + ")");
            tv_change_bind.setVisibility(View.VISIBLE);
        }
        // Both binding states load card amounts, but only a bound card is also preselected as the
        // payment method; when no card is bound, the checkmarks are left as they are.
        if (convertInfo.isBindBankCard == 0) {// 0未绑定
            withdrawAmountList(3);
        } else if (convertInfo.isBindBankCard == 1) {// 1绑定
            withdrawAmountList(3);
            iv_wx_gou.setVisibility(View.INVISIBLE);
            iv_card_gou.setVisibility(View.VISIBLE);
            ll_wx_bind.setSelected(false);
            ll_card_bind.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Change-bind opens the card detail screen for the current bank info.
        if (i == R.id.tv_change_bind) {
            CardDetailActivity.start((Activity) getContext(), convertInfo.bankInfo);
        }else if (i == R.id.ll_wx_bind) {
            // Debounced: rapid repeat taps return early.
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            // A visible tv_bind means WeChat pay is not bound, so the tap starts OAuth instead of
            // selecting WeChat; the result comes back through WechatEvent.
            if (tv_bind.getVisibility() == View.VISIBLE) {
                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show(getContext().getString(R.string.wechat_not_yet));
                    return;
                }
                WXManager.sendOauthRequest(reqState);
            } else {
                // Selecting WeChat reloads the amounts for pay type 1 and moves the checkmark; the
                // withdraw branch reads the checkmark visibility.
                withdrawAmountList(1);
                iv_wx_gou.setVisibility(View.VISIBLE);
                iv_card_gou.setVisibility(View.INVISIBLE);
                ll_wx_bind.setSelected(true);
                ll_card_bind.setSelected(false);
            }

        } else if (i == R.id.ll_card_bind) {
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            // A visible tv_bind_card means no card is bound, so the tap opens card binding instead
            // of selecting the card.
            if (tv_bind_card.getVisibility() == View.VISIBLE) {
                BindCardActivity.start((Activity) getContext());
            } else {
                withdrawAmountList(3);
                iv_wx_gou.setVisibility(View.INVISIBLE);
                iv_card_gou.setVisibility(View.VISIBLE);
                ll_wx_bind.setSelected(false);
                ll_card_bind.setSelected(true);
            }
        } else if (i == R.id.tv_crash) {// 提现
            // A payment method counts as chosen only through the visibility of its checkmark.
            if (iv_wx_gou.getVisibility() != View.VISIBLE && iv_card_gou.getVisibility() != View.VISIBLE) {
                ToastUtil.show(getContext().getString(R.string.wallet_payment_method));
                return;
            }
            // Compares the required amount shown against the balance, e.g. 50 against "30.5" fails
            // with a toast.
            if (Integer.parseInt(tv_need_bin.getText().toString()) > Double.parseDouble(convertData.userConvert)) {
                ToastUtil.show(getContext().getString(R.string.wallet_use_withdraw_fail));
                return;
            }

            // Withdrawal is delegated to WalletActivity; on any other host the tap does nothing.
            if (getContext() instanceof WalletActivity){
                // A visible card checkmark means pay type 3, otherwise 1 (WeChat).
                int payType = iv_card_gou.getVisibility() == View.VISIBLE ? 3 :1;
                ((WalletActivity)getContext()).withdraw(mCrashMoneyListAdapter.getData().get(mCrashMoneyListAdapter.selectPos).money,type,payType);
            }
        }
    }

    /**
     * Delivered on the main thread while the popup is registered, between onShow and onDismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatEvent(WechatEvent event) {
        WXUserInfo mWXUserInfo = event.mWXUserInfo;
        // Only OAuth results tagged with this popup's reqState are forwarded for binding.
        if (event.reqState.equals(reqState)) {
            if (getContext() instanceof WalletActivity){
                ((WalletActivity)getContext()).bindWxPay(mWXUserInfo);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wallet_recharge_popup;
    }
}
