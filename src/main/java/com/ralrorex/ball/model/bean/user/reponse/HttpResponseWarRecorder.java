package com.ralrorex.ball.model.bean.user.reponse;

import com.ralrorex.ball.model.bean.user.WarRecorderInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * Page payload holding WarRecorderInfo entries alongside inherited paging fields;
 * HttpResponseWarRecorderInfo decodes its data string into this type.
 */
public class HttpResponseWarRecorder extends BaseHttpPageResponse {

    /**
     * 战绩集合
     */
    public List<WarRecorderInfo> list;
}
