/*
 * Profile of an expert: identity, avatar and frame, hit statistics kept as strings, follow state
 * and count, and label and recent-guess arrays.
 */
package com.ralrorex.ball.model.bean.main;

public class ExpertsInfo {
    public int userId;
    public String nickName;
    public String signature;
    public String iconFrame;//头像边框
    public String thumbIconUrl;//头像
    public String hitRate;// 命中率
    public String guessHit;// 猜中
    public String continueRed;//连红
    public int isFollow;
    public String[] labelList;
    public String[] recentGuess;// 最近14场竞猜中数
    public String followNum;
    public String authorizedLabel;
}
