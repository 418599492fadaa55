/*
 * Contract that WalletRechargePresenter fills: recharge products, payment types as a String array
 * and user base info, each from its own request and arriving in any order.
 */
package com.ralrorex.ball.module.mine.view;

import com.ralrorex.ball.module.mine.presenter.WalletRechargePresenter;
import com.ralrorex.ball.network.bean.CategoryDetailBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewWalletRecharge extends IViewProgress<WalletRechargePresenter> {
    void refreshRecharge(CategoryDetailBean.DataBean dataBeans);
    void refreshRechargeType(String[] typeBean);
    void setUserData(UserBaseInfoBean bean);
}
