package com.alvolix.distributor.widget.sweetalert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's SweetAlertDialog: the library's dialog, with setters that return this class for
 * chaining, plus {@link #autoDismissWithAnimation(boolean, int)}.
 */
public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoDismiss = () -> {
        if (isShowing()) {
            dismissWithAnimation();
        }
    };
    private boolean mAutoDismissEnabled;
    private int mAutoDismissDelay;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    /**
     * When auto is true, the dialog closes itself (with its animation) delayMillis after it is
     * shown, or after this call if it is showing already.
     */
    public SweetAlertDialog autoDismissWithAnimation(boolean auto, int delayMillis) {
        mAutoDismissEnabled = auto;
        mAutoDismissDelay = delayMillis;
        mHandler.removeCallbacks(mAutoDismiss);
        if (auto && isShowing()) {
            mHandler.postDelayed(mAutoDismiss, delayMillis);
        }
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAutoDismissEnabled) {
            mHandler.removeCallbacks(mAutoDismiss);
            mHandler.postDelayed(mAutoDismiss, mAutoDismissDelay);
        }
    }
}
