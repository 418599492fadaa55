package com.ralrorex.ball.module.voice.view;

import com.ralrorex.ball.model.bean.dynamic.HotWordBean;
import com.ralrorex.ball.module.voice.presenter.VoiceSearchPresenter;
import com.ralrorex.ball.network.bean.SquareBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the global search: posts found, hot words, and a user row marked followed.
 */
public interface IViewVoiceSearch extends IViewProgress<VoiceSearchPresenter> {

    void refreshData(SquareBean bean);

    void refreshItem(int position);

    void refreshHot(HotWordBean bean);
}
