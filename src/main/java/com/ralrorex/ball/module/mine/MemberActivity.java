/*
 * Shows the member center. The header is filled from UserCache; a user-info request then updates
 * the cached vip level and the expiry text, and only its success starts the combo request whose
 * items fill a three-column grid. Tapping a combo opens a MemberBuyPopup with its price and
 * product id, unless the user already holds a different vip level. Payment outcomes arrive two
 * ways: a deep-link intent carrying payCode, read in onNewIntent, and activity results with
 * request codes 10 and 100, handed to PayManager. Network callbacks switch to the UI thread before
 * touching views or mComboInfos.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseComboList;
import com.ralrorex.ball.model.bean.user.ComboInfo;
import com.ralrorex.ball.module.mine.adapter.MemberComboListAdapter;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserCenter;
import com.ralrorex.ball.tools.PayManager;
import com.ralrorex.ball.utils.StatusBarUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.MemberBuyPopup;
import com.google.gson.JsonObject;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_open_desc)
    TextView tv_open_desc;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.ry_combo)
    RecyclerView ry_combo;
    MemberComboListAdapter mMemberComboListAdapter;
    /**
     * False until the first combo response attaches the layout manager, adapter and click
     * listener; after that, responses only replace the adapter's data.
     */
    boolean hasAdapter;

    public static void start(Activity activity){
        Intent it = new Intent(activity, MemberActivity.class);
        activity.startActivity(it);
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //这句就是设置状态栏字体和图标为深色
        com.jaeger.library.StatusBarUtil.setDarkMode(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri mUri = intent.getData();
        // Only intents that carry a data URI are handled as payment returns; all others are
        // ignored.
        if (mUri != null) {
            String payCode =null;
            // payCode is read from the query string first; otherwise the text after "parameters="
            // is parsed as a JSON object, and its int payCode is turned into a string.
            if (!TextUtils.isEmpty(mUri.getQueryParameter("payCode"))) {
                payCode = mUri.getQueryParameter("payCode");
            }else {
                String parameters = mUri.toString().split("parameters=")[1];
                try {
                    JSONObject jsonObject = new JSONObject(parameters);
                    payCode = jsonObject.getInt("payCode") + "";
                } catch (JSONException e) {
                    // A JSON error leaves payCode null, which falls through to the waiting toast
                    // with (null) appended.
                    e.printStackTrace();
                }
            }

            // Example: payCode 2 shows the success toast, 1 shows the cancel toast, and any other
            // value such as 3 shows the waiting toast with (3) appended.
            if (payCode != null && payCode.equals("2")){//成功
                ToastUtil.show(getString(R.string.vip_pay_success));
            }else if (payCode != null && payCode.equals("1")){//取消
                ToastUtil.show(getString(R.string.vip_pay_cancel));
            }else {
                ToastUtil.show(getString(R.string.vip_pay_wait) + " ("+payCode+")");
            }
        }
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Any exception here, such as one from a null UserCache.userInfo, is caught below and
        // skips the remaining steps, including the memberCenter request.
        try {
            tvTitle.setText("会员中心");
            ImageLoad.loadImageCircle(getActivity_(), UserCache.userInfo.getThumbIconUrl(), iv_icon);
            tv_name.setText(UserCache.userInfo.getNickName());
            tv_open_desc.setText("未开通会员");
            // The adapter receives mComboInfos while it is still empty; refreshCombo fills it
            // later.
            mMemberComboListAdapter = new MemberComboListAdapter(R.layout.member_combo_item,mComboInfos);
            // getcombo is called only from memberCenter's success path, so the combos load after
            // the cached vip level has been refreshed.
            memberCenter(UserCache.userId + "");
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Posts the cached user id to the combo endpoint. On success the parsed data list goes to
     * refreshCombo on the UI thread; on failure the server message is shown as a toast.
     */
    private void getcombo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.example/bw/orderApi/payment/nobility/combo", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseComboList httpResponseComboList = (HttpResponseComboList) HttpUtil.parseData(result, HttpResponseComboList.class);
                        refreshCombo(httpResponseComboList.getDataBean());
                    }
                });
            }


            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
    List<ComboInfo> mComboInfos = new ArrayList<>();
    /**
     * Every response is appended to mComboInfos. The first call also sets a 3-column grid,
     * attaches the adapter and installs the item click handler; later calls pass the new list to
     * setNewData instead.
     */
    private void refreshCombo(List<ComboInfo> data) {
        int size = mComboInfos.size();
        mComboInfos.addAll(data);
        if (!hasAdapter) {
            hasAdapter = true;
            ry_combo.setLayoutManager(new GridLayoutManager(getActivity_(), 3));
            ry_combo.setAdapter(mMemberComboListAdapter);
            mMemberComboListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rapid repeated taps are filtered out, and a user who is not logged in gets
                    // no popup.
                    if (StringUtils.isNotFastClick()) {
                        if (UserManage.getInstance().notLogin()) {
                            return;
                        }

                        // Example: a cached vip of 2 and a combo with vip 1 shows the toast. A
                        // cached vip of 2 on a vip 2 combo, or a vip of 0 on any combo, opens the
                        // purchase popup.
                        if (UserCache.userInfo.getVip() > 0 &&
                                UserCache.userInfo.getVip() != mMemberComboListAdapter.getData().get(position).vip){
                            ToastUtil.show("您已经是会员了,暂不支持其他会员开通,您可续费当前会员");
                        }else {
                            new MemberBuyPopup(getActivity_(),mMemberComboListAdapter.getData().get(position).productPrice,
                                    mMemberComboListAdapter.getData().get(position).productId).showPopupWindow();
                        }
                    }
                }
            });
        } else {
            mMemberComboListAdapter.setNewData(data);
        }
    }

    @Override
    public void doRegisterSubViews() {
        // The cast requires the view with id iv_back to implement IViewBase; any other view type
        // throws ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent, and results other than RESULT_OK, are ignored.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Request 10: the pay_result string extra is passed to PayManager.payResult; a
                    // missing extras bundle ends handling here.
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    PayManager.getInstance(MemberActivity.this).payResult(bundle.getString("pay_result"));
                    break;
                case 100:
                    // Request 100: a non-empty token id calls startWxpay; otherwise a non-empty
                    // trade number calls startUnionpay. If both are empty, or the extra is absent,
                    // nothing happens.
                    OrderInfo orderInfo = (OrderInfo)data.getSerializableExtra("orderInfo");
                    if (orderInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                            PayManager.getInstance(MemberActivity.this).startWxpay(MemberActivity.this,orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                            PayManager.getInstance(MemberActivity.this).startUnionpay(MemberActivity.this,orderInfo.getTradeNo());
                        }
                    }
                    break;
            }
        }
    }

    public void memberCenter(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("toUserId",Integer.valueOf(UserCache.userId));
        // Posts the cached user id as both userId and toUserId to the user-info endpoint.
        HttpUtil.doPost("https://api.example/bw/userApi/user/info/main", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserCenter response = (HttpResponseUserCenter) HttpUtil.parseData(s, HttpResponseUserCenter.class);
                        // The new vip level is written to UserCache before getcombo runs, so the
                        // combo click check compares against the current level.
                        UserCache.userInfo.setVip(response.getDataBean().getVip());
                        // isMember 0 keeps the not-opened text; otherwise the first ten characters
                        // of the expiration time are shown with an expiry suffix.
                        if(response.getDataBean().getIsMember()==0){
                            tv_open_desc.setText("未开通会员");
                        }else{
                            tv_open_desc.setText(response.getDataBean().getExpirationTime().substring(0,10)+"到期");
                        }
                        getcombo();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure shows nothing and never reaches getcombo, so the combo grid stays empty.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}
