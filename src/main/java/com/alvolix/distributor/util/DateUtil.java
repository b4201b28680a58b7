/*
 * Formats and parses dates, Unix timestamps and durations. Most conversions get their
 * SimpleDateFormat from setTimeZone with DEFAULT_TIMEZONE, so formatting and parsing use a fixed
 * UTC+8 offset whatever the device zone is. formatCurrentDate and getAge use the device default
 * instead. Names ending in Sss or SSS work in milliseconds, and the others take or give seconds.
 * The duration formatters split a millisecond difference into units and pad them with fillZero.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.alvolix.distributor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtil {
    /**
     * 缺省时区
     */
    public static final int DEFAULT_TIMEZONE = 8;

    public static final String YEAR_MONTH_DAY_A = "yyyy-MM-dd";// yyyy-MM-dd
    /**
     * Patterns marked 12 use hh, which runs from 1 to 12, and none of them adds an a marker for AM
     * or PM.
     */
    public static final String MONTH_DAY_HOUR_MINUTE_12_A = "MM-dd hh:mm";// MM-dd hh:mm
    public static final String MONTH_DAY_HOUR_MINUTE_12_B = "MM/dd hh:mm";// MM/dd hh:mm
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_12_A = "yyyy-MM-dd hh:mm";// yyyy-MM-dd hh:mm
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_24_A = "yyyy-MM-dd HH:mm";// yyyy-MM-dd HH:mm
    public static final String MONTH_DAY_HOUR_MINUTE_24_A = "MM-dd HH:mm";// MM-dd HH:mm
    public static final String MONTH_DAY_HOUR_MINUTE_24_B = "MM/dd HH:mm";// MM/dd HH:mm
    public static final String HOUR_MINUTE_24 = "HH:mm";// HH:mm
    public static final String HOUR_MINUTE_24_TEST = "HH:mm";// HH:mm
    public static final String HOUR_MINUTE_SECOND = "hh:mm:ss";// hh:mm:ss
    public static final String MINUTE_SECOND = "mm:ss";// mm:ss
    public static final String YEAR = "yyyy"; // yyyy
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_12_A = "yyyy-MM-dd hh:mm:ss";// yyyy-MM-dd hh:mm:ss
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_12_B = "yyyy/MM/dd hh:mm:ss";// yyyy/MM/dd hh:mm:ss
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_24_A = "yyyy-MM-dd HH:mm:ss";// yyyy-MM-dd HH:mm:ss
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_24_B = "yyyy/MM/dd HH:mm:ss";// yyyy/MM/dd HH:mm:ss
    /**
     * SSS appends milliseconds, so this pattern yields 17 digits.
     */
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_24_C = "yyyyMMddHHmmssSSS";// yyyyMMddHHmmssSSS
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_24_D = "yyyyMMddHHmmss";// yyyyMMddHHmmss

    /**
     * 获取东八区指定格式的当前时间
     */
    public static String now(String dateformat) {
        // The format is built for UTC+8 on each call, and nowSss below takes the same steps.
        SimpleDateFormat sdf = setTimeZone(DEFAULT_TIMEZONE, dateformat);
        return sdf.format(new Date());
    }
    public static String nowSss(String dateformat) {
        SimpleDateFormat sdf = setTimeZone(DEFAULT_TIMEZONE, dateformat);
        return sdf.format(new Date());
    }

    /**
     * 格式化当前时间
     */
    public static String formatCurrentDate(String format) {
        // Unlike now, this uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(System.currentTimeMillis());
    }
    /**
     * Date转字符串;
     */
    public static String date2String(Date date, String pattern) {
        SimpleDateFormat sdf = setTimeZone(DEFAULT_TIMEZONE, pattern);
        return sdf.format(date);
    }

    /**
     * 获取当前秒级时间戳
     */
    public static long getCurrentTimestamp() {
        // Integer division drops the milliseconds, so 1,999 ms gives 1.
        return (new Date().getTime()) / 1000;
    }

    /**
     * 获取当前毫秒级时间戳
     */
    public static long getCurrentTimestampSss() {
        return (new Date().getTime());
    }

    /**
     * 日期字符串转时间戳
     * s代表秒
     */
    public static long dateString2Timestamp(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = setTimeZone(DEFAULT_TIMEZONE, pattern);
        // If parsing fails, the exception is printed and the current time set here is returned
        // instead.
        Date dateTmp = new Date();
        try {
            dateTmp = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTmp.getTime() / 1000;
    }

    /**
     * 日期字符串转时间戳
     * sss代表毫秒
     */
    public static long dateStringSSS2Timestamp(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = setTimeZone(DEFAULT_TIMEZONE, pattern);
        Date dateTmp = new Date();
        try {
            dateTmp = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Keeps the full milliseconds, including any SSS field the pattern parsed.
        return dateTmp.getTime();
    }

    /**
     * 时间戳转日期字符串
     */
    public static String timestamp2DateString(long timestamp, String pattern) {
        SimpleDateFormat simpleDateFormat = setTimeZone(DEFAULT_TIMEZONE, pattern);
        // The input is in seconds, so it is scaled to milliseconds for Date.
        Date dateTmp = new Date(timestamp * 1000);
        return simpleDateFormat.format(dateTmp);
    }

    /**
     * 时间戳转日期字符串
     * sss毫秒
     */
    public static String timestampSss2DateString(long timestamp, String pattern) {
        SimpleDateFormat simpleDateFormat = setTimeZone(DEFAULT_TIMEZONE, pattern);
        Date dateTmp = new Date(timestamp);
        return simpleDateFormat.format(dateTmp);
    }

    /**
     * 获取年龄
     *
     * @param birthDay 生日
     */
    public static int getAge(long birthDay) {
        Calendar cal = Calendar.getInstance();
        // Today's fields are read before cal.setTime below overwrites the calendar with the birth
        // date.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(new Date(birthDay));
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Starts from the year difference and subtracts one while this year's birthday is still
        // ahead. For example, birth month 5 day 20 against current month 5 day 10 loses a year,
        // but day 20 against day 20 does not.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }

    public static SimpleDateFormat setTimeZone(int timeZone, String pattern) {
        // Offsets outside -12 to +13 hours fall back to 0, which is UTC.
        int thisTimeZone = (timeZone > 13 || timeZone < -12) ? 0 : timeZone;
        int rawOffset = thisTimeZone * 60 * 60 * 1000;
        // The first zone ID with that raw offset is used as the label; if there is none, the
        // device default zone is used instead.
        String ids[] = TimeZone.getAvailableIDs(rawOffset);
        TimeZone simpleTimeZone;
        if(ids.length == 0){
            simpleTimeZone= TimeZone.getDefault();
        } else {
            // A SimpleTimeZone built from only a raw offset has no daylight-saving rules, so the
            // offset stays fixed all year.
            simpleTimeZone= new SimpleTimeZone(rawOffset, ids[0]);
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(simpleTimeZone);
        return sdf;
    }
    /*
     * 时间差 newTime 新时间，oldTime 旧时间
     */
    public static String timeDiff(long newTime, long oldTime) {
        // For example, a diff of 90,061,000 ms gives days 1, hours 1, minutes 1 and seconds 1,
        // which reads "1天1小时1分1秒".
        long diff = newTime - oldTime;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long minutes = (diff - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
        long seconds = (diff / 1000)
                - (days * 24 * 60 * 60)
                - (hours * 60 * 60)
                - (minutes * 60);
        // Leading zero units are left out, but inner zeros are kept, so 3,605,000 ms reads
        // "1小时0分5秒".
        if (days == 0 && hours == 0 && minutes == 0) {
            return seconds + "秒";
        }
        if (days == 0 && hours == 0) {
            return minutes + "分" + seconds + "秒";
        }
        if (days == 0) {
            return hours + "小时" + minutes + "分" + seconds + "秒";
        }
        return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
    }

    /*
     * 时间差
     *
     */
    public static String timeDiffMS(long newTime, long oldTime) {
        long diff = newTime - oldTime;
        // Hours are not capped at 24. For example, a diff of 3,725,000 ms gives hours 1, minutes 2
        // and seconds 5, which reads "01:02:05".
        long hours = diff / (1000 * 60 * 60);
        long minutes = (diff / (1000 * 60)) - (hours * 60);
        long seconds = (diff / 1000) - (hours * 60 * 60) - (minutes * 60);
        if (hours == 0) {
            return "00:" + fillZero((int)minutes) + ":" + fillZero((int)seconds);
        }

        if (minutes == 0) {
            return fillZero((int)hours) + ":00:" + fillZero((int)seconds);
        }

        return fillZero((int)hours) + ":" + fillZero((int)minutes) + ":" + fillZero((int)seconds);
    }

    /*
     * 时间差
     *
     */
    public static String timeDiff2String(long diff) {
        // Uses the same arithmetic as timeDiffMS but takes the difference directly; 125,000 ms
        // gives "00:02:05".
        long hours = diff / (1000 * 60 * 60);
        long minutes = (diff / (1000 * 60)) - (hours * 60);
        long seconds = (diff / 1000) - (hours * 60 * 60) - (minutes * 60);
        if (hours == 0) {
            return "00:" + fillZero((int)minutes) + ":" + fillZero((int)seconds);
        }

        if (minutes == 0) {
            return fillZero((int)hours) + ":00:" + fillZero((int)seconds);
        }

        return fillZero((int)hours) + ":" + fillZero((int)minutes) + ":" + fillZero((int)seconds);
    }


    /**
     * 将个位数字转换成两位数
     * @param num  数字
     */
    public static String fillZero(Object num) {
        String strNunm = "";
        if(num instanceof  Integer){
            // Only Integer values are padded, which is why callers cast long units to int; a Long
            // 5 would stay "5".
            strNunm = ((int)num < 10) ? "0" + num : "" + num;
        }else{
            strNunm = String.valueOf(num);
        }
        return strNunm;
    }

    /**
     * 去除字符串开头的一个零后转为整数
     */
    public static int trimZero(String str) {
        String num = str;
        // Drops only one leading zero, so "08" becomes 8. "0" leaves an empty string, on which
        // parseInt throws NumberFormatException.
        if (str.startsWith("0")) {
            num = str.substring(1);
        }
        return Integer.parseInt(num);
    }
}
