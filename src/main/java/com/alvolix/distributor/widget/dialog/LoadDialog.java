/*
 * Builds a modal loading indicator entirely in code. The constructor stores the message and the
 * cancel rules. onCreate assembles a padded vertical panel with a spinner above the message text
 * and installs it as the dialog's content.
 */
package com.alvolix.distributor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框: a spinner with a message on a dark rounded panel.
 */
public class LoadDialog extends Dialog {

    private final String mMessage;

    /**
     * @param cancelable whether back closes the dialog
     * @param message    text below the spinner
     */
    public LoadDialog(Context context, boolean cancelable, String message) {
        super(context);
        mMessage = message;
        setCancelable(cancelable);
        // Taps outside never close the dialog, even when cancelable lets back close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels; half of it is used as the corner radius and as the gap above the
        // message.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);

        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        panel.setBackground(background);

        panel.addView(new ProgressBar(getContext()));
        TextView messageView = new TextView(getContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, padding / 2, 0, 0);
        messageView.setText(mMessage);
        panel.addView(messageView);

        setContentView(panel);
        // A transparent window background leaves only the rounded panel visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
