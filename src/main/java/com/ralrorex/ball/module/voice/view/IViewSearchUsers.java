package com.ralrorex.ball.module.voice.view;

import com.ralrorex.ball.model.bean.room.UserRoom;
import com.ralrorex.ball.module.voice.presenter.VoiceSearchUsersPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the user search: the users found, and a user row marked followed.
 */
public interface IViewSearchUsers extends IViewProgress<VoiceSearchUsersPresenter> {

    void refreshData(UserRoom room);

    void refreshItem(int position);
}
