package com.ralrorex.ball.network.bean;

/**
 * The accounts bound to a user, as /userApi/account/bindList returns them; the screens that read
 * it are not in the project.
 */
public class BindListBean {
}
