package com.alvolix.distributor.fast.i;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A screen that BasisActivity wraps, whole, in a SmartRefreshLayout: the layout calls onRefresh
 * and is handed over by setRefreshLayout before initView.
 */
public interface IFastRefreshView extends OnRefreshListener {

    void setRefreshLayout(SmartRefreshLayout refreshLayout);
}
