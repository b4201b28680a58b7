/*
 * Shows the orders packed into one sorter box, loaded page by page from the server for the box id
 * passed in the launching intent, under a header that summarises the box: its name, a courier and
 * time line that depend on the box state and role, and a wrapping grid of distribution entries.
 * Tapping a row opens the order detail screen, while tapping a child view is dispatched by view id
 * and by the button's current label to the contact, store-code, pick-up or delivery flows. Each
 * child tap first copies the tapped order's ids, order number and state, plus the user config read
 * from the local database, into fields that the later dialogs and the shared response callback
 * read. Successful pick-up or delivery refreshes the list and posts EventBus events so that other
 * screens can update, and a sticky "boxList" event also triggers a refresh.
 */
package com.alvolix.distributor.activity.sorter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.adapter.OrderBuildingDistributeListAdapter;
import com.alvolix.distributor.adapter.OrderListAdapter;
import com.alvolix.distributor.entity.InsideTheBoxOrderListBean;
import com.alvolix.distributor.entity.MerchandiseInfoBean;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.PackageInfoDsListBean;
import com.alvolix.distributor.entity.StoreOrRevokeRecordBean;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.activity.FastRefreshLoadActivity;
import com.alvolix.distributor.fast.widget.loadingindicatorview.LoadingIndicatorView;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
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
 * 分拣机--箱子
 */
public class SorterInsideTheBoxOrderListActivity extends FastRefreshLoadActivity {
    /**
     * Request codes handed to CallServer and echoed back as `what`, so that httpCallback can tell
     * which request a response belongs to. The list and store-code requests pass their own
     * callbacks instead.
     */
    private static final int GET_LIST_DATA = 10000;
    private static final int CONFIRM_TO_TAKEFOOD =10002;
    private static final int FINISH_SERVICE = 10003;
    private static final int SEND_TAKEFOODCODE_TO_ORDERUSER = 10005;
    private static final int GET_STORE_CODE = 10006;

    private OrderListAdapter mAdapter;

    /**
     * Box name from the latest list response, overwritten each time a page loads.
     */
    private String mPackageName;

    /**
     * boxId
     */
    private String mBoxId;
    /**
     * Fixed role value sent with every list request. It is separate from mRoleType, which comes
     * from the intent and drives the adapter and the header.
     */
    private String roleType="1";

    /**
     * Items of the contact-user dialog, matched by index in showContactUsersDialog: 0 places a
     * call and 1 opens the SMS composer.
     */
    private String[] relation = {
            "拨打电话",
            "发送短信",
    };
    /**
     * These order fields are overwritten on each child click, and mServiceOrderSourceId also on a
     * row click. The dialogs and httpCallback read them afterwards, so they describe the most
     * recently tapped order.
     */
    private long mServiceOrderSourceId;
    private long mServiceOrderId;
    private UserConfigModle mUserConfigModle;
    /**
     * Points into the header most recently inflated by getHeadView; both header fields are
     * replaced on every successful list response.
     */
    private SuperTextView mStvHeadView;
    /**
     * Role from the intent extra "roleType". setupHeadView calls equals on it, so the launching
     * intent is expected to supply this extra.
     */
    private String mRoleType;
    private WorkerInfoModle mWorkerInfoModle;
    private RecyclerView mRlvHeadItem;
    private String mOrdernumber;
    private String mServiceOrderStateStr;

    /**
     * Runs ahead of content setup; the box id and role read here are used later by getAdapter and
     * loadData.
     */
    @Override
    public void beforeSetContentView() {
        mBoxId = getIntent().getStringExtra("boxId");
        mRoleType = getIntent().getStringExtra("roleType");
    }

    /**
     * The adapter is kept in mAdapter because header management and the click handlers work on it.
     * The row layout depends on the role passed in.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new OrderListAdapter(false,mRoleType);
        return mAdapter;
    }

    /**
     * Requests one page of this box's orders. On success the data JSON is parsed into
     * InsideTheBoxOrderListBean, and its inner order list goes to the shared refresh control
     * together with PAGESIZE, which handles paging and the empty state. The header is then
     * rebuilt. On failure the logic code and error text go to httpRequestError instead.
     */
    @Override
    public void loadData(int page) {
        LauEntityRequest request = ApiClient.getInsideTheBoxOrderListRequest(page, mBoxId, roleType);
        CallServer.getInstance().request(GET_LIST_DATA, mContext, request, new HttpCallback<HttpEntity>() {
            @Override
            public void onResponse(int what, Result<HttpEntity> response) {
                // The response can arrive after the screen has started closing, so it is dropped
                // rather than touching views of a finishing activity.
                if (isFinishing()) return;
                if (response.isSucceed()) {
                    String data = response.get().getData();
                    InsideTheBoxOrderListBean insideTheBoxOrderListBean = new Gson().fromJson(data, InsideTheBoxOrderListBean.class);
                    List<Order> orderList = insideTheBoxOrderListBean.getOrderList().getList();
                    // An empty list shows the custom message instead of the default one; the text
                    // says the box has no food placed in it yet.
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccessWithCustomEmptyMsg(getIHttpRequestControl(ConstantValues.PAGESIZE), orderList, "该餐箱暂未放入餐品");
                    //添加头布局相关
                    addHeadViewAbout(insideTheBoxOrderListBean);
                } else {
                    int code = response.getLogicCode();
                    FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), code, response.error());
                }
            }
        },false,false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("订单列表");
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Sticky subscription: a CommonEvent posted as sticky before this screen registered is still
     * delivered when it registers. Only the "boxList" flag starts the pull-to-refresh flow, and
     * any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMainEventBus(CommonEvent messageEvent) {
        if ("boxList".equals(messageEvent.getFlag())) {
            //刷新订单列表
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Inflates a fresh header on each call and repoints mStvHeadView and mRlvHeadItem at its
     * views, so setupHeadView always writes into the newest header.
     */
    private View getHeadView() {
        View view = View.inflate(this, R.layout.head_inside_the_box_order_list, null);
        mStvHeadView = view.findViewById(R.id.stv_headView);
        mRlvHeadItem = view.findViewById(R.id.rlv_headItem);
        return view;
    }

    /**
     * 去到订单详情页面
     *
     * @param serviceOrderSourceId
     */
    private void toOrderDetailInfoActivity(long serviceOrderSourceId) {
        // The detail screen receives the source id under "orderId", not serviceOrderId, and always
        // gets the role "role_sorter", whatever mRoleType holds.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", serviceOrderSourceId);
        bundle.putString("roleType", "role_sorter");
        ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped Order by adapter position, keeps its source id and opens the detail
        // screen.
        Order item = (Order) adapter.getData().get(position);
        mServiceOrderSourceId = item.getServiceOrderSourceId();
        toOrderDetailInfoActivity(mServiceOrderSourceId);
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // Worker info and user config are re-read from the local database on every child click, so
        // the dialogs see any "don't ask again" choice saved since the last tap.
        mWorkerInfoModle = NavUtils.getWorkerInfoModleFromDb();
        Order item = (Order) adapter.getData().get(position);
        mServiceOrderId = item.getServiceOrderId();
        mServiceOrderSourceId = item.getServiceOrderSourceId();
        String serviceOrderContent = item.getServiceOrderContent();
        // serviceOrderContent holds JSON. Its order number is needed for the store-code request
        // and for deleting local store-code records after delivery.
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);
        mOrdernumber = merchandiseInfoBean.getOrdernumber();
        // The numeric state is kept as its decimal string; for example, 60 becomes "60".
        mServiceOrderStateStr = String.valueOf(item.getServiceOrderState());
        mUserConfigModle = NavUtils.getUserConfigModleFromDb();
        //根据点击的控件分别处理
        switch (view.getId()) {
            case R.id.sbt_storeCode:
                //显示存餐码
                showStoreCodeDialog(mOrdernumber, position);
                break;
            case R.id.ly_orderDetail://进入订单详情
                toOrderDetailInfoActivity(mServiceOrderSourceId);
                break;
            case R.id.sbt_callPhone://拨打电话
                // The same view id carries different actions, so the button's visible label picks
                // the branch in theLogicOfContactOrderUserOrBusiness.
                SuperButton superButton = view.findViewById(R.id.sbt_callPhone);
                String text = superButton.getText().toString();
                theLogicOfContactOrderUserOrBusiness(item, text);
                break;
            case R.id.sbt_confirmComplete://确认完成/确认取餐
                // As with the call button, the label decides between confirming pick-up,
                // confirming delivery and contacting the merchant.
                SuperButton sbt_confirmComplete = view.findViewById(R.id.sbt_confirmComplete);
                String buttonText = sbt_confirmComplete.getText().toString();
                theLogicOfFinishOrderOrConfirmToTakeFood(item, buttonText);
                break;
        }
    }

    /**
     * Runs on every successful page load, including later pages. Removing all headers first keeps
     * exactly one header on the list, built from the newest response.
     */
    private void addHeadViewAbout(InsideTheBoxOrderListBean insideTheBoxOrderListBean) {
        //添加头布局相关
        mAdapter.removeAllHeaderView();
        View headView = getHeadView();
        mAdapter.addHeaderView(headView);
        //赋值
        mPackageName = insideTheBoxOrderListBean.getPackageInfo().getPackageName();
        setupHeadView(insideTheBoxOrderListBean.getPackageInfo());
    }

    /**
     * Example: a package name of "12" gives the top text "12 号箱" in bold. In state 1 (assigned)
     * the courier name is shown on the right if it is non-empty, otherwise it is hidden, and the
     * bottom line shows the assignment time. In state 0 (packing finished) the right text is
     * hidden and the bottom line shows the latest time among the box's orders. Other states leave
     * the freshly inflated header's defaults.
     */
    private void setupHeadView(InsideTheBoxOrderListBean.PackageInfoBean packageInfo) {
        List<PackageInfoDsListBean> dsList = packageInfo.getDsList();
        mStvHeadView.setLeftTopString(packageInfo.getPackageName() + " 号箱")
                .setLeftTopTextIsBold(true);

        // The state is compared as a string; for example, 1 becomes "1" and takes the first
        // branch.
        int orderState = packageInfo.getPackageOrderState();
        String orderType = String.valueOf(orderState);
        if ("1".equals(orderType)) {
            //配送员
            if (ObjectUtils.isNotEmpty(packageInfo.getPackageReceiveUserName())) {
                mStvHeadView.setRightString(packageInfo.getPackageReceiveUserName());
                mStvHeadView.getRightTextView().setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the right text's space, so the left texts do
                // not shift.
                mStvHeadView.getRightTextView().setVisibility(View.INVISIBLE);
            }
            //指派时间
            mStvHeadView.setLeftBottomString("指派时间: " + NavUtils.getDateToString(packageInfo.getPackageGmt()));
        } else if ("0".equals(orderType)) {
            //装箱完成
            mStvHeadView.getRightTextView().setVisibility(View.INVISIBLE);
            //箱子单中所有订单里最迟的时间
            mStvHeadView.setLeftBottomString("装箱完成时间: " + NavUtils.getDateToString(packageInfo.getPackageOrderMaxGct()));
        }

        // Placed after the state branches so that, for "role_runner", it overrides both of them:
        // the courier name is hidden and the assignment time is shown even in state 0.
        if (mRoleType.equals("role_runner")) {
            mStvHeadView.getRightTextView().setVisibility(View.INVISIBLE);
            //指派时间
            mStvHeadView.setLeftBottomString("指派时间: " + NavUtils.getDateToString(packageInfo.getPackageGmt()));
        }


        // The distribution grid is filled only when dsList has entries; otherwise the RecyclerView
        // is left without an adapter and shows nothing.
        if (ObjectUtils.isNotEmpty(dsList)) {
            OrderBuildingDistributeListAdapter distributeListAdapter = new OrderBuildingDistributeListAdapter(this);
            mRlvHeadItem.setLayoutManager(getFlexboxLayoutManager());
            mRlvHeadItem.setAdapter(distributeListAdapter);
            distributeListAdapter.setNewData(dsList);
        }
    }

    /**
     * Lays the distribution entries out in rows that wrap onto new lines and start at the left
     * edge, flowing like text.
     */
    private FlexboxLayoutManager getFlexboxLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置主轴排列方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    private void theLogicOfFinishOrderOrConfirmToTakeFood(long serviceOrderId) {
        if ("70,80,90".contains(mServiceOrderStateStr)) {//确认完成
            finishServiceDialog(mServiceOrderId);
        } else if ("60".contains(mServiceOrderStateStr)) { //确认取餐
            showConfirmToTakeFoodDialog(serviceOrderId);
        }
    }

    /**
     * Dispatches by label: "确认取餐" (confirm pick-up) starts service, "确认送达" (confirm delivery)
     * finishes service, and "联系商家" (contact merchant) opens the call dialog for the pickup
     * contact. Any other label does nothing.
     */
    private void theLogicOfFinishOrderOrConfirmToTakeFood(Order item, String buttonText) {
        long serviceOrderId = item.getServiceOrderId();
        if ("确认取餐".equals(buttonText)) {
            showConfirmToTakeFoodDialog(serviceOrderId);
        } else if ("确认送达".equals(buttonText)) {
            finishServiceDialog(serviceOrderId);
        } else if ("联系商家".equals(buttonText)) {
            String serviceOrderPickupContactNumber = item.getServiceOrderPickupContactNumber();
            String serviceOrderPickupContactName = item.getServiceOrderPickupContactName();
            showCallPhoneDialog(serviceOrderPickupContactName, serviceOrderPickupContactNumber);
        }
    }

    /**
     * 根据不同的状态：
     * 联系商家  联系用户
     *
     * @param item
     * @param text
     */
    private void theLogicOfContactOrderUserOrBusiness(Order item, String text) {
        // "联系商家" (contact merchant) uses the pickup contact and offers a call only. "联系用户"
        // (contact user) uses the delivery contact and offers a call or an SMS. Any other label
        // does nothing.
        if ("联系商家".equals(text)) {
            String serviceOrderPickupContactNumber = item.getServiceOrderPickupContactNumber();
            String serviceOrderPickupContactName = item.getServiceOrderPickupContactName();
            showCallPhoneDialog(serviceOrderPickupContactName, serviceOrderPickupContactNumber);
        } else if ("联系用户".equals(text)) {
            String serviceOrderDeliveryContactNumber = item.getServiceOrderDeliveryContactNumber();
            String serviceOrderDeliveryContactName = item.getServiceOrderDeliveryContactName();
            showContactUsersDialog(serviceOrderDeliveryContactName, serviceOrderDeliveryContactNumber);
        }
    }

    /**
     * The title shows the name and the number on two lines above the items from relation.
     */
    private void showContactUsersDialog(String name, String number) {
        new MaterialDialog.Builder(mContext)
                .iconRes(R.mipmap.ic_dialog_callphone)
                .maxIconSize(ConvertUtils.dp2px(48f))
                .title(name + "\n" + number)
                .items(relation)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // `which` is the index into relation; index 1 passes sendMode 1, so the
                        // SMS composer opens instead of sending silently.
                        switch (which) {
                            case 0:
                                requestCallPhonePermission(number);
                                break;
                            case 1:
                                requestSendSmsPermission(number, 1);
                                break;
                            case 2:
                                requestSendSmsPermission(number, 1);
                                break;
                            default:
                                requestCallPhonePermission(number);
                        }
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * sendMode : 0-发送静默短信  1-打开发送界面
     */
    private void requestSendSmsPermission(final String number, final int sendMode) {
        // Requests SEND_SMS through HiPermission. Both onFinish and onGuarantee send the message,
        // while onClose and onDeny do nothing. The body is the "default_sms_template" preference,
        // falling back to the string resource of the same name.
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.SEND_SMS,
                "发送短信",
                R.mipmap.permission_ic_send_sms));
        HiPermission.create(mContext)
                .title(this.getString(R.string.permission_cus_title))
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

                        if (sendMode == 0) {
                            //静默短信
                            SmsUtil.sendSmsBySilent(mContext, number, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                            // Only the silent mode reports success, one second later on the UI
                            // thread; the composer mode leaves the sending to the user.
                            ViewUtils.runOnUiThreadDelayed(() -> showPuddingSuccessView("短信发送成功!"), 1000);
                        } else {
                            //打开发短信界面
                            SmsUtil.sendSmsWithBody(mContext, number, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        if (sendMode == 0) {
                            //静默短信
                            SmsUtil.sendSmsBySilent(mContext, number, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        } else {
                            //打开发短信界面
                            SmsUtil.sendSmsWithBody(mContext, number, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        }
                    }
                });
    }


    /**
     * 确认送达(结束服务)
     *
     * @param orderId
     */
    private void finishServiceDialog(long orderId) {
        // A stored value of 0 means the user turned this confirmation off with "don't ask again",
        // so the request is sent straight away. With no stored config, the dialog is always shown.
        if (mUserConfigModle != null && mUserConfigModle.getUserFinishServiceDialog() == 0) {
            finishServiceRequest(orderId);
        } else {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("是否确认送达？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog, which) -> {
                        // Ticking the checkbox writes 0 through LitePal saveOrUpdate, matched on
                        // userId, so later deliveries skip the dialog.
                        if (dialog.isPromptCheckBoxChecked() && mUserConfigModle != null) {
                            mUserConfigModle.setUserFinishServiceDialog(0);
                            mUserConfigModle.saveOrUpdate("userId = ?", String.valueOf(mUserConfigModle.getUserId()));
                        }
                        finishServiceRequest(orderId);
                    })
                    .show();
        }
    }

    /**
     * Finishes service for the order with a blocking "please wait" loading dialog; the result
     * arrives in httpCallback under FINISH_SERVICE.
     */
    private void finishServiceRequest(long orderId) {
        LauEntityRequest request = ApiClient.finishServiceRequest(orderId);
        CallServer.getInstance().request(FINISH_SERVICE, mContext, request, httpCallback, false, true, "请稍等...");
    }

    /**
     * 确认取餐
     *
     * @param orderId
     */
    private void showConfirmToTakeFoodDialog(long orderId) {
        // Same pattern as finishServiceDialog, but with the begin-service flag, saved through
        // NavUtils. When no config is stored, the dialog appears every time and the checkbox
        // choice is not kept.
        if (EmptyUtils.isNotEmpty(mUserConfigModle)) {
            if (mUserConfigModle.getUserBeginServiceDialog() == 0) {
                confirmToTakeFood(orderId);
            } else {
                new MaterialDialog.Builder(this)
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
                            confirmToTakeFood(orderId);
                        })
                        .show();
            }
        } else {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("是否确认取餐？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog, which) -> {
                        if (dialog.isPromptCheckBoxChecked()) {
                        }
                        confirmToTakeFood(orderId);
                    })
                    .show();
        }
    }

    /**
     * Starts service for the order, which is the pick-up step; the result is handled in
     * httpCallback under CONFIRM_TO_TAKEFOOD.
     */
    private void confirmToTakeFood(long orderId) {
        LauEntityRequest request = ApiClient.startServiceRequest(orderId);
        CallServer.getInstance().request(CONFIRM_TO_TAKEFOOD, mContext, request, httpCallback, false, true, "正在取餐,请稍等...");
    }

    /**
     * 显示存餐码
     */
    private void showStoreCodeDialog(String ordernumber, int position) {
        // The dialog is built and shown with a spinner before the code is fetched, and the result
        // then fills the image. The only way out is the confirm button, because the dialog cannot
        // be cancelled, and that button refreshes the list.
        MaterialDialog storeCodeDialog = new MaterialDialog.Builder(this)
                //自定义采纳数据需要用customView
                .title("请凭二维码存餐")
                .customView(R.layout.dialog_storecode, true)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    mRefreshLayout.autoRefresh();
                    dialog.dismiss();
                })
                .build();
        //自定义布局在customView中使用 宿主名.findViewById()获取其中的view
        ImageView iv_storeCode = (ImageView) storeCodeDialog.findViewById(R.id.iv_storeCode);
        LoadingIndicatorView avi_loading = (LoadingIndicatorView) storeCodeDialog.findViewById(R.id.avi_loading);
        // Blocks back-press and outside taps, so the user must leave through the positive button.
        storeCodeDialog.setCancelable(false);
        avi_loading.show();
        storeCodeDialog.show();
        LauEntityRequest storeCodeRequest = ApiClient.getStoreCodeRequest(ordernumber);
        // On success the returned string is drawn as a 400×400 QR code. On failure a default error
        // image and the error message are shown. Either way the spinner hides and the image
        // becomes visible.
        CallServer.getInstance().request(GET_STORE_CODE, mContext, storeCodeRequest, (what, response) -> {
            if (response.isSucceed()) {
                String storeCode = ((HttpEntity) response.get()).getData();
                Bitmap bitmap = CodeCreator.createQRCode(storeCode, 400, 400, null);
                //设置图片
                if (bitmap != null) {
                    //图片生成成功
                    iv_storeCode.setImageBitmap(bitmap);
                }
                avi_loading.hide();
                iv_storeCode.setVisibility(View.VISIBLE);
            } else {
                GlideManager.loadImg(R.mipmap.default_error, iv_storeCode);
                avi_loading.hide();
                iv_storeCode.setVisibility(View.VISIBLE);
                showPuddingErrorView(response.error());
            }
        },false,false);
    }

    /**
     * 发送取货码给下单用户
     *
     * @param ordernumber
     */
    private void sendTakeFoodCodeToOrderUser(String ordernumber) {
        LauEntityRequest sendTakeFoodCodeToOrderUserRequest = ApiClient.sendTakeFoodCodeToOrderUserRequest(ordernumber);
        CallServer.getInstance().request(SEND_TAKEFOODCODE_TO_ORDERUSER, mContext, sendTakeFoodCodeToOrderUserRequest,
                httpCallback, false, true, "正在发送取餐码,请稍等...");
    }

    /**
     * Shared by the requests sent with it and told apart by `what`. Any code not listed is
     * ignored, and responses arriving while the activity is finishing are dropped.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            if (isFinishing()) return;
            boolean succeed = response.isSucceed();
            switch (what) {
                // A successful pick-up refreshes this list and posts ToRefreshWrap so that the box
                // list refreshes too.
                case CONFIRM_TO_TAKEFOOD:
                    if (succeed) {
                        showPuddingSuccessView("取餐成功");
                        //刷新订单列表数据
                        mRefreshLayout.autoRefresh();
                        //刷新餐箱列表数据
                        EventBus.getDefault().post(new ToRefreshWrap("1", 4));
                    } else {
                        String error = response.error();
                        showPuddingWarnView(error);
                    }
                    break;
                case FINISH_SERVICE:
                    // A successful delivery deletes local StoreOrRevokeRecordBean rows whose
                    // ordernumber equals mOrdernumber, the order number from the last child click.
                    // It then refreshes the list and posts "finishOrder" for screens that track
                    // the wallet.
                    if (succeed) {
                        showPuddingSuccessView("已确认完成");
                        //删除本地存餐码记录
                        LitePal.deleteAll(StoreOrRevokeRecordBean.class, "ordernumber=?", mOrdernumber);
                        //刷新订单列表数据
                        mRefreshLayout.autoRefresh();
                        //通知订单已完成
                        EventBus.getDefault().post(new CommonEvent("finishOrder", "完成订单,我的钱包金额变化"));
                    } else {
                        String error = response.error();
                        showPuddingWarnView(error);
                    }
                    break;

                case SEND_TAKEFOODCODE_TO_ORDERUSER:
                    if (succeed) {
                        showPuddingSuccessView("发送成功");
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
            }
        }
    };

    /**
     * A null or empty number shows the warning "未留下联系方式！" (no contact details left) instead of a
     * dialog; otherwise confirming dials the number.
     */
    private void showCallPhoneDialog(String name, final String number) {
        if (EmptyUtils.isNotEmpty(number)) {
            new MaterialDialog.Builder(mContext)
                    .iconRes(R.mipmap.ic_dialog_callphone)
                    .maxIconSize(ConvertUtils.dp2px(48f))
                    .title(name)
                    .content(number)
                    .positiveText("拨打")
                    .onPositive((dialog, which) -> {
                        requestCallPhonePermission(number);
                    })
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("未留下联系方式！");
        }
    }

    /**
     * Requests CALL_PHONE through HiPermission. Both onFinish and onGuarantee start ACTION_CALL
     * with a "tel:" URI built from the number, denial shows an error, and closing the prompt does
     * nothing.
     */
    private void requestCallPhonePermission(final String contactNumber) {
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.CALL_PHONE,
                "拨打电话",
                R.mipmap.permission_ic_callphone));
        HiPermission.create(mContext)
                .title(this.getString(R.string.permission_cus_title))
                .msg("为了你能快速的联系商家及客服，" +
                        "我们需要你授予APP的拨打电话权限！" +
                        "若拒绝，则无法在APP内联系商家、下单用户及客服！")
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
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        showPuddingErrorView("你已拒绝了拨打电话的权限，无法在APP内拨打电话！");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));
                    }
                });
    }

}
