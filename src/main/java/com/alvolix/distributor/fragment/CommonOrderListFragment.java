/*
 * Shows one paged list of a runner's delivery orders, chosen by the orderStatus argument, and
 * handles the actions on each row. initView reads the arguments and the per-tab filter ids saved
 * in SPUtils. loadData then builds the request for that status and sends it through CallServer
 * with a request code, and the shared httpCallback sorts every answer by that code. Row buttons
 * lead to grabbing, confirming pickup or delivery, calling or texting contacts, showing a store QR
 * code or opening details, each gated by worker data read from the local database. Successful
 * actions reload this list and post EventBus events that make sibling tabs reload, while sticky
 * subscribers take filter, grab-mode, refresh and date events from elsewhere.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.CaptureActivity;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateStatusActivity;
import com.alvolix.distributor.activity.ScanCodeActivity;
import com.alvolix.distributor.adapter.OrderListAdapter;
import com.alvolix.distributor.entity.MerchandiseInfoBean;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.OrderListV2Bean;
import com.alvolix.distributor.entity.StoreOrRevokeRecordBean;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.ChangeGradOrderTypeEvent;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.OrderFilterEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.fragment.FastRefreshLoadFragment;
import com.alvolix.distributor.fast.util.eventbusutils.EventBusUtils;
import com.alvolix.distributor.fast.util.eventbusutils.EventMessage;
import com.alvolix.distributor.fast.widget.loadingindicatorview.LoadingIndicatorView;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.SmsUtil;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.zxinglibrary.encode.CodeCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 不同状态的订单列表
 */
public class CommonOrderListFragment extends FastRefreshLoadFragment {

    /**
     * Puts the list status and date into the arguments bundle, which Android keeps when it
     * re-creates the fragment; initView reads them back under the same two keys.
     */
    public static CommonOrderListFragment newInstantiate(String orderStatus, String designatedDate) {
        CommonOrderListFragment commonOrderListFragment = new CommonOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);//网络请求发送状态（订单列表状态）
        bundle.putString("designatedDate", designatedDate);
        commonOrderListFragment.setArguments(bundle);
        return commonOrderListFragment;
    }

    /**
     * Replaced on every loadData call, so only the request for the latest page is held.
     */
    private LauEntityRequest<HttpEntity> mOrderListRequest;
    /**
     * Request codes passed to CallServer and handed back as the what argument, which is how
     * httpCallback tells the answers apart; each must differ from the others.
     */
    private static final int GET_ORDER_LIST = 10000;
    private static final int TABLYOUT_MSG_COUNT = 10008;
    private static final int CONFIRM_TO_TAKEFOOD = 10002;
    private static final int FINISH_SERVICE = 10003;
    private static final int ROB_ORDER = 10004;
    private static final int SEND_TAKEFOODCODE_TO_ORDERUSER = 10005;//发送取餐码给用户
    private static final int GET_STORE_CODE = 10006;//获取存餐二维码
    private static final int GET_REVOKE_STOREFOODCODE = 10007;//获取撤餐二维码

    /**
     * Picks the list variant: new, waitingToTake and waitingToComplete use the filtered request,
     * while completed, cancel and migrate each use their own request in loadData.
     */
    private String mOrderStatus;
    /**
     * This field and the four below are filled from the row last touched in onItemChildClicked;
     * response handling such as FINISH_SERVICE reads mOrdernumber later, so it uses whatever the
     * most recent click stored.
     */
    private String mServiceOrderStateStr;
    private String mOrdernumber;
    private OrderListAdapter mAdapter;
    private long mServiceOrderSourceId;
    private WorkerInfoModle mWorkerInfoModle;
    private UserConfigModle mUserConfigModle;


    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;//存取餐记录

    private boolean isShowOrderList = true;
    private String mDesignatedDate;//指定日期
    /**
     * Fills the %s of the empty-list message; initView sets it for the three working tabs and
     * loadData sets it for the three history tabs, so any other status leaves it empty.
     */
    private String orderStatusStr = "";//订单状态名，用于空列表提示
    /**
     * Suffix for the SPUtils filter keys: for example waitingToTake gives 1, so it reads
     * TypeOfDelivery1, Canteen1 and so on. Statuses other than the three working ones stay at 0
     * and read the same keys as the new tab.
     */
    private int tabPos = 0;


    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter instance is also kept in mAdapter so that later code can notify row changes
        // on the same object the list shows.
        mAdapter = new OrderListAdapter(false, "role_runner");
        return mAdapter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mOrderStatus = getArguments().getString("orderStatus");
            mDesignatedDate = getArguments().getString("designatedDate");
        }

        if ("new".equals(mOrderStatus)) {
            tabPos = 0;
            orderStatusStr = "新订单";
        } else if ("waitingToTake".equals(mOrderStatus)) {
            tabPos = 1;
            orderStatusStr = "待取餐";
        } else if ("waitingToComplete".equals(mOrderStatus)) {
            tabPos = 2;
            orderStatusStr = "待送达";
        }


        //筛选条件的四个status id
        selectedTypeOfDeliveryId = SPUtils.getInstance().getInt("TypeOfDelivery" + tabPos, -1);
        // Each filter id falls back to -1 when nothing is saved for this tab. loadData passes all
        // four straight to the filtered request, and refreshData or onOrderFilterEvent replace
        // them in memory only, without writing them back to SPUtils.
        selectedCanteenId = SPUtils.getInstance().getInt("Canteen" + tabPos, -1);
        selectedBuildingId = SPUtils.getInstance().getInt("Building" + tabPos, -1);
        selectedOrderSortId = SPUtils.getInstance().getInt("OrderSort" + tabPos, -1);


        // Only the new tab looks at the saved grab mode here; when it is scan code, the tab counts
        // are requested at once through updateTitle.
        boolean gradOrderTypeIsScanCode = SPUtils.getInstance().getGradOrderTypeIsScanCode();
        if ("new".equals(mOrderStatus)) {
            if (gradOrderTypeIsScanCode) {
                updateTitle();
            } else {
                isShowOrderList = true;
            }
        }
    }

    @Override
    public void loadData(int page) {

        // On the new tab, a receipt state of "1" swaps the list for the scan-to-grab layout and
        // returns before any list or tab-count request is sent; a click on that layout is handled
        // in getCustomerClickListener.
        if ("new".equals(mOrderStatus)) {
            String receiptState = NavUtils.getReceiptState();
            if (ObjectUtils.isNotEmpty(receiptState) && "1".equals(receiptState)) {
                mStatusManager.showCustomLayout(R.layout.layout_scan_code_to_grab_order, new int[]{R.id.ly_sacn_code_to_grad_order});
                return;
            }
        }

        // History tabs set orderStatusStr here for the empty message. completed and cancel share
        // one endpoint and pass the status through, migrate has its own; all three send
        // mDesignatedDate, so refresh and the 10003 sticky event only change what these tabs load.
        if (mOrderStatus.equals("completed")) {
            orderStatusStr = "已完成";
            mOrderListRequest = ApiClient.getOrderServiceList(page, "completed", mDesignatedDate);
        } else if (mOrderStatus.equals("cancel")) {
            orderStatusStr = "已撤销";
            mOrderListRequest = ApiClient.getOrderServiceList(page, "cancel", mDesignatedDate);
        } else if (mOrderStatus.equals("migrate")) {
            orderStatusStr = "已转单";
            mOrderListRequest = ApiClient.getMigrateOrderServiceList(page, mDesignatedDate);
        } else {
            //新订单、待取餐、待送达列表
            mOrderListRequest = ApiClient.getOrderServiceListRequestNew(page, mOrderStatus, selectedTypeOfDeliveryId, selectedCanteenId, selectedBuildingId, selectedOrderSortId);
            //更新顶部筛选的title
            updateTitle();
        }
        // The answer comes back in httpCallback under GET_ORDER_LIST. On the working tabs
        // updateTitle has just sent a second request, so every page load there also refreshes the
        // tab counts.
        CallServer.getInstance().request(GET_ORDER_LIST, mContext, mOrderListRequest, httpCallback, false, false);

    }

    /**
     * One callback shared by the list, tab-count and order-action requests, split by the what
     * code; the store-code requests pass their own lambdas instead and never reach it.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {

        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            boolean succeed = response.isSucceed();
            switch (what) {
                case GET_ORDER_LIST:
                    if (succeed) {
                        String data = response.get().getData();
                        // data is the JSON text of the reply; it is parsed into OrderListV2Bean
                        // and the page of Order items goes to the shared request control with
                        // PAGESIZE and the formatted empty text, e.g. "暂时没有待取餐订单哟" on
                        // waitingToTake.
                        OrderListV2Bean orderListV2Bean = new Gson().fromJson(data, OrderListV2Bean.class);
                        List<Order> list = orderListV2Bean.getList();
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccessWithCustomEmptyMsg(getIHttpRequestControl(ConstantValues.PAGESIZE), list, String.format("暂时没有%s订单哟", orderStatusStr));
                    } else {
                        // On failure the logic code and error text go to the shared error handler
                        // in place of the list.
                        int logicCode = response.getLogicCode();
                        FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), logicCode, response.error());
                    }
                    break;
                case CONFIRM_TO_TAKEFOOD:
                    if (succeed) {
                        // After pickup this list reloads and flag 4 is posted;
                        // onMainEventBus(ToRefreshWrap) turns flag 4 into a reload only on the
                        // waitingToComplete tab.
                        showPuddingSuccessView("取餐成功");
                        mRefreshLayout.autoRefresh();
                        EventBus.getDefault().post(new ToRefreshWrap("1", 4));
                    } else {
                        String s = response.error();
                        showPuddingWarnView(s);
                    }
                    break;
                case FINISH_SERVICE:
                    if (succeed) {
                        showPuddingSuccessView("已确认完成");
                        // Removes any stored store record whose ordernumber matches the order last
                        // clicked, then posts the finishOrder event, which the completed tab
                        // answers by reloading.
                        LitePal.deleteAll(StoreOrRevokeRecordBean.class, "ordernumber=?", mOrdernumber);
                        mRefreshLayout.autoRefresh();
                        EventBus.getDefault().post(new CommonEvent("finishOrder", "完成订单,我的钱包金额变化"));

                    } else {
                        String s = response.error();
                        showPuddingWarnView(s);
                    }
                    break;
                case ROB_ORDER:
                    if (succeed) {
                        // A successful grab sets the status to new, reloads this list and posts
                        // flag 3, which only the waitingToTake tab reacts to.
                        mOrderStatus = "new";
                        mRefreshLayout.autoRefresh();
                        EventBus.getDefault().post(new ToRefreshWrap("1", 3));
                    } else {
                        int logicCode = response.getLogicCode();
                        // A logic code of -997 also reloads the list before the error is shown;
                        // any other failure keeps the current rows.
                        if (logicCode == -997) {
                            mRefreshLayout.autoRefresh();
                        }
                        String s = response.error();
                        showPuddingErrorView(s);
                    }
                    break;
                case SEND_TAKEFOODCODE_TO_ORDERUSER:
                    if (succeed) {
                        showPuddingSuccessView("发送成功");
                        sendRevokeCodeNumber++;
                        //保存存取餐数据到db
                        mStoreOrRevokeRecordBean.setOrdernumber(mOrdernumber);
                        mStoreOrRevokeRecordBean.setSendRevokeCodeNumber(sendRevokeCodeNumber);
                        KLog.json("存取餐保存成功: " + mStoreOrRevokeRecordBean.saveOrUpdate("ordernumber = ?", mStoreOrRevokeRecordBean.getOrdernumber()) + "  " + mOrdernumber + "   " + sendRevokeCodeNumber);
                    } else {
                        String s = response.error();
                        showPuddingErrorView(s);
                    }
                    break;
                case TABLYOUT_MSG_COUNT:
                    // Tab counts are passed on as a sticky event; after a failed count request
                    // null is posted in place of the data.
                    if (succeed) {
                        String data = response.get().getData();
                        setupTabMsgView(data);
                    } else {
                        setupTabMsgView(null);
                    }
                    break;

            }
        }
    };

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // Worker info and user config are read again from the database on every button click, so
        // the dialogs below see the latest saved values. The order number comes from parsing the
        // order's content JSON into MerchandiseInfoBean.
        mWorkerInfoModle = NavUtils.getWorkerInfoModleFromDb();
        Order order = (Order) adapter.getData().get(position);
        long serviceOrderId = order.getServiceOrderId();
        mServiceOrderSourceId = order.getServiceOrderSourceId();
        String serviceOrderContent = order.getServiceOrderContent();
        mOrdernumber = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class).getOrdernumber();
        mServiceOrderStateStr = String.valueOf(order.getServiceOrderState());
        mUserConfigModle = NavUtils.getUserConfigModleFromDb();

        // Buttons are routed by view id. For the two text buttons the label on the button then
        // decides the action, so changing a label in the adapter changes which branch runs.
        switch (view.getId()) {
            case R.id.sbt_grabOrders:
                theLogicOfOrderGrabbing(serviceOrderId);
                break;
            case R.id.sbt_confirmComplete:
                // view is the clicked button here, and findViewById on a View returns the view
                // itself when its own id matches, so this reads the clicked button's label.
                String confirmCompleteText = ((SuperButton) view.findViewById(R.id.sbt_confirmComplete)).getText().toString();
                theLogicOfFinishOrderOrConfirmToTakeFood(order, confirmCompleteText);
                break;
            case R.id.sbt_callPhone:
                String callPhoneText = ((SuperButton) view.findViewById(R.id.sbt_callPhone)).getText().toString();
                theLogicOfContactOrderUserOrBusiness(order, callPhoneText);
                break;
            case R.id.ly_orderDetail:
                toOrderDetailInfoActivity(mServiceOrderSourceId);
                break;
            // Opens the store QR code dialog for the order number parsed above.
            case R.id.sbt_storeCode:
                showStoreCodeDialog(mOrdernumber, position);
                break;
        }

    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the row itself opens details for the same source id that the ly_orderDetail
        // area uses.
        long serviceOrderSourceId = ((Order) adapter.getData().get(position)).getServiceOrderSourceId();
        mServiceOrderSourceId = serviceOrderSourceId;
        toOrderDetailInfoActivity(serviceOrderSourceId);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }

    @Override
    public View.OnClickListener getCustomerClickListener() {
        // Handles clicks inside custom status layouts: the scan-to-grab layout shown by loadData
        // and onChangeGradOrderTypeEvent, and a login-needed layout whose click logs the user out.
        return view -> {
            switch (view.getId()) {
                case R.id.ly_sacn_code_to_grad_order:
                    KLog.json("点击扫码抢单");
                    Intent intent;
                    // A saved choiceScanCodeEngine of "0", which is also the default when nothing
                    // is saved, picks CaptureActivity; any other value picks ScanCodeActivity.
                    // Both receive the same flag extra.
                    if ("0".equals(SPUtils.getInstance().getString("choiceScanCodeEngine", "0"))) {
                        intent = new Intent(mContext, CaptureActivity.class);
                    } else {
                        intent = new Intent(mContext, ScanCodeActivity.class);
                    }
                    intent.putExtra("flag", "runnerScancodeToGrabOrder");
                    ActivityUtils.startActivity(intent);
                    break;
                case R.id.ly_needLogin:
                    LoginUtil.getInstance().logout(mContext);
                    break;
            }
        };
    }

    /**
     * 根据按钮文字处理: 确认取餐、确认送达或者联系商家
     */
    private void theLogicOfFinishOrderOrConfirmToTakeFood(Order order, String confirmCompleteText) {
        // A label matching none of the three texts does nothing; the 联系商家 branch uses the pickup
        // contact, the same as the call button does.
        long serviceOrderId = order.getServiceOrderId();
        //确认取餐
        if ("确认取餐".equals(confirmCompleteText)) {
            showConfirmToTakeFoodDialog(serviceOrderId);
            //确认送达
        } else if ("确认送达".equals(confirmCompleteText)) {
            finishServiceDialog(serviceOrderId);
            //联系商家
        } else if ("联系商家".equals(confirmCompleteText)) {
            String serviceOrderPickupContactNumber = order.getServiceOrderPickupContactNumber();
            String serviceOrderPickupContactName = order.getServiceOrderPickupContactName();
            showCallPhoneDialog(serviceOrderPickupContactName, serviceOrderPickupContactNumber);
        }
    }


    /**
     * 订单列表中点击 联系商家或者联系用户的逻辑
     */
    private void theLogicOfContactOrderUserOrBusiness(Order order, String callPhoneText) {
        // The pickup contact gets a call-only dialog, while the delivery contact gets a choice
        // between calling and sending an SMS.
        if ("联系商家".equals(callPhoneText)) {
            String serviceOrderPickupContactNumber = order.getServiceOrderPickupContactNumber();
            String serviceOrderPickupContactName = order.getServiceOrderPickupContactName();
            showCallPhoneDialog(serviceOrderPickupContactName, serviceOrderPickupContactNumber);
        } else if ("联系用户".equals(callPhoneText)) {
            String serviceOrderDeliveryContactNumber = order.getServiceOrderDeliveryContactNumber();
            String serviceOrderDeliveryContactName = order.getServiceOrderDeliveryContactName();
            showContactUsersDialog(serviceOrderDeliveryContactName, serviceOrderDeliveryContactNumber);
        }
    }

    /**
     * 订单列表中点击 立即抢单的逻辑
     */
    private void theLogicOfOrderGrabbing(long serviceOrderId) {
        // Both models must be present; if either is missing from the database a generic warning is
        // shown and no request is sent.
        if (mWorkerInfoModle != null) {
            KLog.json("配送员认证状态: " + mWorkerInfoModle.getWorkerAuth() + "  " + mWorkerInfoModle.getWorkerAuth() + "   " + mWorkerInfoModle.getWorkerOpenState());
        }
        if (EmptyUtils.isNotEmpty(mWorkerInfoModle) && EmptyUtils.isNotEmpty(mUserConfigModle)) {
            // workerAuth is a numeric string: 0 or 1 leads to the authenticate dialog, 5 is the
            // only value that goes on to grabbing, and any other value, e.g. 3, offers the status
            // screen.
            int workerAuth = Integer.valueOf(mWorkerInfoModle.getWorkerAuth());
            if (workerAuth == 1 || workerAuth == 0) {
                showToAuthenticateDialog();
            } else if (workerAuth == 5) {
                //点击抢单
                judgeIsItPossibleGrabOrders(serviceOrderId);
            } else {
                showAuthenticateStatusActivityDialog();
            }
        } else {
            showPuddingWarnView(getString(R.string.base_error));
        }
    }

    //撤餐
    private void showRevokeStoreFoodCodeDialog(String ordernumber, int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title("请凭二维码撤餐")
                .customView(R.layout.dialog_storecode, true)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();

        ImageView iv_storeCode = (ImageView) dialog.findViewById(R.id.iv_storeCode);
        LoadingIndicatorView avi_loading = (LoadingIndicatorView) dialog.findViewById(R.id.avi_loading);
        dialog.setCancelable(false);
        avi_loading.show();
        dialog.show();
        LauEntityRequest<HttpEntity> storeCodeRequest = ApiClient.getStoreCodeRequest(ordernumber);//请求存餐或者拿取餐二维码
        CallServer.getInstance().request(GET_REVOKE_STOREFOODCODE, mContext, storeCodeRequest, (what, result) -> {
                    if (result.isSucceed()) {
                        GlideManager.loadImg(ConstantValues.getUserImageUrl(JsonUtils.getString(result.get().getData(), "url")), iv_storeCode, R.mipmap.default_error);
                    } else {
                        avi_loading.hide();
                        iv_storeCode.setVisibility(View.VISIBLE);
                        showPuddingErrorView(result.error());
                    }
                }

                , false, false);
        mAdapter.notifyItemChanged(position);
    }

    //存餐
    private void showStoreCodeDialog(String ordernumber, int position) {
        // Non-cancelable dialog that starts with a spinner; closing it with 确定 also reloads the
        // list.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("请凭二维码存餐")
                .customView(R.layout.dialog_storecode, true)
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    mRefreshLayout.autoRefresh();
                    dialog1.dismiss();
                })
                .build();

        ImageView iv_storeCode = (ImageView) dialog.findViewById(R.id.iv_storeCode);
        LoadingIndicatorView avi_loading = (LoadingIndicatorView) dialog.findViewById(R.id.avi_loading);
        dialog.setCancelable(false);
        avi_loading.show();
        dialog.show();
        LauEntityRequest<HttpEntity> storeCodeRequest = ApiClient.getStoreCodeRequest(ordernumber);//请求存餐或者拿取餐二维码
        CallServer.getInstance().request(GET_STORE_CODE, mContext, storeCodeRequest, (what, result) -> {
                    if (result.isSucceed()) {
                        // On success the reply's data string itself is encoded into a 400 by 400
                        // QR bitmap; if encoding gives null the image stays unset. On failure an
                        // error image replaces it and the spinner is hidden.
                        Bitmap qrCode = CodeCreator.createQRCode(result.get().getData(), 400, 400, null);
                        if (qrCode != null) {
                            iv_storeCode.setImageBitmap(qrCode);
                        }
                    } else {
                        GlideManager.loadCircleImg(R.mipmap.default_error, iv_storeCode);
                        avi_loading.hide();
                        iv_storeCode.setVisibility(View.VISIBLE);
                        showPuddingErrorView(result.error());
                    }
                }

                , false, false);
    }

    int storeCodeNumber = 0;
    int sendRevokeCodeNumber = 0;

    /**
     * 发送取餐码给用户
     */
    private void sendTakeFoodCodeToOrderUser(String ordernumber) {

        LauEntityRequest<HttpEntity> request = ApiClient.sendTakeFoodCodeToOrderUserRequest(ordernumber);
        CallServer.getInstance().request(SEND_TAKEFOODCODE_TO_ORDERUSER, mContext, request, httpCallback, false, true, "正在发送取餐码,请稍等...");
    }

    /**
     * 联系商家，拨打电话
     */
    private void showCallPhoneDialog(String serviceOrderPickupContactName, String serviceOrderPickupContactNumber) {
        // A null or empty number shows a warning instead of a dialog; tapping 拨打 goes through the
        // permission request before dialing.
        if (EmptyUtils.isNotEmpty(serviceOrderPickupContactNumber)) {
            new MaterialDialog.Builder(mContext)
                    .iconRes(R.mipmap.ic_dialog_callphone)
                    .maxIconSize(ConvertUtils.dp2px(48))
                    .title(serviceOrderPickupContactName)
                    .content(serviceOrderPickupContactNumber)
                    .positiveText("拨打")
                    .onPositive((dialog1, which) -> {
                        //拉起通话权限
                        requestCallPhonePermission(serviceOrderPickupContactNumber);
                    })
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("未留下联系方式！");
        }
    }

    /**
     * 申请拨打电话权限
     */
    private void requestCallPhonePermission(String serviceOrderPickupContactNumber) {
        // The same ACTION_CALL intent with a tel: URI is started from both onFinish and
        // onGuarantee. ACTION_CALL dials at once and needs CALL_PHONE granted, which is why this
        // goes through HiPermission; onDeny only shows an error.
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.mipmap.permission_ic_callphone));
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg("为了你能快速的联系商家及客服，我们需要你授予APP的拨打电话权限！若拒绝，则无法在APP内联系商家、下单用户及客服！")
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissonItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        KLog.json("onFinish");
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + serviceOrderPickupContactNumber));
                        startActivity(intent);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        showPuddingErrorView("你已拒绝了拨打电话的权限，无法在APP内拨打电话！");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + serviceOrderPickupContactNumber));
                        startActivity(intent);
                    }
                });
    }

    /**
     * 联系用户
     */
    private String[] relation = {"拨打电话", "发送短信"};

    /**
     * Item 0 of relation starts a phone call; item 1 asks for SMS permission with type 1, which
     * opens the messaging screen instead of sending silently.
     */
    private void showContactUsersDialog(String contactPerson, String contactPhone) {
        new MaterialDialog.Builder(mContext)
                .iconRes(R.mipmap.ic_dialog_callphone)
                .maxIconSize(ConvertUtils.dp2px(48))
                .title(contactPerson + "\n" + contactPhone)
                .items(relation)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 2:
                        case 1:
                            requestSendSmsPermission(contactPhone, 1);
                            break;
                        default:
                            requestCallPhonePermission(contactPhone);
                            break;
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * 请求发短信权限
     *
     * @param send_sms_type 0:静默发送短信   其他:打开短信界面手动发送
     */
    private void requestSendSmsPermission(String phone, int send_sms_type) {
        // Type 0 sends the text silently and shows a success note one second later; any other type
        // opens the messaging screen with the body filled in. The body is the default_sms_template
        // string from the blankj SPUtils, not the app's own SPUtils, falling back to the resource
        // of the same name. A denial shows nothing.
        List<PermissionItem> permissonItems = new ArrayList<>();
        permissonItems.add(new PermissionItem(Manifest.permission.SEND_SMS, "发送短信", R.mipmap.permission_ic_send_sms));

        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg(getString(R.string.reques_send_sms_permission_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissonItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        KLog.json("onFinish");
                        if (send_sms_type == 0) {
                            SmsUtil.sendSmsBySilent(mContext, phone, com.blankj.utilcode.util.SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                            //延迟1秒显示
                            ViewUtils.runOnUiThreadDelayed(() -> showPuddingSuccessView("短信发送成功!"), 1000);
                        } else {
                            SmsUtil.sendSmsWithBody(mContext, phone, com.blankj.utilcode.util.SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        if (send_sms_type == 0) {
                            SmsUtil.sendSmsBySilent(mContext, phone, com.blankj.utilcode.util.SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        } else {
                            SmsUtil.sendSmsWithBody(mContext, phone, com.blankj.utilcode.util.SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        }
                    }
                });
    }

    /**
     * 确认送达
     */
    private void finishServiceDialog(long serviceOrderId) {
        //接单设置中包含了 确认送达弹出提示框, 如果包含并且已经选中不再提示, 直接请求网络, 不需要弹出提示框
        if (mUserConfigModle != null && mUserConfigModle.getUserFinishServiceDialog() == 0) {
            // A value of 0 means the prompt was switched off earlier through the checkbox below;
            // when no config is loaded the dialog is always shown.
            finishServiceRequest(serviceOrderId);
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .content("是否确认送达？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog, which) -> {
                        // Ticking the checkbox stores 0 in the config row matched by userId, so
                        // later deliveries go straight to the request.
                        if (dialog.isPromptCheckBoxChecked() && mUserConfigModle != null) {
                            mUserConfigModle.setUserFinishServiceDialog(0);
                            mUserConfigModle.saveOrUpdate("userId = ?", String.valueOf(mUserConfigModle.getUserId()));
                        }
                        finishServiceRequest(serviceOrderId);
                    })
                    .show();
        }
    }


    private void finishServiceRequest(long serviceOrderId) {
        LauEntityRequest<HttpEntity> request = ApiClient.finishServiceRequest(serviceOrderId);
        // The result is handled under FINISH_SERVICE, which removes the local store record and
        // tells the completed tab to reload.
        CallServer.getInstance().request(FINISH_SERVICE, mContext, request, httpCallback, false, true, "请稍等...");
    }

    private void showConfirmToTakeFoodDialog(long serviceOrderId) {
        // Same pattern as finishServiceDialog but with getUserBeginServiceDialog, and the choice
        // is saved through NavUtils instead of a direct saveOrUpdate.
        if (EmptyUtils.isNotEmpty(mUserConfigModle)) {
            if (mUserConfigModle.getUserBeginServiceDialog() == 0) {
                confirmToTakeFood(serviceOrderId);
            } else {
                new MaterialDialog.Builder(getActivity())
                        .title("温馨提示")
                        .content("是否确认取餐？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                        .onPositive((dialog, which) -> {
                            if (dialog.isPromptCheckBoxChecked()) {
                                mUserConfigModle.setUserBeginServiceDialog(0);
                                NavUtils.saveOrUpdateUserConfigModle2Db(mUserConfigModle);
                            }
                            confirmToTakeFood(serviceOrderId);

                        })
                        .show();
            }
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .content("是否确认取餐？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog, which) -> {
                        dialog.isPromptCheckBoxChecked();
                        confirmToTakeFood(serviceOrderId);

                    })
                    .show();
        }
    }

    private void confirmToTakeFood(long serviceOrderId) {
        // The pickup is sent as the start-service request; its result is handled under
        // CONFIRM_TO_TAKEFOOD.
        LauEntityRequest<HttpEntity> request = ApiClient.startServiceRequest(serviceOrderId);
        CallServer.getInstance().request(CONFIRM_TO_TAKEFOOD, mContext, request, httpCallback, false, true, "正在取餐,请稍等...");
    }

    /**
     * 进入订单详情页面
     */
    private void toOrderDetailInfoActivity(long serviceOrderSourceId) {
        // isSingleClick drops quick repeated taps. The worker open state must be 1, otherwise the
        // start-work reminder shows; the id is passed under the key orderId.
        if (NavUtils.isSingleClick()) {
            int workerOpenState = NavUtils.getWorkerOpenState();
            if (workerOpenState != 1) {
                remindStartWorkingDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", serviceOrderSourceId);
                ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);
            }
        }
    }

    /**
     * 开工提醒
     */
    private void remindStartWorkingDialog() {
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("还未开工！请先开工后再进行操作吧!")
                .canceledOnTouchOutside(true)
                .positiveText("知道了")
                .show();
    }

    /**
     * 到认证状态Activity，查看认证状态
     */
    private void showAuthenticateStatusActivityDialog() {
        // The positive button opens the status screen with the workerAuth value passed as an int
        // under the key id.
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("认证还未生效，查看状态？")
                .canceledOnTouchOutside(true)
                .positiveText("立即查看")
                .onPositive((dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.valueOf(mWorkerInfoModle.getWorkerAuth()));
                    ActivityUtils.startActivity(bundle, RealNameSystemAuthenticateStatusActivity.class);
                })
                .negativeText("再等等吧")
                .show();
    }

    /**
     * 判断是否可以点击抢单
     */
    private void judgeIsItPossibleGrabOrders(long serviceOrderId) {
        // Reads the open state from the model loaded at click time, unlike
        // toOrderDetailInfoActivity which asks NavUtils. This runs only after
        // theLogicOfOrderGrabbing has checked that both models are present, so no null check is
        // repeated here.
        int workerOpenState = Integer.valueOf(mWorkerInfoModle.getWorkerOpenState());
        if (workerOpenState != 1) {
            remindStartWorkingDialog();
        } else {
            KLog.json("抢单提示框: " + mUserConfigModle.getUserRobOrderDialog());
            //已设置不再提示
            if (mUserConfigModle.getUserRobOrderDialog() == 0) {
                robOrder(serviceOrderId);
            } else {
                //弹框提示, 选择不再提示, 进行记录
                showGradOrdersRemind(serviceOrderId);
            }
        }

    }

    /**
     * 抢单提示框
     */
    private void showGradOrdersRemind(long serviceOrderId) {
        // Ticking the checkbox stores 0 as the rob-order prompt setting for this userId, which
        // makes judgeIsItPossibleGrabOrders skip this dialog next time.
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content(getString(R.string.item_order_dialog_rob_content))
                .positiveText("确认")
                .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    if (dialog.isPromptCheckBoxChecked()) {
                        mUserConfigModle.setUserRobOrderDialog(0);
                        mUserConfigModle.saveOrUpdate("userId = ?", String.valueOf(mUserConfigModle.getUserId()));
                    }
                    robOrder(serviceOrderId);
                })
                .show();
    }

    /**
     * 认证界面
     */
    private void showToAuthenticateDialog() {
        // The positive button opens the real-name authentication screen; cancelling or tapping
        // outside just closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("认证后即可抢单，立即认证？")
                .canceledOnTouchOutside(true)
                .positiveText("去认证")
                .onPositive((dialog, which) -> ActivityUtils.startActivity(RealNameSystemAuthenticateActivity.class))
                .negativeText("再等等吧")
                .show();
    }

    private void robOrder(long serviceOrderId) {
        // The grab uses the V2 request; the result is handled under ROB_ORDER.
        LauEntityRequest<HttpEntity> request = ApiClient.grabOrdersRequestV2(serviceOrderId);
        CallServer.getInstance().request(ROB_ORDER, mContext, request, httpCallback, false, true, "抢单中...");
    }


    /**
     * Field initializers run before initView, so these -1 values are replaced by the saved SPUtils
     * values before the first load.
     */
    private int selectedTypeOfDeliveryId = -1;
    private int selectedCanteenId = -1;
    private int selectedBuildingId = -1;
    private int selectedOrderSortId = -1;

    /**
     * 筛选条件调用此方法，根据筛选条件刷新列表
     */
    public void refreshData(int selectedTypeOfDeliveryId, int selectedCanteenId, int selectedBuildingId, int selectedOrderSortId) {
        // Does nothing until the refresh layout exists. The new ids are kept in memory only and a
        // refresh of the list is started with them.
        if (ObjectUtils.isNotEmpty(mRefreshLayout)) {
            // 保存一份代码的筛选条件
            this.selectedTypeOfDeliveryId = selectedTypeOfDeliveryId;
            this.selectedCanteenId = selectedCanteenId;
            this.selectedBuildingId = selectedBuildingId;
            this.selectedOrderSortId = selectedOrderSortId;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean isEventBusEnable() {
        // Turns on EventBus delivery for this fragment, which the @Subscribe methods below depend
        // on.
        return true;
    }

    /**
     * Sticky, so the last posted grab-mode event is delivered again when the fragment registers.
     * Only the new tab reacts: "0" shows the loading view and reloads the list, any other value
     * shows the scan layout and refreshes the tab counts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeGradOrderTypeEvent(ChangeGradOrderTypeEvent messageEvent) {
        if ("new".equals(mOrderStatus)) {
            String gradOrderType = messageEvent.getGradOrderType();
            if ("0".equals(gradOrderType)) {
                mStatusManager.showLoadingLayout();
                mRefreshLayout.autoRefresh();
            } else {
                mStatusManager.showCustomLayout(R.layout.layout_scan_code_to_grab_order, new int[]{R.id.ly_sacn_code_to_grad_order});
                updateTitle();
            }
        }
    }

    /**
     * Flag routing: 1 reloads the new tab, 3 reloads waitingToTake and 4 reloads
     * waitingToComplete; any other pairing is ignored. Being sticky, the last flag is delivered
     * again when a tab registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ToRefreshWrap messageEvent) {
        int flag = messageEvent.getFlag();

        if ("new".equals(mOrderStatus) && 1 == flag) {
            mRefreshLayout.autoRefresh();
        } else if ("waitingToTake".equals(mOrderStatus) && 3 == flag) {
            mRefreshLayout.autoRefresh();
        } else if ("waitingToComplete".equals(mOrderStatus) && 4 == flag) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOrderFilterEvent(OrderFilterEvent filterEvent) {
        selectedBuildingId = filterEvent.getSelectedBuildingId();
        selectedCanteenId = filterEvent.getSelectedCanteenId();
        selectedOrderSortId = filterEvent.getSelectedOrderSortId();
        selectedTypeOfDeliveryId = filterEvent.getSelectedTypeOfDeliveryId();

        String orderStatus = filterEvent.getOrderStatus();
        if (orderStatus.equals(mOrderStatus)) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent messageEvent) {
        String flag = messageEvent.getFlag();
        if ("completed".equals(mOrderStatus) && "finishOrder".equals(flag)) {
            mRefreshLayout.autoRefresh();
            KLog.json("刷新已完成列表");
        }
    }


    /**
     * 请求各tab的订单数量，用于更新tab上的消息
     */
    private void updateTitle() {
        // Requests the order counts for the tabs; the answer is handled under TABLYOUT_MSG_COUNT
        // and passed on by setupTabMsgView.
        LauEntityRequest<HttpEntity> account = ApiClient.getOrderAccountV2Reuset();
        CallServer.getInstance().request(TABLYOUT_MSG_COUNT, mContext, account, httpCallback, false, false);
    }

    /**
     * 设置tab上的消息
     */
    private void setupTabMsgView(String data) {
        // Receivers match on code 10001; data may be null when the count request failed.
        EventBusUtils.postSticky(new EventMessage<String>(10001, data));
    }

    /**
     * 按指定日期重新加载列表
     */
    public void refresh(String choiceDate) {
        mDesignatedDate = choiceDate;
        loadData();
    }

    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        super.onReceiveStickyEvent(event);
        if (event.getCode() == 10003) {
            mDesignatedDate = (String) event.getData();
            loadData();
        }
    }
}
