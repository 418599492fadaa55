package com.ralrorex.ball.module.authcard.view;

import com.ralrorex.ball.module.authcard.presenter.AuthExchangePresenter;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View of AuthExchangePresenter: the uploaded ID card images and the supplement.
 */
public interface IViewAuthExchange extends IViewProgress<AuthExchangePresenter> {
    /**
     * One image of the ID card is stored.
     */
    void uploadFileSuccess(UploadFileBean file);

    /**
     * The supplement was refused: the images are picked again, from the face side.
     */
    void setAuthIndex();
}
