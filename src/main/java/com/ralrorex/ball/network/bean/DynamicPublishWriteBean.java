/*
 * Collects everything a new post needs before it is sent: the author id, the text, the topic, the
 * visibility, mentions, forward targets and the uploaded files. Every member has a setter and none
 * has a getter. The nested Resource describes one file with its URLs, size and length.
 */
package com.ralrorex.ball.network.bean;

import java.util.List;

/**
 * Request body of /postApi/post/createPost. showStatus 0 is public, 1 friends only, 2 only me;
 * atMap and forwardMap are JSON objects of nickname to user id.
 */
public class DynamicPublishWriteBean {
    /**
     * userId and topicId are strings here, unlike the int ids in ChatClearWriteBean.
     */
    private String userId;
    private String content;
    private String topicId;
    private int showStatus;
    private String atMap;
    private String forwardMap;
    /**
     * forwardIdList sits beside forwardMap. The two are set independently, and nothing here keeps
     * them in step.
     */
    private List<String> forwardIdList;
    private List<Resource> resourceList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setAtMap(String atMap) {
        this.atMap = atMap;
    }

    public void setForwardMap(String forwardMap) {
        this.forwardMap = forwardMap;
    }

    public void setForwardIdList(List<String> forwardIdList) {
        this.forwardIdList = forwardIdList;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * One uploaded file of the post. resourceType 0 is a picture, 1 a voice clip (duration in
     * seconds), 2 a video.
     */
    public static class Resource {
        private int resourceType;
        /**
         * fileId, width and height are ints, while the URLs and duration are strings. A clip of 12
         * seconds therefore goes in as "12".
         */
        private int fileId;
        private String url;
        private String coverUrl;
        private String thumbUrl;
        private int width;
        private int height;
        private String duration;

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
