package com.ralrorex.ball.custom_view.recyclerview_gallery;

import android.content.Context;

import com.module.tools.util.ScreenUtils;

/**
 * Screen size; the work is done by com.module.tools.util.ScreenUtils.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
