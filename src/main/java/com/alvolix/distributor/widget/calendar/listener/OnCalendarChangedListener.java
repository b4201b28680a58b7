package com.alvolix.distributor.widget.calendar.listener;

import com.alvolix.distributor.widget.calendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * The shown month or the selected date of a calendar changed.
 */
public interface OnCalendarChangedListener {
    /**
     * @param year      year of the shown month
     * @param month     the shown month, 1 to 12
     * @param localDate the selected date if it lies in the shown month, else null
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
