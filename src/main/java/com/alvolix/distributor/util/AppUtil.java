/*
 * Static helpers for screen size and whitespace cleanup.
 */
package com.alvolix.distributor.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    /**
     * LARGE and XLARGE sizes both compare at or above LARGE, so both count as a pad.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Each run of repeat or more whitespace characters, and each single tab, CR or LF, becomes one
     * space; null gives "". With repeat 2, "a  b\tc" becomes "a b c".
     */
    public static String removeAllBank(String str, int repeat) {
        String s = "";
        if (null != str) {
            Pattern p = null;
            p = Pattern.compile("\\s{" + repeat + ",}|\t|\r|\n");
            Matcher m = p.matcher(str);
            s = m.replaceAll(" ");
        }
        return s;
    }

}
