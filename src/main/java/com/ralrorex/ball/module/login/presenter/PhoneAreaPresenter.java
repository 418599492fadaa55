/*
 * Fetches the list of phone area codes and hands it to the view. The request body is an empty JSON
 * object. On success the data field of the generic response is converted into a PhoneAreaList; on
 * failure the progress is hidden and the message shown. Both results run on mActivity's UI thread.
 */
package com.ralrorex.ball.module.login.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.model.bean.active.PhoneAreaList;
import com.ralrorex.ball.module.login.view.IViewPhoneArea;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * @desc: 手机号国家/地区区号列表
 */
public class PhoneAreaPresenter extends ProgressPresenter<IViewPhoneArea> {

    public PhoneAreaPresenter(AppCompatActivity activity, IViewPhoneArea view) {
        super(activity, view);
    }

    public void getPhoneArea() {
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/areaCode", "{}", new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed in two steps: first the common response envelope, then only its
                        // data field into PhoneAreaList.
                        BaseHttpResponse response = HttpUtil.parseData(result, BaseHttpResponse.class);
                        getView().refreshPhone(JsonUtil.getBean(response.data, PhoneAreaList.class));
                    }
                });
            }

            // refreshPhone is not called on failure; only the progress and a toast change.
            @Override
            public void onFailure(int code, final String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
