/*
 * Task-center MVP pair: taskCenterList fetches a page of tasks by token, user id, page and limit.
 * taskGetAward claims an award with a write bean and reports only success or a failure message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.TaskCenterListBean;
import com.ralrorex.ball.network.bean.TaskGetAwardWriteBean;

public interface TaskCenterContract {
    interface View extends IBaseView {
        void taskCenterListSuccess(TaskCenterListBean taskCenterList);

        void taskCenterListFail(String failMsg);

        void taskGetAwardSuccess();

        void taskGetAwardFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void taskCenterList(String token, String userId, int page, int limit);

        void taskGetAward(String userId, TaskGetAwardWriteBean taskGetAwardWriteBean);
    }
}
