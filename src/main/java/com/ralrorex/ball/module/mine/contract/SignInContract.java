/*
 * Sign-in MVP pair. Each of the five presenter requests (detail, day sign, continuous award, back
 * sign, gold) pairs by name with a Success and a Fail callback on the view. daySign's count and
 * backSign's updateTime reappear as parameters of their success callbacks, so the view need not
 * hold them itself.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.BackSignBean;
import com.ralrorex.ball.network.bean.BackSignWriteBean;
import com.ralrorex.ball.network.bean.ContinuousAwardWriteBean;
import com.ralrorex.ball.network.bean.SignBean;
import com.ralrorex.ball.network.bean.SignGetGoldWriteBean;
import com.ralrorex.ball.network.bean.SignInDetailBean;
import com.ralrorex.ball.network.bean.SignWriteBean;

public interface SignInContract {
    interface View extends IBaseView {
        void signInDetailSuccess(SignInDetailBean signInDetail);

        void signInDetailFail(String failMsg);

        void daySignSuccess(SignBean signInfo, int count);

        void daySignFail(String failMsg);

        void continuousAwardSuccess();

        void continuousAwardFail(String failMsg);

        void backSignSuccess(BackSignBean backSignInfo, String updateTime);

        void backSignFail(String failMsg);

        void signGetGoldSuccess();

        void signGetGoldFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Only signInDetail and daySign take a token; the other three requests take a user id and
         * a write bean.
         */
        void signInDetail(String token, String userId);

        void daySign(String token, SignWriteBean signWriteBean, int count);

        void continuousAward(String userId, ContinuousAwardWriteBean continuousAwardWriteBean);

        void backSign(String userId, BackSignWriteBean backSignWriteBean, String updateTime);

        void signGetGold(String userId, SignGetGoldWriteBean signGetGoldWriteBean);
    }
}
