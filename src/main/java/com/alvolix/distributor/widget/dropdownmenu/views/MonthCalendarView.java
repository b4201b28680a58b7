/*
 * Inflates a month calendar limited to the last six months and forwards the picked day to a
 * listener as a string. The constructor seeds mChoiceDate with today. Each new selection replaces
 * that value and reports it, while clearing the selection reports an empty string. setListener
 * must run before the user touches the calendar.
 */
package com.alvolix.distributor.widget.dropdownmenu.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alvolix.distributor.R;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.calendar.calendar.MonthCalendar;
import com.alvolix.distributor.widget.calendar.enumeration.SelectedModel;

import org.joda.time.LocalDate;

public class MonthCalendarView {
    private MonthcalendarItemClickListener listener;
    private String mChoiceDate;
    private Context context;

    public MonthCalendarView(Context context) {
        this.context = context;
        // Joda's LocalDate prints in year-month-day form, the same form the selection callback
        // stores later.
        mChoiceDate = String.valueOf(LocalDate.now());
    }

    public void setListener(MonthcalendarItemClickListener listener) {
        this.listener = listener;
    }

    public View monthCalendarView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_monthcalendarview, null);
        MonthCalendar monthCalendar = inflate.findViewById(R.id.monthCalendar);
        monthCalendar.setSelectedMode(SelectedModel.SINGLE_UNSELECTED);

        // Both bounds are passed as strings: the start is today moved back six months, and the end
        // is today.
        monthCalendar.setDateInterval(String.valueOf(LocalDate.now().plusMonths(-6)), String.valueOf(LocalDate.now()));


        monthCalendar.setOnCalendarChangedListener((widget, year, month, date) -> {
            KLog.json(year + "年" + month + "月" + "   " + "当前页面选中 " + String.valueOf(date));

            // A null date means nothing is selected; mChoiceDate then keeps its previous value
            // while the listener receives an empty string.
            if (date != null) {//选中某天
                mChoiceDate = String.valueOf(date);
                listener.onCalendarChoiceClick(mChoiceDate);
            } else {//未选中日期
                listener.onCalendarChoiceClick("");
            }
        });

        return inflate;
    }

}
