/*
 * Shows a paged list of orders waiting to be picked up, lets the user confirm pickup or phone the
 * pickup contact, and counts down the remaining time of booked orders. A pull-to-refresh or
 * load-more gesture calls startReuqest, whose response goes through setupListView into the adapter
 * and advances pageStart. setupListView also replaces mList and starts at most one CountDownThread
 * on a background thread. That thread reads mList every second, lowers the remaining times and
 * sends a message to mHandler, which redraws the rows. onDestroy sets stopThread, which ends the
 * loop and makes the handler ignore later ticks.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.adapter.SnatchWaitToTakeFoodAdapter;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.OrderListV2Bean;
import com.alvolix.distributor.entity.UserConfig;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Views are injected by the generated binding class, so they are usable only from initView onward,
 * and initView must run before any listener or request.
 */
public class SnatchWaitToTakeFoodFragment extends LauFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statelayout)
    StateLayout mStatelayout;
    private SnatchWaitToTakeFoodAdapter mAdapter;
    private String mOrderStatus;
    private UserConfig mUserConfig;
    /**
     * One-based page to request next; a refresh resets it to 1 and each non-empty page advances
     * it.
     */
    private int pageStart = 1;
    private LauEntityRequest<HttpEntity> mOrderListRequest;
    /**
     * Set once a page returns fewer rows than the page size, and cleared on refresh; load-more
     * then only shows the end-of-list footer.
     */
    boolean noMoreData = false;
    private CountDownThread mCountDownThread;
    /**
     * Holds only the most recently received page, not the whole adapter list; the countdown loop
     * reads it on every tick.
     */
    private List<Order> mList;
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so ticks
     * sent from the countdown thread redraw the list on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //update UI.
                if (!stopThread) {
                    mAdapter.notifyText(mAdapter);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Set by onDestroy. Once true, the loop exits and pending ticks are dropped.
     */
    boolean stopThread = false;

    /**
     * The status travels in the arguments bundle, so it is still there when the fragment is
     * recreated; initView reads it back.
     */
    public static SnatchWaitToTakeFoodFragment newInstantiate(String orderStatus) {
        SnatchWaitToTakeFoodFragment fragment = new SnatchWaitToTakeFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View rootView) {
        if (getArguments() != null) {
            mOrderStatus = getArguments().getString("orderStatus");
        }
        // First stored UserConfig row, which can be null; the pickup confirmation checks for that.
        mUserConfig = DataSupport.findFirst(UserConfig.class);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setNestedScrollingEnabled(false);
        mAdapter = new SnatchWaitToTakeFoodAdapter(mOrderStatus);
        mRecyclerview.setAdapter(mAdapter);
        setupListener();
    }

    private void setupListener() {
        // Resets paging, the adapter data and its view holder list before asking for page 1, so
        // the first page is added to an empty list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            this.noMoreData = false;
            this.pageStart = 1;
            mAdapter.getData().clear();
            mAdapter.clearViewHolderList();
            refreshLayout.setNoMoreData(false);
            mAdapter.notifyDataSetChanged();
            startReuqest();
        }).setOnLoadMoreListener(refreshLayout -> {
            if (noMoreData) {
                refreshLayout.setNoMoreData(true);
            } else {
                startReuqest();
            }
        });
        mStatelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void loginClick() {
                LoginUtil.getInstance().logout(getActivity());
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item clicks open the detail screen with the order's source id; child clicks below
            // are routed by view id.
            toOrderDetailInfoActivity(mAdapter.getData().get(position).getServiceOrderSourceId());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Order order = mAdapter.getData().get(position);
            long serviceOrderId = order.getServiceOrderId();
            long serviceOrderSourceId = order.getServiceOrderSourceId();
            switch (view.getId()) {
                case R.id.ly_orderDetail:
                    toOrderDetailInfoActivity(serviceOrderSourceId);
                    break;
                case R.id.sbt_confirmComplete:
                    // Pickup confirmation and calling do nothing unless the fragment was created
                    // with the "waitingToTake" status.
                    if (mOrderStatus.equals("waitingToTake")) {
                        showConfirmToTakeFoodDialog(serviceOrderId);
                    }
                    break;
                case R.id.sbt_callPhone:
                    if (mOrderStatus.equals("waitingToTake")) {
                        showCallBusinessPhoneDialog(order.getServiceOrderPickupContactNumber());
                    }
                    break;
            }
        });
    }

    private void toOrderDetailInfoActivity(long serviceOrderSourceId) {
        // The screen opens only when NavUtils.isSingleClick returns true.
        if (NavUtils.isSingleClick()){
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", serviceOrderSourceId);
            ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);
        }
    }

    /**
     * 显示拨打电话的弹窗
     */
    private void showCallBusinessPhoneDialog(String contactNumber) {
        // An empty contact number shows a warning instead of the call dialog.
        if (EmptyUtils.isNotEmpty(contactNumber)) {
            new MaterialDialog.Builder(getActivity())
                    .title("联系TA")
                    .content(contactNumber)
                    .positiveText("拨打")
                    .onPositive((dialog, which) -> {
                        /**
                         * 点击之后动态申请权限，需要进行一次中转
                         */
                        showPermissionIntroductionDialog(contactNumber);
                    })
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("商家未留下联系方式!");
        }
    }

    /**
     * 显示动态权限介绍的弹窗
     */
    private void showPermissionIntroductionDialog(String contactNumber) {
        // Two steps: this explanation dialog first, then a runtime check for CALL_PHONE.
        // ACTION_CALL is sent only once the permission is granted, and it dials straight away.
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("您在APP中使用电话通信功能与商家或下单用户联系时，我们将使用拨打电话权限。为保证您正常使用同学快跑APP相关功能，请你授权该权限！")
                .positiveText("去授权")
                .onPositive((dialog, which) -> {
                    HiPermission.create(getActivity())
                            .checkSinglePermission(Manifest.permission.CALL_PHONE, new PermissionCallback() {
                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    showPuddingErrorView("你已拒绝了拨打电话的权限，暂时无法联系商家！");
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));
                                }
                            });
                })
                .negativeText("取消")
                .show();
    }

    /**
     * 显示点击确认取餐的弹窗
     */
    private void showConfirmToTakeFoodDialog(long serviceOrderId) {
        // A stored flag of 0 skips the dialog. Ticking the checkbox saves 0 to the row matched by
        // userId, so later confirmations go straight to the request. A null config always shows
        // the dialog.
        if (EmptyUtils.isNotEmpty(mUserConfig) && mUserConfig.getUserBeginServiceDialog() == 0) {
            confirmToTakeFood(serviceOrderId);
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .content("是否确认取餐？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog1, which) -> {
                        if (dialog1.isPromptCheckBoxChecked() && mUserConfig != null) {
                            mUserConfig.setUserBeginServiceDialog(0);
                            mUserConfig.saveOrUpdate("userId = ?", String.valueOf(mUserConfig.getUserId()));
                        }
                        confirmToTakeFood(serviceOrderId);
                    }).show();
        }
    }

    /**
     * 发起确认取餐的请求
     */
    private void confirmToTakeFood(long serviceOrderId) {
        // On success this list refreshes and ToRefreshWrap with flag 4 is posted to other
        // subscribers; this fragment reacts only to flag 3, so it does not refresh a second time.
        request(1,
                ApiClient.startServiceRequest(serviceOrderId), (what, result) -> {
                    if (result.isSucceed()) {
                        showPuddingSuccessView("取餐成功");
                        mRefreshLayout.autoRefresh();//取餐成功后刷新
                        //取餐成功后，发送刷新通知。
                        EventBus.getDefault().post(new ToRefreshWrap("1", 4));
                    } else {
                        showPuddingWarnView(result.error());
                    }
                }, false, true, "正在取餐,请稍等...");
    }

    /**
     * 发起网络请求，刷新/加载
     */
    private void startReuqest() {
        // The status sent is always the literal "waitingToTake", whatever mOrderStatus holds.
        mOrderListRequest = ApiClient.getOrderServiceListRequest(pageStart, "waitingToTake");
        request(0, mOrderListRequest, (what, result) -> {
            if (result.isSucceed()) {
                String data = result.get().getData();
                OrderListV2Bean orderListV2Bean = new Gson().fromJson(data, OrderListV2Bean.class);
                setupListView(orderListV2Bean);
            } else if (result.getLogicCode() == 401) {
                String error = result.error();
                mStatelayout.showLoginView(error);
            } else {
                String error = result.error();
                mStatelayout.showErrorView(error);
            }

            // Both finish calls run on every outcome, so whichever spinner started the request
            // stops.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }, false, false);
    }

    private void setupListView(OrderListV2Bean orderListV2Bean) {
        mList = orderListV2Bean.getList();
        //将预约时间戳转换成相差时间
        long systemTimestamp = System.currentTimeMillis();
        for (int i = 0; i < mList.size(); i++) {
            Order order = mList.get(i);
            // Only booked orders (bespeak 1) get a remaining time. An effect time at or before now
            // is stored as 0, which the countdown skips.
            if (order.getServiceOrderBespeak().intValue() == 1) {
                long serviceOrderEffectTime = order.getServiceOrderEffectTime();
                // Both values are in milliseconds. For example, an effect time of 1060000 at
                // 1000000 gives 60000, which is still pending.
                long differenceTime = serviceOrderEffectTime - systemTimestamp;
                if (differenceTime > 0) {
                    order.setLauTimeDifference(differenceTime);
                } else {
                    order.setLauTimeDifference(0);
                }
            }
        }
        updateTitle();
        // Only one countdown runs at a time. While it runs, newer pages just replace mList, and
        // the loop picks them up on its next tick.
        if (mCountDownThread == null) {
            mCountDownThread = new CountDownThread();
            new Thread(mCountDownThread).start();
        }
        mStatelayout.showContentView();

        // An empty first page shows the empty view. Otherwise a page shorter than
        // ConstantValues.PAGESIZE marks the end of the list, and the page is appended and
        // pageStart advanced.
        if (pageStart == 1 && EmptyUtils.isEmpty(mList)) {
            //当加载第一页为空的时候，就显示空布局
            mStatelayout.showEmptyView("暂时没有订单哟,过会再来看看吧");
        } else {
            if (mList.size() < ConstantValues.PAGESIZE) {
                noMoreData = true;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mAdapter.addData(mList);//这里不用判空
            pageStart++;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        mRefreshLayout.autoRefresh();//触发自动刷新
    }

    public void refreshData() {
        mRefreshLayout.autoRefresh();//触发自动刷新
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_commonrlvlist;
    }

    /**
     * Flag 3 switches the fragment to the "waitingToTake" status and reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ToRefreshWrap toRefreshWrap) {
        if (3 == toRefreshWrap.getFlag()) {
            mOrderStatus = "waitingToTake";
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before anything else so the loop exits after its current sleep and the handler drops
        // any tick still queued.
        stopThread = true;
        if (mCountDownThread != null) {
            mHandler.removeCallbacks(mCountDownThread);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 每秒递减预约订单的剩余时间，并通知列表刷新
     */
    private class CountDownThread implements Runnable {
        /**
         * Number of orders this runnable has brought down to exactly zero; it is never reset, even
         * when mList changes.
         */
        int count;

        @Override
        public void run() {
            // An empty page ends the runnable at once and clears the reference, so the next
            // response can start a new countdown.
            if (mList.size() == 0) {
                mCountDownThread = null;
                return;
            }

            // Each pass sleeps one second, subtracts 1000 from every booked order with time left,
            // then asks the handler to redraw. A value below 1000 is left as it is: 2500 becomes
            // 1500 and then 500, and stays 500, so it never adds to count.
            while (!stopThread) {
                try {
                    // count holds how many orders have hit exactly zero. When it equals the list
                    // size, the loop stops and a later response starts a new countdown.
                    if (count == mList.size()) {
                        break;
                    }
                    Thread.sleep(1000);
                    List<Order> list = mList;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLauTimeDifference() != 0 && list.get(i).getServiceOrderBespeak() == 1) {
                            long timeDifference = list.get(i).getLauTimeDifference();
                            if (timeDifference >= 1000) {
                                timeDifference = timeDifference - 1000;
                                list.get(i).setLauTimeDifference(timeDifference);
                                if (list.get(i).getLauTimeDifference() == 0) {
                                    count += 1;
                                }
                            }
                        }
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Clearing the reference lets setupListView start a new countdown on a later response.
            mCountDownThread = null;

        }
    }

    private void updateTitle() {
        // The parent must be a SnatchOrderFragment, because the cast fails with any other parent
        // and the call fails with none; this asks it to refresh its new-order count.
        SnatchOrderFragment snatchOrderFragment = (SnatchOrderFragment) getParentFragment();
        snatchOrderFragment.getNewOrderCount();
    }
}
