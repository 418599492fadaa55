package com.ralrorex.ball.model.bean.user;

import com.ralrorex.ball.model.bean.main.ExpertsInfo;

/**
 * One expert row of the rank lists: an ExpertsInfo (userId, nickName, thumbIconUrl, hitRate).
 */
public class RankInfo extends ExpertsInfo {
}
