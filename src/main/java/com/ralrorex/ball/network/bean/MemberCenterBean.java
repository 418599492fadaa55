package com.ralrorex.ball.network.bean;

/**
 * Member centre info; only MemberContract names it.
 */
public class MemberCenterBean {
}
