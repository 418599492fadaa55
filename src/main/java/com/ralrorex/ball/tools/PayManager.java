package com.ralrorex.ball.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.unionpay.UPPayAssistEx;

/**
 * Payment for a product through the payment cashier. attemptPay asks the server for an order and
 * opens the cashier; the cashier returns to the activity (request 100) an OrderInfo, which
 * startWxpay or startUnionpay carries on; UnionPay returns (request 10) a "pay_result" that
 * payResult reports.
 */
public class PayManager {

    /**
     * "00" is UnionPay's production mode.
     */
    private static final String UNION_PAY_MODE = "00";

    private static PayManager instance;
    private Context context;
    private PayCallBack payCallBack;

    private PayManager() {
    }

    /**
     * The one manager, now working for this context (the activity the payment starts from).
     */
    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        instance.context = context;
        return instance;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    /**
     * Orders num of the product (of productType) for money, paid by payType (1 支付宝, 2 微信,
     * 3 银联), and opens the cashier with the order. A refused order shows the server's message.
     */
    public void attemptPay(int productId, int productType, int num, int money, int payType) {
        final Activity activity = (Activity) context;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        jsonObject.addProperty("productId", productId);
        jsonObject.addProperty("productType", productType);
        jsonObject.addProperty("num", num);
        jsonObject.addProperty("money", money);
        jsonObject.addProperty("payType", payType);
        // The reply's data is the cashier's order text.
        HttpUtil.doPost(HttpUtil.ALIPAY, jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                final BaseHttpResponse result = HttpUtil.parseData(response, BaseHttpResponse.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || TextUtils.isEmpty(result.data)) {
                            ToastUtil.show("订单创建失败");
                            return;
                        }
                        PayUtil.CashierPay(activity, result.data);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * WeChat pays through the cashier, with the order's token.
     */
    public void startWxpay(Activity activity, OrderInfo orderInfo) {
        PayUtil.CashierPay(activity, orderInfo.getTokenId());
    }

    public void startUnionpay(Activity activity, String tradeNo) {
        UPPayAssistEx.startPay(activity, null, null, tradeNo, UNION_PAY_MODE);
    }

    /**
     * UnionPay's answer: "success" tells the callback, "fail" and "cancel" are only shown.
     */
    public void payResult(String result) {
        if ("success".equalsIgnoreCase(result)) {
            ToastUtil.show("支付成功");
            if (payCallBack != null) {
                payCallBack.paySuccess();
            }
        } else if ("cancel".equalsIgnoreCase(result)) {
            ToastUtil.show("已取消支付");
        } else {
            ToastUtil.show("支付失败");
        }
    }

    public interface PayCallBack {
        void paySuccess();
    }
}
