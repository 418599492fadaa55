package com.ralrorex.ball.module.teenager.view;

import com.ralrorex.ball.module.teenager.presenter.TeenagersPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * The teenager mode screen: teensModel is 1 while the mode is on, 0 while it is off.
 */
public interface IViewTeenagers extends IViewProgress<TeenagersPresenter> {
    void showTeenager(int teensModel);

    void teenagerChanged(int teensModel);
}
