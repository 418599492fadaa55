/*
 * Forwards status-bar styling to the jaeger StatusBarUtil library: a translucent bar over an
 * image, with an offset view, or light mode.
 */
package com.ralrorex.ball.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar styling; the work is done by com.jaeger.library.StatusBarUtil.
 */
public class StatusBarUtil {

    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setLightMode(Activity activity) {
        com.jaeger.library.StatusBarUtil.setLightMode(activity);
    }
}
