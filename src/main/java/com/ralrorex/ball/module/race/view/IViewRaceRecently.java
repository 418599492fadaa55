/*
 * Contract for a view driven by RaceRecentlyPresenter. The view reports a value through getZhiType
 * and takes separate refresh callbacks for recent races, a BasketZhiListBean list, rank data,
 * survey data, team data, race history and recent history, each carrying its own bean type.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.BasketZhiListBean;
import com.ralrorex.ball.model.bean.main.RaceHistoryBean;
import com.ralrorex.ball.model.bean.main.RaceHistoryRecentlyBean;
import com.ralrorex.ball.model.bean.main.RaceInterGralBean;
import com.ralrorex.ball.model.bean.main.RaceInterSurveyBean;
import com.ralrorex.ball.model.bean.main.RaceInterTeamSvgBean;
import com.ralrorex.ball.model.bean.main.RaceRecentlyBean;
import com.ralrorex.ball.module.race.presenter.RaceRecentlyPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceRecently
 */

public interface IViewRaceRecently extends IViewProgress<RaceRecentlyPresenter> {

    int getZhiType();

    void refreshRace(RaceRecentlyBean race);
    void refreshBasketZhi(List<BasketZhiListBean> beanList);
    void refreshRankFen(RaceInterGralBean rank);
    void refreshRankSurvey(RaceInterSurveyBean rank);
    void refreshTeamSvy(RaceInterTeamSvgBean team);
    void refreshRaceHistory(RaceHistoryBean racehistory);
    void refreshRaceHistoryRecntently(RaceHistoryRecentlyBean recentlyBean);
}
