package com.ralrorex.ball.module.message.view;

import com.ralrorex.ball.module.message.presenter.BallMessagePresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the message centre.
 */
public interface IViewBallMessage extends IViewProgress<BallMessagePresenter> {
}
