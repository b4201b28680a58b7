/*
 * Searches orders by text that is typed, passed in the "data" intent extra, or delivered by a scan
 * event, and shows the matches in a paged list where each order can be acted on. The search text
 * is kept in mSearchText. The title-bar field, its right-hand text and the keyboard search action
 * all feed it to loadData, which posts the search and hands the returned list to the shared
 * request control from FastManager. A tap on a child view of a row copies that order's ids, order
 * number, worker model and user-config model into fields. It then dispatches to grabbing,
 * contacting, store-code or pickup/finish actions, most of which confirm through a MaterialDialog
 * first. The network actions answer through httpCallback, keyed by the request codes. It shows the
 * outcome, refreshes the list and posts EventBus events so other screens can refresh too.
 */
package com.alvolix.distributor.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.OrderListAdapter;
import com.alvolix.distributor.entity.MerchandiseInfoBean;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.OrderListV2Bean;
import com.alvolix.distributor.entity.StoreOrRevokeRecordBean;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ScanToSearchEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.activity.FastRefreshLoadActivity;
import com.alvolix.distributor.fast.util.SizeUtil;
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
 * @desc 订单搜索页面
 */
public class SearchOrderActivity extends FastRefreshLoadActivity {
    /**
     * Request codes passed as the what argument of CallServer requests so one callback can tell
     * responses apart. Each is one more than the previous, giving 10002, 10003, 10004, 10005 and
     * 10006. GET_STORE_CODE is handled by its own inline callback in showStoreCodeDialog, not by
     * httpCallback.
     */
    private static final int CONFIRM_TO_TAKEFOOD = 10002;
    private static final int FINISH_SERVICE = CONFIRM_TO_TAKEFOOD + 1;
    private static final int ROB_ORDER = FINISH_SERVICE + 1;
    private static final int SEND_TAKEFOODCODE_TO_ORDERUSER = ROB_ORDER + 1;
    private static final int GET_STORE_CODE = SEND_TAKEFOODCODE_TO_ORDERUSER + 1;
    /**
     * Both views belong to the custom title-bar view and stay null until setTitleBar inflates it.
     * Anything that writes to mEtSearch, such as the scan event handler, needs setTitleBar to have
     * run.
     */
    RadiusEditText mEtSearch;
    ImageView mIvScanning;
    /**
     * Entries of the user-contact menu. Position 0 leads to a phone call and position 1 to an SMS
     * in showContactUsersDialog.
     */
    private String[] relation = new String[]{"拨打电话", "发送短信"};
    private WorkerInfoModle mWorkerInfoModle;
    private UserConfigModle mUserConfigModle;
    /**
     * These order fields are overwritten on every child-view click, so they always describe the
     * most recently tapped row, not the row whose request is still in flight.
     */
    private long mServiceOrderId;
    private long mServiceOrderSourceId;
    private String mServiceOrderStateStr;
    private ClipboardManager mClipboard;
    /**
     * Current query text. It is set from the intent extra, the search field, a scan event or
     * processQRCodeData, and loadData sends it to the server unchanged.
     */
    private String mSearchText;
    /**
     * Order number parsed from the tapped order's content JSON. The FINISH_SERVICE branch of
     * httpCallback reads it when the response arrives, to delete the matching local records.
     */
    private String mOrdernumber;
    /**
     * Role string from the "roleType" intent extra. toOrderDetailInfoActivity calls equals on it,
     * so it must be non-null by the time a row is opened.
     */
    private String mRoleType;

    @Override
    public void beforeSetContentView() {
        // Read here so the role is available both for building the adapter and for choosing the
        // detail-screen role later.
        mRoleType = getIntent().getStringExtra("roleType");
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The main title is cleared because the centre of the bar is taken by the inflated search
        // view instead.
        titleBar.setTitleMainText("");
        View centerView = View.inflate(mContext, R.layout.titlebar_layout_order_search, null);
        // The search view fills the available width at a height of 32dp, with a 4dp right margin
        // that keeps it apart from the right-hand text.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(32));
        params.rightMargin = SizeUtil.dp2px(4);
        centerView.setLayoutParams(params);
        titleBar.addCenterAction(titleBar.new ViewAction(centerView));
        mEtSearch = centerView.findViewById(R.id.et_search);
        mIvScanning = centerView.findViewById(R.id.iv_scanning);

        // setRawInputType asks for a numeric keyboard without installing a digits-only key
        // listener, so the field itself does not filter out other characters.
        mEtSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // 如果扫码条件进行该页面,拿到用户的二维码信息
        if (ObjectUtils.isNotEmpty(mSearchText)) {
            mEtSearch.setText(mSearchText);
        }

        // The right-hand text works as the search button. A non-empty field is stored, the
        // keyboard is hidden and data is reloaded. An empty field shows a warning and the empty
        // layout, and sends no request.
        titleBar.setRightText("搜索").setOnRightTextClickListener(view1 -> {
            mSearchText = mEtSearch.getText().toString();
            if (EmptyUtils.isNotEmpty(mSearchText)) {
                KeyboardUtils.hideSoftInput(mContext);
                // Reloads through the base class, which leads to the paged loadData below using
                // the mSearchText just stored.
                loadData();
            } else {
                showPuddingWarnView("请输入搜索内容");
                mStatusManager.showEmptyLayout("请输入订单信息查询相关订单");
            }
        });

        // The keyboard's search action follows the same rules as the search button. Any other
        // action id is only logged.
        mEtSearch.setOnEditorActionListener((view1, actionId, keyEvent) -> {
            KLog.json(actionId + "      事件Id");
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                mSearchText = mEtSearch.getText().toString();
                if (EmptyUtils.isNotEmpty(mSearchText)) {
                    loadData();
                } else {
                    showPuddingWarnView("请输入搜索内容");
                    mStatusManager.showEmptyLayout("请输入订单信息查询相关订单");
                }
            }

            // Returning false leaves the event unconsumed, so the system's default handling for
            // the action still runs.
            return false;
        });

    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Text handed over by the launching screen, such as scanned code content, becomes the
        // initial query.
        mSearchText = getIntent().getStringExtra("data");
        KLog.json("二维码信息为: " + mSearchText);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter receives the role read in beforeSetContentView, so that value must be in
        // place before the adapter is built.
        return new OrderListAdapter(false,mRoleType);
    }

    @Override
    public void loadData(int page) {
        if (ObjectUtils.isEmpty(mSearchText)) {
            mStatusManager.showEmptyLayout("请输入订单信息查询相关订单");
            return;
        }
        // The full-screen loading layout appears only when mDefaultPage is 0. Other page values
        // keep the current list on screen while the request runs.
        if (mDefaultPage == 0) {
            mStatusManager.showLoadingLayout();
        }

        LauEntityRequest<HttpEntity> request = ApiClient.getSearchOrderRequest(mSearchText, page);
        // The what code 0 is not used for routing, because this inline callback handles only the
        // search response.
        CallServer.getInstance().request(0, mContext, request, (what, response) -> {
            if (response.isSucceed()) {
                String responeJson = response.get().getData();
                OrderListV2Bean orderListV2Bean = new Gson().fromJson(responeJson, OrderListV2Bean.class);
                List<Order> orderList = orderListV2Bean.getList();
                // The custom message replaces the default one when the server returns no matching
                // orders.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccessWithCustomEmptyMsg(getIHttpRequestControl(ConstantValues.PAGESIZE), orderList, "未搜索出相关订单");
            } else {
                int logicCode = response.getLogicCode();
                FastManager.getInstance().getHttpRequestControl().httpRequestError(getIHttpRequestControl(ConstantValues.PAGESIZE), logicCode, response.error());
            }
        }, false, false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the whole row needs only the source id, which the detail screen receives under
        // the key "orderId".
        mServiceOrderSourceId = ((Order) adapter.getData().get(position)).getServiceOrderSourceId();
        toOrderDetailInfoActivity(mServiceOrderSourceId);
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // The worker and config models are read again from the database on each click. A "don't
        // ask again" choice saved by an earlier dialog is therefore seen by the next action.
        mWorkerInfoModle = NavUtils.getWorkerInfoModleFromDb();
        Order item = (Order) adapter.getData().get(position);
        mServiceOrderId = item.getServiceOrderId();
        mServiceOrderSourceId = item.getServiceOrderSourceId();
        String serviceOrderContent = item.getServiceOrderContent();
        // The order content is a JSON string. Only its order number is kept, and it is used by the
        // store-code dialog and by the finish-service response.
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);
        mOrdernumber = merchandiseInfoBean.getOrdernumber();
        mServiceOrderStateStr = String.valueOf(item.getServiceOrderState());
        mUserConfigModle = NavUtils.getUserConfigModleFromDb();
        // Dispatches on the clicked child's id. The call and confirm buttons show different labels
        // depending on the order, so their current text decides the action further down.
        switch (view.getId()) {
            case R.id.sbt_grabOrders:
                theLogicOfOrderGrabbing(mServiceOrderId);
                break;
            case R.id.sbt_callPhone:
                // The clicked view is the button itself, so findViewById with its own id returns
                // that same button.
                SuperButton sbt_callPhone = view.findViewById(R.id.sbt_callPhone);
                String callPhoneText = sbt_callPhone.getText().toString();
                theLogicOfContactOrderUserOrBusiness(item, callPhoneText);
                break;
            case R.id.sbt_storeCode:
                showStoreCodeDialog(mOrdernumber, position);
                break;
            case R.id.sbt_confirmComplete:
                SuperButton sbt_confirmComplete = view.findViewById(R.id.sbt_confirmComplete);
                String confirmCompleteText = sbt_confirmComplete.getText().toString();
                theLogicOfFinishOrderOrConfirmToTakeFood(item, confirmCompleteText);
                break;
            case R.id.ly_orderDetail:
                toOrderDetailInfoActivity(mServiceOrderSourceId);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts either JSON, from which the "order" value is taken, or plain text used as the order
     * number. A missing or empty value warns that the code is wrong. A value shorter than 17
     * characters is rejected, so a 16-character number warns and sends nothing. A valid value is
     * shown in the field and triggers an automatic refresh.
     */
    private void processQRCodeData(String clipBoardText) {
        if (NavUtils.isJsonData(clipBoardText)) {
            mSearchText = JsonUtils.getString(clipBoardText, "order");
        } else {
            mSearchText = clipBoardText;
        }

        KLog.json("订单编号: " + mSearchText);
        if (ObjectUtils.isEmpty(mSearchText)) {
            showPuddingWarnView("二维码信息错误!");
        } else if (mSearchText.length() < 17) {
            showPuddingWarnView("订单号码异常,换笔订单试试吧!");
        } else {
            mEtSearch.setText(mSearchText);
            // The refresh reaches loadData, which searches with the mSearchText set just above.
            mRefreshLayout.autoRefresh();
            KLog.json("刷新加载数据");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks the action from the button label. One label confirms pickup, one confirms delivery and
     * finishes the order, and one calls the merchant's pickup contact. Any other label does
     * nothing.
     */
    private void theLogicOfFinishOrderOrConfirmToTakeFood(Order item, String confirmCompleteText) {
        long orderId = item.getServiceOrderId();
        if ("确认取餐".equals(confirmCompleteText)) {
            showConfirmToTakeFoodDialog(orderId);
        } else if ("确认送达".equals(confirmCompleteText)) {
            // 确认送达,直接进行完成订单
            finishServiceDialog(orderId);

        } else if ("联系商家".equals(confirmCompleteText)) {
            // 对话框形式呼出商家
            String receivePhoneNumber = item.getServiceOrderPickupContactNumber();
            // Merchant contact uses the order's pickup contact name and number.
            showCallPhoneDialog(item.getServiceOrderPickupContactName(), receivePhoneNumber);
        }
    }

    /**
     * The merchant label opens a plain call dialog for the pickup contact. The user label opens a
     * call-or-SMS menu for the delivery contact. Any other label does nothing.
     */
    private void theLogicOfContactOrderUserOrBusiness(Order item, String callPhoneText) {
        if ("联系商家".equals(callPhoneText)) {
            // 对话框形式呼出商家
            String receivePhoneNumber = item.getServiceOrderPickupContactNumber();
            showCallPhoneDialog(item.getServiceOrderPickupContactName(), receivePhoneNumber);

        } else if ("联系用户".equals(callPhoneText)) {
            // 对话框形式联系用户
            String receivePhoneNumber = item.getServiceOrderDeliveryContactNumber();
            showContactUsersDialog(item.getServiceOrderDeliveryContactName(), receivePhoneNumber);

        }
    }

    /**
     * Grabbing needs both the worker model and the config model. A workerAuth of 0 or 1 prompts
     * authentication, 5 goes on to the working-state check, and any other value offers the status
     * screen. If either model is missing, only the generic error message is shown.
     */
    private void theLogicOfOrderGrabbing(long orderId) {
        if (mWorkerInfoModle != null) {
            // Logging only. It is guarded because the worker model may be absent.
            KLog.json("配送员认证状态: " + mWorkerInfoModle.getWorkerAuth() + "  " + mWorkerInfoModle.getWorkerAuth() + "   " + mWorkerInfoModle.getWorkerOpenState());
        }
        // 判断配送员的认证状态
        if (EmptyUtils.isNotEmpty(mWorkerInfoModle) && EmptyUtils.isNotEmpty(mUserConfigModle)) {
            int workerAuth = mWorkerInfoModle.getWorkerAuth();
            if (workerAuth == 1 || workerAuth == 0) {
                // 提醒去实名认证
                showToAuthenticateDialog();
            } else if (workerAuth == 5) {
                // 认证已生效
                judgeIsItPossibleGrabOrders(orderId);
            } else {
                // 提醒查看认证状态
                showAuthenticateStatusActivityDialog();
            }
        } else {
            // Generic error shown when the worker or config model could not be read from the
            // database.
            showPuddingWarnView(getString(R.string.base_error));
        }

    }

    /**
     * When the config value is 0, the finish request is sent with no dialog. Otherwise a
     * confirmation with a "don't ask again" box is shown. Confirming with the box ticked stores 0
     * for that user, so later finishes skip the dialog. Without a config model the dialog always
     * appears and the choice is not saved.
     */
    private void finishServiceDialog(long orderId) {
        // 完成订单对话框
        if (mUserConfigModle != null && mUserConfigModle.getUserFinishServiceDialog() == 0) {
            // 完成请求
            finishServiceRequest(orderId);
        } else {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("是否确认送达？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog, which) -> {
                        // 点击了不再提示,那么将保存不再提示的配置信息到数据库中
                        if (dialog.isPromptCheckBoxChecked() && mUserConfigModle != null) {
                            mUserConfigModle.setUserFinishServiceDialog(0);
                            // LitePal's saveOrUpdate updates the row whose userId matches or
                            // inserts a new one, so one config row per user is kept.
                            mUserConfigModle.saveOrUpdate("userId = ?", String.valueOf(mUserConfigModle.getUserId()));
                        }
                        // 完成请求
                        finishServiceRequest(orderId);
                    }).show();
        }

    }

    private void finishServiceRequest(long orderId) {
        LauEntityRequest request = ApiClient.finishServiceRequest(orderId);
        // Sent with the FINISH_SERVICE code so httpCallback handles the reply. The last arguments
        // show a progress message while the request runs.
        CallServer.getInstance().request(FINISH_SERVICE, mContext, request, httpCallback, false, true, "请稍等...");
    }

    /**
     * Follows the same skip-or-confirm pattern as finishServiceDialog, using the begin-service
     * flag. Without a config model the dialog is still shown and pickup still proceeds, but the
     * checkbox choice has nowhere to be stored.
     */
    private void showConfirmToTakeFoodDialog(long orderId) {
        // 确认取餐对话框
        if (EmptyUtils.isNotEmpty(mUserConfigModle)) {
            if (mUserConfigModle.getUserBeginServiceDialog() == 0) {
                confirmToTakeFood(orderId);
            } else {
                new MaterialDialog.Builder(SearchOrderActivity.this)
                        .title("温馨提示")
                        .content("是否确认取餐？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                        .onPositive((dialog, which) -> {
                            // 点击了不再提示,那么将保存不再提示的配置信息到数据库中
                            if (dialog.isPromptCheckBoxChecked()) {
                                mUserConfigModle.setUserBeginServiceDialog(0);
                                // This flag is persisted through the NavUtils helper, while the
                                // finish and grab flags call saveOrUpdate directly.
                                NavUtils.saveOrUpdateUserConfigModle2Db(mUserConfigModle);
                            }
                            confirmToTakeFood(orderId);
                        }).show();
            }
        } else {
            new MaterialDialog.Builder(SearchOrderActivity.this)
                    .title("温馨提示")
                    .content("是否确认取餐？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                    .onPositive((dialog, which) -> {
                        // 没有配置信息,无法保存不再提示的选择
                        if (dialog.isPromptCheckBoxChecked()) {
                        }
                        // Pickup proceeds whether or not the box was ticked.
                        confirmToTakeFood(orderId);
                    }).show();
        }

    }

    private void confirmToTakeFood(long orderId) {
        LauEntityRequest request = ApiClient.startServiceRequest(orderId);
        // Sent with the CONFIRM_TO_TAKEFOOD code, so on success httpCallback refreshes this list
        // and posts a refresh event.
        CallServer.getInstance().request(CONFIRM_TO_TAKEFOOD, mContext, request, httpCallback, false, true, "正在取餐,请稍等...");
    }

    private void showStoreCodeDialog(String ordernumber, int position) {
        // The dialog is built first, and its views are fetched so the request callback can fill
        // them. It cannot be cancelled, so it closes only through the confirm button, which also
        // refreshes the list.
        MaterialDialog materialDialog = new MaterialDialog.Builder(SearchOrderActivity.this)
                .title("请凭二维码存餐")
                .customView(R.layout.dialog_storecode, true)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // 刷新加载数据
                    mRefreshLayout.autoRefresh();
                    dialog.dismiss();
                })
                .build();

        // Looked up from the dialog's custom view after build, since the request callback fills
        // them once the code arrives.
        ImageView iv_storeCode = (ImageView) materialDialog.findViewById(R.id.iv_storeCode);
        LoadingIndicatorView avi_loading = (LoadingIndicatorView) materialDialog.findViewById(R.id.avi_loading);
        // Showing the spinner before the request makes the dialog visible immediately while the
        // code loads.
        materialDialog.setCancelable(false);
        avi_loading.show();
        materialDialog.show();
        LauEntityRequest<HttpEntity> request = ApiClient.getStoreCodeRequest(ordernumber);
        CallServer.getInstance().request(GET_STORE_CODE, mContext, request, (what, response) -> {
            if (response.isSucceed()) {
                String data = response.get().getData();
                // The response data string is encoded as a 400 by 400 pixel QR bitmap. If encoding
                // yields null, the image view is still shown but stays empty.
                Bitmap qrcodeBitmap = CodeCreator.createQRCode(data, 400, 400, null);
                if (qrcodeBitmap != null) {
                    iv_storeCode.setImageBitmap(qrcodeBitmap);
                }
                avi_loading.hide();
                iv_storeCode.setVisibility(View.VISIBLE);
            } else {
                // On failure the default error image replaces the code and the server's message is
                // shown, so the dialog never stays stuck on the spinner.
                GlideManager.loadImg(R.mipmap.default_error, iv_storeCode);
                avi_loading.hide();
                iv_storeCode.setVisibility(View.VISIBLE);
                showPuddingErrorView(response.error());
            }
        }, false, false);
    }

    /**
     * Sends the order number with the SEND_TAKEFOODCODE_TO_ORDERUSER code. httpCallback then shows
     * either a success notice or the server error.
     */
    private void sendTakeFoodCodeToOrderUser(String ordernumber) {
        LauEntityRequest request = ApiClient.sendTakeFoodCodeToOrderUserRequest(ordernumber);
        CallServer.getInstance().request(SEND_TAKEFOODCODE_TO_ORDERUSER, mContext, request, httpCallback, false, true, "正在发送取餐码,请稍等...");
    }

    /**
     * An empty number only shows a warning. Otherwise confirming the dialog goes through the
     * permission request before any call is placed.
     */
    private void showCallPhoneDialog(String name, String phoneNumber) {
        if (EmptyUtils.isNotEmpty(phoneNumber)) {
            new MaterialDialog.Builder(mContext)
                    .iconRes(R.mipmap.ic_dialog_callphone)
                    .maxIconSize(ConvertUtils.dp2px(48))
                    .title(name)
                    .content(phoneNumber)
                    .positiveText("拨打")
                    .onPositive((dialog, which) ->
                            // 申请拨打电话权限
                            requestCallPhonePermission(phoneNumber)
                    )
                    .negativeText("取消")
                    .show();
        } else {
            showPuddingWarnView("未留下联系方式！");
        }
    }

    /**
     * Requests CALL_PHONE through HiPermission with a custom title and explanation. Both onFinish
     * and onGuarantee start an ACTION_CALL intent, which dials the number directly instead of
     * opening the dialer. A denial shows an error, and closing the prompt does nothing.
     */
    private void requestCallPhonePermission(String contactNumber) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.mipmap.permission_ic_callphone));
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg("为了你能快速的联系商家及客服，我们需要你授予APP的拨打电话权限！若拒绝，则无法在APP内联系商家、下单用户及客服！")
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        KLog.json("onFinish");
                        //直接进行拨打电话
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        showPuddingErrorView("你已拒绝了拨打电话的权限，无法在APP内拨打电话！");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        //直接进行拨打电话
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));

                    }
                });

    }

    /**
     * Name and number are shown on two title lines above the relation items. Position 0 reaches
     * the default branch and places a call. Position 1 asks for SMS permission with smsWay 1.
     */
    private void showContactUsersDialog(String name, String phoneNumber) {
        new MaterialDialog.Builder(mContext)
                .iconRes(R.mipmap.ic_dialog_callphone)
                .maxIconSize(ConvertUtils.dp2px(48))
                .title(name + "\n" + phoneNumber)
                .items(relation)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 1:
                            // 发送短信
                            requestSendSmsPermission(phoneNumber, 1);
                            break;
                        case 2:
                            // 发送短信
                            requestSendSmsPermission(phoneNumber, 1);
                            break;
                        default:
                            // 拨打电话
                            //申请拨打电话权限
                            requestCallPhonePermission(phoneNumber);
                            break;
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * The message body comes from the "default_sms_template" preference and falls back to the
     * string resource of the same name. With smsWay 0 the SMS is sent silently through SmsUtil.
     * Other values use sendSmsWithBody. Only onFinish shows a success notice after silent sending,
     * delayed by 1000 ms.
     */
    private void requestSendSmsPermission(String contactNumber, int smsWay) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.SEND_SMS, "发送短信", R.mipmap.permission_ic_send_sms));
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg(getString(R.string.reques_send_sms_permission_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        KLog.json("onFinish");
                        if (smsWay == 0) {
                            SmsUtil.sendSmsBySilent(mContext, contactNumber, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                            ViewUtils.runOnUiThreadDelayed(() -> showPuddingSuccessView("短信发送成功!"), 1000);

                        } else {
                            SmsUtil.sendSmsWithBody(mContext, contactNumber, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        if (smsWay == 0) {
                            //静默发送
                            SmsUtil.sendSmsBySilent(mContext, contactNumber, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        } else {
                            SmsUtil.sendSmsWithBody(mContext, contactNumber, SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template)));
                        }
                    }
                });
    }

    /**
     * Opens the authentication status screen and passes the current workerAuth value under the key
     * "id".
     */
    private void showAuthenticateStatusActivityDialog() {
        // 认证状态
        new MaterialDialog.Builder(SearchOrderActivity.this)
                .title("温馨提示")
                .content("认证还未生效，查看状态？")
                .canceledOnTouchOutside(true)
                .positiveText("立即查看")
                .onPositive((dialog, which) -> {
                    Bundle latestBundle = new Bundle();
                    latestBundle.putInt("id", mWorkerInfoModle.getWorkerAuth());
                    ActivityUtils.startActivity(latestBundle, RealNameSystemAuthenticateStatusActivity.class);
                })
                .negativeText("再等等吧")
                .show();
    }

    /**
     * Shown when workerAuth is 0 or 1. Its confirm button opens the real-name authentication
     * screen.
     */
    private void showToAuthenticateDialog() {
        // 未认证时提醒去认证页面
        new MaterialDialog.Builder(SearchOrderActivity.this)
                .title("温馨提示")
                .content("认证后即可抢单，立即认证？")
                .canceledOnTouchOutside(true)
                .positiveText("去认证")
                .onPositive((dialog, which) -> ActivityUtils.startActivity(RealNameSystemAuthenticateActivity.class))
                .negativeText("再等等吧")
                .show();
    }

    /**
     * The worker's open state must equal 1, or only the start-working reminder appears. When it
     * does, a config value of 0 sends the grab request at once, and any other value asks first.
     * Both models were checked as non-null by the caller.
     */
    private void judgeIsItPossibleGrabOrders(long orderId) {
        if (mWorkerInfoModle.getWorkerOpenState() != 1) {
            // 配送员未开工 -> 无法接单
            remindStartWorkingDialog();
        } else {
            // 配送员可以抢单,判断用户是否勾選再也不提示我,那样就直接抢单,否则询问是否抢单
            KLog.json("抢单提示框: " + mUserConfigModle.getUserRobOrderDialog());
            if (mUserConfigModle.getUserRobOrderDialog() == 0) {
                // 抢单请求
                robOrder(orderId);
            } else {
                // 提示是否抢单
                showGradOrdersRemind(orderId);
            }
        }
    }

    /**
     * Sent with the ROB_ORDER code, so httpCallback refreshes lists on success and handles logic
     * code -997 on failure.
     */
    private void robOrder(long orderId) {
        LauEntityRequest request = ApiClient.grabOrdersRequestV2(orderId);
        CallServer.getInstance().request(ROB_ORDER, mContext, request, httpCallback, false, true, "抢单中...");
    }

    /**
     * Same "don't ask again" pattern as finishing. A ticked box stores 0 for this user before the
     * grab request is sent.
     */
    private void showGradOrdersRemind(long orderId) {
        new MaterialDialog.Builder(SearchOrderActivity.this)
                .title("温馨提示")
                .content(getString(R.string.item_order_dialog_rob_content))
                .positiveText("确认")
                .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    // 点击了不再提示,那么将保存不再提示的配置信息到数据库中
                    if (dialog.isPromptCheckBoxChecked()) {
                        mUserConfigModle.setUserRobOrderDialog(0);
                        mUserConfigModle.saveOrUpdate("userId = ?", String.valueOf(mUserConfigModle.getUserId()));
                    }

                    // 抢单请求
                    robOrder(orderId);
                }).show();
    }

    /**
     * Runners pass a single-click check and must have an open state of 1 from NavUtils, or they
     * get the start-working reminder. Any role other than "role_runner", including "role_sorter",
     * opens the detail screen at once with the sorter role.
     */
    private void toOrderDetailInfoActivity(long serviceOrderSourceId) {
        if (mRoleType.equals("role_runner")) {
            // NavUtils.isSingleClick filters rapid repeated taps so that one tap opens a single
            // detail screen.
            if (NavUtils.isSingleClick()) {
                if (NavUtils.getWorkerOpenState() != 1) {
                    // 配送员在未开工的状态下,提示配送员开工
                    remindStartWorkingDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", serviceOrderSourceId);
                    bundle.putString("roleType", "role_runner");
                    ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", serviceOrderSourceId);
            bundle.putString("roleType", "role_sorter");
            ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);

        }

    }

    /**
     * Both buttons only close the dialog. It is also shown when a runner opens an order without
     * having started work.
     */
    private void remindStartWorkingDialog() {
        new MaterialDialog.Builder(SearchOrderActivity.this)
                .title("温馨提示")
                .content("还未开工！暂时无法接单!")
                .canceledOnTouchOutside(true)
                .positiveText("知道了")
                .onPositive((dialog, which) -> {
                })
                .negativeText("再等等吧")
                .negativeColor(ColorUtils.getColor(R.color.text_color))
                .show();
    }

    /**
     * Runs on the main thread. It replaces the query with the scanned data, shows it in the field
     * and refreshes. This needs setTitleBar to have created mEtSearch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanToSearchEvent(ScanToSearchEvent event) {
        mSearchText = event.getSearchData();
        mEtSearch.setText(mSearchText);
        // 自动刷新加载数据
        mRefreshLayout.autoRefresh();
    }

    /**
     * Shared handler for the requests sent with the class's request codes. Responses that arrive
     * after the activity starts finishing are dropped, so no view is touched then. Each code shows
     * its own success or error message. Pickup and grabbing also refresh and post ToRefreshWrap
     * with 4 and 3 respectively. Finishing deletes local records and posts a CommonEvent.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {

            if (isFinishing()) {
                return;
            }
            boolean isSucceed = response.isSucceed();
            switch (what) {
                case CONFIRM_TO_TAKEFOOD:
                    if (isSucceed) {
                        showPuddingSuccessView("取餐成功");
                        // 刷新订单列表
                        mRefreshLayout.autoRefresh();
                        EventBus.getDefault().post(new ToRefreshWrap("1", 4));
                    } else {// 直接将拿到的错误信息提示用户
                        String error = response.error();
                        showPuddingWarnView(error);
                    }
                    break;
                case FINISH_SERVICE:
                    if (isSucceed) {
                        showPuddingSuccessView("已确认完成");
                        // Removes local StoreOrRevokeRecordBean rows whose ordernumber equals
                        // mOrdernumber as it stands when the response arrives.
                        LitePal.deleteAll(StoreOrRevokeRecordBean.class, "ordernumber=?", mOrdernumber);
                        mRefreshLayout.autoRefresh();
                        //更新我的钱包余额
                        EventBus.getDefault().post(new CommonEvent("finishOrder","完成订单,我的钱包金额变化"));
                    } else {// 直接将拿到的错误信息提示用户
                        String error = response.error();
                        showPuddingWarnView(error);
                    }
                    break;
                case SEND_TAKEFOODCODE_TO_ORDERUSER:
                    if (isSucceed) {
                        showPuddingSuccessView("发送成功");
                    } else {// 直接将拿到的错误信息提示用户
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
                case ROB_ORDER:
                    if (isSucceed) {
                        // 刷新订单列表
                        mRefreshLayout.autoRefresh();
                        // 抢单成功后,刷新区域的订单列表数据
                        EventBus.getDefault().post(new ToRefreshWrap("1", 3));
                    } else {// 直接将拿到的错误信息提示用户
                        int logicCode = response.getLogicCode();
                        // Only logic code -997 also refreshes the list. Every failure, including
                        // this one, then shows the server's error text.
                        if (logicCode == -997) {
                            mRefreshLayout.autoRefresh();
                        }
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentLayout() {
        // Layout that holds the title bar, the refresh layout and the recycler used by the base
        // refresh activity.
        return R.layout.fast_layout_title_refresh_recycler;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public boolean isRestricted() {
        return true;
    }
}
