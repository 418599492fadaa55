package com.ralrorex.ball.network.bean;

/**
 * Comment-question reply (CommentQuestionContract only).
 */
public class CommentQuestionBean {
}
