package com.ralrorex.ball.module.message.view;

import com.ralrorex.ball.module.message.presenter.MessageMainPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the message main page: the counts shown on its tabs.
 */
public interface IViewMessageMain extends IViewProgress<MessageMainPresenter> {

    void refreshTab(String[] count);
}
