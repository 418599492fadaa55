/*
 * Shows the wallet screen by adding WalletExchangeFragment into fl_content. The wallet popups
 * reach that fragment's presenter through withdraw, bindWxPay and convertCurrency, and each call
 * shows the fragment's progress first. The fragment must therefore be attached before any of them
 * runs, which doInitViews ensures with commitNow.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.module.mine.fragment.WalletExchangeFragment;
import com.ralrorex.ball.wxapi.bean.WXUserInfo;
import com.module.mvpframe.view.IViewBase;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的钱包: hosts WalletExchangeFragment. The wallet popups call withdraw, bindWxPay and
 * convertCurrency here; they go on to the fragment's presenter, with its progress shown.
 */
public class WalletActivity extends BaseNewActivity {

    private WalletExchangeFragment mFragment;
    /**
     * The price of the recharge product picked in RechargeAdapter.
     */
    String money;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText("我的钱包");
        mFragment = WalletExchangeFragment.newInstance();
        // commitNow attaches the fragment before the next line registers it on EventBus and before
        // any popup can call through to its presenter.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mFragment).commitNow();
        // The fragment reloads the balances on BindCardSuccessEvent.
        EventBus.getDefault().register(mFragment);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in doInitViews; unregistering before super stops events reaching
        // the fragment while the screen is torn down.
        EventBus.getDefault().unregister(mFragment);
        super.onDestroy();
    }

    public void withdraw(int withdrawNum, int withdrawalObject, int withdrawType) {
        mFragment.showProgress();
        // The arguments go to the presenter unchanged, after the progress is shown.
        mFragment.getPresenter().withdraw(withdrawNum, withdrawalObject, withdrawType);
    }

    public void bindWxPay(WXUserInfo weChatInfo) {
        mFragment.showProgress();
        mFragment.getPresenter().bindWxPay(weChatInfo);
    }

    public void convertCurrency(int convertNum, int withdrawalObject) {
        mFragment.showProgress();
        mFragment.getPresenter().convertCurrency(convertNum, withdrawalObject);
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
