/*
 * Builds the orders screen: a title bar with a tappable date header, and a swipeable tab pager
 * with three CommonOrderListFragment pages for "completed", "cancel" and "migrate" orders.
 * `initView` sets the chosen date to today as a Joda ISO date string, and `loadData` then creates
 * the three pages with that date. Tapping the header opens a calendar popup limited to the last
 * three months. Confirming a day stores it in `mChoiceDate`, updates the header text and posts a
 * sticky EventMessage with code 10003 carrying the new date. `monthCalendarChangedDate` holds the
 * day last picked in the calendar and is shared between its change listener and the confirm
 * button.
 */
package com.alvolix.distributor.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ArrayUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.fragment.FastTitleFragment;
import com.alvolix.distributor.fast.util.eventbusutils.EventBusUtils;
import com.alvolix.distributor.fast.util.eventbusutils.EventMessage;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.TabLayoutUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.calendar.calendar.MonthCalendar;
import com.alvolix.distributor.widget.calendar.entity.Lunar;
import com.alvolix.distributor.widget.calendar.enumeration.SelectedModel;
import com.alvolix.distributor.widget.calendar.utils.CalendarUtil;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.widget.QuickPopup;

/***
 * 订单界面
 */
public class OrderMainFragment extends FastTitleFragment {
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingtablayout;
    @BindView(R.id.viewpaer)
    ViewPager mViewpaer;

    /**
     * The order here must match the order in which `initFragmentData` adds the three pages,
     * because titles and pages are paired by index.
     */
    private String[] mTitles = {"已完成", "已撤销", "已转单"};
    private ArrayList<Fragment> listFragment = new ArrayList<>();

    /**
     * Captured once in `initView`, so "today" in the header check means the day this fragment was
     * set up.
     */
    private LocalDate mNowLocalDate;
    private String mChoiceDate;
    private FragmentStatePagerAdapter mFragmentAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mNowLocalDate = LocalDate.now();
        // Joda's `LocalDate.toString` gives the ISO yyyy-MM-dd form, the same form the calendar
        // and the submit check compare against.
        mChoiceDate = String.valueOf(mNowLocalDate);
        KLog.json("时间: " + mNowLocalDate);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The default left drawable is removed, and a custom date header is added in the centre
        // instead.
        titleBar.setLeftTextDrawable(null);
        View titleView = View.inflate(mContext, R.layout.titlebar_layout_order_history, null);
        titleBar.addCenterAction(titleBar.new ViewAction(titleView));
        TextView daysOrder = titleView.findViewById(R.id.tv_date);
        LinearLayout ly_title = titleView.findViewById(R.id.ly_title);
        ImageView iv_arrow = titleView.findViewById(R.id.iv_arrow);
        // Each tap builds and shows a new popup. `mPopup` only lets the inner lambdas dismiss the
        // one currently shown.
        ly_title.setOnClickListener(new View.OnClickListener() {

            private QuickPopup mPopup;

            @Override
            public void onClick(View v) {
                mPopup = QuickPopupBuilder.with(getActivity())
                        .contentView(R.layout.popu_calendar)
                        .build();
                mPopup.setPopupGravity(Gravity.BOTTOM);
                mPopup.setBlurBackgroundEnable(false);
                mPopup.setAlignBackground(true);
                mPopup.setShowAnimation(NavUtils.getPopShowAnimation());
                mPopup.setDismissAnimation(NavUtils.getPopDismissAnimation());

                // The popup is anchored to the title bar with bottom gravity.
                mPopup.showPopupWindow(titleBar);

                MonthCalendar monthCalendar = mPopup.findViewById(R.id.monthCalendar);
                SuperTextView mStvChoiceDate = mPopup.findViewById(R.id.stv_choiceDate);
                SuperButton mSbtToTodayDate = mPopup.findViewById(R.id.sbt_toTodayDate);
                SuperButton mSbtSubmit = mPopup.findViewById(R.id.sbt_submit);

                // The selection is set up after the popup is shown, because its views are looked
                // up from the popup's content.
                monthCalendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
                // The calendar opens on the date already chosen, not on today.
                monthCalendar.setInitializeDate(mChoiceDate);
                // Only dates from three months before today up to today can be picked.
                monthCalendar.setDateInterval(String.valueOf(LocalDate.now().plusMonths(-3)), String.valueOf(LocalDate.now()));
                // A null date clears both labels. A real date shows the Gregorian day on top and
                // the lunar era, zodiac animal, month and day below.
                monthCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate) -> {
                    monthCalendarChangedDate = localDate;
                    if (localDate != null) {
                        Lunar lunar = CalendarUtil.getCalendarDate(localDate).lunar;
                        mStvChoiceDate.setLeftTopString(localDate.toString("yyyy年MM月dd日"));
                        mStvChoiceDate.setLeftBottomString(lunar.chineseEra + lunar.animals + "年" + lunar.lunarMonthStr + lunar.lunarDayStr);

                    } else {
                        mStvChoiceDate.setLeftTopString("");
                        mStvChoiceDate.setLeftBottomString("");
                    }
                });

                mSbtSubmit.setOnClickListener(v1 -> {
                    // If no day was picked, the popup closes and the date, header and tabs stay as
                    // they are.
                    if (monthCalendarChangedDate == null) {
                        mPopup.dismiss();
                        return;
                    }
                    mChoiceDate = String.valueOf(monthCalendarChangedDate);
                    KLog.json("选择日期： " + mNowLocalDate + "   " + monthCalendarChangedDate);
                    // Both sides are ISO date strings, so picking today shows "今日订单"; any other
                    // day shows the date followed by "订单".
                    if (mNowLocalDate.toString().equals(mChoiceDate)) {
                        daysOrder.setText("今日订单");
                    } else {
                        daysOrder.setText(mChoiceDate + "订单");
                    }
                    mPopup.dismiss();
                    // The date is posted as sticky, so a subscriber that registers after this post
                    // still receives the latest date.
                    EventBusUtils.postSticky(new EventMessage<>(10003, mChoiceDate));

                });

                mSbtToTodayDate.setOnClickListener(v2 -> {
                    // This only moves the calendar; the date is applied only when submit is
                    // pressed.
                    monthCalendar.toToday();
                });
            }
        });
    }

    @Override
    public void loadData() {
        initFragmentData();

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ordermain;
    }


    private void initFragmentData() {
        // A fresh list is built each time, so the three pages always start from the current
        // `mChoiceDate`.
        listFragment = new ArrayList<>();
        CommonOrderListFragment fragment0 = CommonOrderListFragment.newInstantiate("completed", mChoiceDate);
        CommonOrderListFragment fragment1 = CommonOrderListFragment.newInstantiate("cancel", mChoiceDate);
        CommonOrderListFragment fragment2 = CommonOrderListFragment.newInstantiate("migrate", mChoiceDate);
        listFragment.add(fragment0);
        listFragment.add(fragment1);
        listFragment.add(fragment2);

        //初始化 TabLayout fragment
        TabLayoutUtils.getInstance().setSlidingTabData(this,
                mSlidingtablayout,
                mViewpaer,
                ArrayUtils.asList(mTitles),
                listFragment);
        // The limit equals the page count (3), so all three list pages stay alive while the user
        // swipes between tabs.
        mViewpaer.setOffscreenPageLimit(listFragment.size());

        // A second adapter is built from the same titles and pages and kept in `mFragmentAdapter`.
        mFragmentAdapter = TabLayoutUtils.getInstance().getFragmentAdapter(getActivity(), ArrayUtils.asArrayList(mTitles), listFragment);

    }

    /**
     * Persists between popup openings. Submit in a later popup can reuse the day picked in an
     * earlier one if no new change was reported.
     */
    private LocalDate monthCalendarChangedDate;


}
