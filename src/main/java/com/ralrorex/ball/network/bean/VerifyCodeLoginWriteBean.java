/*
 * Builds a phone login body from the phone, the device details and either a code or a password.
 * The one not set stays null, and the bean does not choose between them: setting both sends both.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of /userApi/login/loginForPwd: the phone with either its SMS code or its password.
 */
public class VerifyCodeLoginWriteBean {
    private String phone;
    private String code;
    private String password;
    private String deviceNumber;
    /**
     * An int here, while QQInfoWriteBean uses a long for the same name.
     */
    private int loginDevice;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }
}
