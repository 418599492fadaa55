package com.ralrorex.ball.module.authcard.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AuthRequest;
import com.ralrorex.ball.network.bean.BindListBean;

/**
 * Real-name certification: the ID card, the certification session and its result, and the bound
 * accounts.
 */
public interface AuthContract {
    interface View extends IBaseView {
        /**
         * Hides the loading shown while the ID card is sent.
         */
        void hideLoad();

        /**
         * Hides the loading shown while a certification runs.
         */
        void hideLoading();

        void bindListSuccess(BindListBean bindList);

        /**
         * Opens the certification page of the session certifyId.
         */
        void doVertify(String certifyId, String certifyUrl);
    }

    interface Presenter extends IBasePresenter {
        void sendAuth(AuthRequest authRequest);
    }
}
