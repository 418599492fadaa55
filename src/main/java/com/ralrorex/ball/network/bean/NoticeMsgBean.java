/*
 * Turns the system-notice reply into a DataBean holding a page of ListBean rows, each with a
 * title, an intro, link text and a URL, and a time. getData either returns the previous result or
 * parses anew, the same way the other signed responses in this package do.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpPageResponse;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * System notices (/chatApi/notice/systemNoticeList).
 */
public class NoticeMsgBean extends BaseHttpResponse {
    /**
     * Cached parse result; null until the first call that has a nonzero signature and non-empty
     * data.
     */
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        // No signature or no data means no parsing, so the earlier result comes back, and it may
        // be null.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Text that starts with { or [ is used as JSON directly; any other text is decrypted with
        // the signature first.
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        // A new DataBean replaces the cached one; earlier references keep their old values.
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean extends BaseHttpPageResponse {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Rows have only getters, so their values are set by the JSON parse and cannot be changed
         * afterwards.
         */
        public static class ListBean {
            private int noticeId;
            private String contentTitle;
            private String contentIntro;
            private String linkText;
            private String linkUrl;
            private String noticeTime;

            public int getNoticeId() {
                return noticeId;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public String getContentIntro() {
                return contentIntro;
            }

            public String getLinkText() {
                return linkText;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getNoticeTime() {
                return noticeTime;
            }
        }
    }
}
