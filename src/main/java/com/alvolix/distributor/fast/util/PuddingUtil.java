package com.alvolix.distributor.fast.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvolix.distributor.R;

/**
 * 顶部消息条: a short message bar at the top of the Activity's content, in the success, warn or
 * error colours, gone after two seconds. A new bar replaces the one still shown.
 */
public class PuddingUtil {

    private static final long DURATION = 2000;
    private static final Object TAG = new Object();

    private PuddingUtil() {
    }

    public static void showSuccess(Activity activity, String message) {
        show(activity, message, R.color.background_pudding_success, R.mipmap.ic_pudding_success);
    }

    public static void showWarn(Activity activity, String message) {
        show(activity, message, R.color.background_pudding_warn, R.mipmap.ic_pudding_warn);
    }

    public static void showError(Activity activity, String message) {
        show(activity, message, R.color.background_pudding_error, R.mipmap.ic_pudding_error);
    }

    /** The bar with this background colour (none for 0) and icon; a new bar replaces the one still shown. */
    public static void show(Activity activity, String message, int colorRes, int iconRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView old = content.findViewWithTag(TAG);
        if (old != null) {
            content.removeView(old);
        }
        int padding = SizeUtil.dp2px(12);
        TextView bar = new TextView(activity);
        bar.setTag(TAG);
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        bar.setCompoundDrawablePadding(padding);
        if (colorRes != 0) {
            bar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        }
        bar.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bar.postDelayed(() -> content.removeView(bar), DURATION);
    }
}
