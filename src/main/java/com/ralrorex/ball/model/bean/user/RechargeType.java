package com.ralrorex.ball.model.bean.user;

/**
 * One pay type of /orderApi/product/trade-pay-type, built from the text the server lists.
 */
public class RechargeType {
    /**
     * The pay type's code as the server lists it: "1" 支付宝, "2" 微信, "3" 银联.
     */
    public String prefix;

    public int getPayType() {
        return Integer.parseInt(prefix.trim());
    }
}
