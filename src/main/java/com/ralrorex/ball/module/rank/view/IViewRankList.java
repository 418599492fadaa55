/*
 * Contract a rank-list screen implements so RankListPresenter can hand it parsed entries or end a
 * refresh after failure.
 */
package com.ralrorex.ball.module.rank.view;

import com.ralrorex.ball.model.bean.user.RankInfo;
import com.ralrorex.ball.module.rank.presenter.RankListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRankList extends IViewProgress<RankListPresenter> {
    void refreshRank(List<RankInfo> dataBean);

    void finishRefresh();
}
