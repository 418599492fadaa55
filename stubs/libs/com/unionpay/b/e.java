// Stand-in for the UnionPay SDK's SE-pay query service (not served by any registry; billing): only the members f.java calls.
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.utils.j;

/**
 * Owner of the message handler that f.java dispatches for: it keeps the last error or result and
 * ends the query on timeout. No payment service sits behind it, so no query ever reports paid.
 */
public class e {
    final Handler i = new Handler(Looper.getMainLooper(), new f(this));
    private String lastError;
    private Bundle lastResult;
    private boolean ended;

    /** An error for the request: its code and message. */
    static void access$11400(e owner, int code, String message) {
        owner.lastError = code + ":" + message;
        j.b("uppay", "error " + owner.lastError);
    }

    /** Ends the query: drops pending messages. */
    static void access$13400(e owner) {
        owner.ended = true;
        owner.i.removeCallbacksAndMessages(null);
    }

    /** A result bundle for the request. */
    static void access$12200(e owner, Bundle result) {
        if (!owner.ended) {
            owner.lastResult = result;
        }
    }
}
