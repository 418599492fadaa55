package com.ralrorex.ball.utils;

import com.module.tools.util.TimeUtils;

import java.util.Date;

public class DateUtil {

    /**
     * The date written in the pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringByFormat(Date date, String format) {
        return TimeUtils.getData(date, format);
    }
}
