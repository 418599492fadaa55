package com.ralrorex.ball.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of the SMS code request.
 */
public class VerifyCodeBean extends BaseHttpResponse {
}
