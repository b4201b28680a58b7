/*
 * Puts plain text on the system clipboard using the application context from Utils.getApp(), so
 * callers need not pass a Context. The TextView overload copies the view's current text.
 */
package com.alvolix.distributor.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

public class CopyUtils {


    /**
     * 复制到剪贴板上
     */
    public static void copyText(String content) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content);
    }



    /**
     * 复制调剪切板上
     */
    public static void copyText(TextView textView) {
        copyText(textView.getText().toString());
    }
}
