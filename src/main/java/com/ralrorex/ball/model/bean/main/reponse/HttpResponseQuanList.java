/*
 * Page wrapper; HttpResponseQuanPages decodes its data into this type, filling list with QuanBean
 * entries.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import com.ralrorex.ball.model.bean.main.QuanBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseQuanList extends BaseHttpPageResponse {

    public List<QuanBean> list;
}
