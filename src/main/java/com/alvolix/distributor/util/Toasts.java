/*
 * Shows a short toast of msg through the Blankj ToastUtils.
 */
package com.alvolix.distributor.util;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toast 工具类
 */
public class Toasts {

    private Toasts() {
    }

    public static void showShort(String msg) {
        ToastUtils.showShort(msg);
    }
}
