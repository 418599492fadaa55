/*
 * Same shape as IViewRaceSearchSelect, but bound to RaceSearchSelectBasketPresenter, so the two
 * views are driven by different presenters.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.module.race.presenter.RaceSearchSelectBasketPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceSearchSelectBasket
 */

public interface IViewRaceSearchSelectBasket  extends IViewProgress<RaceSearchSelectBasketPresenter> {

    void setData(List<RaceBean> beans);
}
