// Stand-in for the UnionPay SDK (not served by any registry; billing): only the members this app calls.
package com.unionpay;

public class UPSEInfoResp {
    public static final String ERROR_TIMEOUT = "timeout";
}
