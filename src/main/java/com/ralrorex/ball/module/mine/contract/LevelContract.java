/*
 * Level MVP pair: levelList and levelAward fetch data for a user, and levelGetAward claims the
 * award for one level. Each of these has a Success and a Fail callback on the view.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.LevelAwardBean;
import com.ralrorex.ball.network.bean.LevelListBean;

public interface LevelContract {
    interface View extends IBaseView {
        void hideGetAll();

        void levelListSuccess(LevelListBean levelList);

        void levelListFail(String failMsg);

        void levelAwardSuccess(LevelAwardBean levelAward);

        void levelAwardFail(String failMsg);

        void levelGetAwardSuccess();

        void levelGetAwardFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void levelList(String token, String userId);

        void levelAward(String token, String userId, int level);

        void levelGetAward(String token, String userId, int level);

        /**
         * Unlike the other requests, this one takes no token, user id or level and has no
         * Success/Fail pair of its own; hideGetAll is the only view method outside such a pair.
         */
        void levelGetAwardAll();
    }
}
