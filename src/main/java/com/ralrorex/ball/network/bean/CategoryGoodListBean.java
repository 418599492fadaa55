package com.ralrorex.ball.network.bean;

/**
 * Goods of a store category (StoreContract only).
 */
public class CategoryGoodListBean {
}
