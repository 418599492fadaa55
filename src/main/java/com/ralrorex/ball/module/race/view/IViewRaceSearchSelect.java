/*
 * Contract for a view driven by RaceSearchSelectPresenter, which hands the view a list of RaceBean
 * through setData.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.module.race.presenter.RaceSearchSelectPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceSearchSelect
 */

public interface IViewRaceSearchSelect extends IViewProgress<RaceSearchSelectPresenter> {
    void setData(List<RaceBean> beans);
}
