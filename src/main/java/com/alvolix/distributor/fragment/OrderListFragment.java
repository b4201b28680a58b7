/*
 * Shows one page-loaded, pull-to-refresh list of orders for a single status ("completed", "cancel"
 * or "migrate") and a date, both passed in through `newInstantiate` arguments. `initView` reads
 * those arguments and derives `isTransferOrder`, which `getAdapter` then passes to
 * OrderListAdapter, so `initView` has to run first. `loadData` picks the request for the status,
 * parses the JSON reply into Order items and passes them, or the error, to the shared FastManager
 * request control. Item taps open the order detail screen, and the two call buttons lead through a
 * confirm dialog and a CALL_PHONE permission check to a direct call. A "finishOrder" CommonEvent
 * makes the completed list refresh itself.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.adapter.OrderListAdapter;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.OrderListV2Bean;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.module.fragment.FastRefreshLoadFragment;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 订单列表fragment
 */
public class OrderListFragment extends FastRefreshLoadFragment {

    /**
     * Must be non-null after `initView`, because `equals` is called on it directly in several
     * places.
     */
    private String mOrderStatus;
    /**
     * Passed unchanged to the API and replaced by `refresh` when the user picks another date.
     */
    private String mChoiceDate;

    /**
     * Readable label for the current status, used only in the empty-list message. It is set in
     * `loadData` before each request.
     */
    private String orderStatusStr = "";
    private OrderListAdapter mAdapter;
    private boolean isTransferOrder = false;

    /**
     * Rebuilt on every `loadData` call for the requested page.
     */
    private LauEntityRequest<HttpEntity> mOrderListRequest;


    /**
     * Arguments go through a Bundle, so the values survive the fragment being recreated from its
     * saved state.
     */
    public static OrderListFragment newInstantiate(String orderStatus, String choiceDate) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        bundle.putString("choiceDate", choiceDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mOrderStatus = getArguments().getString("orderStatus");
            mChoiceDate = getArguments().getString("choiceDate");
        }
        // Only the "migrate" status counts as a transfer list; this flag changes how the adapter
        // is built.
        if (mOrderStatus.equals("migrate")) {
            isTransferOrder = true;
        } else {
            isTransferOrder = false;
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The role string is fixed, so every list made by this fragment is created for the
        // "role_runner" role.
        mAdapter = new OrderListAdapter(isTransferOrder, "role_runner");
        return mAdapter;
    }


    @Override
    public void loadData(int page) {
        // Only three statuses are handled. Any other value leaves `mOrderListRequest` and
        // `orderStatusStr` as an earlier call set them.
        if (mOrderStatus.equals("completed")) {
            //已完成
            orderStatusStr = "已完成";
            mOrderListRequest = ApiClient.getOrderServiceList(page, "completed", mChoiceDate);
        } else if (mOrderStatus.equals("cancel")) {
            //已撤销
            orderStatusStr = "已撤销";
            mOrderListRequest = ApiClient.getOrderServiceList(page, "cancel", mChoiceDate);
        } else if (mOrderStatus.equals("migrate")) {
            //已转单
            orderStatusStr = "已转单";
            // The migrate list uses its own endpoint, which takes no status parameter.
            mOrderListRequest = ApiClient.getMigrateOrderServiceList(page, mChoiceDate);
        }
        // The callback can arrive after the user has left the screen, so it first checks that the
        // fragment is still attached and its activity is not finishing before touching the UI.
        CallServer.getInstance().request(
                0,
                mContext,
                mOrderListRequest, (what, result) -> {
                    //检测fragment是否处于活动状态
                    if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                        return;
                    }
                    if (result.isSucceed()) {
                        String data = result.get().getData();
                        // The response body is a JSON string inside the envelope, so it is parsed
                        // a second time into the paged bean.
                        OrderListV2Bean orderListBean = new Gson().fromJson(data, OrderListV2Bean.class);
                        List<Order> list = orderListBean.getList();
                        // The page size tells the control whether more pages may follow. With
                        // status "cancel", the empty message becomes "暂时没有已撤销订单哟".
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccessWithCustomEmptyMsg(getIHttpRequestControl(ConstantValues.PAGESIZE), list, String.format("暂时没有%s订单哟", orderStatusStr));
                    } else {
                        // The server's logic code is passed on with the error, so the shared
                        // control can choose what to show.
                        int logicCode = result.getLogicCode();
                        FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), logicCode, result.error());
                    }
                },
                false,
                false
        );
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // `position` indexes the adapter's current data, so the Order read here is the row that
        // was tapped.
        Order bean = ((List<Order>) adapter.getData()).get(position);
        long orderId = bean.getServiceOrderSourceId();
        switch (view.getId()) {
            case R.id.ly_orderDetail:
                //查看订单详情
                toOrderDetailInfoActivity(orderId);
                break;
            // Despite its id, this button dials the pickup contact number; `sbt_callPhone` dials
            // the delivery contact.
            case R.id.sbt_confirmComplete:
                //拨打电话给取货人
                String pickupContact = bean.getServiceOrderPickupContactNumber();
                showCallPhoneDialog(pickupContact);
                break;
            case R.id.sbt_callPhone:
                //打电话给收货人
                String delivery = bean.getServiceOrderDeliveryContactNumber();
                showCallPhoneDialog(delivery);
                break;
            default:
                break;
        }
    }

    @Override
    public View.OnClickListener getCustomerClickListener() {
        // A tap on this listener logs the user out rather than retrying the load.
        return v -> {
            LoginUtil.getInstance().logout(mContext);
        };
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere on a row opens the same detail screen as the `ly_orderDetail` child.
        Order bean = ((List<Order>) adapter.getData()).get(position);
        long orderId = bean.getServiceOrderSourceId();
        toOrderDetailInfoActivity(orderId);
    }


    /***
     * 联系TA
     *
     * @param phoneNum 联系电话
     */
    private void showCallPhoneDialog(String phoneNum) {
        // An empty or missing number shows a warning instead of the dialog, so a blank "tel:" URI
        // is never built.
        if (EmptyUtils.isNotEmpty(phoneNum)) {
            new MaterialDialog.Builder(getActivity())
                    .title("联系TA")
                    .content(phoneNum)
                    .positiveText("拨打")
                    .onPositive((dialog, which) -> {
                        showPermissionIntroductionDialog(phoneNum);
                    })
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("未留下联系方式!");
        }
    }

    /**
     * Both `onFinish` and `onGuarantee` place the call, so it goes ahead whichever of the two the
     * permission helper reports. `onClose` does nothing.
     */
    private void showPermissionIntroductionDialog(String phonenumber) {
        HiPermission.create(getActivity())
                .checkSinglePermission(Manifest.permission.CALL_PHONE, new PermissionCallback() {

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the CALL_PHONE permission is checked first.
                        Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber));
                        startActivity(callintent);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        showPuddingErrorView("你已拒绝了拨打电话的权限，暂时无法联系商家！");

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber));
                        startActivity(callintent);
                    }
                });
    }


    /***
     * 跳转到订单详情界面
     *
     * @param orderId 订单id
     */
    private void toOrderDetailInfoActivity(long orderId) {
        // The single-click guard stops a double tap from opening two detail screens.
        if (NavUtils.isSingleClick()) {
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", orderId);
            // The list's status goes along with the id, so the detail screen gets the same
            // "completed", "cancel" or "migrate" value.
            bundle.putString("orderStatus", mOrderStatus);
            ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);
        }
    }


    /**
     * Runs on the main thread because it calls `autoRefresh` on a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent commonEvent) {
        if ("finishOrder".equals(commonEvent.getFlag())) {
            //刷新 重新下拉加载
            if (mOrderStatus.equals("completed")) {
                //只处理已完成刷新
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 切换时间刷新界面
     * @param choiceDate 选择的日期
     */
    public void refresh(String choiceDate) {
        // The date is updated before reloading, so the next request uses the new value.
        mChoiceDate = choiceDate;
        loadData();
    }


    /**
     * Returns true; `onMainEventBus` only receives CommonEvent posts while the fragment is
     * registered on the event bus.
     */
    @Override
    public boolean isEventBusEnable() {
        return true;
    }


}
