/*
 * Builds one month page in code as a vertical stack of rows: a title row with previous and next
 * arrows, a weekday header, and six rows of seven day cells. The page date, selected date and
 * interval checks are inherited from the base class. refresh repaints the title, the arrow colours
 * and all 42 cells from them without creating new views, so it can be rerun whenever they change.
 * Each cell's tap listener is rebound on every refresh to the date the cell now shows, and it
 * passes that date to onDateClick.
 */
package com.alvolix.distributor.widget.calendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvolix.distributor.R;

import org.joda.time.LocalDate;

/**
 * 月历: a title with the month and arrows to turn the page, a row of weekdays (Sunday first) and
 * six weeks of days. Days outside the month or the date interval are grey; the selected day sits
 * on a circle of the theme colour.
 */
public class MonthCalendar extends BaseCalendar {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int DISABLED_COLOR = Color.parseColor("#cccccc");

    private TextView mTitleView;
    private TextView mPreviousView;
    private TextView mNextView;
    /**
     * Filled row by row: cell week*7+i is column i, counted from Sunday, of week row week. Index 0
     * is the first Sunday of the grid and 41 its last Saturday.
     */
    private final TextView[] mDayViews = new TextView[42];
    private int mThemeColor;

    public MonthCalendar(Context context) {
        super(context);
        init(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mThemeColor = ContextCompat.getColor(context, R.color.font_theme_color);
        // 40 dp converted to pixels; every row, the title row included, uses this one height.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());

        LinearLayout titleRow = new LinearLayout(context);
        mPreviousView = cell(context, "‹");
        mPreviousView.setOnClickListener(v -> turnPage(-1));
        mTitleView = cell(context, "");
        mNextView = cell(context, "›");
        mNextView.setOnClickListener(v -> turnPage(1));
        // Weights 1:5:1 give the title five sevenths of the width, with one seventh for each arrow
        // cell.
        titleRow.addView(mPreviousView, new LayoutParams(0, rowHeight, 1));
        titleRow.addView(mTitleView, new LayoutParams(0, rowHeight, 5));
        titleRow.addView(mNextView, new LayoutParams(0, rowHeight, 1));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            weekRow.addView(cell(context, weekDay), new LayoutParams(0, rowHeight, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView dayView = cell(context, "");
                mDayViews[week * 7 + i] = dayView;
                row.addView(dayView, new LayoutParams(0, rowHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        // The cells start blank, and this first refresh fills them. It must come after all views
        // exist, because refresh writes to the title, both arrows and every day cell.
        refresh();
    }

    private static TextView cell(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    @Override
    protected void refresh() {
        LocalDate pageDate = getPageDate();
        LocalDate selectedDate = getSelectedDate();
        LocalDate today = LocalDate.now();
        mTitleView.setText(pageDate.toString("yyyy年MM月"));
        // An arrow turns grey when canShowMonth rejects the neighbouring month; only its colour
        // changes here.
        mPreviousView.setTextColor(canShowMonth(pageDate.minusMonths(1)) ? TEXT_COLOR : DISABLED_COLOR);
        mNextView.setTextColor(canShowMonth(pageDate.plusMonths(1)) ? TEXT_COLOR : DISABLED_COLOR);

        // The grid starts on the Sunday on or before the first of the month (joda: Monday 1 .. Sunday 7).
        LocalDate date = pageDate.minusDays(pageDate.getDayOfWeek() % 7);
        for (TextView dayView : mDayViews) {
            // Each cell needs its own effectively final copy, because the lambda below captures it
            // while date keeps advancing. Capturing date itself would not compile.
            final LocalDate day = date;
            dayView.setText(String.valueOf(day.getDayOfMonth()));
            // Only the month number is compared. The 42 days span at most three adjacent months,
            // so a cell from another year can never share the page's month number.
            boolean enabled = isInInterval(day) && day.getMonthOfYear() == pageDate.getMonthOfYear();
            // The selected day gets the filled circle and white text even when it is outside the
            // page month or the interval. A null selected date matches no cell.
            if (day.equals(selectedDate)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(mThemeColor);
                dayView.setBackground(circle);
                dayView.setTextColor(Color.WHITE);
            } else {
                // Cells are reused across pages, so the circle from an earlier selection has to be
                // cleared here.
                dayView.setBackground(null);
                // Grey takes precedence over the today highlight, so a today outside the interval
                // or the page month is drawn grey, not in the theme colour.
                dayView.setTextColor(!enabled ? DISABLED_COLOR : day.equals(today) ? mThemeColor : TEXT_COLOR);
            }
            dayView.setOnClickListener(v -> onDateClick(day));
            date = date.plusDays(1);
        }
    }
}
