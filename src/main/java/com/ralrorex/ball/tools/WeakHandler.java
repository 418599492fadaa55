package com.ralrorex.ball.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, made as an anonymous subclass that overrides handleMessage.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
