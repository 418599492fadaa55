package com.ralrorex.ball.fragment.view;

import com.ralrorex.ball.fragment.present.FollowFansPresenter;
import com.ralrorex.ball.model.bean.addressbook.response.HttpResponseFollowFansPages;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the follow / fans list: a page of users, a row followed or unfollowed, and the user
 * whose list is shown.
 */
public interface IViewFollowFans extends IViewProgress<FollowFansPresenter> {

    void refreshFollowFans(HttpResponseFollowFansPages pages);

    void refreshItem(int position);

    void removeItem(int position);

    String getToUserId();
}
