package com.alvolix.distributor.widget.calendar.entity;

/**
 * What the calendar knows about one day besides its LocalDate.
 */
public class CalendarDate {
    /** 农历 */
    public Lunar lunar;
}
