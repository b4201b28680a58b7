/*
 * Lays out a tab bar, a one-pixel divider, and a content area that takes the remaining height.
 * setDropDownMenu fills them and may be called again to rebuild everything. The content area
 * stacks the content view, a dimming mask and a popup container, and at most one popup is visible
 * at a time. mOpenPosition is the shared state: switchMenu and closeAllMenu change it, and
 * updateTab reads it to draw each tab's arrow.
 */
package com.alvolix.distributor.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.distributor.widget.dropdownmenu.bean.TabMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单: a row of tabs above the content. Tapping a tab that can drop down opens its popup
 * view (paired by position) over the dimmed content; tapping it again or the dimmed area closes it.
 */
public class SimpleDropMenu extends LinearLayout {

    private static final String ARROW_DOWN = " ▾";
    private static final String ARROW_UP = " ▴";

    private LinearLayout mTabBar;
    private FrameLayout mContainer;
    private View mMaskView;
    private FrameLayout mPopupContainer;
    /**
     * These three lists are indexed by tab position, so one position selects a tab's view, its
     * bean and its popup.
     */
    private final List<TextView> mTabViews = new ArrayList<>();
    private final List<TabMenuBean> mTabs = new ArrayList<>();
    private final List<View> mPopupViews = new ArrayList<>();
    /** Position of the open tab, -1 when all are closed. */
    private int mOpenPosition = -1;

    public SimpleDropMenu(Context context) {
        super(context);
        init(context);
    }

    public SimpleDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e0e0e0"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mContainer = new FrameLayout(context);
        // Height 0 with weight 1 makes the content area take whatever height the tab bar and
        // divider leave.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * @param tabs       tab titles; tabs[i] opens popupViews.get(i)
     * @param popupViews the drop-down views, one per tab
     * @param contentView the view below the tabs
     */
    public void setDropDownMenu(List<TabMenuBean> tabs, List<View> popupViews, View contentView) {
        Context context = getContext();
        mTabBar.removeAllViews();
        mContainer.removeAllViews();
        mTabViews.clear();
        mTabs.clear();
        mPopupViews.clear();
        // Everything from a previous call is cleared first, so calling this method twice rebuilds
        // the menu instead of adding a second set of tabs.
        mOpenPosition = -1;

        for (int i = 0; i < tabs.size(); i++) {
            TabMenuBean tab = tabs.get(i);
            TextView tabView = new TextView(context);
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine();
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            // Tabs that cannot drop down get no click listener and no arrow; they only show their
            // title.
            if (tab.canDropDown) {
                tabView.setOnClickListener(v -> switchMenu(position));
            }
            mTabs.add(tab);
            mTabViews.add(tabView);
            mTabBar.addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Called only after the bean and the view are added, since updateTab looks up both by
            // position.
            updateTab(i);
        }

        // A FrameLayout draws its children in the order they were added. The mask therefore covers
        // the content, and the popup container sits on top of the mask.
        mContainer.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mMaskView = new View(context);
        mMaskView.setBackgroundColor(0x88000000);
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(v -> closeAllMenu());
        mContainer.addView(mMaskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Emptying the old container detaches earlier popups from their parent, so the same views
        // can be passed in again. A view that still has a parent cannot be added elsewhere.
        if (mPopupContainer != null) {
            mPopupContainer.removeAllViews();
        }
        mPopupContainer = new FrameLayout(context);
        mPopupContainer.setVisibility(GONE);
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            mPopupViews.add(popupView);
            mPopupContainer.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        mContainer.addView(mPopupContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMenuTabText(int position, String text) {
        // The bean is the caller's own object, so the new title also shows through the list passed
        // to setDropDownMenu.
        mTabs.get(position).title = text;
        updateTab(position);
    }

    public void closeAllMenu() {
        if (mOpenPosition == -1) {
            return;
        }
        int position = mOpenPosition;
        // Reset before updateTab so the closed tab redraws with the down arrow.
        mOpenPosition = -1;
        mPopupViews.get(position).setVisibility(GONE);
        mPopupContainer.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        updateTab(position);
    }

    private void switchMenu(int position) {
        // A tap on the open tab closes it. A tap on another tab closes the open one first, then
        // opens the tapped one.
        if (mOpenPosition == position) {
            closeAllMenu();
            return;
        }
        closeAllMenu();
        mOpenPosition = position;
        mPopupViews.get(position).setVisibility(VISIBLE);
        mPopupContainer.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        updateTab(position);
    }

    private void updateTab(int position) {
        TabMenuBean tab = mTabs.get(position);
        // With tab 2 open, tab 2 shows its title plus ▴, the other drop-down tabs show ▾, and
        // plain tabs show no arrow.
        String arrow = !tab.canDropDown ? "" : position == mOpenPosition ? ARROW_UP : ARROW_DOWN;
        mTabViews.get(position).setText(tab.title + arrow);
    }
}
