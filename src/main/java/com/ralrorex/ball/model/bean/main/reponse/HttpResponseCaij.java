/*
 * Page wrapper whose list is filled when HttpResponseCaijPages parses its data into this type.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import com.ralrorex.ball.model.bean.main.CaijBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseCaij extends BaseHttpPageResponse {

    public List<CaijBean> list;

}
