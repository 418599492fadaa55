/*
 * Carries a UserInfo list in a data field that hides the inherited data field, with no decoding
 * step of its own.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import com.ralrorex.ball.model.bean.user.UserInfo;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseProfile extends BaseHttpResponse {

    public List<UserInfo> data;

}
