package com.ralrorex.ball.network.bean;

/**
 * Member order result; only StoreContract names it.
 */
public class MemberPayOrderBean {
}
