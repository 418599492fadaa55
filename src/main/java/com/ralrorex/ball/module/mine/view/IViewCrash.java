/*
 * View contract for CrashPresenter. It combines the convert-info and popup calls of
 * IViewWalletExchange with the recharge and user-data calls of IViewWalletRecharge. It adds hooks
 * to start CashierPay from JSON parameters, open a WeChat mini program at a path, and show a list
 * of Active items.
 */
package com.ralrorex.ball.module.mine.view;

import com.ralrorex.ball.model.bean.active.Active;
import com.ralrorex.ball.model.bean.user.ConvertInfo;
import com.ralrorex.ball.module.mine.presenter.CrashPresenter;
import com.ralrorex.ball.network.bean.CategoryDetailBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.WeChatPayWriteBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

import org.json.JSONObject;

public interface IViewCrash extends IViewProgress<CrashPresenter> {
    void refreshConvertInfo(ConvertInfo convertInfo);
    void refreshPopup();
    void hidePopup();
    void CashierPay(JSONObject params);
    void refreshRecharge(CategoryDetailBean.DataBean dataBeans);
    void wxMiniProgram(WeChatPayWriteBean requestBean, String path);
    void setUserData(UserBaseInfoBean bean);
    void setData(List<Active> beanList);
}
