/*
 * Shows the paged list of small-change (零钱) transactions on top of a refresh/load-more base
 * activity. loadData receives the page number to fetch, and getAdapter supplies the list adapter.
 * Each page is requested with what code 0 and answered by httpCallback. The callback parses the
 * JSON payload with Gson and passes either the list or the error, along with the page size, to the
 * shared http request control. Transport failures also show the no-network view in the state
 * layout.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.IncomeTurnoverListAdapter;
import com.alvolix.distributor.entity.IncomeTurnoverListBean;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.module.activity.FastRefreshLoadActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.EntityRequest;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 零钱明细
 */

public class IncomeTurnoverListActivity extends FastRefreshLoadActivity {

    TitleBar mTitlebar;
    RecyclerView mRecyclerview;
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statelayout)
    StateLayout mStatelayout;
    private IncomeTurnoverListAdapter mAdapter;

    private int pageIndex = 1;

    boolean noMoreData = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_incometurnoverlist;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("零钱明细");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Creates the adapter, keeps it in mAdapter and returns the same instance to the base
        // class.
        mAdapter = new IncomeTurnoverListAdapter(this);
        return mAdapter;
    }

    @Override
    public void loadData(int pageIndex) {
        // The request code 0 passed below is the only case httpCallback handles.
        EntityRequest request = ApiClient.getIncomeTurnoverListRequest(pageIndex);
        CallServer.getInstance().request(0, mContext, request, httpCallback, false, false);

    }


    private final HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {


        @Override
        public void onResponse(int what, final Result<HttpEntity> response) {

            // A reply that arrives after the activity has started finishing is ignored, so its
            // views are not updated.
            if (IncomeTurnoverListActivity.this.isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                HttpEntity httpEntity = response.get();
                // A transport success can still carry a failing business status, which
                // NavUtils.requestSuccess checks.
                int status = httpEntity.getStatus();
                switch (what) {
                    default:
                        break;
                    case 0:
                        if (NavUtils.requestSuccess(status)) {
                            String data = httpEntity.getData();
                            KLog.json("零钱明细: " + data);
                            // The data field is a JSON string parsed into IncomeTurnoverListBean;
                            // its list is handed on together with PAGESIZE.
                            IncomeTurnoverListBean incomeTurnoverListBean = new Gson().fromJson(data, IncomeTurnoverListBean.class);
                            List<IncomeTurnoverListBean.ListBean> list = incomeTurnoverListBean.getList();
                            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(ConstantValues.PAGESIZE), list,null);
                        } else {
                            // Business failures report the response's logic code and error text,
                            // but unlike transport failures they do not show the no-network view.
                            int logicCode = response.getLogicCode();
                            FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), logicCode,response.error());
                        }
                        break;
                }


            } else {
                // Transport failures go through the shared control and show the no-network view with
                // the error text.
                String error = response.error();
                FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), response.getLogicCode(), error);
                mStatelayout.showNoNetworkView(error);
            }
        }
    };


}
