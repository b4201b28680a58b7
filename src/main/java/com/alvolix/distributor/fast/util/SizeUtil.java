package com.alvolix.distributor.fast.util;

import android.content.res.Resources;

/**
 * dp / px 换算, by the screen density of the system resources.
 */
public class SizeUtil {

    private SizeUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
