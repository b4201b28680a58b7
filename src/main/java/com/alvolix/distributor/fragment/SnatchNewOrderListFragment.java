/*
 * Shows paged lists of new orders that a worker can grab. Pages arrive through request() and are
 * appended to an OrderListAdapter: pull-to-refresh resets to page 1, and load-more asks for the
 * next page until a short page comes back. Before a grab, the stored WorkerInfoBean and UserConfig
 * are checked for authentication and work state, and a confirmation may be shown first. Reserved
 * orders get a millisecond countdown, which a background runnable lowers by 1000 each second while
 * it posts ticks to a main-thread Handler that redraws the adapter. The two threads share mList,
 * stopThread and endThread.
 */
package com.alvolix.distributor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateStatusActivity;
import com.alvolix.distributor.adapter.OrderListAdapter;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.OrderListV2Bean;
import com.alvolix.distributor.entity.UserConfig;
import com.alvolix.distributor.entity.WorkerInfoBean;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.uitls.LoginUtil;
import com.alvolix.distributor.uitls.commonutils.ActivityUtils;
import com.alvolix.distributor.uitls.commonutils.ClickUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class SnatchNewOrderListFragment extends LauFragment {

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and goes up only after a
     * page has been appended.
     */
    private int pageStart = 1;
    /**
     * Set once a page holds fewer than PAGESIZE orders. After that, load-more sends no request and
     * only marks the footer as finished.
     */
    boolean noMoreData = false;
    private int mTypetag  =0 ;
    private OrderListAdapter mAdapter;
    private UserConfig userConfig;
    private WorkerInfoBean mWorkerInfoBean;
    private LauEntityRequest<HttpEntity> mOrderListRequest;
    /**
     * Read from the arguments and handed to the adapter. It is set to "new" after a successful
     * grab or a flag-1 refresh event.
     */
    private String mOrderStatus;
    /**
     * Source id and runner amount of the order clicked last, passed on to the detail screen.
     */
    private long mServiceOrderSourceId;
    private int mRunnerAmount;
    /**
     * Holds only the most recent page. It is volatile so that the countdown thread sees each new
     * page's list.
     */
    private volatile List<Order> mList;
    /**
     * The countdown runnable started last. A new one is made only when none exists or the last one
     * has set endThread.
     */
    private CountDownThread mCountDownThread;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerview;
    @BindView(R.id.statelayout) StateLayout mStatelayout;

    /**
     * Stores the status under "orderStatus" in the arguments, where initView reads it back.
     */
    public static SnatchNewOrderListFragment newInstantiate( String orderStatus) {
        SnatchNewOrderListFragment fragment = new SnatchNewOrderListFragment();
        Bundle b = new Bundle();
        b.putString("orderStatus", orderStatus);
        fragment.setArguments(b);
        return fragment;
    }

    @Override public void init() {

    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_commonrlvlist;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            mOrderStatus = getArguments().getString("orderStatus");
        }
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setNestedScrollingEnabled(false);

        // Built after mOrderStatus has been read, so the adapter receives the value from the
        // arguments.
        mAdapter = new OrderListAdapter(mOrderStatus);
        mRecyclerview.setAdapter(mAdapter);
        setupListener();
    }

    private void setupListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Paging is reset and both the data and the adapter's view holder list are emptied
                // before page 1 is requested, so the fresh page is not appended after old rows.
                noMoreData = false;
                pageStart = 1;
                mAdapter.getData().clear();
                mAdapter.clearViewHolderList();
                refreshLayout.setNoMoreData(false);
                mAdapter.notifyDataSetChanged();
                startReuqest();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a short page no request is sent, and the footer only shows that nothing
                // more is left.
                if (noMoreData) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    startReuqest();
                }
            }
        });

         mStatelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {

             @Override
             public void refreshClick() {
                 // Retry from the state layout goes through the refresh listener, so it resets
                 // paging as well.
                 mRefreshLayout.autoRefresh();
             }

             @Override
             public void loginClick() {
                 LoginUtil.getInstance().logout(getActivity());
             }
         });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's full data, which holds every page appended since
                // the last refresh.
                Order order = mAdapter.getData().get(position);
                mServiceOrderSourceId = order.getServiceOrderSourceId();
                mRunnerAmount = order.getRunnerAmount();
                toOrderDetailInfoActivity(mServiceOrderSourceId, mRunnerAmount);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both records are read again from the LitePal database on each child click, so
                // the checks below use the latest stored state.
                mWorkerInfoBean = DataSupport.findFirst(WorkerInfoBean.class);
                Order order = mAdapter.getData().get(position);
                long id = order.getServiceOrderId();
                mServiceOrderSourceId = order.getServiceOrderSourceId();
                mRunnerAmount = order.getRunnerAmount();
                userConfig = DataSupport.findFirst(UserConfig.class);
                switch (view.getId()) {
                    case R.id.ly_orderDetail:
                        toOrderDetailInfoActivity(mServiceOrderSourceId, mRunnerAmount);
                        break;
                    case R.id.sbt_grabOrders:

                        // Without both stored records the grab can't be checked, so only a generic
                        // error is shown.
                        if (EmptyUtils.isNotEmpty(mWorkerInfoBean) && EmptyUtils.isNotEmpty(userConfig)) {
                            KLog.json("配送员认证状态: " + mWorkerInfoBean.getWorkerAuth() + "  " + mWorkerInfoBean.getWorkerAuth() + "   " + mWorkerInfoBean.getWorkerOpenState());
                            // Auth state 0 or 1 leads to the authenticate screen, 5 allows a grab,
                            // and any other value offers the status screen.
                            Integer authState = Integer.valueOf(mWorkerInfoBean.getWorkerAuth());
                            switch (authState) {
                                case 0:
                                case 1:
                                    showToAuthenticateDialog();
                                    break;
                                case 5:
                                    judgeIsItPossibleGrabOrders(mRunnerAmount, id);
                                    break;
                                default:
                                    showAuthenticateStatusActivityDialog();
                                    break;
                            }
                        } else {
                            showPuddingWarnView(getString(R.string.base_error));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Needs a stored WorkerInfoBean and acts only when ClickUtils.isSingle() returns true. A
     * worker whose open state isn't 1 gets the start-working dialog instead of the detail
     * activity.
     */
    private void toOrderDetailInfoActivity(long orderId, int mRunnerAmount) {
        mWorkerInfoBean = DataSupport.findFirst(WorkerInfoBean.class);
        if (mWorkerInfoBean == null) {
            showPuddingWarnView(getString(R.string.base_error));
            return;
        }
        if (ClickUtils.isSingle()) {
            if (Integer.valueOf(mWorkerInfoBean.getWorkerOpenState()) != 1) {
                remindStartWorkingDialog();
            } else {
                Bundle b = new Bundle();
                b.putLong("orderId",orderId);
                b.putInt("runnerAmount",mRunnerAmount);
                ActivityUtils.startActivity(b, OrderDetailInfoActivity.class);
            }
        }
    }

    /**
     * The positive button casts the parent to SnatchOrderFragment, which throws if the parent is
     * another type. It then sets open state 1, enables the change tip and calls changeWorkStatus,
     * in that order.
     */
    private void remindStartWorkingDialog() {
        new MaterialDialog.Builder(getActivity()).title("温馨提示").content("还未开工！是否立即开工抢单？")
                .canceledOnTouchOutside(true)
                .positiveText("立即开工")
                .onPositive((dialog, which) -> {
                    ((SnatchOrderFragment) getParentFragment()).setWorkerOpenState(1);
                    ((SnatchOrderFragment) getParentFragment()).setShowChangeWorkStatusTip(true);
                    ((SnatchOrderFragment) getParentFragment()).changeWorkStatus();
                })
                .negativeText("再等等吧")
                .negativeColor(getResources().getColor(R.color.text_color))
                .show();
    }

    private void showAuthenticateStatusActivityDialog() {
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("认证还未生效，查看状态？")
                .canceledOnTouchOutside(true)
                .positiveText("立即查看")
                .onPositive((dialog, which) -> {
                    Bundle b = new Bundle();
                    // The auth state is sent as "id" to the status screen. It comes from the
                    // mWorkerInfoBean read on the click that opened this dialog.
                    b.putInt("id", Integer.valueOf(mWorkerInfoBean.getWorkerAuth()));
                    ActivityUtils.startActivity(b, RealNameSystemAuthenticateStatusActivity.class);
                })
                .negativeText("再等等吧")
                .show();
    }

    /**
     * Called only with auth state 5. An open state other than 1 asks the worker to start working.
     * Otherwise the rob-order-dialog flag chooses between grabbing at once (0) and asking for
     * confirmation first (any other value).
     */
    private void judgeIsItPossibleGrabOrders(int runnerAmount, long id) {
        if (Integer.valueOf(mWorkerInfoBean.getWorkerOpenState()) != 1) {
            remindStartWorkingDialog();
        } else {
            KLog.json("抢单提示框: " + userConfig.getUserRobOrderDialog());
            if (userConfig.getUserRobOrderDialog() == 0){
                robOrder(id, runnerAmount);
            }else {
                showGradOrdersRemind(id, runnerAmount);
            }
        }
    }

    private void showGradOrdersRemind(long id, int runnerAmount) {
        new MaterialDialog.Builder(getActivity()).title("温馨提示").content(getString(R.string.item_order_dialog_rob_content)).positiveText("确认")
                .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                .negativeText("取消")
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .onPositive((dialog, which) -> {
                    // A ticked "don't ask again" stores 0 in this user's UserConfig row, so
                    // judgeIsItPossibleGrabOrders grabs directly next time.
                    if (dialog.isPromptCheckBoxChecked()) {
                        userConfig.setUserRobOrderDialog(0);
                        userConfig.saveOrUpdate("userId = ?", String.valueOf(userConfig.getUserId()));
                    }
                    robOrder(id, runnerAmount);
                }).show();
    }


    private void showToAuthenticateDialog() {
        new MaterialDialog.Builder(getActivity()).title("温馨提示").content("认证后即可抢单，立即认证？")
                .canceledOnTouchOutside(true)
                .positiveText("去认证")
                .onPositive((dialog, which) -> {
                    startActivity(new Intent(getActivity(), RealNameSystemAuthenticateActivity.class));
                })
                .negativeText("再等等吧")
                .show();
    }

    private void robOrder(long id, int runnerAmount) {
        // Uses request code 1. On success the list reloads and a ToRefreshWrap built from "1" and
        // 3 is posted to EventBus.
        request(1, ApiClient.grabOrdersRequest(id, runnerAmount), (requestCode, result) -> {
            if (result.isSucceed()) {
                mOrderStatus = "new";
                mRefreshLayout.autoRefresh();
                EventBus.getDefault().post(new ToRefreshWrap("1", 3));
            } else {
                // Logic code -997 also reloads the list before the error is shown; other failures
                // only show the error.
                if (result.getLogicCode() == -997) mRefreshLayout.autoRefresh();
                showPuddingErrorView(result.error());
            }
        }, false, true, "抢单中...");
    }


    private void startReuqest() {
        // Always asks for status "new" at the current pageStart.
        mOrderListRequest = ApiClient.getOrderServiceListRequest(pageStart, "new");
        request(0, mOrderListRequest, (requestCode, result) -> {
            if (result.isSucceed()) {
                // The payload is a JSON string, which Gson parses into OrderListV2Bean.
                String data = result.get().getData();
                OrderListV2Bean responseBean = new Gson().fromJson(data, OrderListV2Bean.class);
                setupListView(responseBean);
            } else if (result.getLogicCode() == 401) {
                String s = result.error();
                mStatelayout.showLoginView(s);
            } else {
                String s = result.error();
                mStatelayout.showErrorView(s);
            }
            // Both finish calls run on every outcome, so neither the refresh spinner nor the
            // load-more spinner is left running.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }, false, false);
    }

    /**
     * Sets countdowns on reserved orders and starts the ticker if none is running. It then appends
     * the page or shows the empty view.
     */
    private void setupListView(OrderListV2Bean bean) {
        mList = bean.getList();
        // Milliseconds since the epoch, compared below with serviceOrderEffectTime.
        long currentTime = System.currentTimeMillis();
        // Only reserved orders (serviceOrderBespeak 1) get a countdown: the time left until
        // serviceOrderEffectTime, or 0 once that time has passed. For example, an effect time
        // 90000 ms ahead stores 90000, which reaches 0 after 90 ticks.
        for (int i = 0 ; i < mList.size() ; i ++){
            Order order = mList.get(i);
            if ( order.getServiceOrderBespeak() == 1){
                long serviceOrderEffectTime = order.getServiceOrderEffectTime();


                if ((serviceOrderEffectTime - currentTime) > 0){
                    order.setLauTimeDifference(( serviceOrderEffectTime - currentTime));
                }else {
                    order.setLauTimeDifference(0L);
                }
            }
        }
        // Casts the parent to SnatchOrderFragment and asks it for the new-order count.
        updateTitle();
        // One ticker runs at a time. Later pages reuse it while it runs, and it reads
        // whatever mList holds at each tick.
        if (mCountDownThread == null || endThread){
            endThread = false;
            mCountDownThread = new CountDownThread();
            new Thread(mCountDownThread).start();
        }

        // The content view is shown first, and the empty view replaces it only when page 1 is
        // empty. An empty later page falls through, sets noMoreData and appends nothing.
        mStatelayout.showContentView();
        if (pageStart == 1 && EmptyUtils.isEmpty(mList)) {
            mStatelayout.showEmptyView("暂时没有订单哟,过会再来看看吧");
            return;
        }
        // A page shorter than PAGESIZE is the last one. For example, if PAGESIZE were 10, a page
        // of 7 would set noMoreData.
        if (mList.size() < ConstantValues.PAGESIZE) {
            noMoreData = true;
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mAdapter.addData(mList);
        // Reached only after an append, so a failed request retries the same page.
        pageStart++;
    }

    /**
     * Handler() binds to the Looper of the thread that builds the fragment, so handleMessage runs
     * there and may touch the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message what 1 is the tick from CountDownThread. Once stopThread is set, late ticks
            // are dropped instead of reaching the adapter.
            if (msg.what == 1){
                if (!stopThread) {
                    mAdapter.notifyText(mAdapter);
                }
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Set by the countdown runnable when it ends. setupListView reads it to decide whether to
     * start a new one.
     */
    volatile boolean endThread ;
    /**
     * Set only in onDestroy. It ends the countdown loop at its next check and mutes pending ticks.
     */
    volatile boolean stopThread = false;

    // Ticks the reservation countdowns once a second until every one has reached zero.
    private class CountDownThread implements Runnable {
        /**
         * Counts the countdowns that reached 0. When it equals mList.size(), the thread sets
         * endThread and ends.
         */
        int count = 0;
        @Override public void run() {
            // If the list is empty at start, the thread returns at once, and a later page starts
            // a new one.
            if (mList.size() != 0) {
                while (!stopThread) {
                    try {

                        // Checked before each sleep and compared with the size of whatever page
                        // mList holds at that moment.
                        if (count == mList.size()) {
                            endThread = true;
                            return;
                        }
                        Thread.sleep(1000);
                        for (int i = 0; i < mList.size(); i++) {

                            // Orders at 0, orders that aren't reserved and values under 1000 are
                            // left as they are, so no value goes below 0.
                            if (mList.get(i).getLauTimeDifference() == 0){
                                continue;
                            }
                            if (mList.get(i).getServiceOrderBespeak() != 1){
                                continue;
                            }
                            long number = mList.get(i).getLauTimeDifference();
                            if (number< 1000){
                                continue;
                            }
                            // For example, 2500 becomes 1500, then 500, and then stays at 500.
                            // Only an exact multiple of 1000 reaches 0 and raises count.
                            mList.get(i).setLauTimeDifference(number - 1000);
                            if (mList.get(i).getLauTimeDifference() == 0){
                                count ++ ;
                            }
                        }

                        // A tick is sent after every pass, even when no value changed, so the
                        // adapter redraws once a second.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached when stopThread ends the loop or the list was empty, so the next page can
            // start a fresh runnable.
            endThread = true;
        }
    }


    /**
     * Triggers the same reset and reload as a pull-down.
     */
    public void refreshData(){
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onFragmentFirstVisible() {
         // UserConfig is loaded and page 1 is requested only when the fragment first becomes
         // visible.
         userConfig = DataSupport.findFirst(UserConfig.class);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Because the subscription is sticky, the last ToRefreshWrap posted before registration is
     * still delivered. Flag 1 reloads the list on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onMainEventBus(ToRefreshWrap wrap) {
        if (1 == wrap.getFlag()) {
            mOrderStatus = "new";
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the countdown loop and makes the Handler ignore any ticks still queued.
        stopThread = true;
        if (mCountDownThread != null)
        mHandler.removeCallbacks(mCountDownThread);
        // Unregistering stops EventBus from keeping and calling a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateTitle() {
        ((SnatchOrderFragment) getParentFragment()).getNewOrderCount();
    }
}
