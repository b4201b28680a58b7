package com.alvolix.distributor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 验证码倒计时按钮: a tap starts a 60 second countdown (the view shows the seconds left and takes
 * no taps) before the click listener runs, so the listener may call {@link #resetState()} at once
 * when no code is sent.
 */
public class CountdownView extends TextView implements Runnable {

    /** Countdown length in seconds. */
    private static final int TOTAL_SECOND = 60;

    private CharSequence mRecordText;
    private int mCurrentSecond;
    private boolean mCounting;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // Taps during the countdown are ignored.
        if (mCounting) {
            return false;
        }
        startCountdown();
        return super.performClick();
    }

    private void startCountdown() {
        mRecordText = getText();
        mCurrentSecond = TOTAL_SECOND;
        mCounting = true;
        setEnabled(false);
        run();
    }

    /**
     * Stops the countdown and shows the text and tap state from before it.
     */
    public void resetState() {
        removeCallbacks(this);
        if (mCounting) {
            mCounting = false;
            setText(mRecordText);
            setEnabled(true);
        }
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            resetState();
            return;
        }
        setText(mCurrentSecond + " 秒");
        mCurrentSecond--;
        postDelayed(this, 1000);
    }
}
