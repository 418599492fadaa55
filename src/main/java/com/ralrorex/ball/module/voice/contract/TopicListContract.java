/*
 * Declares a paged topic-list request and its Success and Fail callbacks, with pageNum and
 * PageSize passed straight from the caller.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.TopicListWithPageBean;

public interface TopicListContract {
    interface View extends IBaseView {
        void topicListWithPageSuccess(TopicListWithPageBean bean);

        void topicListWithPageFail(String msg);

    }

    interface Presenter extends IBasePresenter{
        void topicListWithPage(String authorization, int pageNum, int PageSize);
    }
}
