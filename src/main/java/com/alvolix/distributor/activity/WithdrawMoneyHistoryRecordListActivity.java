/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list on top of
 * FastRefreshLoadActivity, which calls loadData with each page number. Each successful response's
 * JSON data is parsed with Gson. The parsed list, or null, is then handed with the page size to
 * the HttpRequestControl registered in FastManager. Failures go to that same control's error path
 * with the response's logic code and error.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.adapter.WithdrawMoneyHistoryRecordListAdapter;
import com.alvolix.distributor.entity.WithdrawMoneyHistoryRecordBean;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.module.activity.FastRefreshLoadActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.klog.KLog;

/**
 * 提现记录: the withdrawals page by page, newest as the server orders them; pull to refresh.
 */
public class WithdrawMoneyHistoryRecordListActivity extends FastRefreshLoadActivity {

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("提现记录");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new WithdrawMoneyHistoryRecordListAdapter(this);
    }

    @Override
    public void loadData(int page) {
        // The page number comes from the base class and is passed unchanged to the request
        // builder.
        LauEntityRequest<HttpEntity> request = ApiClient.getWithdrawMoneyHistoryRecordListRequest(page);
        CallServer.getInstance().request(0, mContext, request, (what, response) -> {
            // The reply can arrive after the user has left the page, and a finishing activity's
            // views are not touched.
            if (isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                String data = response.get().getData();
                KLog.json("提现记录: " + data);
                // Gson returns null for a null or empty data string, hence the null check before
                // getList.
                WithdrawMoneyHistoryRecordBean recordBean = new Gson().fromJson(data, WithdrawMoneyHistoryRecordBean.class);
                // The last argument is the text given as the empty-list message.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccessWithCustomEmptyMsg(getIHttpRequestControl(ConstantValues.PAGESIZE),
                        recordBean == null ? null : recordBean.getList(), "暂无提现记录");
            } else {
                FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), response.getLogicCode(), response.error());
            }
        }, false, false);
    }
}
