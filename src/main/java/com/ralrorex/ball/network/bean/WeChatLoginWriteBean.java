/*
 * Collects the WeChat unionId, the location and the device details that make up one WeChat login
 * request; all fields are write-only.
 */
package com.ralrorex.ball.network.bean;

import java.io.Serializable;

/**
 * Body of /userApi/login/loginWithWeChat; it also travels to the bind-phone screen.
 */
public class WeChatLoginWriteBean implements Serializable {
    private String unionId;
    /**
     * The coordinates stay 0.0 when never set; RegisterInfoWriteBean sends them as Strings
     * instead.
     */
    private double latitude;
    private double longitude;
    private String deviceNumber;
    /**
     * An int, where QQInfoWriteBean uses a long and RegisterInfoWriteBean a String for the same
     * name.
     */
    private int loginDevice;

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }
}
