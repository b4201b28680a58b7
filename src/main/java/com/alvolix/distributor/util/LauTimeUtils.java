package com.alvolix.distributor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类
 */
public class LauTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private LauTimeUtils() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone to epoch milliseconds; 0 when the text does
     * not parse.
     */
    public static long getDateLong(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
