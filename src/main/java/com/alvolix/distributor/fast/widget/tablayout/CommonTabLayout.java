package com.alvolix.distributor.fast.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs built from a list of {@link CustomTabEntity}: an icon above the title (the selected or the
 * unselected icon), and a number badge per tab (showMsg / hideMsg). A click on another tab selects
 * it and calls onTabSelect; a click on the selected tab calls onTabReselect. Moving a pager is left
 * to the listener.
 */
public class CommonTabLayout extends BaseTabLayout {

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final List<ImageView> mIconViews = new ArrayList<>();
    private final List<TextView> mMsgViews = new ArrayList<>();
    private OnTabSelectListener mListener;
    private ViewPager mViewPager;

    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one tab per entity; the selected tab is kept when it still exists, else tab 0.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        clearTabs();
        mIconViews.clear();
        mMsgViews.clear();
        for (int i = 0; i < mTabEntities.size(); i++) {
            FrameLayout tabView = new FrameLayout(getContext());

            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = createTitleView();
            // the icon stands above the title: the title keeps no padding above or below it
            title.setPadding(title.getPaddingLeft(), 0, title.getPaddingRight(), 0);
            title.setText(mTabEntities.get(i).getTabTitle());
            content.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabView.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView msg = createMsgView();
            FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Right of the tab's centre, near its top.
            msgParams.leftMargin = dp2px(36);
            msgParams.topMargin = dp2px(2);
            tabView.addView(msg, msgParams);

            mIconViews.add(icon);
            mMsgViews.add(msg);
            addTab(tabView, title);
        }
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        setCurrentTab(mCurrentTab);
    }

    private TextView createMsgView() {
        TextView msg = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF3B30"));
        background.setCornerRadius(dp2px(8));
        msg.setBackground(background);
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msg.setGravity(Gravity.CENTER);
        msg.setMinWidth(dp2px(16));
        msg.setPadding(dp2px(4), 0, dp2px(4), 0);
        msg.setVisibility(View.GONE);
        return msg;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the selected tab on the page that the pager shows (after a swipe).
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            setCurrentTab(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        }
    }

    @Override
    public void updateTabStyles() {
        super.updateTabStyles();
        for (int i = 0; i < mIconViews.size(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = i == mCurrentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = mIconViews.get(i);
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows num on the badge of a tab; more than 99 shows "99+". Positions without a tab are
     * ignored.
     */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= mMsgViews.size()) {
            return;
        }
        TextView msg = mMsgViews.get(position);
        msg.setText(num > 99 ? "99+" : String.valueOf(num));
        msg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= mMsgViews.size()) {
            return;
        }
        mMsgViews.get(position).setVisibility(View.GONE);
    }
}
