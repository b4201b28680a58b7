/*
 * Callback that receives the calendar's chosen day, or an empty string.
 */
package com.alvolix.distributor.widget.dropdownmenu.views;

public interface MonthcalendarItemClickListener {
    /**
     * 月历中被点击的item
     * @param mChoiceDate
     */
    void onCalendarChoiceClick(String mChoiceDate);
}
