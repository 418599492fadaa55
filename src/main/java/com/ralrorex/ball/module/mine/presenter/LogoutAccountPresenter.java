/*
 * Handles account deletion in two steps. First it fetches the list of selectable reasons for a
 * given type, then it posts the logout request built from a write bean. Success results reach the
 * view on the UI thread, but failure messages are passed straight from the network callback. Every
 * callback is skipped if the view or its activity is gone.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.module.mine.contract.LogoutAccountContract;
import com.ralrorex.ball.network.bean.LogoutAccountWriteBean;
import com.ralrorex.ball.network.bean.ReportReasonBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class LogoutAccountPresenter implements LogoutAccountContract.Presenter {

    private LogoutAccountContract.View mView;

    public LogoutAccountPresenter(LogoutAccountContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void reportReason(int type) {
        JsonObject jsonObject = new JsonObject();
        // The type number is the only field in the body and selects which reason list the backend
        // returns.
        jsonObject.addProperty("type", type);

        String url = "https://api.ball.example/bw/manageApi/tip-offs/getCauseList";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parsed reasons go to the view as a complete ReportReasonBean,
                            // not just its data part.
                            ReportReasonBean bean = (ReportReasonBean) HttpUtil.parseData(result, ReportReasonBean.class);
                            mView.reportReasonSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    // This call is made on the network callback's own thread, not posted to the UI
                    // thread like the success path, so the view's handler must cope with that.
                    mView.reportReasonFail(message);
                }
            }
        });
    }

    @Override
    public void logoutAccount(String userId, LogoutAccountWriteBean writeBean) {
        String url = "https://api.ball.example/bw/userApi/account/logout";
        // The body is the serialized writeBean; the reply body is not read on success.
        HttpUtil.doPost(url, JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.logoutAccountSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    // As with reportReason, the failure is delivered without switching to the UI
                    // thread.
                    mView.logoutAccountFail(message);
                }
            }
        });
    }
}
