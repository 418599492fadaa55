package com.ralrorex.ball.network.bean;

/**
 * The common labels of /userApi/common/label; nothing reads its fields yet.
 */
public class LabelBean {
}
