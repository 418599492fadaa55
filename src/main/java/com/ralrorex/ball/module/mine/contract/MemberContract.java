/*
 * Member-center MVP pair: memberCenter fetches a MemberCenterBean for a user id and a vip string,
 * answered by Success or Fail callbacks.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.MemberCenterBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;

public interface MemberContract {
    interface View extends IBaseView {
        void memberCenterSuccess(MemberCenterBean memberCenterInfo);

        void memberCenterFail(String failMsg);

        /**
         * No request here pairs with this callback; it hands the view a UserBaseInfoBean for
         * refreshing vip state.
         */
        void updateVip(UserBaseInfoBean baseInfoBean);
    }

    interface Presenter extends IBasePresenter {
        void memberCenter(String userId, String vip);
    }
}
