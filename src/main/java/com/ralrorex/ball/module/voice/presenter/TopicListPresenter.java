/*
 * Loads one page of topics. The method posts pageNum and pageSize as JSON. When the view and its
 * activity are still present, it switches to the UI thread to parse a TopicListResponse and pass
 * its data to the view, or to pass the failure message on.
 */
package com.ralrorex.ball.module.voice.presenter;

import com.ralrorex.ball.module.voice.contract.TopicListContract;
import com.ralrorex.ball.network.bean.home.TopicListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class TopicListPresenter implements TopicListContract.Presenter {

    /**
     * View reference set once in the constructor; both callbacks check it and its activity before
     * posting work to the UI thread.
     */
    private TopicListContract.View mView;

    public TopicListPresenter(TopicListContract.View view) {
        this.mView = view;
    }

    @Override
    public void topicListWithPage(String screen, int pageNum, int pageSize) {
        JsonObject object = new JsonObject();
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.example/bw/postApi/topic/listWithPage", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is parsed on the UI thread, and only its data part
                            // reaches the view.
                            TopicListResponse response = HttpUtil.parseData(result, TopicListResponse.class);
                            mView.topicListWithPageSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.topicListWithPageFail(msg);
                        }
                    });
                }
            }
        });
    }
}
