package com.ralrorex.ball.network.bean;

import java.util.List;

/**
 * Body of /manageApi/tip-offs/report.
 */
public class ReportInfoWriteBean {
    public String userId;
    /** The user or the post reported. */
    public String targetId;
    /** "REPORT_POST" for a post, "REPORT_USER" for a user. */
    public String type;
    public int causeId;
    public String content;
    public List<String> picList;
}
