package com.ralrorex.ball.module.message.view;

import com.ralrorex.ball.module.message.presenter.AddressMainPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the friends / following / fans tabs: the three counts, in that order.
 */
public interface IViewAddressMain extends IViewProgress<AddressMainPresenter> {

    void refreshTab(String[] count);
}
