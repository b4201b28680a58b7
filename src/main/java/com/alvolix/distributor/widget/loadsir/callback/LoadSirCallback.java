package com.alvolix.distributor.widget.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One page that a LoadService can show in place of its target (loading, empty, error, ...).
 * Subclasses name their layout; a TextView with id loadsir_message in it takes the message of
 * showEmptyCallback / showLoadingCallback.
 */
public abstract class LoadSirCallback {

    /**
     * @return the layout of this page
     */
    public abstract int onCreateView();

    /**
     * A tap on the page. Returns true when the page handled it itself; false lets the service call
     * its {@link OnReloadListener}.
     */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Tap on a page that the callback did not handle itself: load again.
     */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
