/*
 * Carries the category id plus the page number and page size of a product query. It has setters
 * only, so nothing in it reads the fields back.
 */
package com.ralrorex.ball.network.bean;

/**
 * Request body of /orderApi/product/getProductInfo.
 */
public class CategoryDetailWriteBean {
    private String oneCategoryId;
    private int pageNum;
    private int pageSize;

    public void setOneCategoryId(String oneCategoryId) {
        this.oneCategoryId = oneCategoryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
