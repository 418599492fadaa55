/*
 * Submits user feedback by posting a serialized write bean to the backend. It reports plain
 * success or the failure message to the view on the UI thread, but only while the view and its
 * activity still exist.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.module.mine.contract.AdviceContract;
import com.ralrorex.ball.network.bean.AdviceWriteBean;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AdvicePresenter implements AdviceContract.Presenter {

    private AdviceContract.View mView;

    public AdvicePresenter(AdviceContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void advice(String userId, AdviceWriteBean writeBean) {
        String url = "https://api.ball.example/bw/manageApi/centerService/feedback";
        // The body is the whole writeBean as JSON, and the reply content is never read.
        HttpUtil.doPost(url, JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.adviceSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's message is passed on unchanged, so the view decides how
                            // to present it.
                            mView.adviceFail(message);
                        }
                    });
                }
            }
        });

    }
}
