/*
 * Describes a stored file by its id, picUrl, littlePicUrl and picType; all are read-only and
 * filled by parsing.
 */
package com.ralrorex.ball.network.bean;

/**
 * A file stored by /manageApi/files/uploadFile.
 */
public class UploadFileBean {
    private int id;
    private String picUrl;
    private String littlePicUrl;
    private String picType;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLittlePicUrl() {
        return littlePicUrl;
    }

    public String getPicType() {
        return picType;
    }
}
