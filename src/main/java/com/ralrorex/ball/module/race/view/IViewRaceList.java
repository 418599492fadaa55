/*
 * Contract for a list view driven by RaceListPresenter: it reports its selected type and accepts a
 * whole RaceBean list, a raw HttpResponseRace, or a follow change for one row.
 */
package com.ralrorex.ball.module.race.view;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRace;
import com.ralrorex.ball.module.race.presenter.RaceListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * Description: Path： com.ralrorex.ball.module.race.view.IViewRaceList
 */

public interface IViewRaceList extends IViewProgress<RaceListPresenter> {

    Integer getSelectType();
    /**
     * Position comes before status here, the reverse of refreshCollect in IViewRaceCaij.
     */
    void refreshFollow(int position, int status);

    void refreshRaceList(List<RaceBean> beanList);

    void refreshRace(HttpResponseRace body);
}
