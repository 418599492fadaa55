package com.module.tools.util;

import android.content.res.Resources;

/**
 * dp and pixels converted with the screen's density.
 */
public class PXUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
