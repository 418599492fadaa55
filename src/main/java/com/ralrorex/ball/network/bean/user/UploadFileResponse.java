package com.ralrorex.ball.network.bean.user;

import com.ralrorex.ball.network.bean.UploadFileBean;

/**
 * Reply of the multipart /manageApi/files/uploadFile. It is not encrypted, so data is the stored file itself.
 */
public class UploadFileResponse {
    public UploadFileBean data;
}
