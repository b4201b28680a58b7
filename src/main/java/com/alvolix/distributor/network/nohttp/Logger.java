package com.alvolix.distributor.network.nohttp;

import android.util.Log;

/**
 * <p>Log output of the network layer, off unless debug is set.</p>
 */
public class Logger {

    private static String sTag = "NoHttp";
    private static boolean sDebug = false;

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void e(Throwable e) {
        if (sDebug) Log.e(sTag, "", e);
    }
}
