package com.alvolix.distributor.widget.loadsir.callback;

import com.alvolix.distributor.R;

/**
 * 超时页 (weak network): a tap loads again.
 */
public class TimeoutLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_timeout;
    }
}
