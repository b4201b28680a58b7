package com.alvolix.distributor.fast.module.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.i.IHttpRequestControl;
import com.alvolix.distributor.fast.widget.statuslayoutmanager.StatusLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新、上拉加载的列表 Activity 基类, with a title bar. The layout holds
 * R.id.smartLayout_rootFastLib (SmartRefreshLayout) around R.id.rv_contentFastLib (RecyclerView).
 * loadData() asks for the first page (mDefaultPage), on start, on pull and on retry; reaching the
 * end of the list asks for the next one. The answer goes to FastManager's HttpRequestControl with
 * getIHttpRequestControl.
 */
public abstract class FastRefreshLoadActivity extends FastTitleActivity implements IHttpRequestControl {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerview;
    protected StatusLayoutManager mStatusManager;
    protected BaseQuickAdapter mQuickAdapter;
    /** The first page. */
    protected int mDefaultPage = 1;
    /** Items per page, as last given to getIHttpRequestControl. */
    protected int mDefaultPageSize = 10;
    private int mCurrentPage = 1;

    public abstract BaseQuickAdapter getAdapter();

    /** Asks for the given page. */
    public abstract void loadData(int page);

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_title_refresh_recycler;
    }

    /** Null gives a vertical LinearLayoutManager. */
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    /** Clicks on the given views of a custom status layout (StatusLayoutManager.showCustomLayout). */
    public View.OnClickListener getCustomerClickListener() {
        return null;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        mRefreshLayout = findViewById(R.id.smartLayout_rootFastLib);
        mRecyclerview = findViewById(R.id.rv_contentFastLib);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mQuickAdapter = getAdapter();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerview.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnItemClickListener(this::onItemClicked);
        mQuickAdapter.setOnItemChildClickListener(this::onItemChildClicked);
        mQuickAdapter.setOnLoadMoreListener(this::loadMoreData, mRecyclerview);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        mStatusManager = new StatusLayoutManager.Builder(mRecyclerview)
                .setOnRetryClickListener(v -> {
                    mStatusManager.showLoadingLayout();
                    loadData();
                })
                .setOnCustomerClickListener(getCustomerClickListener())
                .build();
        mStatusManager.showLoadingLayout();
    }

    /** Asks for the first page again. */
    @Override
    public void loadData() {
        mCurrentPage = mDefaultPage;
        loadData(mCurrentPage);
    }

    /** Asks for the page after the items shown. */
    private void loadMoreData() {
        mCurrentPage = mDefaultPage + mQuickAdapter.getData().size() / Math.max(1, mDefaultPageSize);
        loadData(mCurrentPage);
    }

    /** This list, for HttpRequestControl, with pageSize items per full page. */
    public IHttpRequestControl getIHttpRequestControl(int pageSize) {
        mDefaultPageSize = pageSize;
        return this;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return mQuickAdapter;
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusManager;
    }

    @Override
    public int getDefaultPage() {
        return mDefaultPage;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int getPageSize() {
        return mDefaultPageSize;
    }
}
