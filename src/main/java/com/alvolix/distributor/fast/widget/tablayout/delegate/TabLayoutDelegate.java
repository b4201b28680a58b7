package com.alvolix.distributor.fast.widget.tablayout.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alvolix.distributor.fast.R;
import com.alvolix.distributor.fast.widget.tablayout.ITabLayout;

/**
 * Base of the tab layout delegates: opens the layout's TabLayout attributes for the subclasses
 * (which read them in their constructors, then the layout calls {@link #recycle()}), reads the
 * tab text attributes and holds the indicator values that the subclasses fill in.
 */
public abstract class TabLayoutDelegate<T extends TabLayoutDelegate> {

    protected View mTabLayout;
    protected ITabLayout mITabLayout;
    protected Context mContext;
    protected TypedArray mTypedArray;

    protected int mIndicatorColor;
    protected int mIndicatorHeight;
    protected int mIndicatorCornerRadius;
    protected int mIndicatorMarginTop;
    protected int mIndicatorMarginBottom;

    protected int mTextSelectColor;
    protected int mTextUnselectColor;
    protected int mTextSize;

    public TabLayoutDelegate(View tabLayout, AttributeSet attrs, ITabLayout iTabLayout) {
        this.mTabLayout = tabLayout;
        this.mITabLayout = iTabLayout;
        this.mContext = tabLayout.getContext();
        this.mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TabLayout);

        mTextSelectColor = mTypedArray.getColor(R.styleable.TabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        mTextUnselectColor = mTypedArray.getColor(R.styleable.TabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        mTextSize = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_textsize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources().getDisplayMetrics()));
    }

    /**
     * Releases the attributes; call once the whole delegate is constructed.
     */
    public void recycle() {
        if (mTypedArray != null) {
            mTypedArray.recycle();
            mTypedArray = null;
        }
    }

    /**
     * Lets the layout show a changed value and returns this delegate for chained setters.
     */
    @SuppressWarnings("unchecked")
    protected T back() {
        mITabLayout.updateTabStyles();
        return (T) this;
    }

    protected int dp2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + (dipValue < 0 ? -0.5f : 0.5f));
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    public int getIndicatorCornerRadius() {
        return mIndicatorCornerRadius;
    }

    public int getIndicatorMarginTop() {
        return mIndicatorMarginTop;
    }

    public int getIndicatorMarginBottom() {
        return mIndicatorMarginBottom;
    }

    public int getTextSelectColor() {
        return mTextSelectColor;
    }

    public int getTextUnselectColor() {
        return mTextUnselectColor;
    }

    public int getTextSize() {
        return mTextSize;
    }
}
