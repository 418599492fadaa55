/*
 * Carries the starting values of a post being written as one Serializable object with getters
 * only; no setter or constructor fills them, so they arrive through deserialization or a
 * reflective parser, and any field left out stays null, or false for rootDynamic.
 */
package com.ralrorex.ball.network.location;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What DynamicPublishActivity starts from: a topic, or the post being forwarded.
 */
public class DynamicPublishBundle implements Serializable {
    private String topicId;
    private String topicName;
    private String content;
    private ForwardMap forwardMap;
    private List<String> forwardIdList;
    private String dynamicId;
    private String dynamicUserId;
    private String dynamicPublisherName;
    private boolean rootDynamic;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getContent() {
        return content;
    }

    public ForwardMap getForwardMap() {
        return forwardMap;
    }

    public List<String> getForwardIdList() {
        return forwardIdList;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicUserId() {
        return dynamicUserId;
    }

    public String getDynamicPublisherName() {
        return dynamicPublisherName;
    }

    public boolean isRootDynamic() {
        return rootDynamic;
    }

    /**
     * The forward chain and the @ mentions of the forwarded post.
     */
    public static class ForwardMap implements Serializable {
        /**
         * Java serialization of the bundle writes these maps too, so their implementations and
         * every value put into them must be Serializable, or writing fails with
         * NotSerializableException.
         */
        private Map<String, Object> forwardMap;
        private Map<String, Object> atMap;

        public Map<String, Object> getForwardMap() {
            return forwardMap;
        }

        public Map<String, Object> getAtMap() {
            return atMap;
        }
    }
}
