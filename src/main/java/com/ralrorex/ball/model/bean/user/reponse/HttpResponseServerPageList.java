/*
 * Page payload pairing the paging fields inherited from BaseHttpPageResponse with a list of
 * AuthPlayInfo entries; HttpResponseServerList parses into it.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import com.ralrorex.ball.model.bean.user.AuthPlayInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseServerPageList extends BaseHttpPageResponse {

    public List<AuthPlayInfo> list;

}
