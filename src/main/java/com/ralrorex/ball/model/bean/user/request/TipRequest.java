/*
 * Request body that pairs a user ID with a list of category IDs.
 */
package com.ralrorex.ball.model.bean.user.request;

public class TipRequest {
    public int userId;
    public int[] categoryList;  //分类ID列表
}
