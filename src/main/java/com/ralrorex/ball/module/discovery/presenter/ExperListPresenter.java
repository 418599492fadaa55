/*
 * Supplies the expert list screen with either a paged list of all experts or the results of a text
 * search, and delivers both to the same refreshExpert callback. getCaij posts the user id and
 * paging values and passes the parsed page on. attemptSearch posts the search text and wraps the
 * unpaged result list in a page object, so the view sees one shape for both. An empty search falls
 * back to page 1 of the full list, and onCreate loads page 1 once. Failures of either request show
 * the server message as a toast.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijList;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.module.discovery.view.IViewExperList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ExperListPresenter extends ProgressPresenter<IViewExperList> {

    /**
     * Used only by getCaij; search requests send no paging values at all.
     */
    private static final int PAGESIZE = 30;

    public ExperListPresenter(AppCompatActivity activity, IViewExperList view) {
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
        // Only the first page is loaded here; any further page needs another getCaij call with the
        // next number.
        getCaij(1);
    }


    public void getCaij(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", PAGESIZE);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/experts/list", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseCaijPages responseCaij = HttpUtil.parseData(result, HttpResponseCaijPages.class);
                            // Page replies are passed on exactly as parsed, while search replies
                            // below are repacked into the same type before reaching this callback.
                            getView().refreshExpert(responseCaij.getDataBean());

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

    public void attemptSearch(String searchVal) {
        // Null and empty text both count as empty, so clearing the search reloads page 1 of the
        // full list instead of sending a search.
        if (TextUtils.isEmpty(searchVal)) {
            getCaij(1);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // Only the user id and search text are sent, with no page number or size, so the reply is
        // handled below as one complete page.
        jsonObject.addProperty("searchVal", searchVal);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/experts/search", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseCaijList searchResponse = HttpUtil.parseData(result, HttpResponseCaijList.class);
                            // Builds the page object by hand: list is the reply data, pages is
                            // fixed at 1, and total is the list size. For example, 7 matches give
                            // pages 1 and total 7, so the view treats the results as complete.
                            HttpResponseCaij caij = new HttpResponseCaij();
                            caij.list = searchResponse.getDataBean();
                            caij.pages = 1;
                            caij.total = searchResponse.getDataBean().size();
                            getView().refreshExpert(caij);

                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, final String msg) {
                // Search failures are reported like list failures, and the list the view already
                // shows is left unchanged.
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
