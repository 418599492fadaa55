/*
 * The single callback a view paired with PhoneAreaPresenter supplies, handing it a PhoneAreaList
 * to redisplay.
 */
package com.ralrorex.ball.module.login.view;

import com.ralrorex.ball.model.bean.active.PhoneAreaList;
import com.ralrorex.ball.module.login.presenter.PhoneAreaPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewPhoneArea extends IViewProgress<PhoneAreaPresenter> {
    void refreshPhone(PhoneAreaList m);
}
