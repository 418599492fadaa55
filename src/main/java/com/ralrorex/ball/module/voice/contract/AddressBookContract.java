/*
 * Declares the view callbacks and presenter requests for a contact list, a blocked list and
 * unblocking; each presenter request has its own Success and Fail callback on the view.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.ralrorex.ball.network.bean.UnBlockWriteBean;

public interface AddressBookContract {
    interface View extends IBaseView {
        void addressBookSuccess(AddressBookBean bean);

        void addressBookFail(String msg);

        void shieldListSuccess(AddressBookBean bean);

        void shieldListFail(String msg);

        /**
         * Receives the same position that was passed to unBlock, so the view knows which row was
         * unblocked.
         */
        void unBlockSuccess(int position);

        void unBlockFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void addressBook(String authorization, String userId, String keyword);

        void shieldList(String authorization, String userId, int rating);

        void unBlock(String authorization, UnBlockWriteBean bean, int position);
    }
}
