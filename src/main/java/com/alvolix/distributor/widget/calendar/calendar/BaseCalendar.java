package com.alvolix.distributor.widget.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alvolix.distributor.widget.calendar.enumeration.SelectedModel;
import com.alvolix.distributor.widget.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * State of a calendar: the shown page, the selected date, the dates that can be chosen and the
 * selection mode. Subclasses draw it in {@link #refresh()} and report taps and page turns.
 */
public abstract class BaseCalendar extends LinearLayout {

    private SelectedModel mSelectedModel = SelectedModel.SINGLE_UNSELECTED;
    private LocalDate mStartDate = new LocalDate(1900, 1, 31);
    private LocalDate mEndDate = new LocalDate(2100, 12, 31);
    /** First day of the shown month */
    private LocalDate mPageDate = LocalDate.now().withDayOfMonth(1);
    private LocalDate mSelectedDate;
    private OnCalendarChangedListener mOnCalendarChangedListener;

    public BaseCalendar(Context context) {
        super(context);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SINGLE_SELECTED selects today (or the nearest date that can be chosen) when nothing is
     * selected yet.
     */
    public void setSelectedMode(SelectedModel selectedModel) {
        mSelectedModel = selectedModel;
        if (selectedModel == SelectedModel.SINGLE_SELECTED && mSelectedDate == null) {
            mSelectedDate = clamp(LocalDate.now());
            mPageDate = mSelectedDate.withDayOfMonth(1);
        }
        refresh();
    }

    /**
     * Shows the month of the date (yyyy-MM-dd); in SINGLE_SELECTED mode it is also selected.
     */
    public void setInitializeDate(String date) {
        LocalDate initializeDate = clamp(LocalDate.parse(date));
        mPageDate = initializeDate.withDayOfMonth(1);
        if (mSelectedModel == SelectedModel.SINGLE_SELECTED) {
            mSelectedDate = initializeDate;
        }
        refresh();
    }

    /**
     * Only dates from startDate to endDate (yyyy-MM-dd, both included) can be chosen and only
     * their months shown.
     */
    public void setDateInterval(String startDate, String endDate) {
        mStartDate = LocalDate.parse(startDate);
        mEndDate = LocalDate.parse(endDate);
        if (mSelectedDate != null && !isInInterval(mSelectedDate)) {
            mSelectedDate = mSelectedModel == SelectedModel.SINGLE_SELECTED ? clamp(mSelectedDate) : null;
        }
        mPageDate = clamp(mPageDate).withDayOfMonth(1);
        refresh();
    }

    /**
     * Sets the listener; when a date is selected it hears of it at once.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
        if (mSelectedDate != null) {
            notifyCalendarChanged();
        }
    }

    /**
     * Shows the current month and selects today, if today can be chosen.
     */
    public void toToday() {
        LocalDate today = LocalDate.now();
        if (isInInterval(today)) {
            mSelectedDate = today;
        }
        mPageDate = clamp(today).withDayOfMonth(1);
        refresh();
        notifyCalendarChanged();
    }

    /**
     * A tap on a day: a day that can be chosen is selected, and its month shown.
     */
    protected void onDateClick(LocalDate date) {
        if (!isInInterval(date)) {
            return;
        }
        mSelectedDate = date;
        mPageDate = date.withDayOfMonth(1);
        refresh();
        notifyCalendarChanged();
    }

    /**
     * Turns the page by the given number of months, within the interval. In SINGLE_SELECTED mode
     * the same day of the new month is selected (or the nearest that can be chosen).
     */
    protected void turnPage(int months) {
        LocalDate pageDate = mPageDate.plusMonths(months);
        if (!canShowMonth(pageDate)) {
            return;
        }
        mPageDate = pageDate;
        if (mSelectedModel == SelectedModel.SINGLE_SELECTED) {
            int day = Math.min(mSelectedDate == null ? 1 : mSelectedDate.getDayOfMonth(),
                    pageDate.dayOfMonth().getMaximumValue());
            mSelectedDate = clamp(pageDate.withDayOfMonth(day));
        }
        refresh();
        notifyCalendarChanged();
    }

    protected boolean canShowMonth(LocalDate monthDate) {
        LocalDate first = monthDate.withDayOfMonth(1);
        return !first.isBefore(mStartDate.withDayOfMonth(1)) && !first.isAfter(mEndDate.withDayOfMonth(1));
    }

    protected boolean isInInterval(LocalDate date) {
        return !date.isBefore(mStartDate) && !date.isAfter(mEndDate);
    }

    protected LocalDate getPageDate() {
        return mPageDate;
    }

    protected LocalDate getSelectedDate() {
        return mSelectedDate;
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(mStartDate) ? mStartDate : date.isAfter(mEndDate) ? mEndDate : date;
    }

    private void notifyCalendarChanged() {
        if (mOnCalendarChangedListener == null) {
            return;
        }
        LocalDate shown = mSelectedDate != null && mSelectedDate.withDayOfMonth(1).equals(mPageDate)
                ? mSelectedDate : null;
        mOnCalendarChangedListener.onCalendarChange(this, mPageDate.getYear(), mPageDate.getMonthOfYear(), shown);
    }

    /**
     * Draws the current state.
     */
    protected abstract void refresh();
}
