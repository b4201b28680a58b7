/*
 * Shows one paged list of delivery orders for a status ("new", "waitingToTake" or
 * "waitingToComplete") taken from the arguments, or later from a ToRefreshWrap event. A
 * pull-to-refresh resets pageStart, clears the adapter and calls startReuqest. Load-more calls
 * startReuqest again. Each successful response goes to setupListView, which appends one page,
 * advances pageStart and sets noMoreData on a short page. Item button clicks branch on the view id
 * and the current status into dialogs that place calls, show a store code, grab an order, confirm
 * pickup or confirm delivery. The local WorkerInfoBean and UserConfig records decide whether
 * grabbing is allowed and whether confirmation prompts appear. EventBus is registered in initView
 * and unregistered in onDestroy.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateStatusActivity;
import com.alvolix.distributor.adapter.OrderListAdapter;
import com.alvolix.distributor.entity.MerchandiseInfoBean;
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
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.Toasts;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.view.imageload.loader.ImageLoader;
import com.alvolix.distributor.fast.widget.loadingindicatorview.LoadingIndicatorView;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

@SuppressWarnings({ "unchecked", "StatementWithEmptyBody", "ConstantConditions" })
public class NewOrderListFragment extends LauFragment {
  RecyclerView mRecyclerview;
  SmartRefreshLayout mRefreshLayout;
  StateLayout mStatelayout;
  private OrderListAdapter mAdapter;
  private LauEntityRequest<HttpEntity> mOrderListRequest;
  private List<Order> mList;
  // The 1-based number of the next page to fetch. A refresh resets it to 1, and it is incremented
  // only after a page has been appended.
  private int pageStart = 1;
  // Set when a page comes back shorter than ConstantValues.PAGESIZE. While it is set, load-more
  // only marks the footer as finished instead of sending a request, until a refresh clears it.
  boolean noMoreData = false;

  private WorkerInfoBean mWorkerInfoBean;
  // Compared with equals in startReuqest and in the click handler, so it must be non-null before a
  // refresh or a button click runs.
  private String mOrderStatus;//接单页面带状态flag
  private int mTypetag = 0;
  // The fragment keeps two UserConfig copies. mUserConfig drives the pickup and delivery prompts;
  // userConfig drives the grab prompt and is re-read on each item click.
  private UserConfig mUserConfig;
  private UserConfig userConfig;

  // Puts the status under "orderStatus" in the arguments, where initView reads it back.
  public static NewOrderListFragment newInstantiate(String orderStatus) {
    NewOrderListFragment fragment = new NewOrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("orderStatus", orderStatus);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getResourceId() {
    return R.layout.fragment_commonrlvlist;
  }

  @Override public void init() {

  }

  // Registers with EventBus only if this instance is not registered yet, so calling initView again
  // does not register twice.
  @Override public void initView(View view) {
    if (getArguments() != null) {
      mOrderStatus = getArguments().getString("orderStatus");
    }
    mUserConfig = DataSupport.findFirst(UserConfig.class);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initRecyclerView();
  }

  private void initRecyclerView() {
    mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerview.setNestedScrollingEnabled(false);
    mAdapter = new OrderListAdapter(mOrderStatus);
    mRecyclerview.setAdapter(mAdapter);
    setupListener();
  }

  private void setupListener() {
    // The refresh clears the adapter data and redraws it before requesting, so page 1 replaces the
    // old list instead of being appended to it.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      noMoreData = false;
      pageStart = 1;
      mAdapter.getData().clear();
      refreshLayout.setNoMoreData(false);
      mAdapter.notifyDataSetChanged();
      startReuqest();
    }).setOnLoadMoreListener(refreshLayout -> {
      // Once noMoreData is set, scrolling to the end sends no request; only a refresh clears the
      // flag.
      if (noMoreData) {
        refreshLayout.setNoMoreData(true);
      } else {
        startReuqest();
      }
    });
    mStatelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
      // The state layout's retry button goes through autoRefresh, so it performs the same reset as
      // a pull-to-refresh.
      @Override public void refreshClick() {
        mRefreshLayout.autoRefresh();
      }

      @Override public void loginClick() {
        LoginUtil.getInstance().logout(getActivity());
      }
    });
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Both local records are re-read on every child click, so changes made elsewhere are seen.
      // The order's content JSON is parsed for its order number before the switch, whichever child
      // was clicked.
      mWorkerInfoBean = DataSupport.findFirst(WorkerInfoBean.class);
      Order order = mAdapter.getData().get(position);
      long serviceOrderId = order.getServiceOrderId();
      userConfig = DataSupport.findFirst(UserConfig.class);
      String serviceOrderContent = order.getServiceOrderContent();
      MerchandiseInfoBean jsonData =
          new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);
      String ordernumber = jsonData.getOrdernumber();
      long serviceOrderSourceId = order.getServiceOrderSourceId();
      switch (view.getId()) {
        case R.id.sbt_grabOrders://抢单
          if (EmptyUtils.isNotEmpty(mWorkerInfoBean) && EmptyUtils.isNotEmpty(userConfig)) {
            KLog.json("配送员认证状态: " + mWorkerInfoBean.getWorkerAuth() + "  "
                + mWorkerInfoBean.getWorkerAuth() + "   " + mWorkerInfoBean.getWorkerOpenState());
            int workerAuth = mWorkerInfoBean.getWorkerAuth();
            // A workerAuth of 0 or 1 offers authentication, 5 moves on to the open-state check,
            // and any other value offers the authentication status screen.
            if (workerAuth == 1 || workerAuth == 0) {
              showToAuthenticateDialog();
            } else if (workerAuth == 5) {
              judgeIsItPossibleGrabOrders(position, serviceOrderId);
            } else {
              showAuthenticateStatusActivityDialog();
            }
          } else {
            showPuddingWarnView(getString(R.string.base_error));
          }
          break;
        case R.id.sbt_confirmComplete:
          //判断状态
          if (mOrderStatus.equals("waitingToTake")) {
            showConfirmToTakeFoodDialog(serviceOrderId);
          } else if (mOrderStatus.equals("waitingToComplete")) {
            finishServiceDialog(serviceOrderId);
          }
          break;
        case R.id.sbt_callPhone:
          //判断状态
          if (mOrderStatus.equals("waitingToTake")) {
            showCallBusinessPhoneDialog(order.getServiceOrderPickupContactNumber());
          } else if (mOrderStatus.equals("waitingToComplete")) {
            showContactOrderUserDialog(ordernumber, order.getServiceOrderDeliveryContactNumber());
          }
          break;
        case R.id.sbt_storeCode:
          showStoreCodeDialog(ordernumber);
          break;
        case R.id.ly_orderDetail://点击订单item
          Bundle bundle = new Bundle();
          // The detail screen receives the source order id and the whole Order as a Parcelable.
          bundle.putLong("orderId", serviceOrderSourceId);
          bundle.putParcelable("data", order);
          ActivityUtils.startActivity(bundle, OrderDetailInfoActivity.class);
          break;
      }
    });
  }

  private void showStoreCodeDialog(String orderNumber) {
    MaterialDialog dialog =
        new MaterialDialog.Builder(getActivity()).title("请凭二维码存餐").customView(R.layout.dialog_storecode, true)
            .positiveText("确定").build();
    ImageView view = (ImageView) dialog.findViewById(R.id.iv_storeCode);
    LoadingIndicatorView loadingIndicatorView =
        (LoadingIndicatorView) dialog.findViewById(R.id.avi_loading);
    // The spinner shows while the request runs and is hidden on both outcomes. The image view is
    // made visible only on success.
    loadingIndicatorView.show();
    dialog.show();
    request(2, ApiClient.getStoreCodeRequest(orderNumber), (code, result) -> {
      if (result.isSucceed()) {
        HttpEntity entity = result.get();
        String data = entity.getData();
        // The response data is JSON; its "url" field is appended to the fixed image host to form
        // the address that is loaded into the dialog's image view.
        String imgUrl = JsonUtils.getString(data, "url");
        ImageLoader.with(getActivity())
            .url("http://images.example/takeout/" + imgUrl)
            .error(R.drawable.ic_error)
            .into(view);
        loadingIndicatorView.hide();
        view.setVisibility(View.VISIBLE);
      } else {
        loadingIndicatorView.hide();
        showPuddingErrorView(result.error());
      }
    }, false, false);
  }

  private void showContactOrderUserDialog(String orderNumber, String phoneNumber) {
    new MaterialDialog.Builder(getActivity()).title("联系用户")
        .positiveText("确认")
        .negativeText("取消")
        .items(R.array.contactorderuser)
        .itemsCallback((dialog, itemView, position, text) -> {
          // Item 0 places a phone call; any other item sends the pickup code to the order user
          // instead.
          if (position == 0) {//拨打电话
            // Without the CALL_PHONE permission, the handler asks for it with request code 111 on
            // API 23 and above, then returns without calling. Below API 23 the permission is
            // granted at install time, so the request is only needed from M on.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {//检测电话权限
              if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 111);
              }
              return;
            }
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
          } else {
            sendTakeFoodCodeToOrderUser(orderNumber);
          }
        })
        .show();
  }

  private void sendTakeFoodCodeToOrderUser(String orderNumber) {
    request(6, ApiClient.sendTakeFoodCodeToOrderUserRequest(orderNumber), (code, result) -> {
      if (result.isSucceed()) {
        showPuddingSuccessView("发送成功");
      } else {
        String errorMsg = result.error();
        showPuddingErrorView(errorMsg);
      }
    }, false, true, "正在发送取餐码,请稍等...");
  }

  private void showCallBusinessPhoneDialog(String phoneNumber) {
    // A null or empty pickup number shows a warning instead of the call dialog.
    if (EmptyUtils.isNotEmpty(phoneNumber)) {
      new MaterialDialog.Builder(getActivity()).title("联系TA")
          .content(phoneNumber)
          .positiveText("拨打")
          .onPositive((dialog, which) -> {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {//检测电话权限
              if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 111);
              }
              return;
            }
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
          })
          .negativeText("取消")
          .show();
    } else {
      showPuddingWarnView("商家电话未留下联系方式!");
    }
  }

  private void showAuthenticateStatusActivityDialog() {
    new MaterialDialog.Builder(getActivity()).title("温馨提示")
        .content("认证还未生效，查看状态？")
        .canceledOnTouchOutside(true)
        .positiveText("立即查看")
        .onPositive((dialog, which) -> {
          Bundle bundle = new Bundle();
          // Passes the current workerAuth value under the key "id" to the status screen.
          bundle.putInt("id", mWorkerInfoBean.getWorkerAuth());
          ActivityUtils.startActivity(bundle, RealNameSystemAuthenticateStatusActivity.class);
        })
        .negativeText("再等等吧")
        .show();
  }

  private void judgeIsItPossibleGrabOrders(int position, long serviceOrderId) {
    // Grabbing needs a workerOpenState of 1. After that, a userRobOrderDialog of 0 skips the
    // reminder and grabs at once.
    if (mWorkerInfoBean.getWorkerOpenState() == 1) {
      if (userConfig.getUserRobOrderDialog() == 0) {//是否抢单提醒
        robOrder(serviceOrderId);
      } else {
        showGradOrdersRemind(serviceOrderId);
      }
    } else {
      showPuddingWarnView(getString(R.string.item_order_clerk_work_open_state));//当前不可接单
    }
  }

  private void showGradOrdersRemind(long serviceOrderId) {
    new MaterialDialog.Builder(getActivity()).title("温馨提示")
        .content(getString(R.string.item_order_dialog_rob_content))
        .positiveText("确认")
        .checkBoxPromptRes(R.string.dont_ask_again, false, null)
        .onAny((dialog, which) -> {
          // Ticking the box stores 0, so later grabs take the no-reminder branch in
          // judgeIsItPossibleGrabOrders. The row is matched by userId.
          if (dialog.isPromptCheckBoxChecked()) {
            userConfig.setUserRobOrderDialog(0);
            userConfig.saveOrUpdate("userId = ?", String.valueOf(userConfig.getUserId()));
          }
          robOrder(serviceOrderId);
        })
        .show();
  }

  private void robOrder(long serviceOrderId) {
  }

  /**
   * 配送员认证提醒弹框
   */
  private void showToAuthenticateDialog() {
    new MaterialDialog.Builder(getActivity()).title("温馨提示")
        .content("认证后即可抢单，立即认证？")
        .canceledOnTouchOutside(true)//控制在弹框外部是否可以点击 true 可以 false 不可以
        .positiveText("去认证")
        .onPositive((dialog, which) -> {
          Intent intent = new Intent(getActivity(), RealNameSystemAuthenticateActivity.class);
          startActivity(intent);
        })
        .negativeText("再等等吧")
        .show();
  }

  /**
   * 确认取餐弹框判断
   */
  private void showConfirmToTakeFoodDialog(long serviceOrderId) {
    // The fresh read is checked and then kept in mUserConfig, whose flag is read and written.
    UserConfig userConfigOne = DataSupport.findFirst(UserConfig.class);
    // If there is no UserConfig row, nothing happens: no dialog appears and no request is sent.
    if (EmptyUtils.isNotEmpty(userConfigOne)) {
      mUserConfig = userConfigOne;
      // A value of 0 is what the dialog below stores when "don't ask again" is ticked, so pickup
      // then goes straight to the request.
      if (mUserConfig.getUserBeginServiceDialog() == 0) {//是否设置提醒
        confirmToTakeFood(serviceOrderId);
        return;
      }
      new MaterialDialog.Builder(getActivity()).title("温馨提示")
          .content("是否确认取餐？")
          .positiveText("确认")
          .negativeText("取消")
          .checkBoxPromptRes(R.string.dont_ask_again, false, null)// 设置一个复选框
          .onAny((dialog, which) -> {
            if (dialog.isPromptCheckBoxChecked()) {
              mUserConfig.setUserBeginServiceDialog(0);
              // saveOrUpdate matches the row by userId, so the prompt setting persists across
              // launches for this user.
              mUserConfig.saveOrUpdate("userId = ?", String.valueOf(mUserConfig.getUserId()));
            }
            confirmToTakeFood(serviceOrderId);
          })
          .show();
    }
  }

  /**
   * 确认送达提醒
   */
  private void finishServiceDialog(long serviceOrderId) {
    // Uses the cached mUserConfig, loaded in initView or by the last pickup check, instead of
    // re-reading it. A null config shows the base error toast.
    if (mUserConfig != null) {
      if (mUserConfig.getUserFinishServiceDialog() == 0) {//是否设置提醒
        finishServiceRequest(serviceOrderId);
        return;
      }
      new MaterialDialog.Builder(getActivity()).title("温馨提示")
          .content("是否确认送达？")
          .positiveText("确认")
          .negativeText("取消")
          .checkBoxPromptRes(R.string.dont_ask_again, false, null)// 设置一个复选框
          .onAny((dialog, which) -> {
            if (dialog.isPromptCheckBoxChecked()) {
              mUserConfig.setUserFinishServiceDialog(0);
              mUserConfig.saveOrUpdate("userId = ?", String.valueOf(mUserConfig.getUserId()));
            }
            finishServiceRequest(serviceOrderId);
          })
          .show();
    } else {
      Toasts.showShort(getActivity().getString(R.string.base_error));
    }
  }

  /**
   * 确认取餐接口
   */
  private void confirmToTakeFood(long serviceOrderId) {
    request(1, ApiClient.startServiceRequest(serviceOrderId), (code, result) -> {
      if (result.isSucceed()) {
        showPuddingSuccessView("取餐成功");
        this.mRefreshLayout.autoRefresh();
        // Flag 4 is posted to every registered subscriber, this fragment included. onMainEventBus
        // turns it into the waitingToComplete status and then refreshes.
        EventBus.getDefault().post(new ToRefreshWrap("1", 4));
      } else {
        String errorMsg = result.error();
        showPuddingWarnView(errorMsg);
      }
    }, false, true, "正在取餐,请稍等...");
  }

  /**
   * 送达:
   */
  private void finishServiceRequest(long serviceOrderId) {
    request(1, ApiClient.finishServiceRequest(serviceOrderId), (code, result) -> {
      if (result.isSucceed()) {
        showPuddingSuccessView("已确认完成");
        mRefreshLayout.autoRefresh();
      } else {
        showPuddingWarnView(result.error());
      }
    }, false, true, "请稍等...");
  }

  private void startReuqest() {
    //判断状态
    if (mOrderStatus.equals("new")) {
      mOrderListRequest = ApiClient.getOrderServiceListRequest(pageStart, "new");
      KLog.json("调用新订单接口");
    } else if (mOrderStatus.equals("waitingToTake")) {
      KLog.json("调用待取餐");
      mOrderListRequest = ApiClient.getOrderServiceListRequest(pageStart, "waitingToTake");
    } else if (mOrderStatus.equals("waitingToComplete")) {
      KLog.json("调用待完成");
      mOrderListRequest = ApiClient.getOrderServiceListRequest(pageStart, "waitingToComplete");
    }
    request(0, mOrderListRequest, (code, result) -> {
      if (result.isSucceed()) {
        HttpEntity httpEntity = result.get();
        String data = httpEntity.getData();
        Gson gson = new Gson();
        OrderListV2Bean resultBean = gson.fromJson(data, OrderListV2Bean.class);
        setupListView(resultBean);
      } else if (result.getLogicCode() == 401) {
        String error = result.error();
        mStatelayout.showLoginView(error);
      } else {
        String error = result.error();
        mStatelayout.showErrorView(error);
      }
      // Both finish calls run on every outcome, so neither the refresh header nor the load-more
      // footer is left spinning.
      mRefreshLayout.finishRefresh();
      mRefreshLayout.finishLoadMore();
    }, false, false);
  }

  private void setupListView(OrderListV2Bean bean) {
    mList = bean.getList();
    // The parent's order count is refreshed for every page received, even when the page turns out
    // to be empty.
    updateTitle();
    mStatelayout.showContentView();
    // Only an empty first page shows the empty view. For example, if PAGESIZE is 10, a second page
    // of 7 orders sets noMoreData, appends 7 rows and moves pageStart to 3.
    if (pageStart == 1 && EmptyUtils.isEmpty(mList)) {
      mStatelayout.showEmptyView("暂时没有订单哟,过会再来看看吧");
      return;
    }
    if (mList.size() < ConstantValues.PAGESIZE) {
      noMoreData = true;
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
    mAdapter.addData(mList);
    pageStart++;
  }

  // The initial load waits until the fragment is first visible. Both records are read just before
  // the first refresh.
  @Override protected void onFragmentFirstVisible() {
    mWorkerInfoBean = DataSupport.findFirst(WorkerInfoBean.class);
    userConfig = DataSupport.findFirst(UserConfig.class);
    mRefreshLayout.autoRefresh();
  }

  //接收eventbus消息
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainEventBus(ToRefreshWrap bean) {
    // Flags 1, 3 and 4 select new, waitingToTake and waitingToComplete. Any other flag keeps the
    // current status but still refreshes.
    int firstFlag = bean.getFlag();
    bean.getMessage();
    if (1 == firstFlag) {
      mOrderStatus = "new";
    } else if (3 == firstFlag) {
      mOrderStatus = "waitingToTake";
    } else if (4 == firstFlag) {
      mOrderStatus = "waitingToComplete";
    }
    mRefreshLayout.autoRefresh();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    //用完注销注册接口
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  //更新标头显示的订单数字数据
  private void updateTitle() {
    // Expects the parent fragment to be a SnatchOrderFragment; any other parent makes this cast
    // throw ClassCastException.
    SnatchOrderFragment fragment = (SnatchOrderFragment) this.getParentFragment();
    fragment.getNewOrderCount();
  }
}
