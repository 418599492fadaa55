package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpPageResponse;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Replies to one comment (/postApi/post/getReply).
 */
public class ReplyListBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean extends BaseHttpPageResponse {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A reply row carries the fields of a comment row.
         */
        public static class ListBean extends CommentListBean.DataBean.ListBean {
        }
    }
}
