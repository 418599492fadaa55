package com.ralrorex.ball.fragment.view;

import com.ralrorex.ball.fragment.present.AddressBookPresenter;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the friend roster: the friends (and groups) that match the search.
 */
public interface IViewAddressBook extends IViewProgress<AddressBookPresenter> {

    void addressBookSuccess(AddressBookBean bean);
}
