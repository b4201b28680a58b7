/*
 * Shows a paged, refreshable list of boxes fetched from the server and opens a box's detail screen
 * when a row or its header is tapped. The refresh/load base class asks getAdapter for the adapter
 * and calls loadData with a page number. loadData sends a request tagged GET_LIST_DATA, and
 * httpCallback parses the reply and passes the list or the error to FastManager's request control,
 * together with this fragment's page-size controller. A "finishOrder" CommonEvent received on the
 * main thread triggers another load.
 */
package com.alvolix.distributor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.sorter.SorterInsideTheBoxOrderListActivity;
import com.alvolix.distributor.adapter.WaitAssignBoxListAdapter;
import com.alvolix.distributor.entity.WaitAssignBoxListBean;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.module.fragment.FastRefreshLoadFragment;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 备注:    待抢订单的列表
 */

public class SnatchOrderListByBoxFragment extends FastRefreshLoadFragment {

    /**
     * Request tag that httpCallback checks, so replies carrying any other tag are ignored.
     */
    private static final int GET_LIST_DATA = 10000;
    private Intent mIntent;
    private WaitAssignBoxListAdapter mAdapter;
    /**
     * startDate, endDate and boxStatus are never reassigned in this class, so every page request
     * carries the same filter values.
     */
    private String startDate = "";
    private String endDate = "";
    private String boxStatus = "2";

    /**
     * Returns a fresh fragment with no arguments set.
     */
    public static SnatchOrderListByBoxFragment newInstantiate(String orderStatus) {
        SnatchOrderListByBoxFragment snatchOrderListFragment = new SnatchOrderListByBoxFragment();

        return snatchOrderListFragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter receives the same boxStatus value that loadData sends with each request.
        mAdapter = new WaitAssignBoxListAdapter(getActivity(), boxStatus);
        return mAdapter;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }


    @Override
    public void loadData(int page) {
        LauEntityRequest request = ApiClient.getWaitAssignBoxListRequest(page, boxStatus, startDate, endDate);
        // The reply reaches httpCallback with what equal to GET_LIST_DATA.
        CallServer.getInstance().request(GET_LIST_DATA, mContext, request, httpCallback, false, false);
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int index) {

        // The row item is read before the switch, so every child click expects the adapter's data
        // to hold WaitAssignBoxListBean.ListBean entries at position index.
        int packageId = ((WaitAssignBoxListBean.ListBean) adapter.getData().get(index)).getPackageId();
        switch (view.getId()) {
            case R.id.ly_item:
            case R.id.stv_headView:
                //餐箱详情
                mIntent = new Intent(getActivity(), SorterInsideTheBoxOrderListActivity.class);
                // The id travels as a String extra; for example, packageId 42 becomes "42".
                mIntent.putExtra("boxId", String.valueOf(packageId));
                mIntent.putExtra("roleType", "role_runner");
                ActivityUtils.startActivity(mIntent);
                break;

            default:
                break;
        }
    }

    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            //如果数据加载回来，当前Activity已经处于不可用状态
            if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                return;
            }
            boolean isSuccess = response.isSucceed();
            if (what == GET_LIST_DATA) {
                if (isSuccess) {
                    // The data field is a JSON string that Gson turns into a
                    // WaitAssignBoxListBean. Its list goes to the controller along with the page
                    // size and the custom empty-list message.
                    String data = response.get().getData();
                    WaitAssignBoxListBean waitAssignBoxListBean = new Gson().fromJson(data, WaitAssignBoxListBean.class);
                    List<WaitAssignBoxListBean.ListBean> list = waitAssignBoxListBean.getList();
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccessWithCustomEmptyMsg(getIHttpRequestControl(ConstantValues.PAGESIZE), list, "暂时还没有指派餐箱呢!");
                } else {
                    // On failure, the server's logic code and error are handed to the same
                    // controller with the same page size.
                    int logicCode = response.getLogicCode();
                    FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), logicCode, response.error());
                }
            }
        }
    };

    /**
     * sticky = true means a CommonEvent that was already posted is delivered as soon as the
     * fragment registers, not only events posted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(CommonEvent messageEvent) {
        String msg = messageEvent.getFlag();
        // Any other flag is ignored.
        if ("finishOrder".equals(msg)) {
            loadData();
        }

    }

}
