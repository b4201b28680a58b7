package com.alvolix.distributor.widget.loadsir.core;

import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.widget.loadsir.callback.EmptyLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadingLoadSirCallback;

/**
 * Handle of one registered target (from {@link LoadSir#register}): switches between the target
 * and the pages of the callbacks.
 */
public class LoadService {

    private final LoadLayout mLoadLayout;
    private final Convertor mConvertor;

    LoadService(LoadLayout loadLayout, Convertor convertor) {
        mLoadLayout = loadLayout;
        mConvertor = convertor;
    }

    public void showCallback(Class<? extends LoadSirCallback> callback) {
        mLoadLayout.showCallback(callback, null);
    }

    /**
     * Shows the page that the convertor picks for this result.
     */
    public void showWithConvertor(Result<?> result) {
        mLoadLayout.showCallback(mConvertor.map(result), null);
    }

    public void showEmptyCallback(String message) {
        mLoadLayout.showCallback(EmptyLoadSirCallback.class, message);
    }

    public void showLoadingCallback() {
        mLoadLayout.showCallback(LoadingLoadSirCallback.class, null);
    }

    public void showLoadingCallback(String message) {
        mLoadLayout.showCallback(LoadingLoadSirCallback.class, message);
    }
}
