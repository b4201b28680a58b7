// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshKernel),
// which the registry does not serve.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/** What a header may reach of its layout. */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
