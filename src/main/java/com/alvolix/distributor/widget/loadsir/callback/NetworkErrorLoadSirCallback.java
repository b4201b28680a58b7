/*
 * Names the network-error page layout; tap handling is the inherited default, which returns false.
 */
package com.alvolix.distributor.widget.loadsir.callback;

import com.alvolix.distributor.R;

/**
 * 网络错误页: a tap loads again.
 */
public class NetworkErrorLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_network_error;
    }
}
