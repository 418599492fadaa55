/*
 * Shows short toasts using the application context saved by init. Calls from other threads are
 * posted to the main looper, so show works from any thread.
 */
package com.module.tools.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any thread; empty messages are not shown.
 */
public class ToastUtil {
    private static Context context;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void show(final String msg) {
        // Before init, or for a null or empty message, nothing is shown.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
