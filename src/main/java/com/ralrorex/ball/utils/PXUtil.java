package com.ralrorex.ball.utils;

import android.content.Context;

/**
 * dp to pixels; the work is done by com.module.tools.util.PXUtil.
 */
public class PXUtil {

    public static int dip2px(float dpValue) {
        return com.module.tools.util.PXUtil.dip2px(dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return com.module.tools.util.PXUtil.dip2px(dpValue);
    }
}
