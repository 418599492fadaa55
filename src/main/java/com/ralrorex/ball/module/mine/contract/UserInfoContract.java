/*
 * Defines how a user-profile screen and its presenter talk to each other. The screen calls a
 * Presenter request method, and the result comes back through a View callback. Most requests have
 * a matching Success and Fail pair on the View, and each Fail callback takes a message string.
 * commonPlaySuccess, which delivers a list of war records, and the achievementList pair have no
 * matching request in Presenter. Every Presenter method takes a bodyInfo string, and most also
 * take a token or a write bean.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.model.bean.user.WarRecorderInfo;
import com.ralrorex.ball.network.bean.AchievementListBean;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.AddVisitorRecordWriteBean;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.FriendSocialStatusQueryBean;
import com.ralrorex.ball.network.bean.FriendSocialStatusQueryWriteBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.SquareBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UserBean;

import java.util.List;

public interface UserInfoContract {
    /**
     * Callbacks the profile screen implements so it can show results or error messages.
     */
    interface View extends IBaseView {
        void commonPlaySuccess(List<WarRecorderInfo> warRecorderInfoList);//战绩

        void personCenterSuccess(UserBean bean);

        void personCenterFail(String message);

        void getStrangerListSuccess(StrangerBean bean);

        void getStrangerListFail(String msg);

        void squareSuccess(SquareBean bean);

        void squareFail(String msg);

        void likeOperatorSuccess(int type);

        void likeOperatorFail(String msg);

        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);

        void hideOrBlockSuccess();

        void hideOrBlockFail(String msg);

        void deleteDynamicSuccess();

        void deleteDynamicFail(String msg);

        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean bean);

        void friendSocialStatusQueryFail(String msg);

        void addFriendSuccess();

        void addFriendFail(String msg);

        void addVisitorRecordSuccess();

        void addVisitorRecordFail(String msg);

        void achievementListSuccess(AchievementListBean bean);

        void achievementListFail(String msg);

    }

    /**
     * Requests the screen can issue; each one is answered through the View callbacks above.
     */
    interface Presenter extends IBasePresenter{
        void personCenter(String userId, String bodyInfo);

        void getStranger(String userId, String bodyInfo, String token);

        /**
         * Besides type, dynamicId and keyword, it takes paging arguments (pageNum, pageSize); the
         * result arrives at squareSuccess or squareFail.
         */
        void square(String bodyInfo, String token, int pageNum, int pageSize, int type, String dynamicId, String keyword);

        void likeOperator(int type, String bodyInfo, LikeWriteBean writeBean);

        void blockOrShield(String bodyInfo, BlockShieldWriteBean writeBean);

        /**
         * Unlike blockOrShield, this takes the token and the target userId as separate strings
         * instead of a write bean, and it reports back through hideOrBlockSuccess or
         * hideOrBlockFail.
         */
        void hideOrBlock(String bodyInfo, String token, String userId);

        void deleteDynamic(String bodyInfo, String token, String dynamicId);

        void friendSocialStatusQuery(String bodyInfo, FriendSocialStatusQueryWriteBean writeBean);

        void addFriend(String bodyInfo, AddFriendWriteBean writeBean);

        void addVisitorRecord(String bodyInfo, AddVisitorRecordWriteBean writeBean);

    }
}
