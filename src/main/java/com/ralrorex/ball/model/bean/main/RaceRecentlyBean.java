/*
 * Holds two RaceBean lists, homeFeature and awayFeature, one per side.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RaceRecentlyBean {
    public List<RaceBean> homeFeature;
    public List<RaceBean> awayFeature;

}
