package com.alvolix.distributor.view.progress;

/**
 * Told when the user cancels the progress dialog.
 */
public interface ProgressCancelListener {

    void onCancelProgress();
}
