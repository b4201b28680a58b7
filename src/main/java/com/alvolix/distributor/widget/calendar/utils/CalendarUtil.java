/*
 * Converts a Gregorian LocalDate into lunar year, zodiac animal, month and day texts by table
 * lookup. getLunar finds the lunar year whose new year's day falls on or before the date. It then
 * walks that year's month lengths from the packed table to find the month and day, and builds the
 * texts from fixed name arrays. getCalendarDate only wraps the result. All members are static and
 * nothing is cached, so each call repeats the walk.
 */
package com.alvolix.distributor.widget.calendar.utils;

import com.alvolix.distributor.widget.calendar.entity.CalendarDate;
import com.alvolix.distributor.widget.calendar.entity.Lunar;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * 日历工具: the Chinese lunar date of a day from 1900-01-31 (正月初一 of 庚子) to the end of lunar
 * year 2100.
 */
public class CalendarUtil {

    /**
     * One entry per lunar year 1900..2100, named by the Gregorian year of its new year's day.
     * Bits 0-12: month i (in order, the leap month included) has 30 days, else 29. Bits 13-16: the
     * month after which the leap month comes, 0 for none. Bits 17-22: new year's day as days
     * after 1 January. (Generated with ICU4J's ChineseCalendar.)
     */
    private static final int[] LUNAR_INFO = {
            0x3d16d2, 0x620752, 0x4c0ea5, 0x38b64a, 0x5c064b, 0x440a9b, 0x309556, 0x56056a, 0x400b59, 0x2a5752,
            0x500752, 0x3adb25, 0x600b25, 0x480a4b, 0x32b4ab, 0x5802ad, 0x42056b, 0x2c6b69, 0x520da9, 0x3efd92,
            0x640e92, 0x4c0d25, 0x36da4d, 0x5c0a56, 0x4602b6, 0x2e95b5, 0x5606d4, 0x400ea9, 0x2c5e92, 0x500e92,
            0x3acd26, 0x5e052b, 0x480a57, 0x32b2b6, 0x580b5a, 0x4406d4, 0x2e6ec9, 0x520749, 0x3cf693, 0x620a93,
            0x4c052b, 0x34ca5b, 0x5a0aad, 0x46056a, 0x309b55, 0x560ba4, 0x400b49, 0x2a5a93, 0x500a95, 0x38f52d,
            0x5e0536, 0x480aad, 0x34b5aa, 0x580db2, 0x440da4, 0x2e7d49, 0x540d4a, 0x3d0a95, 0x600a97, 0x4c0556,
            0x36cab5, 0x5a0ad5, 0x4606d2, 0x308ea5, 0x560ea5, 0x40064a, 0x286c97, 0x4e0a9b, 0x3af55a, 0x5e056a,
            0x480b69, 0x34b752, 0x5a0b52, 0x420b25, 0x2c964b, 0x520a4b, 0x3d14ab, 0x6002ad, 0x4a056d, 0x36cb69,
            0x5c0da9, 0x460d92, 0x309d25, 0x560d25, 0x415a4d, 0x640a56, 0x4e02b6, 0x38e5b5, 0x5e06d5, 0x480ea9,
            0x34be92, 0x5a0e92, 0x440d26, 0x2c6a56, 0x500a57, 0x3d14d6, 0x62035a, 0x4a06d5, 0x36aec9, 0x5c0749,
            0x460693, 0x2e952b, 0x54052b, 0x3e0a5b, 0x2a555a, 0x4e056a, 0x38fb55, 0x600ba4, 0x4a0b49, 0x32ba93,
            0x580a95, 0x42052d, 0x2c8a6d, 0x500ab5, 0x3d35aa, 0x6205d2, 0x4c0da5, 0x36dd4a, 0x5c0e4a, 0x460c95,
            0x30952e, 0x540556, 0x3e0ab5, 0x2a55b2, 0x5006d2, 0x38cea5, 0x5e0f25, 0x4a064a, 0x32ac97, 0x5604ab,
            0x40055b, 0x2c6ad6, 0x520b69, 0x3d7752, 0x620b52, 0x4c0b25, 0x36da4b, 0x5a0a4b, 0x4404ab, 0x2ea55b,
            0x5405ad, 0x3e0b6a, 0x2a5b52, 0x500d92, 0x3afd25, 0x5e0d25, 0x480a55, 0x32b4ad, 0x5804b6, 0x4005b5,
            0x2c6daa, 0x520ec9, 0x3f1e92, 0x620e92, 0x4c0d26, 0x36ca56, 0x5a0a57, 0x4404d6, 0x2e86d5, 0x540755,
            0x400749, 0x286e93, 0x4e0693, 0x38f52b, 0x5e052b, 0x460a5b, 0x32b55a, 0x58056a, 0x420b65, 0x2c974a,
            0x520b49, 0x3d1a95, 0x620a95, 0x4a052d, 0x34caad, 0x5a0ab5, 0x4605aa, 0x2e8ba5, 0x540da5, 0x400d4a,
            0x2a7c95, 0x4e0c96, 0x38f94e, 0x5e0556, 0x480ab5, 0x32b5b2, 0x5806d2, 0x420ea5, 0x2e8e4a, 0x50068b,
            0x3b0c97, 0x6004ab, 0x4a055b, 0x34cad6, 0x5a0b6a, 0x460752, 0x309725, 0x540b45, 0x3e0a8b, 0x28549b,
            0x4e04ab
    };

    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Each call returns a new CalendarDate with only its lunar field set.
     */
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = getLunar(localDate);
        return calendarDate;
    }

    private static LocalDate newYearsDay(int year) {
        // Shifting right by 17 keeps bits 17-22 as the day offset; an offset of 30, for example,
        // puts new year's day on 31 January. year must lie from 1900 to 2100 to index the table.
        return new LocalDate(year, 1, 1).plusDays(LUNAR_INFO[year - 1900] >> 17);
    }

    private static Lunar getLunar(LocalDate date) {
        int year = date.getYear();
        LocalDate newYearsDay = newYearsDay(year);
        // A date before this year's lunar new year's day still belongs to the lunar year that
        // began in the previous Gregorian year. Both the year and its new year's day therefore
        // step back one.
        if (date.isBefore(newYearsDay)) {
            year--;
            newYearsDay = newYearsDay(year);
        }
        int info = LUNAR_INFO[year - 1900];
        int leapMonth = info >> 13 & 0xF;

        // Count whole months from new year's day; index is the month's place in the year.
        int day = Days.daysBetween(newYearsDay, date).getDays();
        // index counts the months already passed, the leap month included. day ends as the
        // zero-based day within the month where the walk stops.
        int index = 0;
        int length = (info & 1) == 1 ? 30 : 29;
        // Whole months are subtracted until the remainder fits. For example, 45 days after new
        // year's day with a 30-day first month leaves index 1 and day 15, which is the 16th day of
        // the second month.
        while (day >= length) {
            day -= length;
            index++;
            length = (info >> index & 1) == 1 ? 30 : 29;
        }
        // With leap month 4, indices 0-3 map to months 1-4. Index 4 is the leap fourth month, so
        // month stays 4. From index 5 onward the month is index itself, so index 5 is month 5.
        int month = leapMonth == 0 || index < leapMonth ? index + 1 : index;
        boolean leap = leapMonth != 0 && index == leapMonth;
        int dayOfMonth = day + 1;

        Lunar lunar = new Lunar();
        // 1864 was 甲子, the start of a 60-year cycle.
        int cycle = (year - 1864) % 60;
        // For 1900, cycle is 36. Stem 36 % 10 = 6 and branch 36 % 12 = 0 give 庚子, and the animal
        // shares the branch index, giving 鼠.
        lunar.chineseEra = STEMS[cycle % 10] + BRANCHES[cycle % 12];
        lunar.animals = ANIMALS[cycle % 12];
        lunar.lunarMonthStr = (leap ? "闰" : "") + MONTHS[month - 1] + "月";
        // Ten, twenty and thirty need their own names. The general rule would give 十十 and 廿十, and
        // thirty would index past DAY_TENS.
        if (dayOfMonth == 10) {
            lunar.lunarDayStr = "初十";
        } else if (dayOfMonth == 20) {
            lunar.lunarDayStr = "二十";
        } else if (dayOfMonth == 30) {
            lunar.lunarDayStr = "三十";
        } else {
            // Otherwise the text is a tens prefix plus a unit: 5 gives 初五, 15 gives 十五 and 23
            // gives 廿三.
            lunar.lunarDayStr = DAY_TENS[dayOfMonth / 10] + DAY_UNITS[dayOfMonth % 10];
        }
        return lunar;
    }
}
