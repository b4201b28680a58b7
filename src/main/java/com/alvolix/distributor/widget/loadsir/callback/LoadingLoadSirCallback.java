package com.alvolix.distributor.widget.loadsir.callback;

import android.content.Context;
import android.view.View;

import com.alvolix.distributor.R;

/**
 * 加载页: a spinner with a message; taps do nothing.
 */
public class LoadingLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_loading;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
