/*
 * Shows the courier's personal center: avatar, name, star rating, verification status, today's and
 * total income, wallet balance, and links to other screens; it also lets the user switch
 * order-grabbing mode and call the agent. beforeSetContentView reads the stored login record and
 * saved mode, then initView wraps the refresh layout in a LoadSir page whose converter picks the
 * loading, success, timeout or error state. loadData fires a profile request and an order-summary
 * request; only the profile one drives the load page and ends the refresh. A confirmed mode change
 * updates the database, shared preferences, the label, and posts an event.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.HistoryBillListNewActivity;
import com.alvolix.distributor.activity.MyWalletNewActivity;
import com.alvolix.distributor.activity.PersonalInfoActivity;
import com.alvolix.distributor.activity.SettingActivity;
import com.alvolix.distributor.activity.SmsTemplateSettingActivity;
import com.alvolix.distributor.activity.WithdrawMoneyHistoryRecordListActivity;
import com.alvolix.distributor.entity.PersonInfoBean;
import com.alvolix.distributor.entity.datasupport.HuawuUserModle;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.ChangeGradOrderTypeEvent;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.fragment.FastTitleFragment;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.RatingBar;
import com.alvolix.distributor.widget.loadsir.callback.ErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadingLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NeedLoginLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.SuccessLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.TimeoutLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.core.LoadService;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MyFragment extends FastTitleFragment {
  @BindView(R.id.ly_rootview)
  LinearLayout            mLyRootview;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout      mRefreshLayout;
  @BindView(R.id.slv_content)
  NestedScrollView        mSlvContent;
  @BindView(R.id.ly_myinfo)
  LinearLayout            mLyMyinfo;
  @BindView(R.id.iv_userimg)
  ImageView               mIvUserimg;
  @BindView(R.id.tv_username)
  TextView                mTvUsername;
  @BindView(R.id.rtb_usergrade)
  RatingBar               mRtbUsergrade;
  @BindView(R.id.tv_usersate)
  TextView                mTvUsersate;
  @BindView(R.id.stv_historyBillList)
  SuperTextView           mStvHistoryBillList;
  @BindView(R.id.stv_income)
  SuperTextView           mStvIncome;
  @BindView(R.id.stv_wallet)
  SuperTextView           mStvWallet;
  @BindView(R.id.stv_grabOrdersType)
  SuperTextView           mStvGrabOrdersType;
  @BindView(R.id.stv_customerphone)
  SuperTextView           mStvCustomerphone;
  @BindView(R.id.stv_smsTemplateSetting)
  SuperTextView           mStvSmsTemplateSetting;
  @BindView(R.id.stv_withdrawMoneyHistoryRecordList)
  SuperTextView           mStvWithdrawMoneyHistoryRecordList;
  @BindView(R.id.stv_setting)
  SuperTextView           mStvSetting;
  //骑手信息
  private WorkerInfoModle                        mWorkerInfoModle;
  /**
   * Taken from the profile response in setUpView and saved to the local database there.
   */
  private HuawuUserModle                         mHuawuUserModle;
  private PersonInfoBean                         mPersonInfoBean;
  //接单模式 自主抢单,扫码抢单 1是扫码抢单, 0是自主抢单
  private String                                 mUserGradOrderType = "0";
  /**
   * Raw long values from the order-summary response; the amounts pass through NavUtils.changeF2Y
   * before display, while the counts are shown as they are.
   */
  private long                                   mTodayOrderAoument;
  private long                                   mTodayOrderCount;
  private long                                   mAllOrderCount;
  private long                                   mAllOrderAoument;
  //数据库数据
  private LoginInfoModle                         mLoginInfoModleFromDb = new LoginInfoModle();
  /**
   * Shown in the call dialog and dialled as is, unless a profile response carries a non-empty
   * AgentInfo whose agentPhone replaces it.
   */
  private String                                 mAgentPhone = "000-00000000";
  private LoadService                            mLoadService;
  private long                                   mWalletAmount;
  /**
   * Request id passed to CallServer for the mode change; the profile and summary requests use 0
   * and 2.
   */
  private static final int CHANGE_GRADORDER_TYPE = 10003;
  private String mGradOrderTypeFromDb;
  /**
   * Label and index of the mode picked in the dialog, set before the request so the success
   * handler can use both; the index is what is sent to the server.
   */
  private String mChoiceGradOrderTypeStr;
  private int selectGradOrderType = 0;

  @Override
  public void setTitleBar(TitleBarView titleBar) {
    titleBar.setLeftTextDrawable(null).setTitleMainText("我的");
  }

  @Override
  public int getContentLayout() {
    return R.layout.fragment_my;
  }

  @Override
  public boolean isEventBusEnable() {
    return true;
  }

  @Override
  public void beforeSetContentView() {
    //获取数据库信息
    mLoginInfoModleFromDb = NavUtils.getLoginInfoModleFromDb();
    // A true scan-code flag selects item 1 of the gradOrderType array and false selects item 0,
    // the same index order the mode dialog uses.
    if (SPUtils.getInstance().getBoolean("gradorder_type_scancode")) {
      mGradOrderTypeFromDb =
          getResources().getStringArray(R.array.gradOrderType)[1];
    } else {
      mGradOrderTypeFromDb =
          getResources().getStringArray(R.array.gradOrderType)[0];
    }
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Retry shows the loading page again and reruns both requests.
    mLoadService = LoadSir.getDefault().register(mRefreshLayout, retryView -> {
      mLoadService.showCallback(LoadingLoadSirCallback.class);
      loadData();
    }, result -> {
      int logicCode = result.getLogicCode();
      boolean success = result.isSucceed();
      String message = result.error();
      // Checked in order: logic code 401 picks the need-login page even on success, then success,
      // then a failure whose message equals the network-exception string picks timeout, and
      // anything else the error page.
      return logicCode == 401 ? NeedLoginLoadSirCallback.class
          : success ? SuccessLoadSirCallback.class
              : message.equals(StringUtils.getString(R.string.http_exception_network)) ? TimeoutLoadSirCallback.class
                  : ErrorLoadSirCallback.class;
    });
    // This stays until getClerkInfo's callback passes the result to showWithConvertor.
    mLoadService.showLoadingCallback("正在获取用户信息,请稍等...");
    mStvIncome.setLeftTopTextIsBold(true).setRightTopTextIsBold(true);
    // Relies on beforeSetContentView having already set mGradOrderTypeFromDb.
    mStvGrabOrdersType.setRightString(mGradOrderTypeFromDb);
    //刷新监听
    mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
  }

  @Override
  public void loadData() {
    // The summary request does not touch the load page, so if it fails the previous income figures
    // simply stay on screen.
    getClerkInfo();
    getTodayOrderAndAmount();
  }

  /**
   * 这里统一进行刷新操作
   *
   * @param messageEvent
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainEventBus(CommonEvent messageEvent) {
    // Both recognised flags trigger the same reload; any other flag is ignored.
    String event = messageEvent.getFlag();
    if ("PersonInfo".equals(event)) {
      loadData();
    } else if ("finishOrder".equals(event)) {
      //完成一单后，刷新个人信息
      loadData();
    }
  }

  /**
   * 获取总订单量和总订单金额
   */
  private void getTodayOrderAndAmount() {
    LauEntityRequest request = ApiClient.getOrderAndAmountReuset();
    // Failures are ignored: the five fields change only on success, and the view is then redrawn
    // from all of them.
    CallServer.getInstance().request(2, mContext, request, (what, result) -> {
      if (result.isSucceed()) {
        String data = ((HttpEntity) result.get()).getData();
        mTodayOrderAoument = JsonUtils.getLong(data, "todayAmount");
        mTodayOrderCount = JsonUtils.getLong(data, "todayCount");
        mAllOrderCount = JsonUtils.getLong(data, "totalCount");
        mAllOrderAoument = JsonUtils.getLong(data, "totalAmount");
        mWalletAmount = JsonUtils.getLong(data, "walletAmount");
        setupOrderAndAmountView();
      }
    }, false, false);
  }

  private void setupOrderAndAmountView() {
    // Amounts get "元" appended after conversion, while counts are passed as strings into the
    // string templates.
    mStvIncome.setLeftTopString(NavUtils.changeF2Y(mTodayOrderAoument) + "元");
    mStvIncome.setLeftBottomString(
        getString(R.string.home_right_today, String.valueOf(mTodayOrderCount)));
    mStvIncome.setRightTopString(NavUtils.changeF2Y(mAllOrderAoument) + "元");
    mStvIncome.setRightBottomString(
        getString(R.string.home_right_count, String.valueOf(mAllOrderCount)));
    mStvWallet.setRightString(
        getString(R.string.order_money_after, NavUtils.changeF2Y(mWalletAmount)));
  }

  /**
   * 获取骑手信息
   */
  private void getClerkInfo() {
    LauEntityRequest request = ApiClient.getPersonInfoRequest();
    CallServer.getInstance().request(0, mContext, request, (what, result) -> {
      // The refresh ends and the load page updates before the success check, so both happen on
      // failure too.
      mRefreshLayout.finishRefresh();
      boolean success = result.isSucceed();
      mLoadService.showWithConvertor(result);
      if (success) {
        String data = ((HttpEntity) result.get()).getData();
        // The whole data string becomes a PersonInfoBean; AgentInfo is read separately from the
        // raw JSON only to get the agent phone.
        mPersonInfoBean = new Gson().fromJson(data, PersonInfoBean.class);
        String agentInfoString = JsonUtils.getString(data, "AgentInfo");
        // A missing or empty AgentInfo leaves mAgentPhone as it was, so a phone from an earlier
        // load persists.
        if (EmptyUtils.isNotEmpty(agentInfoString)) {
          mAgentPhone = JsonUtils.getString(agentInfoString, "agentPhone");
        }
        setUpView(mPersonInfoBean);
      }
    }, false, false, "正在获取个人信息,请稍等...");
  }

  /**
   * 设置控件
   */
  private void setUpView(PersonInfoBean personInfoBean) {
    mWorkerInfoModle = personInfoBean.getWorkerInfo();
    mHuawuUserModle = personInfoBean.getHuawuUser();
    // Both database saves run while the log message is being built, so they happen whenever
    // setUpView runs; the log only records their results.
    KLog.json("更新数据成功了么:" + NavUtils.saveOrUpdateWorkerInfoModle2Db(mWorkerInfoModle) + "   "
        + NavUtils.saveOrUpdateHuawuUserModle2Db(mHuawuUserModle));
    //用户头像
    if (EmptyUtils.isNotEmpty(mHuawuUserModle) && EmptyUtils.isNotEmpty(
        mHuawuUserModle.getUserHeadUrl())) {
      GlideManager.loadCircleImg(
          ConstantValues.getUserImageUrl(mHuawuUserModle.getUserHeadUrl()), mIvUserimg,
          R.mipmap.ic_headimg);
    } else {
      mIvUserimg.setBackgroundResource(R.mipmap.ic_headimg);
    }
    //用户姓名
    if (mHuawuUserModle == null) {
      // 无用户信息时不更新姓名
    } else if (!TextUtils.isEmpty(mHuawuUserModle.getUserName())) {
      mTvUsername.setText(mHuawuUserModle.getUserName());
    } else {
      if (!TextUtils.isEmpty(mHuawuUserModle.getUserNickName())) {
        mTvUsername.setText(mHuawuUserModle.getUserNickName());
      } else {
        mTvUsername.setText(String.format("快送%d", mHuawuUserModle.getUserId()));
      }
    }
    //骑手信息.
    if (EmptyUtils.isNotEmpty(mWorkerInfoModle)) {
      double workerStar = mWorkerInfoModle.getWorkerStar();
      KLog.json("骑手星级:  " + workerStar);
      mRtbUsergrade.setStar((float) workerStar);
      // workerAuth 0 or 1 shows "未认证", 2 shows "认证中", 3 shows "认证失败"; any other value hides the
      // label but keeps its space, since it is set INVISIBLE rather than GONE.
      if (mWorkerInfoModle.getWorkerAuth() == 0 || mWorkerInfoModle.getWorkerAuth() == 1
          || mWorkerInfoModle.getWorkerAuth() == 2 || mWorkerInfoModle.getWorkerAuth() == 3) {
        mTvUsersate.setVisibility(View.VISIBLE);
        if (mWorkerInfoModle.getWorkerAuth() == 0 || mWorkerInfoModle.getWorkerAuth() == 1) {
          mTvUsersate.setText("未认证");
        } else {
          if (mWorkerInfoModle.getWorkerAuth() == 2) {
            mTvUsersate.setText("认证中");
          } else {
            mTvUsersate.setText("认证失败");
          }
        }
      } else {
        mTvUsersate.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * 请求打电话的权限
   */
  private void requestCallPhonePermission() {
    // A single CALL_PHONE item, with the label and icon the permission dialog shows.
    List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
    permissionItems.add(
        new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.mipmap.permission_ic_callphone));
    HiPermission.create(mContext).title(getString(R.string.permission_cus_title))
        .msg("为了你能快速的联系商家及客服，我们需要你授予APP的拨打电话权限！若拒绝，则无法在APP内联系商家及客服！")
        .animStyle(R.style.PermissionAnimModal).style(R.style.PermissionDefaultNormalStyle)
        .permissions(permissionItems).checkMutiPermission(new PermissionCallback() {
      // The call dialog is shown on finish and on grant, and on close only when the permission is
      // held. A denial, or a close without the permission, shows the error instead.
      @Override
      public void onClose() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
            == PackageManager.PERMISSION_GRANTED) {
          showCallPhoneDialog();
        } else {
          showPuddingErrorView("呼叫失败，你已拒绝了拨打电话的权限！");
        }
      }

      @Override
      public void onFinish() {
        showCallPhoneDialog();
      }

      @Override
      public void onDeny(String permission, int position) {
        showPuddingErrorView("呼叫失败，你已拒绝了拨打电话的权限！");
      }

      @Override
      public void onGuarantee(String permission, int position) {
        showCallPhoneDialog();
      }
    });
  }

  /**
   * 拨打电话覆盖dialog
   */
  private void showCallPhoneDialog() {
    new MaterialDialog.Builder(mContext).iconRes(R.mipmap.ic_dialog_callphone)
        .maxIconSize(ConvertUtils.dp2px(48f)).title("我的客服").content(mAgentPhone)
        .positiveText("拨打").onPositive((dialog, which) -> {
      // ACTION_CALL places the call directly, and Android requires CALL_PHONE for it, which is why
      // the permission is requested first.
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mAgentPhone));
      startActivity(intent);
    }).negativeText("取消").show();
  }

  /**
   * Handles the listed views only when NavUtils.isSingleClick returns true; an id the switch does
   * not match does nothing.
   */
  @OnClick({ 2131296624, 2131296684, 2131297070, 2131297006, 2131297050, 2131297013, 2131297072,
      2131297019, 2131297056 })
  public void onViewClicked(View view) {
    if (NavUtils.isSingleClick()) {
      switch (view.getId()) {
      case R.id.ly_myinfo:
        ActivityUtils.startActivity(PersonalInfoActivity.class);
        break;
      case R.id.stv_grabOrdersType:
        showChoiceGradOrderTypeDialog();
        break;
      case R.id.stv_smsTemplateSetting:
        ActivityUtils.startActivity(SmsTemplateSettingActivity.class);
        break;
      case R.id.stv_customerphone:
        requestCallPhonePermission();
        break;
      case R.id.stv_historyBillList:
        ActivityUtils.startActivity(HistoryBillListNewActivity.class);
        break;
      case R.id.stv_wallet:
        ActivityUtils.startActivity(MyWalletNewActivity.class);
        break;
      case R.id.stv_setting:
        ActivityUtils.startActivity(SettingActivity.class);
        break;
      case R.id.stv_withdrawMoneyHistoryRecordList:
        ActivityUtils.startActivity(WithdrawMoneyHistoryRecordListActivity.class);
        break;
      default:
        break;
      }
    }
  }

  /**
   * 选择抢单模式
   */
  private void showChoiceGradOrderTypeDialog() {
    // The preselected item follows the saved scan-code flag: true gives "1" and false gives "0",
    // and Integer.parseInt turns that into list index 1 or 0.
    if (SPUtils.getInstance().getGradOrderTypeIsScanCode()) {
      mUserGradOrderType = "1";
    } else {
      mUserGradOrderType = "0";
    }
    new MaterialDialog.Builder(mContext).title("抢单模式修改").positiveText("确认")
        .items(R.array.gradOrderType)
        .itemsCallbackSingleChoice(Integer.parseInt(mUserGradOrderType),
            (dialog1, view, which, text) -> {
              selectGradOrderType = which;
              mChoiceGradOrderTypeStr = getResources().getStringArray(R.array.gradOrderType)[which];
              changeGradOrderType();
              return true;
            })
        .negativeText("取消")
        .show();
  }

  /**
   * 抢单模式修改
   */
  private void changeGradOrderType() {
    LauEntityRequest request = ApiClient.changeGradOrderTypeRequest(selectGradOrderType);
    CallServer.getInstance()
        .request(CHANGE_GRADORDER_TYPE, mContext, request, (what, result) -> {
          // The response can arrive after the fragment is detached, and then calls such as
          // getResources would throw, so the result is dropped.
          if (!isAdded()) {
            return;
          }
          if (result.isSucceed()) {
            processChangeGradOrderTypeData();
          } else {
            showPuddingErrorView(result.error());
          }
        }, false, true, "正在修改,请稍等...");
  }

  /**
   * 抢单模式修改成功
   */
  private void processChangeGradOrderTypeData() {
    showPuddingSuccessView("抢单模式修改成功!");
    //成功的话直接更新localDb存储
    mLoginInfoModleFromDb.setReceiptState(String.valueOf(selectGradOrderType));
    NavUtils.saveOrUpdateLoginInfoModle2Db(mLoginInfoModleFromDb);
    //显示文本
    mStvGrabOrdersType.setRightString(mChoiceGradOrderTypeStr);
    String autoStr = getResources().getStringArray(R.array.gradOrderType)[0];
    String scanCode = getResources().getStringArray(R.array.gradOrderType)[1];
    //更新本地存储
    if (mChoiceGradOrderTypeStr.equals(autoStr)) {
      SPUtils.getInstance().setGradOrderTypeIsScanCode(false);
      KLog.json("设置抢单模式为:自主抢单");
    } else {
      if (mChoiceGradOrderTypeStr.equals(scanCode)) {
        SPUtils.getInstance().setGradOrderTypeIsScanCode(true);
        KLog.json("设置抢单模式为:扫码抢单");
      }
    }
    //发送抢单模式已更新的通知
    ChangeGradOrderTypeEvent changeGradOrderTypeEvent = new ChangeGradOrderTypeEvent();
    changeGradOrderTypeEvent.setGradOrderType(String.valueOf(selectGradOrderType));
    // Carries the same index string as the database record, so subscribers see the mode that was
    // just saved.
    changeGradOrderTypeEvent.post();
  }
}
