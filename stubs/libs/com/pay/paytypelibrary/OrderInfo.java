// Stand-in for the pay-type library's order (com.pay.paytypelibrary, not served by any registry; billing): only the members this app calls.
package com.pay.paytypelibrary;

import java.io.Serializable;

/**
 * The order a cashier screen hands back: a WeChat pay token id or a UnionPay trade number.
 * Nothing in this build fills one in, so no payment is ever started from it.
 */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tokenId;
    private String tradeNo;

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
