/*
 * Shows the user's two wallet balances and lets the user recharge, exchange, or open server-hosted
 * statement pages. Balances come from the presenter's convertInfo request, which runs on each
 * onResume and after a BindCardSuccessEvent. The result arrives in refreshConvertInfo, which
 * caches the ConvertInfo, fills both TextViews and closes any showing popup. The recharge and
 * exchange buttons need a nonzero joinGuildId on the presenter and a cached ConvertInfo, and
 * recharge sends an unverified user to AuthExchangeActivity instead. The statement links encrypt a
 * userId and token payload with AESEncoder together with the current time and open the page in
 * BrowserActivity.
 */
package com.ralrorex.ball.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.Constant;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.BindCardSuccessEvent;
import com.ralrorex.ball.model.bean.user.ConvertInfo;
import com.ralrorex.ball.module.authcard.AuthExchangeActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.mine.presenter.WalletExchangePresenter;
import com.ralrorex.ball.module.mine.view.IViewWalletExchange;
import com.ralrorex.ball.module.web.BrowserActivity;
import com.ralrorex.ball.view.popup.ExchargePopup;
import com.ralrorex.ball.view.popup.RechargePopup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.net.URLEncoder;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletExchangeFragment extends BaseNewFragment<WalletExchangePresenter> implements IViewWalletExchange {
    @BindView(R.id.tv_left_bin)
    TextView tvLeftBin;
    @BindView(R.id.tv_left_le_zuan)
    TextView tvLeftLeZuan;
    /**
     * Most recent ConvertInfo from the presenter. It is null until the first refreshConvertInfo,
     * and the recharge and exchange buttons do nothing while it is null.
     */
    ConvertInfo mConvertInfo;
    /**
     * A new instance replaces this each time the popup opens; it is kept so refreshConvertInfo can
     * close the one on screen.
     */
    ExchargePopup mExchargePopup;
    /**
     * A new instance replaces this each time the popup opens; it is kept so refreshConvertInfo,
     * hidePopup and refreshPopup can close or update the one on screen.
     */
    RechargePopup mRechargePopup;

    public static WalletExchangeFragment newInstance() {
        return new WalletExchangeFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_exchange, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitViews() {
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new WalletExchangePresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindCardSuccessEvent(BindCardSuccessEvent cardSuccessEvent) {
        try {
            // Reloads wallet data after a card is bound so the balances and popups pick up the
            // change.
            getPresenter().convertInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshConvertInfo(ConvertInfo convertInfo) {
        try {
            mConvertInfo = convertInfo;
            // The first balance arrives as a decimal string and is cut to an int, so "12.9" shows
            // as 12. If parsing throws, the catch skips the rest, leaving the second label
            // unchanged while mConvertInfo is already updated.
            tvLeftBin.setText("" + (int) Double.parseDouble(convertInfo.userConvert1.userConvert));
            if (mRechargePopup != null && mRechargePopup.isShow()) {
                mRechargePopup.dismiss();
            }
            if (mExchargePopup != null && mExchargePopup.isShow()) {
                mExchargePopup.dismiss();
            }
            // The second balance is shown as it arrives, without parsing.
            tvLeftLeZuan.setText("" + convertInfo.userConvert2.userConvert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hidePopup() {
        try {
            if (mRechargePopup != null && mRechargePopup.isShow()) {
                mRechargePopup.dismiss();
            }
            getPresenter().convertInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshPopup() {
        try {
            if (mRechargePopup != null && mRechargePopup.isShow()) {
                // Marks WeChat pay as bound on the cached ConvertInfo and passes it to the open
                // recharge popup so it redraws without a new request; nothing happens if that
                // popup is not showing.
                mConvertInfo.isBindWeChatPay = 1;
                mRechargePopup.convertInfo = mConvertInfo;
                mRechargePopup.refreshUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads balances every time the screen comes back, skipped while no presenter is set.
        if (getPresenter() != null)
            getPresenter().convertInfo();
    }

    /**
     * One handler for all wallet buttons, chosen by the clicked view's id.
     */
    @OnClick({R.id.tv_recharge_dou, R.id.tv_excharge_dou, R.id.tv_recharge_zuan, R.id.tv_excharge_zuan, R.id.ll_recharge_more, R.id.tv_wallet_check_dou, R.id.tv_wallet_check_zuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_dou://充值
                // A joinGuildId of 0 stops recharge with a toast; the same check guards all four
                // recharge and exchange buttons.
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                    return;
                }
                if (mConvertInfo != null) {
                    // A verifiedCompleteness of 0 sends the user to identity verification with the
                    // cached name and ID card; any other value opens the recharge popup.
                    if (mConvertInfo.verifiedCompleteness == 0) {
                        // 0未认证
                        AuthExchangeActivity.start(getActivity_(), mConvertInfo.userName, mConvertInfo.iDCard);
                    } else {
                        // The number passed to RechargePopup as its type is 1 for this balance and
                        // 2 for the other one below.
                        showRechargePopup(1);
                    }
                }
                break;
            case R.id.tv_recharge_zuan://充值
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                    return;
                }
                if (mConvertInfo != null) {
                    if (mConvertInfo.verifiedCompleteness == 0) {
                        // 0未认证
                        AuthExchangeActivity.start(getActivity_(), mConvertInfo.userName, mConvertInfo.iDCard);
                    } else {
                        showRechargePopup(2);
                    }
                }
                break;
            case R.id.tv_excharge_dou:
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                    return;
                }
                // Exchange skips the verification check that recharge applies.
                if (mConvertInfo != null) {
                    showExchargePopup(1);
                }
                break;
            case R.id.tv_excharge_zuan:
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                    return;
                }
                if (mConvertInfo != null) {
                    showExchargePopup(2);
                }
                break;
            case R.id.tv_wallet_check_dou://提现流水
                JsonObject object_dou = new JsonObject();
                object_dou.addProperty("userId", "" + UserCache.userId);
                object_dou.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                //服务器请求时间
                long time_dou = new Date().getTime() / 1000;
                // The time is in whole seconds (for example, 5,432 ms becomes 5). This one reading
                // goes both to AESEncoder.encrypt and into the signature parameter, so the two
                // values always match.
                String encodeInfo_dou = AESEncoder.encrypt(time_dou, object_dou.toString());
                // The encrypted text is URL-encoded so any reserved characters survive inside the
                // query string.
                String checkUrl_dou = Constant.WALLET_ACCOUNT_CHECK + "/apps/withdraw?signature=" + time_dou + "&data=" + URLEncoder.encode(encodeInfo_dou);
                BrowserActivity.start(getActivity_(), checkUrl_dou);

                break;
            case R.id.tv_wallet_check_zuan:
                JsonObject object_zuan = new JsonObject();
                object_zuan.addProperty("userId", "" + UserCache.userId);
                object_zuan.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                //服务器请求时间
                long time_zuan = new Date().getTime() / 1000;
                String encodeInfo_zuan = AESEncoder.encrypt(time_zuan, object_zuan.toString());
                // Same scheme as the first statement link, but with the /apps/lezuan path.
                String checkUrl_zuan = Constant.WALLET_ACCOUNT_CHECK + "/apps/lezuan?signature=" + time_zuan + "&data=" + URLEncoder.encode(encodeInfo_zuan);
                BrowserActivity.start(getActivity_(), checkUrl_zuan);

                break;
            case R.id.ll_recharge_more:
                JsonObject object = new JsonObject();
                object.addProperty("userId", "" + UserCache.userId);
                object.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                //服务器请求时间
                long time = new Date().getTime() / 1000;
                String encodeInfo = AESEncoder.encrypt(time, object.toString());
                // Same scheme again, with the /apps/money path.
                String checkUrl = Constant.WALLET_ACCOUNT_CHECK + "/apps/money?signature=" + time + "&data=" + URLEncoder.encode(encodeInfo);
                BrowserActivity.start(getActivity_(), checkUrl);

                break;
            case R.id.iv_head_portrait://个人信息
                // Opens the current user's profile, passing the id as a string.
                UserInfoActivity.start(getActivity_(), UserCache.userId + "");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new RechargePopup from the cached ConvertInfo on every call and keeps it in
     * mRechargePopup so later callbacks can refresh or close it. Dragging is enabled and the popup
     * does not move up for the keyboard. Exceptions are only printed.
     */
    private void showRechargePopup(int type) {
        try {
            mRechargePopup = new RechargePopup(getContext(), mConvertInfo, type);
            XPopup.Builder builder = new XPopup.Builder(getContext())
                    .enableDrag(true)
                    .moveUpToKeyboard(false);
            builder.asCustom(mRechargePopup)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like showRechargePopup but builds the exchange popup and stores it in mExchargePopup.
     */
    private void showExchargePopup(int type) {
        try {
            mExchargePopup = new ExchargePopup(getContext(), mConvertInfo, type);
            XPopup.Builder builder = new XPopup.Builder(getContext())
                    .enableDrag(true)
                    .moveUpToKeyboard(false);
            builder.asCustom(mExchargePopup)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
