package com.ralrorex.ball.model.bean.user;

/**
 * The answer of /manageApi/teens/open and /manageApi/teens/close (HttpResponseTeenagerSet), handed to TeenagersSetPresenter. No code reads its fields yet.
 */
public class TeenagerSet {
}
