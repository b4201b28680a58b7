/*
 * Reads the indicator and underline settings from the styled attribute array held by the base
 * delegate, with defaults that depend on the indicator style. It then exposes them through
 * chainable setters and plain getters. The indicator style is read first because the defaults for
 * color, height, width, margins and corner radius all branch on it. Each setter only stores its
 * value and returns back(), typed as T, so subclasses can chain calls without casting.
 */
package com.alvolix.distributor.fast.widget.tablayout.delegate;

import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.alvolix.distributor.fast.R;
import com.alvolix.distributor.fast.widget.tablayout.ITabLayout;

public class TabCommonSlidingDelegate<T extends TabCommonSlidingDelegate> extends TabLayoutDelegate<T> {

    /**
     * Style must be known before the other attributes are read: for example, style 1 gives a
     * default height of 4dp and width of 10dp, and style 2 gives 7dp top and bottom margins.
     */
    protected int mIndicatorStyle;//0 横条样式;1 多边形样式;2 居中覆盖(or 拉伸)样式
    protected int mIndicatorWidth;

    protected int mIndicatorGravity;
    protected int mUnderlineColor;
    protected int mUnderlineHeight;
    protected int mUnderlineGravity;

    public TabCommonSlidingDelegate(View mTabLayout, AttributeSet attrs, ITabLayout mITabLayout) {
        super(mTabLayout, attrs, mITabLayout);
        mIndicatorStyle = mTypedArray.getInt(R.styleable.TabLayout_tl_indicator_style, 0);
        // The default color differs only for style 2; styles 0 and 1 share the same default.
        mIndicatorColor = mTypedArray.getColor(R.styleable.TabLayout_tl_indicator_color, Color.parseColor(mIndicatorStyle == 2 ? "#4B6A87" : "#ffffff"));
        // Default height: style 1 gives 4dp, style 2 passes -1 through dp2px, and any other style
        // gives 2dp.
        mIndicatorHeight = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_indicator_height, dp2px(mIndicatorStyle == 1 ? 4.0F : (mIndicatorStyle == 2 ? -1.0F : 2.0F)));
        // Only style 1 has a positive default width (10dp); every other style passes -1 through
        // dp2px.
        mIndicatorWidth = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_indicator_width, dp2px(mIndicatorStyle == 1 ? 10.0F : -1.0F));
        mIndicatorMarginTop = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_indicator_margin_top, dp2px(mIndicatorStyle == 2 ? 7.0F : 0.0F));
        mIndicatorMarginBottom = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_indicator_margin_bottom, dp2px(mIndicatorStyle == 2 ? 7.0F : 0.0F));
        // The corner radius default also branches on style: -1 through dp2px for style 2, 0
        // otherwise.
        mIndicatorCornerRadius = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_indicator_corner_radius, dp2px(mIndicatorStyle == 2 ? -1.0F : 0.0F));
        mIndicatorGravity = mTypedArray.getInt(R.styleable.TabLayout_tl_indicator_gravity, Gravity.BOTTOM);

        mUnderlineColor = mTypedArray.getColor(R.styleable.TabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        // The underline height defaults to 0dp, so the XML must set a height for it to have any
        // size.
        mUnderlineHeight = mTypedArray.getDimensionPixelSize(R.styleable.TabLayout_tl_underline_height, dp2px(0.0F));
        mUnderlineGravity = mTypedArray.getInt(R.styleable.TabLayout_tl_underline_gravity, Gravity.BOTTOM);
    }

    public T setIndicatorStyle(int indicatorStyle) {
        this.mIndicatorStyle = indicatorStyle;
        return back();
    }

    /**
     * The float overload takes dp, converts it with dp2px, and delegates to the int overload,
     * which stores pixels.
     */
    public T setIndicatorWidth(float indicatorWidth) {
        return setIndicatorWidth(dp2px(indicatorWidth));
    }

    public T setIndicatorWidth(int indicatorWidth) {
        this.mIndicatorWidth = indicatorWidth;
        return back();
    }

    public T setIndicatorGravity(int indicatorGravity) {
        this.mIndicatorGravity = indicatorGravity;
        return back();
    }


    public T setUnderlineColor(int underlineColor) {
        this.mUnderlineColor = underlineColor;
        return back();
    }

    /**
     * Same dp-to-pixel path as the indicator width: float means dp, int means pixels.
     */
    public T setUnderlineHeight(float underlineHeight) {
        return setUnderlineHeight(dp2px(underlineHeight));
    }

    public T setUnderlineHeight(int underlineHeight) {
        this.mUnderlineHeight = underlineHeight;
        return back();
    }

    public T setUnderlineGravity(int underlineGravity) {
        this.mUnderlineGravity = underlineGravity;
        return back();
    }

    public int getIndicatorStyle() {
        return mIndicatorStyle;
    }

    public int getIndicatorWidth() {
        return mIndicatorWidth;
    }

    public int getIndicatorGravity() {
        return mIndicatorGravity;
    }

    public int getUnderlineColor() {
        return mUnderlineColor;
    }

    /**
     * Returns the stored pixel int widened to float.
     */
    public float getUnderlineHeight() {
        return mUnderlineHeight;
    }

    public int getUnderlineGravity() {
        return mUnderlineGravity;
    }
}
