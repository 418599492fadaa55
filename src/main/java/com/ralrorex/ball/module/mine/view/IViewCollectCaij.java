/*
 * View contract tied to CollectCaijPresenter: refreshCaij receives a whole HttpResponseCaij
 * response, alongside the progress handling from IViewProgress.
 */
package com.ralrorex.ball.module.mine.view;

import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.mine.presenter.CollectCaijPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewCollectCaij extends IViewProgress<CollectCaijPresenter> {
    void refreshCaij(HttpResponseCaij httpResponseCaij);
}
