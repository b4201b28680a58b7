package com.alvolix.distributor.widget.loadsir.callback;

/**
 * Stands for the registered target itself: showing it brings back the original content.
 */
public class SuccessLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return 0;
    }
}
