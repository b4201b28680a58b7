package com.alvolix.distributor.view.cookie;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 顶部提示条: a message bar with an icon at the top of the Activity's content, gone after two
 * seconds. A new bar replaces the one still shown.
 */
public class CookieBar {

    private static final long DURATION = 2000;
    private static final Object TAG = new Object();

    private CookieBar() {
    }

    public static class Builder {

        private final Activity mActivity;
        private int mIconRes;
        private int mBackgroundColorRes;
        private String mMessage;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setIcon(int iconRes) {
            mIconRes = iconRes;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public Builder setBackgroundColor(int colorRes) {
            mBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Does nothing when the Activity is gone or finishing.
         */
        public void show() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            TextView old = content.findViewWithTag(TAG);
            if (old != null) {
                content.removeView(old);
            }
            int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
            TextView bar = new TextView(mActivity);
            bar.setTag(TAG);
            bar.setText(mMessage);
            bar.setTextColor(Color.WHITE);
            bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(padding, padding, padding, padding);
            bar.setCompoundDrawablePadding(padding);
            if (mBackgroundColorRes != 0) {
                bar.setBackgroundColor(ContextCompat.getColor(mActivity, mBackgroundColorRes));
            }
            bar.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
            content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            bar.postDelayed(() -> content.removeView(bar), DURATION);
        }
    }
}
