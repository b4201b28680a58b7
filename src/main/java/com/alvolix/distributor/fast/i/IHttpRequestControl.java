package com.alvolix.distributor.fast.i;

import com.alvolix.distributor.fast.widget.statuslayoutmanager.StatusLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A list screen as HttpRequestControl sees it when a page request has answered.
 */
public interface IHttpRequestControl {

    SmartRefreshLayout getRefreshLayout();

    BaseQuickAdapter getRecyclerAdapter();

    StatusLayoutManager getStatusLayoutManager();

    /** The first page. */
    int getDefaultPage();

    /** The page that was asked for. */
    int getCurrentPage();

    /** Items per full page; a shorter page is the last one. */
    int getPageSize();
}
