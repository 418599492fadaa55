package com.ralrorex.ball.network.bean;

/**
 * Game info of HttpResponseGameInfo, which nothing uses.
 */
public class GameInfoBean {
}
