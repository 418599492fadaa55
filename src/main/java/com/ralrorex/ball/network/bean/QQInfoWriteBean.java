/*
 * Collects the QQ openId, the location and the device details that make up one QQ login request;
 * all fields are write-only.
 */
package com.ralrorex.ball.network.bean;

import java.io.Serializable;

/**
 * Body of /userApi/login/loginWithQQ; it also travels to the bind-phone screen.
 */
public class QQInfoWriteBean implements Serializable {
    private String openId;
    /**
     * Both coordinates stay 0.0 when their setters are never called.
     */
    private double latitude;
    private double longitude;
    private String deviceNumber;
    /**
     * A long here, while WeChatLoginWriteBean and VerifyCodeLoginWriteBean use an int and
     * RegisterInfoWriteBean a String for the same name.
     */
    private long loginDevice;

    public void setOpenId(String openId) {
        this.openId = openId;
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

    public void setLoginDevice(long loginDevice) {
        this.loginDevice = loginDevice;
    }
}
