/*
 * Shows the courier's profile screen: name, star rating, certification state, avatar, and today's
 * and cumulative order counts and income. loadData starts a pull-to-refresh, which fires two
 * independent requests, a profile request and an order/amount request. Their callbacks fill the
 * SuperTextView rows and save the worker and user models to the database. EventBus events flagged
 * "PersonInfo" or "finishOrder" re-run both requests. A single-choice dialog changes the
 * grab-order mode: on success the server result is written to the login model in the database, to
 * SPUtils and to the row label, and is broadcast as a sticky event. A call dialog dials the agent
 * phone taken from the profile response.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.HistoryBillListNewActivity;
import com.alvolix.distributor.activity.PersonalInfoActivity;
import com.alvolix.distributor.activity.SettingActivity;
import com.alvolix.distributor.entity.PersonInfoBean;
import com.alvolix.distributor.entity.datasupport.HuawuUserModle;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.fragment.FastTitleFragment;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutMeFragment extends FastTitleFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.stv_personInfo)
    SuperTextView mStvPersonInfo;
    @BindView(R.id.stv_historyBillList)
    SuperTextView mStvHistoryBillList;
    @BindView(R.id.stv_setting)
    SuperTextView mStvSetting;
    @BindView(R.id.stv_customerphone)
    SuperTextView mStvCustomerphone;
    @BindView(R.id.statelayout)
    StateLayout mStatelayout;
    @BindView(R.id.stv_incomeAbout)
    SuperTextView mStvIncomeAbout;
    /**
     * Not bound by ButterKnife; it is taken from the person-info row's right icon in initView and
     * later filled by setUpView.
     */
    private ImageView mIvUserimg;//头像

    private WorkerInfoModle mWorkerInfoModle = new WorkerInfoModle();
    private HuawuUserModle mHuawuUserModle = new HuawuUserModle();
    /**
     * Holds "0" or "1" so it can be turned into the dialog's preselected index with
     * Integer.valueOf.
     */
    private String mUserGradOrderType = "0";                             //用户的接单配置 (0:自主抢单，1:扫码抢单)
    private String mGradOrderTypeFromDb;                                 //用户的接单配置数据库中的选项
    /**
     * Loaded in beforeSetContentView, then given a new receipt state and saved back when a mode
     * change succeeds.
     */
    private LoginInfoModle mLoginInfoModleFromDb = new LoginInfoModle();     //从数据库取出来的需要修改的数据

    /**
     * Request id for the mode change; the profile and totals requests use 0 and 2.
     */
    private static final int CHANGE_GRADORDER_TYPE = 10003;

    @Override
    public void beforeSetContentView() {
        //从数据库中拿到登录的model
        mLoginInfoModleFromDb = NavUtils.getLoginInfoModleFromDb();
    }

    @Override
    public void loadData() {
        // Starting the refresh triggers the refresh listener set in initView, which sends both
        // requests.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_about_me;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
    }

    @Override
    public void initView(Bundle state) {
        mIvUserimg = mStvPersonInfo.getRightIconIV();

        //刷新或加载时不禁止内容操作
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);

        // Both requests run on every refresh, but only the profile callback calls finishRefresh,
        // so the spinner's end is tied to the profile request alone.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getClerkInfo();
            getTodayOrderAndAmount();
        });
        // Retry from the state layout re-enters the same refresh path; the login action logs the
        // user out.
        mStatelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void loginClick() {  //未登录的时候,退出登录
                LoginUtil.getInstance().logout(getActivity());
            }
        });


        //从配置文件中得到抢单模式
        if (SPUtils.getInstance().getBoolean("gradorder_type_scancode")) {
            mGradOrderTypeFromDb = getResources().getStringArray(R.array.gradOrderType)[1];
        } else {
            mGradOrderTypeFromDb = getResources().getStringArray(R.array.gradOrderType)[0];
        }
        mStvGrabOrdersType.setRightString(mGradOrderTypeFromDb);
    }

    /**
     * Amounts are passed through NavUtils.changeF2Y before display; counts are shown as they are.
     */
    private long mTodayOrderAoument;      //今日收入总额
    private long mTodayOrderCount;           //今日订单总数
    private long mAllOrderCount;            //全部订单总数
    private long mAllOrderAoument;          //全部订单总额
    private long mWalletAmount;            //钱包金额

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent messageEvent) {
        String tag = messageEvent.getFlag();
        if ("PersonInfo".equals(tag) || "finishOrder".equals(tag)) {//修改个人信息后更新信息并显示 ||或者完成订单后
            getClerkInfo();
            getTodayOrderAndAmount();
        }
    }

    private PersonInfoBean mPersonInfoBean;

    /**
     * 获取今日订单总数和总计，以及用户的钱包余额
     */
    private void getTodayOrderAndAmount() {
        LauEntityRequest<HttpEntity> mLauEntityRequest = ApiClient.getOrderAndAmountReuset();
        // The guard skips view updates once the fragment is detached or its activity is finishing.
        // A failed response has no else branch, so the previous figures stay on screen.
        CallServer.getInstance().request(2, mContext, mLauEntityRequest, (what, response) -> {
            if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                String content = response.get().getData();
                // Each figure is read from the response's data JSON string by key; mWalletAmount
                // is read but not shown by setupOrderAndAmountView.
                mTodayOrderAoument = JsonUtils.getLong(content, "todayAmount");
                mTodayOrderCount = JsonUtils.getLong(content, "todayCount");
                mAllOrderCount = JsonUtils.getLong(content, "totalCount");
                mAllOrderAoument = JsonUtils.getLong(content, "totalAmount");
                mWalletAmount = JsonUtils.getLong(content, "walletAmount");
                setupOrderAndAmountView();
            }
        }, false, false);
    }

    /**
     * 设置今日收入与订单数，以及累计收入与累计完成的订单数
     */
    private void setupOrderAndAmountView() {
        mStvIncomeAbout.setLeftString(NavUtils.changeF2Y(mTodayOrderAoument) + "元");
        mStvIncomeAbout.setLeftBottomString("累计收入" + NavUtils.changeF2Y(mAllOrderAoument) + "元");
        mStvIncomeAbout.setCenterString(mTodayOrderCount + "单");
        // For example, totalCount 12 displays as "累计已完成12单".
        mStvIncomeAbout.setCenterBottomString("累计已完成" + mAllOrderCount + "单");
    }


    /**
     * 配送员请求
     */
    private void getClerkInfo() {
        LauEntityRequest<HttpEntity> entityRequest = ApiClient.getPersonInfoRequest();
        // finishRefresh runs before the success check, so the spinner stops on errors as well.
        CallServer.getInstance().request(0, mContext, entityRequest, (what, response) -> {
            if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                return;
            }
            mRefreshLayout.finishRefresh();
            if (response.isSucceed()) {
                String data = response.get().getData();
                // The whole data object is parsed into PersonInfoBean, while AgentInfo is pulled
                // out separately only to get agentPhone. If AgentInfo is absent, mAgentPhone keeps
                // its earlier value or the placeholder.
                mPersonInfoBean = new Gson().fromJson(data, PersonInfoBean.class);
                //得到代理的AgentInfo
                String agentInfo = JsonUtils.getString(data, "AgentInfo");
                if (EmptyUtils.isNotEmpty(agentInfo)) {
                    mAgentPhone = JsonUtils.getString(agentInfo, "agentPhone");
                }
                setUpView(mPersonInfoBean);
            } else {
                // A 401 logic code switches to the login view, whose login action logs out; any
                // other failure shows the error message.
                if (response.getLogicCode() == 401) {
                    mStatelayout.showLoginView();
                } else {
                    showPuddingErrorView(response.error());
                }
            }

        }, false, false, "正在获取个人信息,请稍等...");
    }

    private void setUpView(PersonInfoBean personInfoBean) {
        mStatelayout.showContentView();
        mWorkerInfoModle = personInfoBean.getWorkerInfo();
        mHuawuUserModle = personInfoBean.getHuawuUser();

        //保存或更新到数据库,使得数据能够同步
        boolean isSaveOrUpdateWorkerInfoModle2Db = NavUtils.saveOrUpdateWorkerInfoModle2Db(mWorkerInfoModle);
        boolean isSaveOrUpdateHuawuUserModle2Db = NavUtils.saveOrUpdateHuawuUserModle2Db(mHuawuUserModle);
        KLog.json("更新数据成功了么:" + isSaveOrUpdateWorkerInfoModle2Db + "   " + isSaveOrUpdateHuawuUserModle2Db);

        //仅头像
        if (EmptyUtils.isNotEmpty(mHuawuUserModle) && EmptyUtils.isNotEmpty(mHuawuUserModle.getUserHeadUrl())) {
            GlideManager.loadCircleImg(ConstantValues.getUserImageUrl(mHuawuUserModle.getUserHeadUrl()), mIvUserimg, R.mipmap.ic_headimg);
        } else {
            mIvUserimg.setBackgroundResource(R.mipmap.ic_headimg);
        }
        //真实姓名
        if (EmptyUtils.isEmpty(mHuawuUserModle)) {
            // 无用户信息时不更新姓名
        } else if (!TextUtils.isEmpty(mHuawuUserModle.getUserName())) {
            mStvPersonInfo.setLeftTopString(mHuawuUserModle.getUserName()).setLeftTopTextIsBold(true);
        } else if (!TextUtils.isEmpty(mHuawuUserModle.getUserNickName())) {
            mStvPersonInfo.setLeftTopString(mHuawuUserModle.getUserNickName()).setLeftTopTextIsBold(true);
        } else {
            mStvPersonInfo.setLeftTopString("快送"+mHuawuUserModle.getUserId()).setLeftTopTextIsBold(true);
        }
        if (EmptyUtils.isNotEmpty(mWorkerInfoModle)) {
            //骑手星级
            double workerStar = mWorkerInfoModle.getWorkerStar();
            KLog.json("骑手星级:  "+workerStar);
            mStvPersonInfo.setLeftString(String.valueOf(workerStar));

            //认证与否
            if ((mWorkerInfoModle.getWorkerAuth() == 0) || (mWorkerInfoModle.getWorkerAuth() == 1) || (mWorkerInfoModle.getWorkerAuth() == 2) || (mWorkerInfoModle.getWorkerAuth() == 3)) {
                if ((mWorkerInfoModle.getWorkerAuth() == 0) || (mWorkerInfoModle.getWorkerAuth() == 1)) {
                    mStvPersonInfo.setCenterTvDrawableLeft(ResourceUtils.getDrawable(R.mipmap.ic_approve_no));
                } else {
                    if (mWorkerInfoModle.getWorkerAuth() == 2) {
                        mStvPersonInfo.setCenterTvDrawableLeft(ResourceUtils.getDrawable(R.mipmap.ic_approveing));
                    } else {
                        mStvPersonInfo.setCenterTvDrawableLeft(ResourceUtils.getDrawable(R.mipmap.ic_approve_fail));
                    }
                }
            } else {
                mStvPersonInfo.setCenterTvDrawableLeft(ResourceUtils.getDrawable(R.mipmap.ic_approve_yes));
            }
        }

    }

    @OnClick({R.id.stv_grabOrdersType, R.id.stv_customerphone, R.id.stv_personInfo, R.id.stv_historyBillList, R.id.stv_setting})
    public void onClick(View view) {
        // Clicks rejected by NavUtils.isSingleClick are dropped entirely, so a rapid second tap
        // does nothing.
        if (NavUtils.isSingleClick()) {//防止重复点击
            switch (view.getId()) {
                case R.id.stv_personInfo://个人信息
                    ActivityUtils.startActivity(PersonalInfoActivity.class);
                    break;
                case R.id.stv_grabOrdersType://抢单模式切换
                    showChoiceGradOrderTypeDialog();
                    break;
                case R.id.stv_customerphone://拨打代理电话
                    // The call dialog opens only after a profile load has succeeded and set
                    // mPersonInfoBean.
                    if (EmptyUtils.isNotEmpty(mPersonInfoBean)) {
                        showCallPhoneDialog();
                    }
                    break;
                case R.id.stv_historyBillList://历史账单
                    ActivityUtils.startActivity(HistoryBillListNewActivity.class);
                    break;
                case R.id.stv_setting://设置
                    ActivityUtils.startActivity(SettingActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    private String mChoiceGradOrderTypeStr;//选择的接单模式
    /**
     * Holds the dialog index that is sent to the server; it is 1 until the user picks an item.
     */
    private int selectGradOrderType = 1;//选择的接单模式(默认为1)

    /**
     * 接单模式切换弹窗
     */
    private void showChoiceGradOrderTypeDialog() {
        // The preselected item comes from SPUtils' scan-code flag: "1" if set, otherwise "0".
        if (SPUtils.getInstance().getGradOrderTypeIsScanCode()) {
            mUserGradOrderType = "1";
        } else {
            mUserGradOrderType = "0";
        }
        new MaterialDialog
                .Builder(getActivity())
                .title("抢单模式修改")
                .positiveText("确认")
                .items(R.array.gradOrderType).itemsCallbackSingleChoice(Integer.valueOf(mUserGradOrderType), (dialog, view, which, text) -> {
                    selectGradOrderType = which;
                    mChoiceGradOrderTypeStr = getResources().getStringArray(R.array.gradOrderType)[which];
                    changeGradOrderType();
                    return true; // allow selection
                }
        )
                .negativeText("取消")
                .show();
    }

    /**
     * 改变用户接单类型
     */
    private void changeGradOrderType() {
        // The raw dialog index is sent as the new mode, so the order of R.array.gradOrderType must
        // match the server's values.
        LauEntityRequest entityRequest = ApiClient.changeGradOrderTypeRequest(selectGradOrderType);
        CallServer.getInstance().request(CHANGE_GRADORDER_TYPE, mContext, entityRequest, (what, response) -> {
            if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                showPuddingSuccessView("抢单模式修改成功!");
                //将改变的数据更新到数据库中去
                mLoginInfoModleFromDb.setReceiptState(String.valueOf(selectGradOrderType));

                //将数据保存到数据库,并且使用SP进行保存
                NavUtils.saveOrUpdateLoginInfoModle2Db(mLoginInfoModleFromDb);
                mStvGrabOrdersType.setRightString(mChoiceGradOrderTypeStr);
                String autoGradOrderType = getResources().getStringArray(R.array.gradOrderType)[0];
                String scanCodeGradOrderType = getResources().getStringArray(R.array.gradOrderType)[1];
                // The SP flag is set by comparing the chosen label with array entries 0 and 1. A
                // label matching neither leaves the flag unchanged.
                if (mChoiceGradOrderTypeStr.equals(autoGradOrderType)) {
                    SPUtils.getInstance().setGradOrderTypeIsScanCode(false);
                    KLog.json("设置抢单模式为:自主抢单");
                } else if (mChoiceGradOrderTypeStr.equals(scanCodeGradOrderType)) {
                    SPUtils.getInstance().setGradOrderTypeIsScanCode(true);
                    KLog.json("设置抢单模式为:扫码抢单");
                }

                //发送消息,使得接单页面也跟随改变
                EventBus.getDefault().postSticky(new CommonEvent("choiceGrandOrderType", mChoiceGradOrderTypeStr));
            } else {
                showPuddingErrorView(response.error());
            }

        }, false, true, "正在修改,请稍等...");
    }


    /**
     * A placeholder shown in the call dialog until AgentInfo supplies agentPhone.
     */
    private String mAgentPhone = "000-00000000";
    @BindView(R.id.stv_grabOrdersType)
    SuperTextView mStvGrabOrdersType;

    private void showCallPhoneDialog() {
        new MaterialDialog
                .Builder(getActivity())
                .title("联系TA")
                .content(mAgentPhone)
                .positiveText("拨打")
                .onPositive((dialog, which) -> {
                    // Without CALL_PHONE, permission is requested with code 111 on API 23 and up,
                    // and this tap returns without dialing; a later tap dials once permission is
                    // granted.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                        }
                        return;
                    }
                    // ACTION_CALL with a "tel:" URI places the call directly, which is why the
                    // permission check comes first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mAgentPhone));
                    startActivity(intent);
                })
                .negativeText("取消")
                .show();
    }
}
