package com.ralrorex.ball.model.bean.main.request;

/**
 * The body of /reportApi/{football|basketball}/match/schedule/diary.
 */
public class HttpRequestRaceList {
    public int userId;
    public int pageNum;
    public int pageSize;
    /**
     * yyyyMMdd, as the date strip gives it.
     */
    public String date;
    /**
     * Left out of the JSON when null (no competition filter).
     */
    public String[] competitionIds;
    /**
     * Left out of the JSON when null.
     */
    public Integer filterType;
}
