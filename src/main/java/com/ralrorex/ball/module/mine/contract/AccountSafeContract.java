/*
 * Declares the MVP view and presenter for account binding. Each of the presenter's four requests
 * (bind list, WeChat info from a code, WeChat user info, account bind) pairs by name with a
 * Success and a Fail callback on the view. Every Fail callback carries a message string.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AccountBindWriteBean;
import com.ralrorex.ball.network.bean.BindListBean;
import com.ralrorex.ball.network.bean.WeChatInfoBean;
import com.ralrorex.ball.network.bean.WeChatUserBean;

public interface AccountSafeContract {
    interface View extends IBaseView {
        void bindListSuccess(BindListBean bindList);

        void bindListFail(String failMsg);

        void getWeChatInfoSuccess(WeChatInfoBean weChatInfo);

        void getWeChatInfoFail(String failMsg);

        void getWeChatUserInfoSuccess(WeChatUserBean weChatUserBean);

        void getWeChatUserInfoFail(String failMsg);

        void accountBindSuccess();

        void accountBindFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void bindList(String token, String userId);

        void getWeChatInfo(String appId, String secret, String code);

        void getWeChatUserInfo(String openId, String token);

        /**
         * This request's success callback carries no data, so the view learns only that the
         * binding went through.
         */
        void accountBind(String userId, AccountBindWriteBean accountBindWriteBean);
    }
}
