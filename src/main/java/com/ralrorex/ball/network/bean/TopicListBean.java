/*
 * Defines the topic row that this class and TopicListWithPageBean share; the paged list holds
 * DataBean entries.
 */
package com.ralrorex.ball.network.bean;

/**
 * Topics; the feed header shows its DataBean entries.
 */
public class TopicListBean {
    /**
     * Read-only row: topicId identifies the topic, and url and locationIcon are two separate URL
     * strings.
     */
    public static class DataBean {
        private int topicId;
        private String topicName;
        private String url;
        private String locationIcon;

        public int getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getUrl() {
            return url;
        }

        public String getLocationIcon() {
            return locationIcon;
        }
    }
}
