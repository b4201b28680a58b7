// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout),
// which the registry does not serve: only the members this app uses.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh layout as its listeners and headers see it. Setters return the layout for chaining. */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Setting a listener also enables load-more. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Whether the content moves down with the header (true) or the header floats over it. */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** Whether touches on the content are blocked while refreshing. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /** Whether touches on the content are blocked while loading more. */
    RefreshLayout setDisableContentWhenLoading(boolean disable);

    /** Offset of the header from the top, in dp. */
    RefreshLayout setHeaderInsetStart(float insetDp);

    /** With no more data, load-more is not asked for again. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as if the user had pulled: the header shows and the refresh listener is called. */
    boolean autoRefresh();

    RefreshState getState();
}
