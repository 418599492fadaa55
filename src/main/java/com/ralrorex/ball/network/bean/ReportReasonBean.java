/*
 * Reads the report reasons straight from data as a list of Cause entries, each an id and its text.
 */
package com.ralrorex.ball.network.bean;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Reply of /manageApi/tip-offs/getCauseList: the report reasons.
 */
public class ReportReasonBean extends BaseHttpResponse {

    /**
     * Parses on each call, with no caching and no decrypt step. The anonymous TypeToken subclass
     * keeps the List<Cause> element type so that Gson can build Cause objects.
     */
    public List<Cause> getDataBean() {
        return JsonUtil.getBean(data, new TypeToken<List<Cause>>() {
        }.getType());
    }

    public static class Cause {
        public int id;
        public String cause;
    }
}
