/*
 * Page wrapper that HttpResponseRacePages.getDataBean fills, with RaceBean entries in list.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseRace extends BaseHttpPageResponse {

    public List<RaceBean> list;

}
