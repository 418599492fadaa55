/*
 * Turns a comment page reply into objects: getData decodes the inherited data string into a
 * DataBean with the total, the page count and the comment list. Each ListBean carries the author,
 * the text, the like state and a summary of the replies to it. Only praiseNum and isPraise have
 * setters, so a screen can change a like in place.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a post's comments (/postApi/post/getComment).
 */
public class CommentListBean extends BaseHttpResponse {

    /**
     * This is the cached parse. getData hands it back unchanged when signature is 0 or data is
     * empty, so it stays null if no signed reply with data was ever parsed.
     */
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // JSON text starting with { or [ is parsed directly. Other text is decrypted with
        // AESEncoder using the signature first.
        String json = data.startsWith("{") || data.startsWith("[")
                ? data : AESEncoder.decrypt(signature, data);
        // This replaces the cache with fresh objects. Praise changes made on list items from an
        // earlier call are therefore not in the new result.
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean {
        /**
         * total and pages are taken from the reply as they are; nothing here checks them against
         * the size of list.
         */
        private int total;
        private int pages;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One comment, with the latest reply to it. It travels to ReplyDetailActivity as an extra.
         */
        public static class ListBean implements Serializable {
            private int id;
            private int postId;
            private int userId;
            private String nickName;
            private String remark;
            private String thumbIconUrl;
            private int sex;
            private int vip;
            private String content;
            private String createTime;
            private int praiseNum;
            /**
             * Like state is kept as an int. setIsPraise and setPraiseNum let a screen flip it and
             * move the count without reloading the page.
             */
            private int isPraise;
            private String replyContent;
            private String replyNickName;
            private String replyRemark;
            private int replyNum;

            public int getId() {
                return id;
            }

            public int getPostId() {
                return postId;
            }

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

            public int getVip() {
                return vip;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyNickName() {
                return replyNickName;
            }

            public String getReplyRemark() {
                return replyRemark;
            }

            public int getReplyNum() {
                return replyNum;
            }
        }
    }
}
