package com.ralrorex.ball.network.bean;

/**
 * Request body of /manageApi/centerService/feedback; the screen that fills it is not in the
 * project.
 */
public class AdviceWriteBean {
}
