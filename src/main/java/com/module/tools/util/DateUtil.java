package com.module.tools.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions through a format pattern.
 */
public class DateUtil {

    /**
     * The time as a Date kept only to the precision of the pattern, e.g. "yyyy-MM-dd" gives the
     * start of that day.
     */
    public static Date longToDate(long time, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.parse(sdf.format(new Date(time)));
    }
}
