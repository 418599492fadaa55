/*
 * Builds the registration body: the registration kind, an openId, unionId or phone identity,
 * device and location values, and a nested UserPO with the profile chosen at sign-up. Only
 * registType and unionId can be read back through getters; every other field is write-only.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of /userApi/account/regist.
 */
public class RegisterInfoWriteBean {
    /**
     * Stays 0 until setRegistType runs.
     */
    private int registType;
    private String openId;
    private String unionId;
    private String phone;
    private String deviceNumber;
    /**
     * loginDevice, latitude and longitude are Strings here, unlike the numeric fields of the login
     * bodies, so callers format the numbers themselves; for example 31.2 is passed as "31.2".
     */
    private String loginDevice;
    private String latitude;
    private String longitude;
    /**
     * Null unless setUser runs. UserPO is a static nested class, so it is created without an outer
     * instance, as new RegisterInfoWriteBean.UserPO().
     */
    private UserPO user;

    public int getRegistType() {
        return registType;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUser(UserPO user) {
        this.user = user;
    }

    /**
     * Profile of the new account. It can carry both iconUrl and thumbIconUrl, all of its fields
     * are write-only, and sex stays 0 when unset.
     */
    public static class UserPO {
        private String nickName;
        private String birth;
        private int sex;
        private String iconUrl;
        private String thumbIconUrl;

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setThumbIconUrl(String thumbIconUrl) {
            this.thumbIconUrl = thumbIconUrl;
        }
    }
}
