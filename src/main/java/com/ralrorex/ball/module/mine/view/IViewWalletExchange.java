/*
 * View contract for WalletExchangePresenter: show a ConvertInfo result and open or close a popup,
 * on top of IViewProgress.
 */
package com.ralrorex.ball.module.mine.view;

import com.ralrorex.ball.model.bean.user.ConvertInfo;
import com.ralrorex.ball.module.mine.presenter.WalletExchangePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewWalletExchange extends IViewProgress<WalletExchangePresenter> {
    void refreshConvertInfo(ConvertInfo convertInfo);
    void refreshPopup();
    void hidePopup();

}
