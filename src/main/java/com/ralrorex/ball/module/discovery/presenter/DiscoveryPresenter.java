/*
 * Fills the discovery screen with two independent lists: campaign banners and hot experts.
 * onCreate fires both requests one after the other without waiting, so their replies can come back
 * in either order and each view refresh must stand on its own. Each success handler parses the
 * reply on the UI thread and passes the data to the view, and each failure shows the server
 * message as a toast. The banner list is also kept in mCaijBanners, so the last loaded banners
 * stay readable from the presenter.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserExper;
import com.ralrorex.ball.module.discovery.view.IViewDiscovery;
import com.ralrorex.ball.network.bean.GetActivityBean;
import com.ralrorex.ball.network.bean.home.GetActivityResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class DiscoveryPresenter extends ProgressPresenter<IViewDiscovery> {

    public static final int PAGESIZE = 30;

    /**
     * Replaced, not merged, on every successful getBanner, and null until the first banner reply
     * has been parsed.
     */
    public List<GetActivityBean.ListBean> mCaijBanners;

    public DiscoveryPresenter(AppCompatActivity activity, IViewDiscovery view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        super.onCreate(savedInstanceState, data);
        // Both calls return as soon as their request is posted; neither waits for the other or
        // checks whether the other succeeded.
        getBanner();
        getHotMan();
    }

    public void getBanner() {

        // The banner request always asks for page 1 with 20 entries and type 2, so at most one
        // page of banners is ever requested from here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("type", 2);

        HttpUtil.doPost("https://api.sports.example/bw/manageApi/homeMessage/getCampaign", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetActivityResponse getActivityResponse = HttpUtil.parseData(result, GetActivityResponse.class);
                            // Assigned before the view refresh, so the field already holds the new
                            // list while refreshBanner runs.
                            mCaijBanners = getActivityResponse.getData().getList();
                            getView().refreshBanner(mCaijBanners);

                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, final String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });

    }

    public void getHotMan() {
        // Unlike getBanner this posts with no JSON body, so neither the user id nor any paging
        // value is sent, and the reply is handed to refreshExpers as parsed.
        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/experts/hot", new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserExper responseCaij = HttpUtil.parseData(result, HttpResponseUserExper.class);
                            getView().refreshExpers(responseCaij.getDataBean());

                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, final String msg) {
                // Failures from the banner and expert requests are reported the same way, so the
                // toast alone does not tell which list failed to load.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });

    }

}
