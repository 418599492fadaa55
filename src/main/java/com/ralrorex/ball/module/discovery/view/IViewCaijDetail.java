/*
 * Declares the callbacks a CaijDetailPresenter view implements on top of IViewProgress; updates
 * arrive as whole beans, as one HttpResponseCaij, or as int flags, some paired with a list
 * position.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.CaijPayInfoBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.presenter.CaijDetailPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * @describe 发现模块视图接口
 */
public interface IViewCaijDetail extends IViewProgress<CaijDetailPresenter> {

    void refreshCaij(CaijBean caijBean);

    void refreshCaiPayInfo(CaijPayInfoBean caijPayInfoBean);

    void refreshCollect(int favorite);

    void refreshFollow(int isFollow, int position);

    void addFriendSuccess(int isFollow);

    /**
     * Takes the whole HttpResponseCaij, unlike refreshCaij's single CaijBean.
     */
    void refreshCaijShou(HttpResponseCaij httpResponseCaij);

    void refreshfavorite(int position,int favorite);
}
