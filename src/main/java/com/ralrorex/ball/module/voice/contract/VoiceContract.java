/*
 * Declares the main voice screen's view callbacks and presenter requests: nearby people, topics, a
 * paged post feed, likes, deleting posts, hiding or blocking users, blocking or shielding, adding
 * friends and common labels. Requests that act on one feed row take a position, which comes back
 * in their callbacks so the view can update that row.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.LabelBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.PeopleNearbyBean;
import com.ralrorex.ball.network.bean.SquareBean;
import com.ralrorex.ball.network.bean.TopicListBean;

public interface VoiceContract {
    interface View extends IBaseView {
        void peopleNearbySuccess(PeopleNearbyBean bean);

        void peopleNearbyFail(String msg);

        void topicListSuccess(TopicListBean bean);

        void topicListFail(String msg);

        void squareSuccess(SquareBean bean);

        /**
         * Takes a SquareBean here, while TopicDetailContract's version of this callback takes a
         * DynamicBean.
         */
        void squareSuccessOne(SquareBean bean);

        void squareFail(String msg);

        void likeOperatorSuccess(int position);

        /**
         * Both like callbacks carry the position, so the view can update that row on success and
         * on failure.
         */
        void likeOperatorFail(String msg, int position);

        void deleteDynamicSuccess(int position);

        void deleteDynamicFail(String msg);

        void hideOrBlockSuccess(int position);

        /**
         * Carries the position like hideOrBlockSuccess, while deleteDynamicFail reports only a
         * message.
         */
        void hideOrBlockFail(String msg, int position);

        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);

        void addFriendSuccess();

        void addFriendFail(String msg);

        void commonLabelSuccess(LabelBean bean);

        void commonLabelFail(String msg);

        /**
         * Neither showAuthDialog nor jumpToRoomSet is paired with a presenter request in this
         * contract.
         */
        void showAuthDialog();

        void jumpToRoomSet();
    }

    interface Presenter extends IBasePresenter {
        void peopleNearby(String authorization, String userId);

        void topicList(String authorization);

        void square(String authorization, String userId, int pageNum, int pageSize, int sortType, String topicId, String postId);

        void likeOperator(int position, String authorization, LikeWriteBean bean);

        /**
         * The position parameter of deleteDynamic and hideOrBlock is echoed in
         * deleteDynamicSuccess and hideOrBlockSuccess.
         */
        void deleteDynamic(String authorization, int position, String userId, String postId);

        void hideOrBlock(String authorization, int position, String userId, String targetUserId);

        void blockOrShield(String authorization, BlockShieldWriteBean bean);

        void addFriend(String authorization, AddFriendWriteBean bean);

        void commonLabel();
    }
}
