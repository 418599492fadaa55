/*
 * Wraps a single isAudit integer, which HttpResponseAudit decodes from response data.
 */
package com.ralrorex.ball.model.bean.main;

public class CenterAudit {

    public int isAudit;
}
