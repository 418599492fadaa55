package com.ralrorex.ball.module.message.view;

import com.ralrorex.ball.module.message.presenter.ChatNewPresenter;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the one-to-one chat: socket wiring, the peer's title, history pages and picture
 * uploads (null bean = the upload failed).
 */
public interface IViewChatNew extends IViewProgress<ChatNewPresenter> {

    void setSocketListener();

    void setTitle(String title);

    void GetChatRecordBean(GetChatRecordBean bean);

    void uploadResult(UploadFileBean fileBean, int width, int height);
}
