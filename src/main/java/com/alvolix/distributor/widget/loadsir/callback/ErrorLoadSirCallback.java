/*
 * Names the error-page layout; tap handling stays the base default, which returns false.
 */
package com.alvolix.distributor.widget.loadsir.callback;

import com.alvolix.distributor.R;

/**
 * 错误信息页: a tap loads again.
 */
public class ErrorLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_error;
    }
}
