// Stand-in for the UnionPay SDK (not served by any registry; billing): only the members this app calls.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** Request code the pay result comes back under. */
    private static final int REQUEST_PAY = 10;

    /**
     * Starts paying the trade. No UnionPay service is behind this build, so the answer is always
     * unpaid: the activity gets, as UnionPay's result (request 10), "pay_result" = "fail".
     */
    public static int startPay(Context context, String spId, String sysProvider, String tradeNo, String mode) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return -1;
        }
        Intent data = new Intent().putExtra("pay_result", "fail");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_PAY, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot deliver the pay result", e);
            }
        });
        return 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
