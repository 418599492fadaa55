/*
 * Contract for a view driven by RaceIngPresenter, which hands the view a single RaceOutBean to
 * display.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.ralrorex.ball.module.race.presenter.RaceIngPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceIng
 */

public interface IViewRaceIng extends IViewProgress<RaceIngPresenter> {
    void refreshRace(RaceOutBean race);
}
