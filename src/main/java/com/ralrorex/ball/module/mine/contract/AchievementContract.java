/*
 * Achievement MVP pair: the view can refresh a count for each type, and the presenter adds nothing
 * to IBasePresenter.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;

public interface AchievementContract {
    interface View extends IBaseView {

        void refreshNum(int type, int num);
    }

    interface Presenter extends IBasePresenter {

    }
}
