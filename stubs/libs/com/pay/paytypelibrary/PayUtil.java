// Stand-in for the pay-type library's cashier (com.pay.paytypelibrary, not served by any registry; billing): only the members this app calls.
package com.pay.paytypelibrary;

import android.app.Activity;
import android.widget.Toast;

public class PayUtil {
    /**
     * Opens the payment cashier for an order. There is no cashier in this build, so nothing is
     * paid and no order comes back; the user is told so.
     */
    public static void CashierPay(Activity activity, String order) {
        if (activity != null) {
            Toast.makeText(activity, "收银台不可用，未支付", Toast.LENGTH_SHORT).show();
        }
    }
}
