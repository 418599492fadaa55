package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/account/bind. The screens that fill it are not in the project yet.
 */
public class AccountBindWriteBean {
}
