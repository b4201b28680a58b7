/*
 * Both public methods go through show, which builds a new Blankj toast on each call with the given
 * background colour, white text and short duration.
 */
package com.alvolix.distributor.util.toastyutils;

import android.graphics.Color;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 带颜色的短 Toast：错误为红底，成功为绿底，白字。
 */
public class ToastyUtils {

    /**
     * ARGB values with full alpha, so the background is opaque.
     */
    private static final int ERROR_COLOR = 0xFFD50000;
    private static final int SUCCESS_COLOR = 0xFF388E3C;

    private ToastyUtils() {
    }

    public static void showErrorShortToast(String msg) {
        show(msg, ERROR_COLOR);
    }

    public static void showSuccessShortToast(String msg) {
        show(msg, SUCCESS_COLOR);
    }

    private static void show(String msg, int bgColor) {
        ToastUtils.make()
                .setBgColor(bgColor)
                .setTextColor(Color.WHITE)
                .setDurationIsLong(false)
                .show(msg);
    }
}
