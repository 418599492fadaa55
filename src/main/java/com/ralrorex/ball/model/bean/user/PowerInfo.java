package com.ralrorex.ball.model.bean.user;

/**
 * One system permission row of PrivacyPowerActivity.
 */
public class PowerInfo {
    public String name;
    public String desc;
    public int state; // 0 可申请  1已允许  -1拒绝了
}
