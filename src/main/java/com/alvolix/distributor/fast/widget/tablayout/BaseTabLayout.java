/*
 * The base of both tab layouts. Subclasses build tab views and add them through addTab, which
 * keeps mTitleViews in the same order as the children, so index i is both the i-th child and its
 * title. updateTabStyles colours the titles by mCurrentTab, and onDraw paints the underline and
 * the indicator from the delegate's values. mIndicatorPosition can lie between two tabs, and the
 * indicator is then drawn between them.
 */
package com.alvolix.distributor.fast.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.distributor.fast.widget.tablayout.delegate.TabCommonSlidingDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of {@link CommonTabLayout} and {@link SlidingTabLayout}: a horizontal row of equal
 * tabs, the title colours of the selected and the other tabs, and the underline and indicator
 * drawn behind the tabs from the TabLayout attributes (see {@link TabCommonSlidingDelegate}).
 */
public abstract class BaseTabLayout extends LinearLayout implements ITabLayout {

    /**
     * Built in the constructor; every colour, size and indicator value is read through its
     * getters.
     */
    protected TabCommonSlidingDelegate mDelegate;
    /**
     * Parallel to the children: addTab adds to both, and clearTabs empties both.
     */
    protected final List<TextView> mTitleViews = new ArrayList<>();
    /**
     * Selected tab index; it is not range-checked, and a value with no title view simply colours
     * no title as selected.
     */
    protected int mCurrentTab;
    /**
     * Where the indicator is drawn: a tab index plus the fraction of the way to the next tab.
     */
    protected float mIndicatorPosition;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();

    public BaseTabLayout(Context context) {
        this(context, null);
    }

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout does not call onDraw by default; without this the underline and indicator
        // would not appear.
        setWillNotDraw(false);
        mDelegate = new TabCommonSlidingDelegate(this, attrs, this);
        mDelegate.recycle();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Selects a tab without calling any listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // Moves the indicator straight onto the tab with no fraction, then recolours the titles.
        mIndicatorPosition = currentTab;
        updateTabStyles();
    }

    protected void clearTabs() {
        removeAllViews();
        // Must run before tabs are added again, so positions taken in addTab start again at 0.
        mTitleViews.clear();
    }

    /**
     * Adds a tab of equal width; a click on it goes to {@link #onTabClick(int)}.
     */
    protected void addTab(View tabView, TextView titleView) {
        // The position is fixed when the tab is added, as its index in mTitleViews, and each click
        // reports that index.
        final int position = mTitleViews.size();
        mTitleViews.add(titleView);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
    }

    protected TextView createTitleView() {
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setPadding(dp2px(10), dp2px(8), dp2px(10), dp2px(8));
        return title;
    }

    protected abstract void onTabClick(int position);

    @Override
    public void updateTabStyles() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            TextView title = mTitleViews.get(i);
            title.setTextColor(i == mCurrentTab ? mDelegate.getTextSelectColor() : mDelegate.getTextUnselectColor());
            // The delegate's size is in pixels, so the unit is set to px to stop it being scaled
            // again.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDelegate.getTextSize());
        }
        invalidate();
    }

    protected int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 3 dp at density 1.5 is 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();

        int underlineHeight = (int) mDelegate.getUnderlineHeight();
        if (underlineHeight > 0) {
            mPaint.setColor(mDelegate.getUnderlineColor());
            // The underline spans the whole width at the top edge or, by default, the bottom edge.
            int top = mDelegate.getUnderlineGravity() == Gravity.TOP ? 0 : height - underlineHeight;
            canvas.drawRect(0, top, getWidth(), top + underlineHeight, mPaint);
        }

        // Using the smaller of the two counts means only views that have a title are used as
        // indicator positions.
        int count = Math.min(getChildCount(), mTitleViews.size());
        if (count == 0) {
            return;
        }
        // Clamped to the existing tabs; with 3 tabs, a position of 5 becomes 2 and -1 becomes 0.
        float position = Math.max(0, Math.min(mIndicatorPosition, count - 1));
        int index = (int) position;
        float fraction = position - index;
        View tab = getChildAt(index);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Moves both edges toward the next tab by the fraction. With tabs 100 px wide, position
        // 1.25 gives left 100 + 100 × 0.25 = 125 and right 225.
        if (fraction > 0 && index + 1 < count) {
            View next = getChildAt(index + 1);
            left += (next.getLeft() - left) * fraction;
            right += (next.getRight() - right) * fraction;
        }
        // A negative width means as wide as the tab.
        int indicatorWidth = mDelegate.getIndicatorWidth();
        // A set width keeps the centre. Left 125 and right 225 with width 40 give centre 175, so
        // the indicator runs from 155 to 195.
        if (indicatorWidth >= 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2F;
            right = center + indicatorWidth / 2F;
        }

        int indicatorHeight = mDelegate.getIndicatorHeight();
        int marginTop = mDelegate.getIndicatorMarginTop();
        int marginBottom = mDelegate.getIndicatorMarginBottom();
        int radius = mDelegate.getIndicatorCornerRadius();
        boolean atTop = mDelegate.getIndicatorGravity() == Gravity.TOP;
        mPaint.setColor(mDelegate.getIndicatorColor());

        switch (mDelegate.getIndicatorStyle()) {
            case 1: {
                // Triangle pointing away from the edge it stands on.
                if (indicatorHeight <= 0) {
                    return;
                }
                // The base rests on the chosen edge, inset by that side's margin, and the apex
                // lies indicatorHeight further in.
                float base = atTop ? marginTop : height - marginBottom;
                float apex = atTop ? base + indicatorHeight : base - indicatorHeight;
                mPath.reset();
                mPath.moveTo(left, base);
                mPath.lineTo((left + right) / 2, apex);
                mPath.lineTo(right, base);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                break;
            }
            case 2: {
                // Block behind the tab; a negative height fills the height between the margins,
                // a negative radius gives round ends.
                float top;
                float bottom;
                if (indicatorHeight < 0) {
                    top = marginTop;
                    bottom = height - marginBottom;
                } else {
                    // A set height is centred vertically. For example, view height 48 and
                    // indicator height 28 give top 10 and bottom 38, and a negative radius then
                    // gives r = 14.
                    top = (height - indicatorHeight) / 2F;
                    bottom = top + indicatorHeight;
                }
                // Margins that meet or cross leave no room, so nothing is drawn.
                if (bottom <= top) {
                    return;
                }
                float r = radius < 0 ? (bottom - top) / 2 : radius;
                mRect.set(left, top, right, bottom);
                canvas.drawRoundRect(mRect, r, r, mPaint);
                break;
            }
            default: {
                if (indicatorHeight <= 0) {
                    return;
                }
                // The default style is a bar on the chosen edge, inset by that side's margin. A
                // negative radius is drawn with square corners.
                float top = atTop ? marginTop : height - marginBottom - indicatorHeight;
                float r = Math.max(0, radius);
                mRect.set(left, top, right, top + indicatorHeight);
                canvas.drawRoundRect(mRect, r, r, mPaint);
                break;
            }
        }
    }
}
