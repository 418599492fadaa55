package com.ralrorex.ball.model.bean.user;

/**
 * One membership combo of /orderApi/payment/nobility/combo.
 */
public class ComboInfo {
    public int productId;
    public String productName;
    public String productPrice;
    public String productDesc;
    /**
     * The vip level this combo gives; compared with UserCache.userInfo.getVip().
     */
    public int vip;
}
