/*
 * Builds a bar in code as a FrameLayout holding three TextViews placed by gravity at start, centre
 * and end. Each setter touches exactly one of these views. Each listener setter installs the given
 * listener as that view's click listener, or removes it when passed null.
 */
package com.alvolix.distributor.widget.lautitle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvolix.distributor.R;

/**
 * 标题栏: a back arrow on the left, the title in the middle and an optional text on the right,
 * each with its own tap listener. The setters return the bar so calls can be chained.
 */
public class TitleBar extends FrameLayout {

    private TextView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 12 dp of padding on both sides of each side view widens its tap area. The bar is at
        // least 48 dp tall.
        int padding = dp(12);
        setMinimumHeight(dp(48));

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, 0, padding, 0);
        // The back icon is a left compound drawable, so the left view shows it without any text.
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fast_ic_back, 0, 0, 0);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine();
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Gravity CENTER in the FrameLayout centres the title over the whole bar, whatever the
        // widths of the side views.
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public TitleBar setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * An empty text leaves the right side blank.
     */
    public TitleBar setRightTitle(String rightTitle) {
        mRightView.setText(rightTitle);
        return this;
    }

    public TitleBar setOnLeftViewListener(OnTitleBarLeftListener listener) {
        // The method reference adapts the listener to View.OnClickListener, so onLeftClick
        // receives the tapped view. null clears any earlier listener.
        mLeftView.setOnClickListener(listener == null ? null : listener::onLeftClick);
        return this;
    }

    public TitleBar setOnTitleViewListener(OnTitleBarTitleListener listener) {
        // Same pattern as the left view.
        mTitleView.setOnClickListener(listener == null ? null : listener::onTitleClick);
        return this;
    }

    public TitleBar setOnRightViewListener(OnTitleBarRightListener listener) {
        // Same pattern as the left view.
        mRightView.setOnClickListener(listener == null ? null : listener::onRightClick);
        return this;
    }
}
