package com.ralrorex.ball.model.bean.room.request;

import com.ralrorex.ball.model.bean.main.ReportInfo;

import java.util.List;

/**
 * The body of /cjApi/cjres/article/edit: a new prediction article, or an edit when dataId is set.
 */
public class HttpRequestCaijiPub {
    public String dataId;
    public String dataTitle;
    public String dataBrief;
    public String dataContent;
    public int reportType; // 1足球 2篮球
    public int auditStatus;
    public int redClose;
    public int displayType;
    public int feeStatus;
    public int feeVal; // 钻石
    public int recStatus;
    public int releaseStatus;
    public String guessCode;
    public String validTime;
    public List<ReportInfo> reportInfos;
}
