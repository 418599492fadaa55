/*
 * Reads the same data string in three shapes: a paged HttpResponseRace, a plain RaceBean list or
 * one RaceBean. All three getters share the non-zero signature and non-empty data guard, but each
 * caches into its own field, so calling one leaves the others unchanged. Callers choose the getter
 * that matches the JSON the endpoint returns.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseRacePages extends BaseHttpResponse {
    private HttpResponseRace dataBean;
    /**
     * Package-private cache for getDataBeanList; it stays null until that getter parses.
     */
    List<RaceBean> mRaceBeanList;
    /**
     * Package-private cache for getDataDetailBean, filled only by that getter.
     */
    RaceBean mRaceBean;

    public HttpResponseRace getDataBean() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<HttpResponseRace>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }

    public  List<RaceBean> getDataBeanList() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<List<RaceBean>>() {}.getType();
            mRaceBeanList = JsonUtil.getBean(data, type);
        }
        return mRaceBeanList;
    }

    public  RaceBean getDataDetailBean() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceBean>() {}.getType();
            mRaceBean = JsonUtil.getBean(data, type);
        }
        return mRaceBean;
    }
}
