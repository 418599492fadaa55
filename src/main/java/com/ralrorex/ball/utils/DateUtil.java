package com.ralrorex.ball.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The date written in the pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
