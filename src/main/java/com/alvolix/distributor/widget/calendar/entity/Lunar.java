package com.alvolix.distributor.widget.calendar.entity;

/**
 * 农历日期, as text.
 */
public class Lunar {
    /** 干支纪年, e.g. 庚子 */
    public String chineseEra;
    /** 生肖, e.g. 鼠 */
    public String animals;
    /** 农历月, e.g. 正月, 闰四月, 腊月 */
    public String lunarMonthStr;
    /** 农历日, e.g. 初一, 廿三 */
    public String lunarDayStr;
}
