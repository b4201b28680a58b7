/*
 * Shows one delivery order's details, loaded from the server by the order id passed in the
 * launching intent, and lets the worker act on that order. beforeSetContentView reads the intent
 * extras and the locally stored worker and user-config records. Every load or pull-to-refresh goes
 * through getOrderDetailInfoData, which parses the response and hands it to setupView. setupView
 * fills the views and stores the transport id, order number and serial number that the click
 * handlers use later. The operation button's label, set by setupView, decides whether a tap grabs
 * the order, confirms pickup or confirms delivery. A successful action triggers a refresh and
 * posts EventBus events so other order lists reload.
 */
package com.alvolix.distributor.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.OrderMerchandiseListAdapter;
import com.alvolix.distributor.entity.OrderDetailInfoBean;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.fast.i.IFastRefreshView;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.manager.LoggerManager;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.fast.util.SizeUtil;
import com.alvolix.distributor.fast.widget.loadingindicatorview.LoadingIndicatorView;
import com.alvolix.distributor.fast.widget.statuslayoutmanager.StatusLayoutManager;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.DateUtil;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.toastyutils.ToastyUtils;
import com.alvolix.distributor.widget.WrapContentLinearLayoutManager;
import com.alvolix.distributor.widget.loadsir.callback.ErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NeedLoginLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NetworkErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.SuccessLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.TimeoutLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.core.LoadService;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;
import com.alvolix.distributor.widget.zxinglibrary.encode.CodeCreator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des:订单详情
 */
public class OrderDetailInfoActivity extends FastTitleActivity implements IFastRefreshView {

    @BindView(R.id.sbt_mealCode)
    SuperButton mSbtMealCode;
    @BindView(R.id.sbt_operationButton)
    SuperButton mSbtOperationButton;
    @BindView(R.id.tv_status1)
    TextView mTvStatus1;
    @BindView(R.id.iv_status1)
    ImageView mIvStatus1;
    @BindView(R.id.div_status1)
    View mDivStatus1;
    @BindView(R.id.tv_status2)
    TextView mTvStatus2;
    @BindView(R.id.v_status2)
    ImageView mVStatus2;
    @BindView(R.id.div_status2)
    View mDivStatus2;
    @BindView(R.id.tv_status3)
    TextView mTvStatus3;
    @BindView(R.id.iv_status3)
    ImageView mIvStatus3;
    @BindView(R.id.div_status3)
    View mDivStatus3;
    @BindView(R.id.div_status4)
    View mDivStatus4;
    @BindView(R.id.stv_takeInfo)
    SuperTextView mStvTakeInfo;
    @BindView(R.id.stv_deliverInfo)
    SuperTextView mStvDeliverInfo;
    @BindView(R.id.stv_payType)
    SuperTextView mStvPayType;
    @BindView(R.id.stv_orderNo)
    SuperTextView mStvOrderNo;
    @BindView(R.id.stv_orderTime)
    SuperTextView mStvOrderTime;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_shopName)
    TextView mTvShopName;
    @BindView(R.id.stv_estimatedIncome)
    SuperTextView mStvEstimatedIncome;
    @BindView(R.id.stv_sum)
    SuperTextView mStvSum;
    @BindView(R.id.stv_remark)
    TextView mStvRemark;
    @BindView(R.id.ly_stepView)
    LinearLayout mLyStepView;
    @BindView(R.id.stv_headInfo)
    SuperTextView mStvHeadInfo;
    @BindView(R.id.ly_content)
    LinearLayout mLyContent;
    /**
     * Wraps mLyContent so LoadSir can swap loading, error, timeout and need-login pages over the
     * content area; created in initLoadSirView and driven by each detail response.
     */
    private LoadService mLoadService;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Order id from the intent extras; Bundle.getLong returns 0 when the key is absent, and that 0
     * would then be sent in the detail request.
     */
    private long mOrderId;
    private int mOrderFreightAmount;//订单估算收益
    /**
     * Status passed in by the caller; the value "migrate" makes setupView use its
     * transferred-order layout regardless of the server's transport state.
     */
    private String mOrderStatus;
    /**
     * Role from the intent; when it equals "role_sorter", setupView hides both action buttons
     * after every other branch has run.
     */
    private String mRoleType;
    /**
     * Order number from the last successful load; used as the key for the store-code request.
     */
    private String mOrderNumber;
    /**
     * Serial number reduced by NavUtils.getDayNum; shown in the header's left or centre slot
     * depending on the state branch.
     */
    private String mSerialNumber;
    /**
     * Transport id from the last successful load; passed as the target of the grab, pickup and
     * delivery requests.
     */
    private int mOrderTransportId;
    /**
     * User config read from the database when the screen starts; its dialog flags decide whether
     * the grab and delivery confirmation dialogs are skipped.
     */
    private UserConfigModle mUserConfigModle;
    /**
     * Worker record read from the database when the screen starts; its auth value selects the path
     * a grab tap takes.
     */
    private WorkerInfoModle mWorkerInfoModle;
    private StatusLayoutManager.Builder mStatusLayoutBuilder;
    private StatusLayoutManager mStatusLayoutManager;
    /**
     * Header text built by setTime for the delivery deadline.
     */
    private String mOrderBespeakTimeStr;
    /**
     * Last parsed detail response; the contact-icon listeners read it at click time, so they
     * always see the most recent load.
     */
    private OrderDetailInfoBean mOrderDetailInfoBean;
    /**
     * Replaced with a new adapter each time a non-empty goods list arrives.
     */
    private OrderMerchandiseListAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_orderdetailinfo;
    }

    /**
     * Runs before the layout is inflated, so it only reads state and touches no views. orderStatus
     * defaults to "", so mOrderStatus.equals in setupView never receives null. roleType has no
     * default; the null-tolerant "role_sorter".equals comparison covers that case.
     */
    @Override
    public void beforeSetContentView() {
        Bundle bundle = getIntent().getExtras();
        mOrderStatus = bundle.getString("orderStatus", "");
        mOrderId = getIntent().getExtras().getLong("orderId");
        mRoleType = bundle.getString("roleType");
        mUserConfigModle = NavUtils.getUserConfigModleFromDb();
        mWorkerInfoModle = NavUtils.getWorkerInfoModleFromDb();
    }

    /**
     * Refresh callback from the refresh-view contract; it reloads through the same path as the
     * LoadSir retry.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    public void loadData() {
        getOrderDetailInfoData();
    }

    /**
     * Keeps the refresh layout in a field because every network callback finishes or restarts the
     * refresh through it. The title-bar height is read in pixels and converted with SizeUtil.px2dp
     * before being set as the header's start inset, so the header sits one title-bar height down.
     * The listener registered here calls getOrderDetailInfoData directly.
     */
    @Override
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_title_height);
        LoggerManager.i("titleBarHeight:" + titleBarHeight + ";dp:" + SizeUtil.px2dp(titleBarHeight));
        refreshLayout.setHeaderInsetStart(SizeUtil.px2dp(titleBarHeight));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderDetailInfoData();
            }
        });
    }


    /**
     * LoadSir is registered before the listeners are attached, so the content view is already
     * wrapped when the first load reports its state.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initLoadSirView();
        setUpListener();
    }

    /**
     * The first lambda is the retry action: it shows the loading page and reloads. The second maps
     * a result to a page class, checking in this order: logic code 401 gives the need-login page
     * even if the result reports success; then success; then an exact match of the error text
     * against the network-error string, then against the connect-timeout string; anything else
     * gives the generic error page. For example, a failed result whose error equals the timeout
     * string shows TimeoutLoadSirCallback.
     */
    private void initLoadSirView() {
        mLoadService = LoadSir.getDefault().register(mLyContent, v -> {
            mLoadService.showLoadingCallback();
            loadData();
        }, result -> {
            int logicCode = result.getLogicCode();
            boolean succeed = result.isSucceed();
            String error = result.error();
            Class status = logicCode == 401 ? NeedLoginLoadSirCallback.class :
                    succeed ? SuccessLoadSirCallback.class :
                            error.equals(StringUtils.getString(R.string.http_exception_network)) ? NetworkErrorLoadSirCallback.class :
                                    error.equals(StringUtils.getString(R.string.http_exception_connect_timeout)) ? TimeoutLoadSirCallback.class : ErrorLoadSirCallback.class;
            return status;
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("订单详情");
    }

    /**
     * Click handlers for the right-hand icons on the delivery and pickup rows. The delivery icon
     * shows the same warning whether the detail is not yet loaded or the customer phone is empty.
     * The pickup icon shows a warning only for an empty store phone and does nothing when store
     * info is empty.
     */
    private void setUpListener() {
        mStvDeliverInfo.setRightImageViewClickListener(view -> {
            if (EmptyUtils.isNotEmpty(mOrderDetailInfoBean)) {
                String orderUserPhone = mOrderDetailInfoBean.getOrderUserPhone();
                if (EmptyUtils.isNotEmpty(orderUserPhone)) {
                    showContactOrderUserDialog(mOrderId, orderUserPhone);
                } else {
                    showPuddingWarnView("联系方式有误");
                }
            } else {
                showPuddingWarnView("联系方式有误");
            }
        });
        mStvTakeInfo.setRightImageViewClickListener(view -> {
            OrderDetailInfoBean.StoreInfoBean storeInfo = mOrderDetailInfoBean.getStoreInfo();
            if (EmptyUtils.isNotEmpty(storeInfo)) {
                String storePhone = storeInfo.getStorePhone();
                if (EmptyUtils.isNotEmpty(storePhone)) {
                    showCallBusinessPhoneDialog(storePhone);
                } else {
                    showPuddingWarnView("联系方式有误");
                }
            }
        });
    }

    /**
     * Fetches the detail for mOrderId with request code 0. Nothing runs once the activity is
     * finishing, so no views are touched after that point. The LoadSir page is switched from the
     * result before parsing. The data string is parsed with Gson only on success. finishRefresh
     * runs on both success and failure, so the refresh header always stops.
     */
    private void getOrderDetailInfoData() {
        LauEntityRequest<HttpEntity> request = ApiClient.getOrderDetailInfoDataRequest(mOrderId);
        CallServer.getInstance().request(0, mContext, request, (what, result) -> {
            if (isFinishing()) return;
            mLoadService.showWithConvertor(result);
            if (result.isSucceed()) {
                String data = result.get().getData();
                mOrderDetailInfoBean = new Gson().fromJson(data, OrderDetailInfoBean.class);
                setupView(mOrderDetailInfoBean);
            }
            mRefreshLayout.finishRefresh();
        }, false, false);
    }

    /**
     * The derived fields are stored first because the click handlers rely on them. Each branch
     * sets only the views it names; every other view keeps what the layout or an earlier call left
     * in it.
     */
    private void setupView(OrderDetailInfoBean orderDetailInfoBean) {
        int orderTransportState = orderDetailInfoBean.getOrderTransportState();
        String serialNumber = orderDetailInfoBean.getSerialNumber();
        mSerialNumber = NavUtils.getDayNum(serialNumber);
        mOrderTransportId = orderDetailInfoBean.getOrderTransportId();
        mOrderFreightAmount = orderDetailInfoBean.getOrderFreightAmount();
        mOrderNumber = orderDetailInfoBean.getOrderNumber();
        // 按配送状态设置头部信息、步骤条和操作按钮
        if (mOrderStatus.equals("migrate")) {
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserAddress());
            mLyStepView.setVisibility(View.GONE);
            mStvHeadInfo.setRightString("已转单");
            mSbtOperationButton.setVisibility(View.GONE);
            mStvHeadInfo.setLeftString(mSerialNumber);
            mStvDeliverInfo.setRightIcon(null);
            mStvTakeInfo.setRightIcon(null);
        } else if (orderTransportState == 40 || orderTransportState == 50) {
            mSbtOperationButton.setText("立即抢单");
            mStvHeadInfo.setRightString("");
            mStvDeliverInfo.setRightIcon(null);
            mStvTakeInfo.setRightIcon(null);
            setTime(orderDetailInfoBean);
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserAddress());
            if (SPUtils.getInstance().getGradOrderTypeIsScanCode()) {
                mSbtOperationButton.setVisibility(View.GONE);
            } else {
                mSbtOperationButton.setVisibility(View.VISIBLE);
            }
            mLyStepView.setVisibility(View.VISIBLE);
        } else if (orderTransportState == 60) {
            mSbtOperationButton.setText("确认取餐");
            mStvHeadInfo.setRightString("待取餐");
            mStvHeadInfo.setCenterString(mSerialNumber);
            setTime(orderDetailInfoBean);
            mDivStatus1.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mTvStatus1.setText("已接单");
            mIvStatus1.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_select_yes));
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserName());
            mStvDeliverInfo.setLeftBottomString(orderDetailInfoBean.getOrderUserAddress());
            mStvDeliverInfo.setRightIcon(R.mipmap.ic_dialog_callphone);
            mStvTakeInfo.setRightIcon(R.mipmap.ic_dialog_callphone);
            mSbtOperationButton.setVisibility(View.VISIBLE);
            mLyStepView.setVisibility(View.VISIBLE);
        } else if (orderTransportState == 70 || orderTransportState == 80 || orderTransportState == 90) {
            mSbtOperationButton.setText("确认送达");
            mSbtMealCode.setVisibility(View.VISIBLE);
            mStvHeadInfo.setRightString("待送达");
            mStvHeadInfo.setCenterString(mSerialNumber);
            setTime(orderDetailInfoBean);
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserName());
            mStvDeliverInfo.setLeftBottomString(orderDetailInfoBean.getOrderUserAddress());
            mDivStatus1.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mTvStatus1.setText("已接单");
            mDivStatus2.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mTvStatus2.setText("已取餐");
            mIvStatus1.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_select_yes));
            mVStatus2.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_select_yes));
            mDivStatus3.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mSbtOperationButton.setVisibility(View.VISIBLE);
            mLyStepView.setVisibility(View.VISIBLE);
        } else if (orderTransportState == 500 || orderTransportState == 600 || orderTransportState == 610) {
            mSbtOperationButton.setVisibility(View.GONE);
            mSbtMealCode.setVisibility(View.GONE);
            mStvHeadInfo.setRightString("已完成");
            mStvHeadInfo.setLeftString(mSerialNumber);
            mStvHeadInfo.setCenterString("");
            mStvDeliverInfo.setRightIcon(null);
            mStvTakeInfo.setRightIcon(null);
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserName());
            mStvDeliverInfo.setLeftBottomString(orderDetailInfoBean.getOrderUserAddress());
            mDivStatus1.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mDivStatus2.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mDivStatus3.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mDivStatus4.setBackgroundColor(ColorUtils.getColor(R.color.background_theme_color));
            mTvStatus1.setText("已接单");
            mTvStatus2.setText("已取餐");
            mTvStatus3.setText("已完成");
            mIvStatus1.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_select_yes));
            mVStatus2.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_select_yes));
            mIvStatus3.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_select_yes));
        } else if (orderTransportState == 700) {//已撤销的订单
            mStvHeadInfo.setLeftString(mSerialNumber);
            mLyStepView.setVisibility(View.GONE);
            mStvHeadInfo.setRightString("已撤销");
            mSbtOperationButton.setVisibility(View.GONE);
            KLog.json("设置操作按钮隐藏");
            mStvDeliverInfo.setRightIcon(null);
            mStvTakeInfo.setRightIcon(null);
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserAddress());
        } else {
            mStvDeliverInfo.setLeftString(orderDetailInfoBean.getOrderUserAddress());
            mLyStepView.setVisibility(View.GONE);
        }
        mStvHeadInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        mStvTakeInfo.setLeftTextIsBold(true).setLeftBottomTextIsBold(true);
        mStvDeliverInfo.setLeftTextIsBold(true).setLeftBottomTextIsBold(true);
        mStvPayType.setRightTextIsBold(true);
        // A new click listener is set on every setupView call and captures this response's bean,
        // so it always copies the order number of the latest load.
        mStvOrderNo.setCenterString(orderDetailInfoBean.getOrderNumber()).setCenterTextIsBold(true);
        mStvOrderNo.setOnSuperTextViewClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", orderDetailInfoBean.getOrderNumber());
            cm.setPrimaryClip(mClipData);
            ToastyUtils.showSuccessShortToast("订单号复制成功!");
        });
        // The order creation time is formatted by NavUtils.getDateToString.
        String dateToString = NavUtils.getDateToString(orderDetailInfoBean.getOrderGct());//下单时间
        mStvOrderTime.setRightString(dateToString).setRightTextIsBold(true);
        if (EmptyUtils.isNotEmpty(orderDetailInfoBean.getOrderMark())) {
            mStvRemark.setText(orderDetailInfoBean.getOrderMark());
        } else {
            mStvRemark.setText("无");
        }
        // The merchandise list is rebuilt only for a non-empty list; an empty or null list leaves
        // any earlier adapter in place.
        List<OrderDetailInfoBean.GoodsOrderItmesBean> goodsOrderItmes = orderDetailInfoBean.getGoodsOrderItmes();
        if (ObjectUtils.isNotEmpty(goodsOrderItmes)) {
            setUpMerchandiseListView(goodsOrderItmes);
        }
        // The store name fills both the shop-name label and the pickup row when no pickup contact
        // is set.
        OrderDetailInfoBean.StoreInfoBean storeInfo = orderDetailInfoBean.getStoreInfo();
        String storeName = storeInfo.getStoreName();
        String serviceOrderPickupContactName = orderDetailInfoBean.getServiceOrderPickupContactName();//商家接单人
        if (ObjectUtils.isEmpty(serviceOrderPickupContactName)) {
            mStvTakeInfo.setLeftString(storeName);//无接单人时显示商家名称
        } else {
            mStvTakeInfo.setLeftString(serviceOrderPickupContactName);
        }
        mStvTakeInfo.setLeftBottomString(storeInfo.getStoreAddress());//商家地址
        mTvShopName.setText(storeName);//商家名称
        // The stored freight amount is converted for display by NavUtils.getMoneyFromFengToYuan.
        mStvEstimatedIncome.setRightString(NavUtils.getMoneyFromFengToYuan(mOrderFreightAmount));//预估收益
        // The pay amount is converted to a string, passed through changeF2Y, then
        // formattingAmount, and the result is prefixed with the currency sign.
        mStvSum.setRightString("¥" + NavUtils.formattingAmount(NavUtils.changeF2Y(String.valueOf(orderDetailInfoBean.getOrderPayAmount()))));//合计
        // Runs after the state branches, so for this role it overrides any button visibility those
        // branches set.
        if ("role_sorter".equals(mRoleType)) {
            mSbtOperationButton.setVisibility(View.GONE);
            mSbtMealCode.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the deadline text from two inputs: the booking flag, where 1 means booked, and
     * whether the expected-date string is empty. Booked with a date gives the date text without
     * its first five characters, wrapped in the booking wording. Booked without a date formats the
     * expected-time timestamp as "MM-dd HH:mm". Not booked gives the trimmed date plus the
     * "deliver before" wording, or the plain "as soon as possible" text. Only the grab, pickup and
     * delivery branches call it.
     */
    private void setTime(OrderDetailInfoBean orderDetailInfoBean) {
        int orderBespeak = orderDetailInfoBean.getOrderBespeak();//是否预约单
        String orderUserExpectDate = orderDetailInfoBean.getOrderUserExpectDate();//预约日期
        if (orderBespeak == 1) {
            //预约单
            if (ObjectUtils.isNotEmpty(orderUserExpectDate)) {
                mOrderBespeakTimeStr = "预约" + orderUserExpectDate.substring(5) + "内送达";
                mStvHeadInfo.setLeftString(mOrderBespeakTimeStr);
            } else {
                //预约时间,取期望送达时间
                String dateString = DateUtil.timestampSss2DateString(orderDetailInfoBean.getOrderUserExpectTime(), "MM-dd HH:mm");
                mOrderBespeakTimeStr = "预约" + dateString + "送达";
            }
        } else {
            //非预约单
            if (ObjectUtils.isNotEmpty(orderUserExpectDate)) {
                mOrderBespeakTimeStr = orderUserExpectDate.substring(5) + "分前尽快送达";
            } else {
                mOrderBespeakTimeStr = "尽快送达";
            }
        }
        // Every path above ends here, so the header's left text is always the newly built string.
        mStvHeadInfo.setLeftString(mOrderBespeakTimeStr);
    }

    /**
     * Nested scrolling is turned off so the list scrolls with the surrounding page instead of on
     * its own. A new adapter is created each call, so items are never appended to an earlier list.
     */
    private void setUpMerchandiseListView(List<OrderDetailInfoBean.GoodsOrderItmesBean> goodsOrderItmes) {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setNestedScrollingEnabled(false);
        mAdapter = new OrderMerchandiseListAdapter(mContext);
        mRecyclerview.setAdapter(mAdapter);
        KLog.json("商品数量: " + goodsOrderItmes.size());
        mAdapter.addData(goodsOrderItmes);
    }

    /**
     * Taps return early when NavUtils.isSingleClick reports false. The operation button's current
     * label selects the action, so the label strings here must match the ones setupView sets. A
     * grab needs both database records: auth values 0 and 1 lead to the authenticate prompt, 5
     * leads to the grab checks, and any other value leads to the status dialog. Integer.valueOf
     * throws NumberFormatException if the stored auth value is not numeric.
     */
    @OnClick({R.id.sbt_mealCode, R.id.sbt_operationButton})
    public void onViewClicked(View view) {
        if (!NavUtils.isSingleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sbt_mealCode:
                showStoreCodeDialog(mOrderNumber);
                break;
            case R.id.sbt_operationButton:
                String operationButtonText = mSbtOperationButton.getText().toString();
                if ("立即抢单".equals(operationButtonText)) {
                    if (EmptyUtils.isNotEmpty(mWorkerInfoModle) && EmptyUtils.isNotEmpty(mUserConfigModle)) {
                        int workerAuth = Integer.valueOf(mWorkerInfoModle.getWorkerAuth());
                        if (workerAuth == 1 || workerAuth == 0) {
                            //未认证
                            showToAuthenticateDialog();
                        } else if (workerAuth == 5) {
                            //认证正常,判断能否抢单,判断是否需要弹出抢单提示dialog
                            judgeIsItPossibleGrabOrders(mOrderTransportId);
                        } else {
                            //其余申请中认证都要弹出dialog查看
                            showAuthenticateStatusActivityDialog();
                        }
                    } else {
                        showPuddingWarnView(getString(R.string.base_error));
                    }
                } else if ("确认取餐".equals(operationButtonText)) {
                    showConfirmToTakeFoodDialog(mOrderTransportId);
                } else if ("确认送达".equals(operationButtonText)) {
                    finishServiceDialog(mOrderTransportId);
                }
                break;
        }
    }

    /**
     * The dialog is shown right away with a spinner and cannot be cancelled, so only the positive
     * button, which also refreshes the page, closes it. The store-code request uses code 10002. On
     * success the returned data string is encoded as a 400 by 400 QR bitmap. On failure an error
     * image is loaded into the same view and the error text is shown. Both outcomes hide the
     * spinner and reveal the image.
     */
    private void showStoreCodeDialog(String ordernumber) {
        final MaterialDialog mDialog = new MaterialDialog.Builder(this)
                .title("请凭二维码存餐")
                .customView(R.layout.dialog_storecode, true)
                .positiveText("确定")
                .onPositive((materialDialog, dialogAction) -> {
                    mRefreshLayout.autoRefresh();
                    materialDialog.dismiss();
                })
                .build();
        ImageView qrCode = (ImageView) mDialog.findViewById(R.id.iv_storeCode);
        LoadingIndicatorView mAiView = (LoadingIndicatorView) mDialog.findViewById(R.id.avi_loading);
        mDialog.setCancelable(false);
        mAiView.show();
        mDialog.show();
        LauEntityRequest<HttpEntity> request = ApiClient.getStoreCodeRequest(ordernumber);
        CallServer.getInstance().request(10002, mContext, request, (what, result) -> {
            if (result.isSucceed()) {
                String data = result.get().getData();
                Bitmap bitmap = CodeCreator.createQRCode(data, 400, 400, null);
                if (bitmap != null) {
                    qrCode.setImageBitmap(bitmap);
                }
                mAiView.hide();
                qrCode.setVisibility(View.VISIBLE);
            } else {
                GlideManager.loadImg(R.mipmap.default_error, qrCode);
                mAiView.hide();
                qrCode.setVisibility(View.VISIBLE);
                showPuddingErrorView(result.error());
            }
        }, false, false);
    }


    /**
     * Pressing "call" without CALL_PHONE granted requests it with code 111, on API 23 and above
     * only, and returns without dialling. A later tap, once the permission is granted, places the
     * call directly through ACTION_CALL.
     */
    private void showContactOrderUserDialog(long orderId, String deliveryContactNumber) {
        if (EmptyUtils.isNotEmpty(deliveryContactNumber)) {
            new MaterialDialog.Builder(mContext)
                    .title("联系TA")
                    .content(deliveryContactNumber)
                    .positiveText("拨打")
                    .onPositive((dialog, which) -> {
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                            }
                            return;
                        }
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + deliveryContactNumber)));
                    })
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("用户未留下联系方式!");
        }
    }

    /**
     * Works the same way as the customer dialog, including the permission request with code 111
     * and the return without dialling; only the number and the empty-number warning differ.
     */
    private void showCallBusinessPhoneDialog(String serviceOrderPickupContactNumber) {
        if (EmptyUtils.isNotEmpty(serviceOrderPickupContactNumber)) {
            new MaterialDialog.Builder(mContext)
                    .title("联系TA")
                    .content(serviceOrderPickupContactNumber)
                    .positiveText("拨打")
                    .onPositive((dialog, which) -> {
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                            }
                            return;
                        }
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceOrderPickupContactNumber)));
                    })
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("商家未留下联系方式!");
        }
    }

    /**
     * Passes the worker's auth value under the "id" key to the authentication status screen; the
     * same numeric parse as in onViewClicked applies.
     */
    private void showAuthenticateStatusActivityDialog() {
        new MaterialDialog.Builder(mContext)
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

    //判断能否抢单
    private void judgeIsItPossibleGrabOrders(long orderTransportId) {
        if (ObjectUtils.isNotEmpty(mWorkerInfoModle)) {
            int workerOpenState = NavUtils.getWorkerOpenState();
            if (workerOpenState == 1) {
                //已开工
                if (mUserConfigModle.getUserRobOrderDialog() == 0) {
                    robOrder(orderTransportId);
                } else {
                    showGradOrdersRemind(orderTransportId);
                }
            } else {
                showPuddingWarnView(getString(R.string.item_order_clerk_work_open_state));
            }
        } else {
            showPuddingWarnView("骑手信息获取失败,请重试!");
        }
    }

    /**
     * onAny runs the grab after any button action, so only dismissing the dialog without a button
     * avoids it. A checked "don't ask again" box saves flag 0 to the field and the database first,
     * so the next grab skips this dialog.
     */
    private void showGradOrdersRemind(long id) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content(getString(R.string.item_order_dialog_rob_content))
                .positiveText("确认")
                .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                .onAny((dialog, which) -> {
                    if (dialog.isPromptCheckBoxChecked()) {
                        mUserConfigModle.setUserRobOrderDialog(0);
                        NavUtils.saveOrUpdateUserConfigModle2Db(mUserConfigModle);
                    }
                    robOrder(id);
                })
                .show();
    }

    /**
     * Opens the real-name authentication screen on confirm; declining or tapping outside does
     * nothing else.
     */
    private void showToAuthenticateDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("认证后即可抢单，立即认证？")
                .canceledOnTouchOutside(true)
                .positiveText("去认证")
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(mContext, RealNameSystemAuthenticateActivity.class);
                    startActivity(intent);
                })
                .negativeText("再等等吧")
                .show();
    }

    private void showConfirmToTakeFoodDialog(long id) {
        // A fresh copy is read from the database here, so the flag saved below is written through
        // this copy, not through the field.
        UserConfigModle userConfig = NavUtils.getUserConfigModleFromDb();
        // The dialog is skipped only when a record exists and its pickup flag is 0; a missing
        // record always shows the dialog.
        boolean skipDialog = EmptyUtils.isNotEmpty(userConfig) && userConfig.getUserBeginServiceDialog() == 0;
        if (!skipDialog) {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("是否确认取餐？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog1, which1) -> {
                        if (dialog1.isPromptCheckBoxChecked() && userConfig != null) {
                            userConfig.setUserBeginServiceDialog(0);
                            NavUtils.saveOrUpdateUserConfigModle2Db(userConfig);
                        }
                        confirmToTakeFood(id);
                    })
                    .show();
        } else {
            confirmToTakeFood(id);
        }
    }

    /**
     * Uses request code 1 with a blocking progress message. On success it refreshes this page
     * through autoRefresh, which reaches getOrderDetailInfoData through the refresh listener, and
     * posts refresh events tagged 3 and 4.
     */
    private void confirmToTakeFood(long id) {
        LauEntityRequest<HttpEntity> request = ApiClient.startServiceRequest(id);
        CallServer.getInstance().request(1, mContext, request, (what, result) -> {
            if (result.isSucceed()) {
                showPuddingSuccessView("取餐成功");
                mRefreshLayout.autoRefresh();
                EventBus.getDefault().post(new ToRefreshWrap("刷新待取餐页面", 3));
                EventBus.getDefault().post(new ToRefreshWrap("刷新待送达页面", 4));
            } else {
                showPuddingErrorView(result.error());
            }
        }, false, true, "正在取餐,请稍等...");
    }

    /**
     * Unlike the pickup path, this reads and writes the field copy loaded at startup. A checked
     * box updates the field and the database, so later taps on this screen also skip the dialog.
     */
    private void finishServiceDialog(long id) {
        boolean skipDialog = mUserConfigModle != null && mUserConfigModle.getUserFinishServiceDialog() == 0;
        if (!skipDialog) {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("是否确认送达？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog1, which1) -> {
                        if (dialog1.isPromptCheckBoxChecked() && mUserConfigModle != null) {
                            mUserConfigModle.setUserFinishServiceDialog(0);
                            NavUtils.saveOrUpdateUserConfigModle2Db(mUserConfigModle);
                        }
                        finishServiceRequest(id);
                    })
                    .show();
        } else {
            finishServiceRequest(id);
        }
    }

    /**
     * On success it refreshes this page, posts a refresh event tagged 4, and posts a "finishOrder"
     * CommonEvent for listeners that track wallet changes. Callbacks that arrive after the
     * activity starts finishing are ignored.
     */
    private void finishServiceRequest(long id) {
        LauEntityRequest<HttpEntity> request = ApiClient.finishServiceRequest(id);
        CallServer.getInstance().request(1, mContext, request, (what, result) -> {
            if (isFinishing()) return;
            if (result.isSucceed()) {
                showPuddingSuccessView("已确认完成");
                mRefreshLayout.autoRefresh();
                EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                EventBus.getDefault().post(new CommonEvent("finishOrder", "完成订单,我的钱包金额变化"));
            } else {
                showPuddingErrorView(result.error());
            }
        }, false, true, "请稍等...");
    }

    /**
     * On success it refreshes and posts refresh events tagged 1 and 3. A failure with logic code
     * -987 also refreshes the page before showing the error; other failures only show the error.
     */
    private void robOrder(long id) {
        LauEntityRequest<HttpEntity> request = ApiClient.grabOrdersRequestV2(id);
        CallServer.getInstance().request(1, mContext, request, (what, result) -> {
            if (isFinishing()) return;
            if (result.isSucceed()) {
                mRefreshLayout.autoRefresh();
                EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
                EventBus.getDefault().post(new ToRefreshWrap("刷新待取餐页面", 3));
            } else {
                if (result.getLogicCode() == -987) {
                    mRefreshLayout.autoRefresh();
                }
                showPuddingErrorView(result.error());
            }
        }, false, true, "抢单中...");
    }
}
