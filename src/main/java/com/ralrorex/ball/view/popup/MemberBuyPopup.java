/*
 * Confirms payment for a membership product. It shows the amount passed in, fetches the user's
 * supported pay types from the server and lists them in a grid. The pay button starts a payment
 * through the shared PayManager with the product id, the shown amount and the selected type. On
 * success it asks the hosting MemberActivity to reload membership data, so the popup's context
 * must be that activity.
 */
package com.ralrorex.ball.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.user.RechargeType;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseRechargePlay;
import com.ralrorex.ball.module.mine.MemberActivity;
import com.ralrorex.ball.module.room.adapter.RechargeTypeAdapter;
import com.ralrorex.ball.tools.PayManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会员购买支付
 */
public class MemberBuyPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Shown as-is and parsed back as an integer when paying, so it must hold a plain whole number.
     */
    String money;
    int productId;
    private ImageView iv_blank;
    private TextView tv_title;
    private ImageView iv_back;
    private Button tv_pay;
    private TextView tv_money;

    private RecyclerView rv_recharge_type;//支付方式
    private RechargeTypeAdapter mRechargeTypeAdapter;
    /**
     * Filled only by refreshRechargeType; the adapter shows this same list object.
     */
    private List<RechargeType> payType = new ArrayList<>();//支持的支付类型
    
    public MemberBuyPopup(@NonNull Context context, String money, int productId) {
        super(context);
        this.money = money;
        this.productId = productId;
        // The view lookups in onCreate need the popup's content, so onCreate runs here after the
        // superclass constructor.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.member_buy_popup);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_pay = (Button) findViewById(R.id.tv_pay);
        tv_money = (TextView) findViewById(R.id.tv_money);
        rv_recharge_type = (RecyclerView) findViewById(R.id.rv_recharge_type);

        iv_blank.setOnClickListener(this);

        tv_title.setText("确认支付");
        // The back icon stays in the layout but hidden; the blank area closes the popup instead.
        iv_back.setVisibility(View.INVISIBLE);
        tv_pay.setOnClickListener(this);
        tv_money.setText(money);
        
        rechargeType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_pay:
                // The list stays empty until the pay-type request succeeds, so paying before then
                // or after a failure only shows a toast.
                if (payType.size() == 0) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                // The selected type comes from the adapter's selectMoneyIndex, and the amount is
                // read back from the text view, not from the field money.
                PayManager.getInstance(getContext()).attemptPay(productId, 0, 1,Integer.parseInt(tv_money.getText().toString()), payType.get(mRechargeTypeAdapter.selectMoneyIndex).getPayType());
                // The callback is registered on the shared PayManager instance. On success it
                // reloads the member center for the stored user id by casting the context to
                // MemberActivity.
                PayManager.getInstance(getContext()).setPayCallBack(new PayManager.PayCallBack() {
                    @Override
                    public void paySuccess() {
                        ((MemberActivity)getContext()).memberCenter(SharedPreferenceUtil.getString("user_id"));
                    }
                });
                
                // The popup closes right after starting the payment; the result arrives only
                // through the callback.
                dismiss();
                break;
        }
    }

    /**
     * 刷新支持的支付类型
     */
    public void refreshRechargeType(String[] stringArray) {
        // Rebuilds the pay-type list from the server's prefixes and sizes the grid. Any exception
        // is caught and printed, which leaves the grid as it was.
        try {
            payType.clear();
            for (int i = 0; i < stringArray.length; i++) {
                RechargeType rechargeType = new RechargeType();
                rechargeType.prefix = stringArray[i];
                payType.add(rechargeType);
            }
            //列表宽度适配
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_recharge_type.getLayoutParams();
            // One type gets half the usable width, more types get all of it. For example, on a
            // 1080 px screen where 30 dp is 90 px, that is 495 px or 990 px.
            if (payType.size() == 1) {
                linearParams.width = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(30.0F)) / 2.0);
            } else {
                linearParams.width = ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(30.0F);
            }
            rv_recharge_type.setLayoutParams(linearParams);

            // Only the first call creates the adapter, so the grid's span count and spacing stay
            // fixed by the pay-type count at that time.
            if (mRechargeTypeAdapter == null) {
                rv_recharge_type.setLayoutManager(new GridLayoutManager(getContext(), payType.size()));
                rv_recharge_type.addItemDecoration(new GridDecoration(payType.size(), com.ralrorex.ball.utils.PXUtil.dip2px(getContext(), 10.0F), false));
                mRechargeTypeAdapter = new RechargeTypeAdapter(getContext(), payType);
                rv_recharge_type.setAdapter(mRechargeTypeAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取充值支持的支付类型
     */
    public void rechargeType() {

        // Posts the stored user id. The callbacks switch to the UI thread through the popup's
        // context, which must therefore be an Activity.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.example/bw/orderApi/product/trade-pay-type", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRechargePlay httpResponseRechargePlay = (HttpResponseRechargePlay) JsonUtil.getBean(result, HttpResponseRechargePlay.class);
                        // A reply that can't be parsed, or one without data, leaves payType empty,
                        // so paying shows the toast.
                        if (httpResponseRechargePlay != null && httpResponseRechargePlay.getDataBean() != null) {
                            refreshRechargeType(httpResponseRechargePlay.getDataBean());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
