/*
 * Real-name verification MVP pair: realNameAuthentication posts a write bean for a user id, and
 * the view hears back only success or a failure message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.RealNameAuthenticationWriteBean;

public interface RealNameAuthenticationContract {
    interface View extends IBaseView {
        void realNameAuthenticationSuccess();

        void realNameAuthenticationFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void realNameAuthentication(String userId,RealNameAuthenticationWriteBean writeBean);
    }
}
