package com.ralrorex.ball.network.bean;

/**
 * Member order request; only StoreContract names it.
 */
public class MemberPayOrderWriteBean {
}
