package com.alvolix.distributor.widget.loadsir.callback;

import com.alvolix.distributor.R;

/**
 * 自定义页: a plain page; a tap loads again.
 */
public class CustomLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_custom;
    }
}
