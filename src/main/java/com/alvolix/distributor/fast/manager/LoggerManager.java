package com.alvolix.distributor.fast.manager;

import android.util.Log;

/**
 * 日志管理: info logs under the given tag, or under "FastLib".
 */
public class LoggerManager {

    private static final String TAG = "FastLib";

    private LoggerManager() {
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
