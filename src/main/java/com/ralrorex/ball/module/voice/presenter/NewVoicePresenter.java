/*
 * Fetches common labels with a throttled POST and passes them to the view, caching the last
 * successful label data in SharedPreferences. On failure the view gets the error and then, if a
 * cache exists, the cached labels as well. A timestamp field shared across calls drops requests
 * made within 500 ms of the previous accepted one.
 */
package com.ralrorex.ball.module.voice.presenter;

import android.text.TextUtils;

import com.ralrorex.ball.module.voice.contract.VoiceContractNew;
import com.ralrorex.ball.network.bean.LabelBean;
import com.ralrorex.ball.network.bean.home.CommLabelResponse;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

public class NewVoicePresenter implements VoiceContractNew.Presenter {
    private VoiceContractNew.View mView;

    public NewVoicePresenter(VoiceContractNew.View view) {
        mView = view;
    }

    /**
     * Starts at 0, so the first call always passes the throttle check; it is read and written
     * without synchronization.
     */
    long lastGetTime;

    @Override
    public void commonLabel() {
        // ignore repeated requests within 500 ms
        if (System.currentTimeMillis() - lastGetTime > 500) {
            // Stamped before sending, so the window applies whatever the outcome: with a call at
            // t=1000, a call at t=1300 is dropped and one at t=1600 goes through.
            lastGetTime = System.currentTimeMillis();
            // The outer catch only covers exceptions thrown synchronously while doPost is being
            // called.
            try {
                // This doPost overload takes no request body, only the URL and callback.
                HttpUtil.doPost("https://api.example/bw/userApi/common/label", new BaseStringCallback() {
                    @Override
                    public void onSuccess(String str) {
                        // This try covers only the checks and scheduling; code inside the Runnable
                        // runs later on the UI thread, outside it.
                        try {
                            if (null != mView && null != mView.getActivity()) {
                                mView.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommLabelResponse labelBean = HttpUtil.parseData(str, CommLabelResponse.class);
                                        mView.commonLabelSuccess(labelBean.getData());
                                        // Caching happens after the view is told, and writes the
                                        // same data object the failure path later reads back as a
                                        // LabelBean.
                                        SharedPreferenceUtil.saveString("labelBeanStr", JsonUtil.getJson(labelBean.getData()));
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        if (null != mView && null != mView.getActivity()) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view always receives commonLabelFail first; when a cache
                                    // exists it then also receives commonLabelSuccess, so one
                                    // request can fire both callbacks.
                                    mView.commonLabelFail(msg);
                                    // fall back to the last cached labels
                                    if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("labelBeanStr")))
                                        mView.commonLabelSuccess(JsonUtil.getBean(SharedPreferenceUtil.getString("labelBeanStr"), LabelBean.class));
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
