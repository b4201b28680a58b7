/*
 * Names the empty-page layout and inherits the base tap handling, which returns false.
 */
package com.alvolix.distributor.widget.loadsir.callback;

import com.alvolix.distributor.R;

/**
 * 空信息页: a tap loads again.
 */
public class EmptyLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
