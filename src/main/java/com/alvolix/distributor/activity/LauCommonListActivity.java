/*
 * Base screen for paged lists: it puts a linear RecyclerView on the subclass's adapter, fires a
 * pull-to-refresh on start, and loads pages through the subclass's request. Each successful
 * response goes through parsingJson, then setupListView either shows the empty view, appends the
 * page, or also marks the end. Failures show a login or error view in the StateLayout. pageIndex
 * and noMoreData are the shared paging state: a refresh resets them to page 1, each shown page
 * advances pageIndex, and load-more sends nothing once noMoreData is set.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class LauCommonListActivity extends LauActivity {

    /**
     * Assigned by LauCommonListActivity_ViewBinding and set back to null by its unbind.
     */
    TitleBar mTitlebar;
    RecyclerView mRecyclerview;
    StateLayout mStatelayout;
    SmartRefreshLayout mRefreshLayout;
    /**
     * 每个页面的 PageIndex
     */
    private int pageIndex = 1;
    /**
     * 是否加载过全部的数据
     */
    boolean noMoreData = false;
    /**
     * 是否使用缓存数据展示
     */
    public static boolean isUseCache = true;
    
    /**
     * 自己维护的适配器
     */
    private BaseQuickAdapter mListBaseAdapter;

    /**
     * The binding class requires the ids titlebar, recyclerview, statelayout and refreshLayout, so
     * any layout returned here must contain all four.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commonlist_with_titlebar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initTitleView();
    }

    public void initView() {
        // The adapter and refresh listeners must exist before autoRefresh, because autoRefresh
        // fires the refresh listener that resets paging and calls requestData; in the other order
        // the first load would not run.
        initRecyclerview();
        mRefreshLayout.autoRefresh();
    }

    /**
     * 初始化 TitleBar 控件<br />
     */
    protected abstract void initTitleView();

    /**
     * 适配器点击事件的监听<br />
     */
    protected abstract void setupItemClickListener(BaseQuickAdapter baseQuickAdapter);

    /**
     * 添加数据到 adapter 中去<br />
     */
    protected abstract void addListDataForAdapter();

    /**
     * 解析json的逻辑<br />
     */
    protected abstract Object parsingJson(String json);

    /**
     * 设置数据的请求<br />
     */
    protected abstract LauEntityRequest<HttpEntity> returnRequest(boolean refresh, int pageIndex);

    /**
     * 返回适配器的对象
     */
    protected abstract Object getOwnAdapter();

    /**
     * =========================================================
     * 非公用的方法
     * =========================================================
     */
    /**
     * 请求网络获取数据
     */
    private void requestData() {
        // The static isUseCache goes in as the request's refresh argument, together with the
        // current pageIndex.
        request(0, returnRequest(isUseCache, pageIndex),
                (what, result) -> {
                    boolean succeed = result.isSucceed();
                    KLog.json("请求是否成功: " + succeed);
                    if (succeed) {
                        String data = result.get().getData();
                        // The parsed result is cast unchecked to a list, so parsingJson must
                        // return a List or null.
                        setupListView((List<Object>) parsingJson(data));
                    } else {
                        // A logic code of 401 shows the login view, whose button runs loginClick
                        // below. Any other failure shows the error view, whose button retries
                        // through autoRefresh.
                        if (result.getLogicCode() == 401) {
                            String hintMsg = result.error();
                            mStatelayout.showLoginView(hintMsg);
                        } else {
                            String hintMsg = result.error();
                            mStatelayout.showErrorView(hintMsg);
                        }
                    }

                    // Both indicators are stopped on every outcome, so a failed page does not
                    // leave the header or footer spinning.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }, false, false);
    }

    /**
     * 处理列表的适配器
     */
    private void setupListView(List<Object> list) {
        // 显示内容区域
        mStatelayout.showContentView();
        // 显示空数据
        if (pageIndex == 1 && EmptyUtils.isEmpty(list)) {
            // Only an empty first page shows the empty view and returns without advancing
            // pageIndex. An empty list on a later page falls through to the size check and ends
            // paging.
            mStatelayout.showEmptyView();
            return;
        }
        // A page shorter than PAGESIZE is taken as the last one. For example, page 1 full and page
        // 2 short sets noMoreData and pageIndex becomes 3; later load-more gestures then only
        // re-set the no-more-data footer.
        if (list.size() < ConstantValues.PAGESIZE) {
            noMoreData = true;
            // 所有的数据加载完毕 不允许再上啦加载更多
            mRefreshLayout.setNoMoreData(true);
        }

        // The list is not passed on: addListDataForAdapter must fill the adapter from state the
        // subclass kept itself. notifyDataSetChanged then redraws every row.
        addListDataForAdapter();
        mListBaseAdapter.notifyDataSetChanged();
        // The item click listener is attached again after every page.
        setupItemClickListener(mListBaseAdapter);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The next load-more request then asks for the following page.
        pageIndex++;
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerview() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // getOwnAdapter must return a BaseQuickAdapter or this cast throws. The same instance is
        // kept for clearing and notifying.
        mListBaseAdapter = (BaseQuickAdapter) getOwnAdapter();
        mRecyclerview.setAdapter(mListBaseAdapter);
        setupListener();
    }

    /**
     * 设置监听
     */
    private void setupListener() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
                    // A refresh restarts paging: the flags are reset, the page goes back to 1, the
                    // footer is enabled again, and old rows are cleared before the request so page
                    // 1 is not appended to them. isUseCache is static, so once any list screen
                    // refreshes, later requests on every list screen pass false.
                    noMoreData = false;
                    isUseCache = false;
                    pageIndex = 1;
                    mRefreshLayout.setNoMoreData(false);
                    mListBaseAdapter.getData().clear();
                    mListBaseAdapter.notifyDataSetChanged();
                    requestData();
                })
                .setOnLoadMoreListener(refreshlayout -> {
                    // After the last page no request is sent; the footer is only set back to
                    // no-more-data.
                    if (noMoreData) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        requestData();
                    }
                });

        // Retry runs the same refresh path as a pull gesture. The login button calls LoginUtil's
        // logout with this activity.
        mStatelayout.setRefreshListener(
                new StateLayout.OnViewRefreshListener() {
                    @Override
                    public void refreshClick() {
                        // 刷新点击后的处理
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void loginClick() {
                        LoginUtil.getInstance().logout(mActivity);
                    }
                }
        );
    }

}
