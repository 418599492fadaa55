/*
 * Decodes a page of users into objects through getData: the page count plus, for each user, the
 * id, names, avatar, sex and a time. The nested beans have getters only.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * One page of the users who liked or forwarded a post (/postApi/post/getPraise, getForward).
 */
public class ForwardListBean extends BaseHttpResponse {

    /**
     * This is returned unchanged when signature is 0 or data is empty, so it is null until a
     * signed reply with data has been parsed.
     */
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Text opening with { or [ counts as plain JSON. Anything else is decrypted with
        // AESEncoder and the signature before parsing.
        String json = data.startsWith("{") || data.startsWith("[")
                ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean {
        /**
         * Unlike CommentListBean there is no total here; pages is the only count.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int userId;
            private String nickName;
            private String remark;
            private String thumbIconUrl;
            private int sex;
            private String createTime;

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRemark() {
                return remark;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public int getSex() {
                return sex;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
