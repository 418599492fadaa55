/*
 * Turns the certification response's data text into one CertifyInfo, first decrypting it when the
 * response has a nonzero signature and the text is not already JSON.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * The answer of /userApi/aliCertify/init (certifyId, certifyUrl) and /userApi/aliCertify/result
 * (certifyResult).
 */
public class HttpResponseCertifyInfo extends BaseHttpResponse {

    private CertifyInfo dataBean;

    public CertifyInfo getDataBean() {
        // A zero signature or empty data parses nothing and hands back the field unchanged.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Text starting with { or [ is used as it is, without decryption.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // Every call parses again and replaces the stored object.
            dataBean = JsonUtil.getBean(decrypt, CertifyInfo.class);
            return dataBean;
        }
    }

    public static class CertifyInfo {
        public String certifyId;
        public String certifyUrl;
        public boolean certifyResult;
    }

}
