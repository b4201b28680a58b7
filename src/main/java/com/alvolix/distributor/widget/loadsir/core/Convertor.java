package com.alvolix.distributor.widget.loadsir.core;

import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.widget.loadsir.callback.LoadSirCallback;

/**
 * Picks the page that a request result shows (see {@link LoadService#showWithConvertor}).
 */
public interface Convertor {
    Class<? extends LoadSirCallback> map(Result<?> result);
}
