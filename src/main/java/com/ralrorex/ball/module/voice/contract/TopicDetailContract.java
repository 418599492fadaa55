/*
 * Declares the view callbacks and presenter requests for a topic detail screen: loading the topic,
 * a paged and sorted post feed, likes, deleting a post, hiding or blocking a user, and blocking or
 * shielding. Each request has a Success and a Fail callback on the view.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.SquareBean;
import com.ralrorex.ball.network.bean.TopicDetailBean;

public interface TopicDetailContract {
    interface View extends IBaseView {
        void topicDetailSuccess(TopicDetailBean bean);

        void topicDetailFail(String msg);

        void squareSuccess(SquareBean bean);

        /**
         * Unlike squareSuccess, this callback takes a single DynamicBean rather than a SquareBean.
         */
        void squareSuccessOne(DynamicBean bean);

        void squareFail(String msg);

        /**
         * Matches the position argument that likeOperator takes, so the view can update that row
         * in place.
         */
        void likeOperatorSuccess(int position);

        void likeOperatorFail(String msg);

        void deleteDynamicSuccess();

        void deleteDynamicFail(String msg);

        void hideOrBlockSuccess();

        void hideOrBlockFail(String msg);

        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void topicDetail(String authorization, String id);

        /**
         * Uses the same parameter list as VoiceContract's square request, including sortType,
         * topicId and postId.
         */
        void square(String authorization, String userId, int pageNum, int pageSize, int sortType, String topicId, String postId);

        void likeOperator(int position, String authorization, LikeWriteBean bean);

        void deleteDynamic(String authorization, String userId, String postId);

        void hideOrBlock(String authorization, String userId, String targetUserId);

        void blockOrShield(String authorization, BlockShieldWriteBean bean);

    }
}
