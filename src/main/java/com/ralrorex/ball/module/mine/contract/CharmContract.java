/*
 * Charm MVP pair; neither the view nor the presenter adds any method to its base interface.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;

public interface CharmContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
