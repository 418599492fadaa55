/*
 * Declares the callbacks a view implements to get results for a list of DynamicBean items.
 * IViewProgress sets DynamicPresenter as its presenter type.
 */
package com.ralrorex.ball.module.dynamic.view;

import com.ralrorex.ball.model.bean.dynamic.BarrageBean;
import com.ralrorex.ball.module.dynamic.presenter.DynamicPresenter;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewDynamic extends IViewProgress<DynamicPresenter> {

    void setBarrageData(BarrageBean bean);

    void refreshDynamic(List<DynamicBean> dynamicBeanList);

    /**
     * The int passed here and to the other position callbacks is an item index, so the caller and
     * the view must index the same list.
     */
    void hideOrBlockSuccess(int position);

    void addDynimic(List<DynamicBean> dynamicBeanList);

    void deleteDynamicSuccess(int position);

    void addFriendSuccess(int position);

    void squareSuccessOne(DynamicBean bean);

    void refreshPraise(int position);

    void blockOrShieldSuccess();

    void finishLoading();

    void showNetEmptyView();
}
