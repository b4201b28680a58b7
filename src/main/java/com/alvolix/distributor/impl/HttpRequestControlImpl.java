package com.alvolix.distributor.impl;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.i.HttpRequestControl;
import com.alvolix.distributor.fast.i.IHttpRequestControl;
import com.alvolix.distributor.fast.widget.statuslayoutmanager.StatusLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表请求结果的统一处理. The first page replaces the list (an empty one shows the empty layout
 * with its message), a later page is added to it; a page shorter than the page size ends
 * load-more. A failed first page shows the error layout, or the need-login layout for logic code
 * 401; a failed later page lets load-more ask again.
 */
public class HttpRequestControlImpl implements HttpRequestControl {

    /** Logic code of a request refused for want of a valid login. */
    private static final int CODE_NEED_LOGIN = 401;

    @Override
    public void httpRequestSuccess(IHttpRequestControl control, List<?> list, OnHttpRequestListener listener) {
        showPage(control, list, null);
        if (listener != null) {
            listener.onHttpRequestSuccess(list);
        }
    }

    @Override
    public void httpRequestSuccessWithCustomEmptyMsg(IHttpRequestControl control, List<?> list, String emptyMsg) {
        showPage(control, list, emptyMsg);
    }

    @SuppressWarnings("unchecked")
    private void showPage(IHttpRequestControl control, List<?> list, String emptyMsg) {
        if (control == null) {
            return;
        }
        SmartRefreshLayout refreshLayout = control.getRefreshLayout();
        BaseQuickAdapter adapter = control.getRecyclerAdapter();
        StatusLayoutManager statusManager = control.getStatusLayoutManager();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (adapter == null) {
            return;
        }
        List<Object> page = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (control.getCurrentPage() == control.getDefaultPage()) {
            adapter.setNewData(page);
            if (statusManager != null) {
                if (page.isEmpty()) {
                    statusManager.showEmptyLayout(emptyMsg);
                } else {
                    statusManager.showSuccessLayout();
                }
            }
        } else {
            adapter.addData(page);
        }
        if (page.size() < control.getPageSize()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void httpRequestError(IHttpRequestControl control, int logicCode, String error) {
        if (control == null) {
            return;
        }
        SmartRefreshLayout refreshLayout = control.getRefreshLayout();
        BaseQuickAdapter adapter = control.getRecyclerAdapter();
        StatusLayoutManager statusManager = control.getStatusLayoutManager();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (control.getCurrentPage() != control.getDefaultPage() && logicCode != CODE_NEED_LOGIN) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }
        if (statusManager == null) {
            return;
        }
        if (logicCode == CODE_NEED_LOGIN) {
            statusManager.showCustomLayout(R.layout.fast_layout_need_login, R.id.ly_needLogin);
        } else {
            statusManager.showErrorLayout(error);
        }
    }
}
