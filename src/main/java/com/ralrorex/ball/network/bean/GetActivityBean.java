package com.ralrorex.ball.network.bean;

import java.util.List;

/**
 * The campaigns of /manageApi/homeMessage/getCampaign (type 1 feed banners, type 2 discovery
 * banners).
 */
public class GetActivityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One banner: its picture and the page it opens (http link or app deep link).
     */
    public static class ListBean {
        private String fileUrl;
        private String linkUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
