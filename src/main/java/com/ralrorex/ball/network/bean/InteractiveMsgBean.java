/*
 * Decodes a notice page through getData into a page count and a list of notices. Each notice names
 * the acting user, the post it concerns with that post's content, the comment and reply ids, and
 * the notice text and last time. All fields have getters only.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * One page of comment or like notices (/userApi/user/info/comment, /userApi/user/info/thumb,
 * /chatApi/notice/getInteractNoticeList).
 */
public class InteractiveMsgBean extends BaseHttpResponse {

    /**
     * This cache is returned unchanged when signature is 0 or data is empty, so it is null until a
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
        // Text opening with { or [ is parsed as JSON directly. Other text is first decrypted by
        // AESEncoder with the signature.
        String json = data.startsWith("{") || data.startsWith("[")
                ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One notice. titleType 0 is about a post, 1 about an article; a non-zero replyId or
         * commentId tells a reply or a comment from the post itself.
         */
        public static class ListBean {
            /**
             * noticeId is separate from postId, commentId and replyId and names the notice itself.
             */
            private int noticeId;
            private int userId;
            private String nickName;
            private String thumbIconUrl;
            private int titleType;
            /**
             * postId sits beside commentId and replyId, so a notice about a comment or a reply
             * still carries the id of its post.
             */
            private int postId;
            private String postContent;
            private int commentId;
            private int replyId;
            private String content;
            /**
             * lastTime is kept as a string and is not parsed here.
             */
            private String lastTime;

            public int getNoticeId() {
                return noticeId;
            }

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public int getTitleType() {
                return titleType;
            }

            public int getPostId() {
                return postId;
            }

            public String getPostContent() {
                return postContent;
            }

            public int getCommentId() {
                return commentId;
            }

            public int getReplyId() {
                return replyId;
            }

            public String getContent() {
                return content;
            }

            public String getLastTime() {
                return lastTime;
            }
        }
    }
}
