/*
 * Release record: platform and version strings, status, notes, download URL, isMust and isAudit
 * flags, and timestamps as text.
 */
package com.ralrorex.ball.model.bean.main;

public class Version {
    public int id;
    public String platform;
    public String version;
    public int status;
    public String introduction;
    public String downloadUrl;
    public int isMust;
    public int isAudit;
    public String createTime;
    public String updateTime;


}
