package com.ralrorex.ball.module.message.view;

import com.ralrorex.ball.module.message.presenter.SystemMsgPresenter;
import com.ralrorex.ball.network.bean.NoticeMsgBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the system notices: a page of notices, and a deleted row.
 */
public interface IViewSystemMsg extends IViewProgress<SystemMsgPresenter> {

    void setMsgData(NoticeMsgBean.DataBean dataBean);

    void removeData(int position);
}
