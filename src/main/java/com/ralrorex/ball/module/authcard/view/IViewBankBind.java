package com.ralrorex.ball.module.authcard.view;

import com.ralrorex.ball.model.bean.guild.Bank;
import com.ralrorex.ball.module.authcard.presenter.BankBindPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of BankBindPresenter: the banks a card can be bound at.
 */
public interface IViewBankBind extends IViewProgress<BankBindPresenter> {
    void refreshBankList(List<Bank> banks);
}
