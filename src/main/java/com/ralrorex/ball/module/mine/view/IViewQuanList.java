/*
 * View contract for QuanListPresenter, which hands the screen a complete list of QuanBean through
 * refreshQuan.
 */
package com.ralrorex.ball.module.mine.view;

import com.ralrorex.ball.model.bean.main.QuanBean;
import com.ralrorex.ball.module.mine.presenter.QuanListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewQuanList extends IViewProgress<QuanListPresenter> {
    void refreshQuan(List<QuanBean> list);
}
