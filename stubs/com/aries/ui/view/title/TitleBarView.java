// Stand-in for UIWidget (com.aries.ui.view.title.TitleBarView), which the registry does not
// serve: only the members this app uses.
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a left text (with an optional drawable), a main title in the middle that a center
 * action view may replace, a right text and a divider line below. Setters return the bar for
 * chaining.
 */
public class TitleBarView extends LinearLayout {

    private final LinearLayout mBarLayout;
    private final TextView mLeftTv;
    private final FrameLayout mCenterLayout;
    private final TextView mTitleMainTv;
    private final TextView mRightTv;
    private final View mDividerView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);

        mBarLayout = new LinearLayout(context);
        mBarLayout.setOrientation(HORIZONTAL);
        mBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        mLeftTv = new TextView(context);
        mLeftTv.setGravity(Gravity.CENTER_VERTICAL);
        mLeftTv.setPadding(padding, 0, padding, 0);
        mLeftTv.setTextColor(Color.BLACK);
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBarLayout.addView(mLeftTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mCenterLayout = new FrameLayout(context);
        mBarLayout.addView(mCenterLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mTitleMainTv = new TextView(context);
        mTitleMainTv.setGravity(Gravity.CENTER);
        mTitleMainTv.setSingleLine(true);
        mTitleMainTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleMainTv.setTextColor(Color.BLACK);
        mTitleMainTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterLayout.addView(mTitleMainTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRightTv = new TextView(context);
        mRightTv.setGravity(Gravity.CENTER_VERTICAL);
        mRightTv.setPadding(padding, 0, padding, 0);
        mRightTv.setTextColor(Color.BLACK);
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBarLayout.addView(mRightTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDividerView = new View(context);
        mDividerView.setBackgroundColor(Color.LTGRAY);
        addView(mDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        setBackgroundColor(Color.WHITE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the bar row in px; 0 hides the bar and its divider. */
    public TitleBarView setHeight(int height) {
        ViewGroup.LayoutParams params = mBarLayout.getLayoutParams();
        params.height = height;
        mBarLayout.setLayoutParams(params);
        mDividerView.setVisibility(height <= 0 ? GONE : mDividerView.getVisibility());
        return this;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        mDividerView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mTitleMainTv.setText(text);
        return this;
    }

    public TitleBarView setLeftText(CharSequence text) {
        mLeftTv.setText(text);
        return this;
    }

    public TitleBarView setLeftTextColor(int color) {
        mLeftTv.setTextColor(color);
        return this;
    }

    /** Size in sp. */
    public TitleBarView setLeftTextSize(float size) {
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** The drawable left of the left text; null removes it. */
    public TitleBarView setLeftTextDrawable(Drawable drawable) {
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightTv.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        mRightTv.setTextColor(color);
        return this;
    }

    /** Size in the given TypedValue unit. */
    public TitleBarView setRightTextSize(int unit, float size) {
        mRightTv.setTextSize(unit, size);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    /** Puts the action's view in the middle of the bar, in place of the main title. */
    public TitleBarView addCenterAction(Action action) {
        View view = action.getActionView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mTitleMainTv.setVisibility(GONE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams frameParams = params instanceof MarginLayoutParams
                ? new FrameLayout.LayoutParams((MarginLayoutParams) params)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        mCenterLayout.addView(view, frameParams);
        return this;
    }

    /** Something shown in the bar. */
    public interface Action {
        View getActionView();
    }

    /** An action that shows a given view. */
    public class ViewAction implements Action {

        private final View mView;

        public ViewAction(View view) {
            mView = view;
        }

        @Override
        public View getActionView() {
            return mView;
        }
    }
}
