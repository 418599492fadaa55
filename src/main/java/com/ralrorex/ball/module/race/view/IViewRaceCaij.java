/*
 * Contract for a view driven by RaceCaijPresenter: it shows an HttpResponseCaij result and updates
 * the collect status of one row by its position.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.race.presenter.RaceCaijPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceCaij
 */

public interface IViewRaceCaij extends IViewProgress<RaceCaijPresenter> {
    void refreshCaij(HttpResponseCaij caij);
    void refreshCollect(int status, int position);
}
