/*
 * Limits an EditText by a weighted length in which ASCII characters count 1 and all others count
 * 2. Incoming text is cut where it would pass the limit.
 */
package com.alvolix.distributor.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class MaxTextLengthLimitFilter implements InputFilter {

    private int mMaxLength;
    private Toast toast;

    public MaxTextLengthLimitFilter(Context context, int max) {
        mMaxLength = max;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 获取原字符串的长度
        int keep = 0;
        int index = 0;
        // Weighs the text that stays, skipping the range dstart to dend that the edit replaces.
        // The loop stops once the total passes the limit.
        while (keep <= mMaxLength && index < dest.length()) {
            if (index >= dstart && index < dend)
                index++;
            else if (dest.charAt(index++) < 128)
                keep++;
            else
                keep = keep + 2;
        }

        if (keep > mMaxLength) {
            return dest.subSequence(0, index - 1);
        }

        // With a limit of 10 and 9 ASCII characters kept, a first incoming non-ASCII character
        // lifts the total to 11, so none of the input is accepted.
        index = 0;
        // 获取即将输入的的字符串长度
        while (keep <= mMaxLength && index < source.length()) {
            // 判断当前字符是否为 ASCII 字符，非 ASCII 字符计为 2
            if (source.charAt(index++) < 128)
                keep++;
            else
                keep = keep + 2;
        }
        // index - 1 drops the character that pushed the total past the limit.
        return source.subSequence(0, keep > mMaxLength ? index - 1 : index);
    }
}
