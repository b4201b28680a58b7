/*
 * Writes to Logcat through a single print path. d and e turn any object into text, and e uses the
 * full stack trace for a Throwable. json pretty-prints text that parses as a JSON object or array.
 * init sets the shared on/off flag and the default tag that every later call reads.
 */
package com.alvolix.distributor.util.klog;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类：d / e 直接输出，json 把 JSON 文本缩进后输出，其它文本原样输出。
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static final int JSON_INDENT = 4;
    /**
     * Logcat cuts longer lines, so long messages go out in pieces of this size.
     */
    private static final int MAX_LENGTH = 3000;

    private static boolean sIsShowLog = true;
    private static String sTag = DEFAULT_TAG;

    private KLog() {
    }

    /**
     * @param isShowLog false silences every method
     * @param tag       tag used when a call gives none
     */
    public static void init(boolean isShowLog, String tag) {
        sIsShowLog = isShowLog;
        // A null or empty tag falls back to the default tag.
        sTag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, sTag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            print(Log.ERROR, sTag, Log.getStackTraceString((Throwable) msg));
        } else {
            print(Log.ERROR, sTag, String.valueOf(msg));
        }
    }

    public static void json(String json) {
        json(sTag, json);
    }

    public static void json(String tag, String json) {
        // Here too, a null or empty tag falls back to the tag set in init.
        print(Log.DEBUG, TextUtils.isEmpty(tag) ? sTag : tag, formatJson(json));
    }

    private static String formatJson(String json) {
        if (json == null) {
            return "null";
        }
        String trimmed = json.trim();
        try {
            // Only text starting with a brace or bracket is parsed. Anything else, or text that
            // fails to parse, is returned as the original untrimmed string.
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Not JSON after all: printed as it is.
        }
        return json;
    }

    private static void print(int priority, String tag, String msg) {
        if (!sIsShowLog) {
            return;
        }
        if (msg.length() <= MAX_LENGTH) {
            Log.println(priority, tag, msg);
            return;
        }
        // Example: a 7000-character message goes out as three lines of 3000, 3000 and 1000
        // characters.
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.println(priority, tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
