package com.alvolix.distributor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 等待对话框: a dialog without a title; the caller sets its content (layout_waitdialog).
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }
}
