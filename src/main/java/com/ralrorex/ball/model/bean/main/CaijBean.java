package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class CaijBean {
    public int userId;
    public ExpertsInfo expertsInfo;//专家标示
    public int reportId;// 报告id
    /**
     * Kept as a String, unlike the int reportId.
     */
    public String dataId;    //比赛编号
    public int reportType;
    public int isFavorite;
    public ReportInfo reportInfo;//比赛信息
    public String guessCode;      //竞猜编码
    public String guessType;//竞猜玩法
    public String guessResult;//竞猜结果
    public String dataTitle;//标题
    public String dataBrief;
    public String dataContent;//报告
    public int paymentStatus; //开关状态
    public int feeVal;// 钻石
    public String validTime;//购买有效期
    public int watchNum;//查看人数
    public String createTime;
    public int recStatus;
    public int isTop;
    public int releaseStatus;
    /**
     * Held apart from the single reportInfo; either may be null.
     */
    public List<ReportInfo> reportInfos;
    /**
     * Codes 9 and 10 are not listed; other values have no stated meaning.
     */
    public int displayType; //0.普通1.竞彩推荐 2新赛期 3专家推荐 4赛事推荐 5 情报报告 6 专业报告 7往期精彩 8新人专享 11红单图片分享
    public int editStatus;
    public int feeStatus;
    public int redStatus;
   public int redClose;
   public int auditStatus;
}
