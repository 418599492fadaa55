/*
 * Contract for a view driven by RaceDetailPresenter, taking one RaceBean for display and a follow
 * status update that carries no row position.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.module.race.presenter.RaceDetailPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceDetail
 */

public interface IViewRaceDetail extends IViewProgress<RaceDetailPresenter> {
    void refreshRaceDetail(RaceBean race);

    void refreshFollow(int status);
}
