/*
 * Drives one progress dialog through messages. SHOW_PROGRESS_DIALOG builds the dialog on first use
 * and shows it. DISMISS_PROGRESS_DIALOG dismisses it and drops the reference, so the next show
 * builds a fresh dialog. The handler runs on the main looper, so callers on any thread can send
 * these messages. When the dialog is cancelable, a user cancel reaches the ProgressCancelListener.
 */
package com.alvolix.distributor.view.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) a progress dialog on the main thread. Cancelling
 * the dialog tells the ProgressCancelListener.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private final Context mContext;
    private final ProgressCancelListener mProgressCancelListener;
    private final boolean mCancelable;
    private ProgressDialog mProgressDialog;

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        // Tying the handler to the main looper keeps every dialog call on the UI thread, whatever
        // thread constructs the handler.
        super(Looper.getMainLooper());
        mContext = context;
        mProgressCancelListener = progressCancelListener;
        mCancelable = cancelable;
    }

    /**
     * @param flag the caller's kind of request; the dialog is the same for every kind
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable, int flag) {
        this(context, progressCancelListener, cancelable);
    }

    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("加载中,请稍等...");
            mProgressDialog.setCancelable(mCancelable);
            if (mCancelable) {
                // The listener is registered only for cancelable dialogs, so a non-cancelable one
                // never calls it.
                mProgressDialog.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
            }
        }
        // A second show message while the dialog is already up does nothing.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Nulling the reference makes the next show create a new dialog instead of reusing a
            // dismissed one.
            mProgressDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
