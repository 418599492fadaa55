// Stand-in for the UnionPay SDK's log helper (not served by any registry; billing): only the members this app calls.
package com.unionpay.utils;

import android.util.Log;

public class j {
    /** Logs msg under tag. */
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
