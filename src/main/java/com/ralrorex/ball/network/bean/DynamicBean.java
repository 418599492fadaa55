/*
 * Mixes three kinds of feed row in one class: the server fields of a post, a topic header
 * (topicItem, topicDetailBean), and the banner and race lists that are set locally. Only some
 * fields have setters: id, the author fields, the follow, collect, praise and comment values,
 * resourceList and the local lists. The rest keep whatever parsing gave them.
 */
package com.ralrorex.ball.network.bean;

import com.ralrorex.ball.model.bean.main.RaceBean;

import java.util.List;

/**
 * One row of the post feed (/postApi/post/getMoments) and the post detail. titleType 0 is a post,
 * 1 a headline article. A value of -1 in praiseNum, isPraise or commentNum of an update event
 * leaves that field unchanged. The feed also uses this bean for its banner row (bannerList) and its
 * hot-match row (the two race lists), which DynamicPresenter builds.
 */
public class DynamicBean {
    /**
     * id is the only identifier with a setter. postId, commentId and replyId are read exactly as
     * parsed.
     */
    private int id;
    private int postId;
    private int commentId;
    private int replyId;
    private int userId;
    private String nickName;
    private String thumbIconUrl;
    /**
     * iconFrame has a setter but no getter, so nothing in this class exposes it.
     */
    private String iconFrame;
    private int sex;
    private int role;
    private int titleType;
    private String postTitle;
    private String coverUrl;
    private String content;
    /**
     * The mention data is kept as a raw string; this bean does not parse it.
     */
    private String atMap;
    private String createTime;
    /**
     * topicId is a String here, while ids such as userId are ints.
     */
    private String topicId;
    private String topicName;
    /**
     * These flags and counters are the changing part of a post row. Apart from isTop, each has a
     * getter and a setter, so a list can redraw one row after a change.
     */
    private int isTop;
    private int isFollow;
    private int isCollect;
    private int isPraise;
    private int praiseNum;
    private int commentNum;
    /**
     * Nothing here gives this list a default. It is null unless parsing or setResourceList filled
     * it.
     */
    private List<DynamicResource> resourceList;
    /**
     * topicItem and topicDetailBean have getters only; no method in this class sets them.
     */
    private boolean topicItem;
    private TopicDetailBean topicDetailBean;
    /**
     * These stay null on ordinary post rows unless their setters are called.
     */
    private List<GetActivityBean.ListBean> bannerList;
    /**
     * Football and basketball races are kept in separate lists, each with its own getter and
     * setter.
     */
    private List<RaceBean> raceBeanListFootBall;
    private List<RaceBean> raceBeanListBasketBall;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPostId() {
        return postId;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public void setIconFrame(String iconFrame) {
        this.iconFrame = iconFrame;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRole() {
        return role;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getContent() {
        return content;
    }

    public String getAtMap() {
        return atMap;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<DynamicResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<DynamicResource> resourceList) {
        this.resourceList = resourceList;
    }

    public boolean isTopicItem() {
        return topicItem;
    }

    public TopicDetailBean getTopicDetailBean() {
        return topicDetailBean;
    }

    public List<GetActivityBean.ListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<GetActivityBean.ListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RaceBean> getRaceBeanListFootBall() {
        return raceBeanListFootBall;
    }

    public void setRaceBeanListFootBall(List<RaceBean> raceBeanListFootBall) {
        this.raceBeanListFootBall = raceBeanListFootBall;
    }

    public List<RaceBean> getRaceBeanListBasketBall() {
        return raceBeanListBasketBall;
    }

    public void setRaceBeanListBasketBall(List<RaceBean> raceBeanListBasketBall) {
        this.raceBeanListBasketBall = raceBeanListBasketBall;
    }
}
