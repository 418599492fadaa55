/*
 * Keeps only VoiceContract's commonLabel request and its commonLabelSuccess, commonLabelFail,
 * showAuthDialog and jumpToRoomSet callbacks, with identical signatures.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.LabelBean;

public interface VoiceContractNew  {
    interface View extends IBaseView {

        void commonLabelSuccess(LabelBean bean);

        void commonLabelFail(String msg);

        void showAuthDialog();

        void jumpToRoomSet();
    }

    interface Presenter extends IBasePresenter {

        void commonLabel();
    }
}
