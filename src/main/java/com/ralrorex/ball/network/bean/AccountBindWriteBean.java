package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/account/bind, filled by PhoneNumberVerifyActivity: the phone to bind
 * and the SMS code sent to it.
 */
public class AccountBindWriteBean {
    public int userId;
    public String phone;
    public String code;
}
