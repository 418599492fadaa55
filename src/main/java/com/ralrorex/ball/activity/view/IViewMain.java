package com.ralrorex.ball.activity.view;

import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.model.bean.active.Active;
import com.ralrorex.ball.model.bean.main.Version;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * The main screen as MainPresenter drives it: update prompts, the socket, the teenager mode and
 * the unread marks of the bottom bar, the launch popups.
 */
public interface IViewMain extends IViewProgress<MainPresenter> {
    void showForceUpgradeDialog(Version version);

    void showUpgradeDialog(Version version);

    void initSocketManager();

    void showOrHideMoudel(UserSetBean userSetBean);

    void setHotTip(String hotTipBean);

    void showUnreadNum(int num);

    void showTeenagerDialog();

    void showActiveDialog(List<Active> actives);

    void clearNotification();
}
