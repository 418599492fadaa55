/*
 * Contract for a view driven by RacePositionPresenter, which hands the view one RacePositionBean
 * to display.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.RacePositionBean;
import com.ralrorex.ball.module.race.presenter.RacePositionPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRacePosition
 */

public interface IViewRacePosition extends IViewProgress<RacePositionPresenter> {

    void refreshRace(RacePositionBean race);

}
