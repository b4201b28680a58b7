/*
 * Runs the delivery worker's order-grabbing screen: it shows a one-shot AMap location, a
 * start/rest toggle, three order-list tabs with count badges and a per-tab filter popup. initData
 * starts two flows at once, a location permission check that leads to getLocation then
 * startLocation, and a profile request whose success saves the worker model, sets the
 * working-state view, may register for MQTT and builds the tab pages. Status changes always go
 * through changeWorkStatus, whose shared callback updates the toggle, the stored model and the
 * MQTT link. initWorkingState then reports the online flag through updateCompanyPush. Filter
 * choices are saved in SPUtils per tab index and sent to the list pages as a sticky
 * OrderFilterEvent.
 */
package com.alvolix.distributor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.CaptureActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.activity.ScanCodeActivity;
import com.alvolix.distributor.activity.SearchOrderActivity;
import com.alvolix.distributor.adapter.CommonFragmentPageAdapter;
import com.alvolix.distributor.adapter.xrecycleradapter.NewFlexboxLayoutAdapter;
import com.alvolix.distributor.entity.OrderFilterParameterBean;
import com.alvolix.distributor.entity.PersonInfoBean;
import com.alvolix.distributor.entity.RegistDeviceBean;
import com.alvolix.distributor.entity.TabEntity;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.OrderFilterEvent;
import com.alvolix.distributor.entity.eventbus.SetStartWorkingStatusEvent;
import com.alvolix.distributor.fast.manager.TabLayoutManager;
import com.alvolix.distributor.fast.module.fragment.FastTitleFragment;
import com.alvolix.distributor.fast.util.eventbusutils.EventBusUtils;
import com.alvolix.distributor.fast.util.eventbusutils.EventMessage;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.fast.widget.tablayout.CustomTabEntity;
import com.alvolix.distributor.fast.widget.tablayout.OnTabSelectListener;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.Response;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.HttpListener;
import com.alvolix.distributor.network.request.LauEntityListRequest;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.push.PushEngine;
import com.alvolix.distributor.push.mqtt.MqttEngine;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.Toasts;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.toastyutils.ToastyUtils;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.loadsir.callback.ErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadingLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NeedLoginLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.SuccessLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.TimeoutLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.core.LoadService;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;
import com.alvolix.distributor.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.widget.QuickPopup;

/**
 * Shared mutable state ties the flows together: workerOpenState and isShowChangeWorkStatusTip are
 * set by dialogs and events before changeWorkStatus runs, and latitude/longitude come from the
 * location callback and are read by every status request.
 */
public class SnatchOrderFragment extends FastTitleFragment {


    @BindView(R.id.iv_gprs)
    ImageView mIvGprs;
    @BindView(R.id.tv_gprsAddress)
    TextView mTvGprsAddress;
    @BindView(R.id.tv_toggleText)
    TextView mTvToggleText;
    @BindView(R.id.iv_toggle)
    ImageView mIvToggle;
    @BindView(R.id.slidingtablayout)
    CommonTabLayout mSlidingtablayout;
    @BindView(R.id.viewpaer)
    ViewPager mViewpaer;
    @BindView(R.id.ly_content)
    LinearLayout mLyContent;
    @BindView(R.id.ly_qrcode)
    LinearLayout mLyQrcode;
    @BindView(R.id.ly_qrcodeToSearch)
    ImageView mLyQrcodeToSearch;
    @BindView(R.id.ly_search)
    ImageView mLySearch;
    @BindView(R.id.ly_searchItem)
    RadiusLinearLayout mLySearchItem;
    @BindView(R.id.stv_titlebar)
    SuperTextView mStvTitlebar;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    public Drawable background;
    private LoadService mLoadService;
    private Intent mIntent;
    /**
     * Together with gravity, places the filter popup relative to its anchor, the tab layout, when
     * showFilterView shows it.
     */
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    public int gravity = Gravity.BOTTOM;
    /**
     * Pages of the view pager, rebuilt by initFragmentData each time the profile loads.
     */
    private ArrayList<Fragment> listFragment = new ArrayList<>();
    private CommonFragmentPageAdapter mCommonFragmentPageAdapter;
    /**
     * Parallel arrays indexed by tab position 0..2: initFragmentData loops over mTitles.length and
     * indexes both icon arrays with the same i, so all three must keep the same length.
     */
    private String[] mTitles = {"新订单", "待取餐", "待送达"};
    private int[] mIconUnselectIds = {R.mipmap.ic_tab_arrow_down_gary, R.mipmap.ic_tab_arrow_down_gary, R.mipmap.ic_tab_arrow_down_gary};
    private int[] mIconSelectIds = {R.mipmap.ic_tab_arrow_down, R.mipmap.ic_tab_arrow_down, R.mipmap.ic_tab_arrow_down};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Handle of the bounce animation started in startLocation; the location callback stops it as
     * its first step.
     */
    private YoYo.YoYoString mYoYoString;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        // Called once per started location request, because getLocation sets once-location mode. A
        // fix with error code 0 stores the coordinates, resends the work status when the stored
        // open state is 1, and fills the address label. A non-zero error code shows the error text
        // and rebuilds the client through getLocation. A null fix only shows the error text.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //停止动画
            mYoYoString.stop();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    //定位成功回调信息，设置相关消息
                    if (NavUtils.getWorkerOpenState() == 1) {
                        workerOpenState = 1;

                        changeWorkStatus();
                    }


                    KLog.json("经度：" + aMapLocation.getLongitude() + "维度：" + aMapLocation.getLatitude() + "街道："
                            + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + "   " +
                            aMapLocation.getPoiName()
                            + "  " + aMapLocation.getStreet() + "  " + aMapLocation.getAddress());
                    //定位地址小区名称 ：getAoiName()
                    if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                        mTvGprsAddress.setText(aMapLocation.getAoiName());
                    } else if (!TextUtils.isEmpty(aMapLocation.getStreet())) {
                        //街道名称
                        mTvGprsAddress.setText(aMapLocation.getStreet());
                    } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                        //地址
                        mTvGprsAddress.setText(aMapLocation.getPoiName());
                    } else {
                        mTvGprsAddress.setText(getString(R.string.left_clerk_gps_error));
                    }

                } else {
                    //定位失败
                    KLog.json("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    mTvGprsAddress.setText(getString(R.string.left_clerk_gps_error));
                    // Replaces the client and option with fresh instances; no new request starts
                    // here, so the next tap on the location views (or another permission pass) is
                    // what locates again.
                    getLocation();
                }
            } else {
                mTvGprsAddress.setText(getString(R.string.left_clerk_gps_error));
            }
        }
    };
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Boxed and null until the first successful fix; changeWorkStatus passes both values as they
     * are at call time.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Code 10001 carries the JSON count string posted by getNewOrderCount. Missing keys read as 0,
     * and a count of 0 hides that tab's badge. Example:
     * {"new_order":3,"to_take_food":0,"to_be_served":2} with receipt state "1" hides tabs 0 and 1
     * and shows 2 on tab 2. A null or empty payload hides all three badges.
     */
    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // 监听消息
        if (event.getCode() == 10001) {
            String data = (String) event.getData();
            if (ObjectUtils.isNotEmpty(data)) {
                int newOrder = JsonUtils.getInt(data, "new_order", 0);
                int toTakeFood = JsonUtils.getInt(data, "to_take_food", 0);
                int toBeServed = JsonUtils.getInt(data, "to_be_served", 0);
                //新订单 0:接收订单，1：不接订单
                if (newOrder == 0) {
                    mSlidingtablayout.hideMsg(0);
                } else {
                    // The new-order badge is shown when no receipt state is stored or it is "0";
                    // any other stored value hides it even when new_order is non-zero.
                    if (ObjectUtils.isNotEmpty(NavUtils.getReceiptState())) {
                        if ("0".equals(NavUtils.getReceiptState())) {
                            mSlidingtablayout.showMsg(0, newOrder);
                        } else {
                            mSlidingtablayout.hideMsg(0);
                        }
                    } else {
                        mSlidingtablayout.showMsg(0, newOrder);
                    }
                }
                if (toTakeFood == 0) {
                    mSlidingtablayout.hideMsg(1);
                } else {
                    mSlidingtablayout.showMsg(1, toTakeFood);
                }

                if (toBeServed == 0) {
                    mSlidingtablayout.hideMsg(2);
                } else {
                    mSlidingtablayout.showMsg(2, toBeServed);
                }

            } else {
                mSlidingtablayout.hideMsg(0);
                mSlidingtablayout.hideMsg(1);
                mSlidingtablayout.hideMsg(2);
            }

        }
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_snatchorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The retry click shows the loading page and reruns initData. The convertor maps a result
        // to a page in a fixed order: logic code 401 goes to the need-login page before success is
        // checked, then success, then an error text equal to the network or connect-timeout string
        // gives the timeout page, and anything else gives the error page.
        mLoadService = LoadSir.getDefault().register(mLyContent, v -> {
            mLoadService.showCallback(LoadingLoadSirCallback.class);
            initData();
        }, result -> {
            int logicCode = result.getLogicCode();

            boolean succeed = result.isSucceed();
            String message = result.error();
            if (logicCode == 401) {
                //登录失效
                return NeedLoginLoadSirCallback.class;
            } else if (succeed) {
                return SuccessLoadSirCallback.class;
            } else if (message.equals(StringUtils.getString(R.string.http_exception_network)) || message.equals(StringUtils.getString(R.string.http_exception_connect_timeout))) {
                //超时错误类，弱网优化友好型错误页面
                return TimeoutLoadSirCallback.class;
            } else {
                return ErrorLoadSirCallback.class;
            }
        });
        // The content area stays on the loading page until getClerkInfo hands its result to
        // showWithConvertor.
        mLoadService.showCallback(LoadingLoadSirCallback.class);

        // Read only here, during view setup; a later change to the stored flag shows up only when
        // the view is created again.
        judgeWhetherOrShowScanCode2GrabOrdersView();


    }

    private void judgeWhetherOrShowScanCode2GrabOrdersView() {
        //是否需要显示扫码抢单的入口
        boolean show = SPUtils.getInstance().getGradOrderTypeIsScanCode();
        // A true stored flag hides the QR grab entry and false shows it.
        if (show) {
            //不显示
            mLyQrcode.setVisibility(View.GONE);
        } else {
            //需要显示
            mLyQrcode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two calls are independent and not ordered; the location callback may send a status
     * change before the profile response has replaced mWorkerInfoModle.
     */
    private void initData() {
        checkLocationPermission();
        getClerkInfo();
    }

    /**
     * Uses request id 0. The callback does nothing once the fragment is detached or its activity
     * is finishing, so no view is touched after the screen is left.
     */
    private void getClerkInfo() {
        LauEntityRequest<HttpEntity> request = ApiClient.getPersonInfoRequest();
        CallServer.getInstance().request(0, mContext, request,
                (what, result) -> {
                    if (isAdded() && !ObjectUtils.isEmpty(getActivity()) && !getActivity().isFinishing()) {
                        // Every result goes through the convertor registered in initView, which
                        // picks the page shown over mLyContent.
                        mLoadService.showWithConvertor(result);
                        // The model is saved and the tabs are built only on success; after a
                        // failure the tabs stay unbuilt and the error page's retry reruns
                        // initData.
                        if (result.isSucceed()) {
                            saveClerkInfo(JSONObject.parseObject(result.get().getData(), PersonInfoBean.class));

                            //会显示数据
                            initFragmentData();
                        }
                    }
                }, false, false);
    }

    /**
     * 保存配送员信息
     *
     * @param personInfoBean
     */
    private void saveClerkInfo(PersonInfoBean personInfoBean) {
        //保存配送员信息
        mWorkerInfoModle = personInfoBean.getWorkerInfo();
        // Replaces the in-memory model with the server's worker info and persists it through
        // NavUtils before any state or push decision is made.
        NavUtils.saveOrUpdateWorkerInfoModle2Db(mWorkerInfoModle);
        // In the rest state the reminder flag is set back to true on every profile load, so
        // initWorkingState(0) shows the start-work dialog each time even if the worker chose to
        // rest earlier.
        if (mWorkerInfoModle.getWorkerOpenState() == 1) {
            //开工状态
            initWorkingState(1);
        } else {
            //休息状态
            isShowRemindStartWorkDialog = true;
            initWorkingState(0);
        }

        // Attempted after every profile load whatever the open state; startMqttService checks the
        // open state later, after the device registers.
        isNeedRegistMqtt();

    }

    private void isNeedRegistMqtt() {
        //判断是否是小米手机,或者华为手机,如果是的话，就不要mqtt了
        boolean xiaomi = RomUtils.isXiaomi();
        boolean huawei = RomUtils.isHuawei();
        // When RomUtils.isXiaomi() or RomUtils.isHuawei() is true, nothing runs; otherwise the
        // device registers for MQTT.
        if (xiaomi || huawei) {
            //什么都不做
        } else {
            registDeviceForMQTT();
        }
    }

    /**
     * Runs when onMainEventBus gets one of its four push-registration flags. It sends the stored
     * login phone, or "" when none is stored.
     */
    private void registCompanyPush() {
        Request<String> request = ApiClient.registCompanyPushRequest(SPUtils.getInstance().getString("loginPhone", ""));
        CallServer.getInstance().request(10002, getActivity(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String s = response.get();
                KLog.json("注册设备返回数据:  " + s);
                try {
                    String code = JsonUtils.getString(s, "Code");
                    // Any Code other than "100000", including a missing one, shows the returned
                    // Msg and offers the restart dialog; a parse exception does the same with a
                    // fixed message.
                    if (!"100000".equals(code)) {
                        String string = JsonUtils.getString(s, "Msg");
                        showPuddingErrorView(string);
                        //弹框中，重启应用
                        showReconnectCompanyPushDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showPuddingErrorView("推送服务注册失败");
                    showReconnectCompanyPushDialog();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure only shows the exception message; no restart dialog is
                // offered.
                String message = response.getException().getMessage();
                showPuddingErrorView(message);
            }
        }, false, false);

    }

    /**
     * The builder is kept in mDialogBuilder, so the dialog is built and shown only the first time
     * in this fragment's life; later failures show nothing. The negative button has no handler and
     * just closes it.
     */
    private void showReconnectCompanyPushDialog() {
        //show restart dialog
        if (mDialogBuilder == null) {
            mDialogBuilder = new MaterialDialog.Builder(getActivity());
            mDialogBuilder.title("温馨提示").content("消息推送连接失败，无法收到来单提醒。是否立即重启应用？").positiveText("重启").onPositive((dialog1, action) -> {
                //退出，打开登录页面
                SPUtils.getInstance().remove("is_login");
                SPUtils.getInstance().remove("token");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }).
                    negativeText("就这样吧")
                    .show();
        }
    }

    /**
     * Null until the first restart dialog; once set it is never cleared in this class, so it works
     * as a show-once guard.
     */
    private MaterialDialog.Builder mDialogBuilder;

    /**
     * 注册设备请求标识
     */
    private static final int REGISTDEVICE = 1;


    /**
     * 发送注册设备请求
     * 注册设备如果成功，启动mqtt连接，否则提醒重连mqtt
     */
    private void registDeviceForMQTT() {
        // Code "000000" marks the device registered, stores the raw response and starts MQTT when
        // the parsed bean is not empty. Any other Code clears the stored info and flag, toasts Msg
        // and calls informMQTTUnavailable, as do a parse exception (for example a missing Code
        // key) and a transport failure. The retry dialog calls this method again, so the loop is
        // bounded only by informNum.
        Request<String> request = ApiClient.registDeviceForMQTT(SPUtils.getInstance().getString("loginPhone", ""));
        CallServer.getInstance().request(REGISTDEVICE, mContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String s = response.get();
                KLog.json("注册设备返回数据:  " + s);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    String code = jsonObject.getString("Code");
                    if ("000000".equals(code)) {
                        SPUtils.getInstance().put("mqtt_has_regist", true);
                        SPUtils.setRegistedInfo(s);
                        //启动mqtt
                        RegistDeviceBean registDeviceBean = new Gson().fromJson(s, RegistDeviceBean.class);
                        if (NavUtils.isNotEmpty(registDeviceBean)) {
                            //能到这里，就能正确启动MQTT
                            startMqttService();
                        } else {
                            //提醒重启MQTT
                            informMQTTUnavailable();

                        }
                    } else {
                        SPUtils.setRegistedInfo("");
                        SPUtils.getInstance().put("mqtt_has_regist", false);
                        String string = jsonObject.getString("Msg");
                        Toasts.showShort(string);
                        informMQTTUnavailable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    informMQTTUnavailable();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                String s = response.get();
                KLog.json("注册设备失败返回数据:  " + s);
                informMQTTUnavailable();
            }
        }, false, false);
    }

    /**
     * Counts calls to informMQTTUnavailable for the fragment's lifetime and is never reset in this
     * class.
     */
    int informNum = 0;

    private void informMQTTUnavailable() {
        // Only the first three calls show a dialog; for example, the fourth failure raises
        // informNum to 4 and shows nothing. The count also grows when no activity is attached.
        if (informNum < 3 && getActivity() != null) {
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .content("消息推送连接失败，立即重连")
                    .positiveText("重连")
                    .onPositive((dialog1, action) -> {
                        //在这里进行重注册设备
                        registDeviceForMQTT();
                    })
                    .show();
        }
        informNum++;
    }

    /**
     * Reached only from a successful device registration. The same ROM check as isNeedRegistMqtt
     * runs again here, and the service starts only while NavUtils reports open state 1.
     */
    private void startMqttService() {
        //判断是否是小米手机,或者华为手机,如果是的话，就不要mqtt了
        boolean xiaomi = RomUtils.isXiaomi();
        boolean huawei = RomUtils.isHuawei();
        if (xiaomi || huawei) {
            //什么都不做
        } else {
            if (NavUtils.getWorkerOpenState() == 1) {
                //开工状态
                PushEngine.getInstance().startMqttService(getActivity());
            } else {
                KLog.json("未开工,不需要连接 ");
            }
        }
    }

    /**
     * Changes only the toggle view and the online flag, then reports that flag through
     * updateCompanyPush; the server work status itself is changed only by changeWorkStatus.
     * Because saveClerkInfo calls this, the push update is sent on every profile load.
     */
    private void initWorkingState(int workingState) {
        if (workingState == 1) {//开工状态
            mTvToggleText.setText("开工中");
            mTvToggleText.setTextColor(getResources().getColor(R.color.font_my_red_color));
            mIvToggle.setBackgroundResource(R.mipmap.ic_open);
            // Set before updateCompanyPush because that request and its response handler read
            // isOnLineForPush.
            isOnLineForPush = true;
            updateCompanyPush();


        } else {//休息状态
            mTvToggleText.setText("休息中");
            mTvToggleText.setTextColor(getResources().getColor(R.color.font_gray_dark_color));
            mIvToggle.setBackgroundResource(R.mipmap.ic_close);
            // False only after a successful rest request in httpCallback, which clears it before
            // calling here so a chosen rest does not prompt again.
            if (isShowRemindStartWorkDialog) {
                showRemindStartWorkDialog();
            }
            isOnLineForPush = false;
            updateCompanyPush();

        }
    }

    //是否显示提醒开工的弹框
    private boolean isShowRemindStartWorkDialog = true;

    /**
     * The positive button asks for the start state with the tip enabled and sends the change; the
     * negative button and a touch outside only close the dialog.
     */
    private void showRemindStartWorkDialog() {
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("还未开工！是否立即开工抢单？")
                .canceledOnTouchOutside(true)
                .positiveText("立即开工")
                .onPositive((dialog1, action) -> {
                    //修改工作状态
                    setWorkerOpenState(1);
                    setShowChangeWorkStatusTip(true);
                    changeWorkStatus();
                })
                .negativeText("再等等吧")
                .negativeColor(getResources().getColor(R.color.text_color))
                .show();
    }

    /**
     * Needs getLocation to have run first, because it uses the client and option built there; with
     * once-location set, one callback is expected per start.
     */
    private void startLocation() {
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // Bounces the GPS icon for 700 ms, repeated 5 times, as a busy hint until
        // onLocationChanged stops it.
        mYoYoString = YoYo.with(Techniques.BounceIn)
                .duration(700)
                .repeat(5)
                .playOn(mIvGprs);
    }

    /**
     * This only builds the client and does not start it; startLocation must follow. Each call
     * destroys and replaces mLocationClient, and onStop and onDestroy act on the latest client.
     */
    private void getLocation() {
        // Releases the previous client before the field is overwritten, so only the latest client
        // is live and onStop/onDestroy act on it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会。默认为false。
        mLocationOption.setOnceLocation(true);//设置是否只定位一次,默认为false
        mLocationOption.setOnceLocationLatest(true);

    }

    /**
     * Starts as a new empty model and is replaced by saveClerkInfo with the server's worker info;
     * httpCallback updates and saves whichever instance is held.
     */
    private WorkerInfoModle mWorkerInfoModle = new WorkerInfoModle();
    private LinearLayout mLyCanteen;
    private LinearLayout mLyBuilding;
    private RecyclerView mRlvTypeOfDelivery;
    private RecyclerView mRlvCanteen;
    private RecyclerView mRlvBuilding;
    private RecyclerView mRlvOrderSort;
    private StateLayout mFilterStateLayout;
    /**
     * Built locally with three fixed entries by processData; only the counts come from the server,
     * merged by matching names.
     */
    private List<OrderFilterParameterBean.ConditionsBean> mTypeOfDeliveryList = new ArrayList<>();
    private List<OrderFilterParameterBean.ConditionsBean> mOrderSortingList = new ArrayList<>();
    /**
     * Both canteen and building lists are replaced by the server's condition lists in processData,
     * so the adapters show the server's own list objects.
     */
    private List<OrderFilterParameterBean.ConditionsBean> mCanteenNameList = new ArrayList<>();
    private List<OrderFilterParameterBean.ConditionsBean> mBuildingNameList = new ArrayList<>();
    /**
     * Server delivery-type conditions, used only as a source of counts for mTypeOfDeliveryList.
     */
    private List<OrderFilterParameterBean.ConditionsBean> mTypeOfDeliveryListFromService = new ArrayList<>();
    /**
     * The four selected ids start at -1, which is also the value restored from SPUtils when
     * nothing was saved for a tab and the value the reset button writes.
     */
    private int mSelectedTypeOfDeliveryId = -1;
    private int mSelectedOrderSortId = -1;
    private int mSelectedCanteenId = -1;
    private int mSelectedBuildingId = -1;

    /**
     * Tab order 0 new orders, 1 waiting to take, 2 waiting to arrive must match mTitles and the
     * status mapping in refreshItemFragment. The previous list is emptied, a new one assigned and
     * the pager's views removed before TabLayoutManager gets the fresh pages.
     */
    private void initFragmentData() {
        if (EmptyUtils.isNotEmpty(listFragment)) {
            listFragment.clear();
        }
        listFragment = new ArrayList<>();
        mViewpaer.removeAllViews();

        //新订单
        CommonOrderListFragment newOrderListFragment = CommonOrderListFragment.newInstantiate("new", "");
        //待取餐
        CommonOrderListFragment waitingToTakeFragment = CommonOrderListFragment.newInstantiate("waitingToTake", "");
        //待送达
        SnatchWaitToArriveFragment waitingToCompleteFragment = new SnatchWaitToArriveFragment();
        listFragment.add(newOrderListFragment);
        listFragment.add(waitingToTakeFragment);
        listFragment.add(waitingToCompleteFragment);
        mTabEntities.clear();
        // Each tab entity takes title, selected icon and unselected icon from the same index of
        // the three arrays.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Selecting a tab moves the pager. Tapping the tab that is already selected opens the
        // filter popup for that position unless it is already showing.
        TabLayoutManager.getInstance().setCommonTabData(SnatchOrderFragment.this, mSlidingtablayout, mViewpaer, mTabEntities, listFragment, new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpaer.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (ObjectUtils.isEmpty(mQuickPopup)) {
                    showFilterView(position);
                } else {
                    if (!mQuickPopup.isShowing()) {
                        showFilterView(position);
                    }
                }
            }
        });
    }

    /**
     * Created on the first filter request and reused for every tab; its child views are looked up
     * again on each show.
     */
    private QuickPopup mQuickPopup;
    private NewFlexboxLayoutAdapter mTypeOfDeliveryAdapter;
    private NewFlexboxLayoutAdapter mCanteenAdapter;
    private NewFlexboxLayoutAdapter mBuildingAdapter;
    private NewFlexboxLayoutAdapter mOrderSortAdapter;
    private SuperButton mSbtCancel;
    private SuperButton mSbtConfirm;

    /**
     * Builds the popup once, configures and shows it under the tab layout on every call, then
     * binds its views and loads the conditions for the given tab. Reset writes -1 to all four ids
     * before saving and posting; confirm saves and posts the current ids. Both check that the
     * popup exists first.
     */
    private void showFilterView(int position) {

        if (ObjectUtils.isEmpty(mQuickPopup)) {
            mQuickPopup = QuickPopupBuilder.with(getActivity())

                    .contentView(R.layout.popup_filter_order).build();
        }

        mQuickPopup.setPopupGravity(gravityMode, gravity);
        mQuickPopup.setBlurBackgroundEnable(false);
        mQuickPopup.setAlignBackground(true);//与锚点布局背景对齐
        //设置展开动画--缩放展开
        Animation popScaleAnimation = NavUtils.getPopScaleAnimation(1, 1, 0, 1, 0.5f, 0);
        mQuickPopup.setShowAnimation(popScaleAnimation);
        //设置退出动画--缩放关闭
        mQuickPopup.setDismissAnimation(NavUtils.getPopScaleAnimation(1, 1, 1, 0, 0.5f, 0f));
        //设置popupwindow最大高度 400
        mQuickPopup.setMaxHeight(ConvertUtils.dp2px(400));
        //以tabLayout为锚点显示
        mQuickPopup.showPopupWindow(mSlidingtablayout);
        mRlvTypeOfDelivery = mQuickPopup.findViewById(R.id.rlv_orderClass);
        mRlvCanteen = mQuickPopup.findViewById(R.id.rlv_canteen);
        mRlvBuilding = mQuickPopup.findViewById(R.id.rlv_building);
        mRlvOrderSort = mQuickPopup.findViewById(R.id.rlv_sort);
        mFilterStateLayout = mQuickPopup.findViewById(R.id.statelayout);
        mLyCanteen = mQuickPopup.findViewById(R.id.ly_canteen);
        mLyBuilding = mQuickPopup.findViewById(R.id.ly_building);
        mSbtCancel = mQuickPopup.findViewById(R.id.sbt_cancel);
        mSbtConfirm = mQuickPopup.findViewById(R.id.sbt_confirm);

        // Refresh retries the same tab's condition request; the login action logs out through
        // LoginUtil.
        mFilterStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                getOrderFilter(position);
            }

            @Override
            public void loginClick() {
                //退出后进入登录页面
                LoginUtil.getInstance().logout(getActivity());
            }
        });
        // Sent after the popup is shown, so the loading view appears inside the visible popup.
        getOrderFilter(position);
        //筛选条件重置按钮的点击
        mSbtCancel.setOnClickListener(v -> {
            if (ObjectUtils.isNotEmpty(mQuickPopup)) {
                mSelectedTypeOfDeliveryId = -1;
                mSelectedCanteenId = -1;
                mSelectedBuildingId = -1;
                mSelectedOrderSortId = -1;
                refreshItemFragment();
            }

        });
        //筛选条件确认按钮的点击
        mSbtConfirm.setOnClickListener(v -> {
            if (ObjectUtils.isNotEmpty(mQuickPopup)) {
                refreshItemFragment();
            }

        });
    }

    /**
     * Saves the four ids under keys ending in the current tab index; for example, tab 1 with
     * canteen 7 writes "Canteen1" = 7. It then closes the popup without animation. The sticky post
     * keeps the latest filter available to a subscriber that registers later.
     */
    private void refreshItemFragment() {
        if (ObjectUtils.isEmpty(mSlidingtablayout)) return;
        SPUtils.getInstance().put("TypeOfDelivery" + mSlidingtablayout.getCurrentTab(), mSelectedTypeOfDeliveryId);
        SPUtils.getInstance().put("Canteen" + mSlidingtablayout.getCurrentTab(), mSelectedCanteenId);
        SPUtils.getInstance().put("Building" + mSlidingtablayout.getCurrentTab(), mSelectedBuildingId);
        SPUtils.getInstance().put("OrderSort" + mSlidingtablayout.getCurrentTab(), mSelectedOrderSortId);
        mQuickPopup.dismissWithOutAnimate();


        int currentTab = mSlidingtablayout.getCurrentTab();
        String defaultStatus = "";
        // Maps the tab index to the status string sent in the event; any index other than 0, 1 or
        // 2 sends "".
        switch (currentTab) {
            case 0:
                //新订单
                defaultStatus = "new";
                break;
            case 1:
                //待取餐
                defaultStatus = "waitingToTake";
                break;
            case 2:
                //待完成
                defaultStatus = "waitingToComplete";
                break;
            default:
                break;
        }
        EventBus.getDefault().postSticky(new OrderFilterEvent(mSelectedTypeOfDeliveryId, mSelectedCanteenId, mSelectedBuildingId, mSelectedOrderSortId, defaultStatus));
    }

    /**
     * Uses request id 10010 and passes the tab position to ApiClient. Success builds the popup
     * content; failure shows the error text inside the popup's state layout.
     */
    private void getOrderFilter(int position) {
        mFilterStateLayout.showLoadingView();
        LauEntityListRequest<OrderFilterParameterBean> orderFilterRequest = ApiClient.getOrderFilterRequest(position);
        CallServer.getInstance().request(10010, mContext, orderFilterRequest, (what, result) -> {
            if (result.isSucceed()) {
                setUpFilterView(result.get());
            } else {
                String s = result.error();
                mFilterStateLayout.showErrorView(s);
            }
        }, false, false);

    }

    /**
     * processData must run first, because the canteen and building visibility checks read the
     * lists it replaces. Empty lists hide their sections.
     */
    private void setUpFilterView(List<OrderFilterParameterBean> filterParameterBeanList) {
        mFilterStateLayout.showContentView();
        processData(filterParameterBeanList);
        if (ObjectUtils.isEmpty(mCanteenNameList)) {
            mLyCanteen.setVisibility(View.GONE);
        } else {
            mLyCanteen.setVisibility(View.VISIBLE);
        }
        if (ObjectUtils.isEmpty(mBuildingNameList)) {
            mLyBuilding.setVisibility(View.GONE);
        } else {
            mLyBuilding.setVisibility(View.VISIBLE);

        }
        // Each RecyclerView gets its own manager from getFlexboxLayoutManager, because a
        // RecyclerView layout manager cannot be attached to two RecyclerViews at once.
        setRlvSetLayoutManager(mRlvTypeOfDelivery);
        setRlvSetLayoutManager(mRlvCanteen);
        setRlvSetLayoutManager(mRlvBuilding);
        setRlvSetLayoutManager(mRlvOrderSort);
        setRlvAdapter();
    }

    //处理返回的数据
    private void processData(List<OrderFilterParameterBean> filterParameterBeanList) {
        //在重新获取数据之前到这里清空一下。
        mTypeOfDeliveryList.clear();
        // Clearing acts on the list objects currently held; when a response has no type "1" or
        // "2", the emptied previous list stays and its section is hidden.
        mOrderSortingList.clear();
        mCanteenNameList.clear();
        mBuildingNameList.clear();

        // The fixed entries are rebuilt as new objects on each call, so counts merged below start
        // from the constructor value rather than from a previous response.
        mTypeOfDeliveryList.add(new OrderFilterParameterBean.ConditionsBean(0, "全部", -1, "0"));
        mTypeOfDeliveryList.add(new OrderFilterParameterBean.ConditionsBean(0, "尽快送达", 0, "0"));
        mTypeOfDeliveryList.add(new OrderFilterParameterBean.ConditionsBean(0, "预约送达", 1, "0"));
        mOrderSortingList.add(new OrderFilterParameterBean.ConditionsBean(0, "默认排序", -1, "3"));
        mOrderSortingList.add(new OrderFilterParameterBean.ConditionsBean(0, "送达时间由近到远", 0, "3"));

        // Types "0", "1" and "2" fill the delivery-type counts, canteens and buildings; other
        // types are ignored, and a repeated type overwrites the earlier one.
        for (int i = 0; i < filterParameterBeanList.size(); i++) {
            OrderFilterParameterBean orderFilterParameterBean = filterParameterBeanList.get(i);
            String type = orderFilterParameterBean.getTypes();
            //0:配送类型，1：餐厅名称，2：楼栋名称
            if ("0".equals(type)) {
                mTypeOfDeliveryListFromService = orderFilterParameterBean.getConditions();
            } else if ("1".equals(type)) {
                mCanteenNameList = orderFilterParameterBean.getConditions();
            } else if ("2".equals(type)) {
                mBuildingNameList = orderFilterParameterBean.getConditions();
            }
        }
        // Copies counts by exact name match; for example, a server entry named "预约送达" with counts
        // 5 sets counts 5 on the local entry of that name, and a local entry with no same-named
        // server entry keeps its count.
        if (ObjectUtils.isNotEmpty(mTypeOfDeliveryListFromService)) {
            for (int i = 0; i < mTypeOfDeliveryList.size(); i++) {
                OrderFilterParameterBean.ConditionsBean conditionsBean1 = mTypeOfDeliveryList.get(i);
                for (int j = 0; j < mTypeOfDeliveryListFromService.size(); j++) {
                    OrderFilterParameterBean.ConditionsBean conditionsBean2 = mTypeOfDeliveryListFromService.get(j);
                    if (conditionsBean1.getName().equals(conditionsBean2.getName())) {
                        conditionsBean1.setCounts(conditionsBean2.getCounts());
                    }
                }
            }
        }


    }

    /**
     * New adapters wrap the current lists on each load. They must exist before
     * echoLastSelectedView calls setSelectPosition, and listeners are attached last.
     */
    private void setRlvAdapter() {
        mTypeOfDeliveryAdapter = new NewFlexboxLayoutAdapter(mTypeOfDeliveryList, getActivity());
        mRlvTypeOfDelivery.setAdapter(mTypeOfDeliveryAdapter);
        //餐厅
        mCanteenAdapter = new NewFlexboxLayoutAdapter(mCanteenNameList, getActivity());
        mRlvCanteen.setAdapter(mCanteenAdapter);
        //楼栋
        mBuildingAdapter = new NewFlexboxLayoutAdapter(mBuildingNameList, getActivity());
        mRlvBuilding.setAdapter(mBuildingAdapter);
        //排序
        mOrderSortAdapter = new NewFlexboxLayoutAdapter(mOrderSortingList, getActivity());
        mRlvOrderSort.setAdapter(mOrderSortAdapter);

        echoLastSelectedView();
        setUpFilterRlvListener();
    }

    /**
     * 回显上次筛选后的数据
     */
    private void echoLastSelectedView() {
        if (ObjectUtils.isNotEmpty(mSlidingtablayout)) {
            //获取到上次保存的数据
            mSelectedTypeOfDeliveryId = SPUtils.getInstance().getInt("TypeOfDelivery" + mSlidingtablayout.getCurrentTab(), -1);
            mSelectedCanteenId = SPUtils.getInstance().getInt("Canteen" + mSlidingtablayout.getCurrentTab(), -1);
            mSelectedBuildingId = SPUtils.getInstance().getInt("Building" + mSlidingtablayout.getCurrentTab(), -1);
            mSelectedOrderSortId = SPUtils.getInstance().getInt("OrderSort" + mSlidingtablayout.getCurrentTab(), -1);
        }
        //处理类型
        for (int i = 0; i < mTypeOfDeliveryList.size(); i++) {
            int id = mTypeOfDeliveryList.get(i).getId();
            if (mSelectedTypeOfDeliveryId == id) {
                mTypeOfDeliveryAdapter.setSelectPosition(i);
            }
        }
        //处理排序
        for (int i = 0; i < mOrderSortingList.size(); i++) {
            int id = mOrderSortingList.get(i).getId();
            if (mSelectedOrderSortId == id) {
                mOrderSortAdapter.setSelectPosition(i);
            }
        }
        //处理餐厅
        List<Integer> canteens = new ArrayList<>();

        // Collects the server's canteen ids so a saved id the server no longer sends can be
        // detected.
        for (int i = 0; i < mCanteenNameList.size(); i++) {
            int id = mCanteenNameList.get(i).getId();
            canteens.add(id);

            if (mSelectedCanteenId == id) {
                mCanteenAdapter.setSelectPosition(i);
            }
        }
        // For example, a saved "Canteen0" = 12 against server ids [3, 5] resets the id to -1,
        // highlights position 0 and rewrites "Canteen0" as -1; the building list below follows the
        // same rule.
        if (!canteens.contains(mSelectedCanteenId)) {
            mSelectedCanteenId = -1;
            mCanteenAdapter.setSelectPosition(0);
            SPUtils.getInstance().put("Canteen" + mSlidingtablayout.getCurrentTab(), -1);

        }
        //处理楼栋
        List<Integer> buildings = new ArrayList<>();

        for (int i = 0; i < mBuildingNameList.size(); i++) {
            int id = mBuildingNameList.get(i).getId();
            buildings.add(id);
            if (mSelectedBuildingId == id) {
                mBuildingAdapter.setSelectPosition(i);
            }
        }
        if (!buildings.contains(mSelectedBuildingId)) {
            mSelectedBuildingId = -1;
            mBuildingAdapter.setSelectPosition(0);
            SPUtils.getInstance().put("Building" + mSlidingtablayout.getCurrentTab(), -1);
        }
    }

    /**
     * Clicks change only the highlight and the in-memory ids; nothing is saved or posted until
     * confirm or reset, and closing the popup otherwise means the next open reloads the saved ids
     * over these.
     */
    private void setUpFilterRlvListener() {
        mTypeOfDeliveryAdapter.setOnItemClickListener((view, orderFilterParameterBean, position) -> {
            mTypeOfDeliveryAdapter.select(position);
            mSelectedTypeOfDeliveryId = orderFilterParameterBean.getId();
        });
        mCanteenAdapter.setOnItemClickListener((view, orderFilterParameterBean, position) -> {
            mCanteenAdapter.select(position);
            mSelectedCanteenId = orderFilterParameterBean.getId();
        });
        mBuildingAdapter.setOnItemClickListener((view, orderFilterParameterBean, position) -> {
            mBuildingAdapter.select(position);
            mSelectedBuildingId = orderFilterParameterBean.getId();
        });
        mOrderSortAdapter.setOnItemClickListener((view, orderFilterParameterBean, position) -> {
            mOrderSortAdapter.select(position);
            mSelectedOrderSortId = orderFilterParameterBean.getId();
        });
    }

    private void setRlvSetLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(getFlexboxLayoutManager());
    }

    /**
     * Builds a new wrapping row layout each call, so items flow left to right and wrap onto new
     * lines.
     */
    private FlexboxLayoutManager getFlexboxLayoutManager() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(
                getActivity());
        //水平Flex布局
        manager.setFlexDirection(FlexDirection.ROW);
        //自动换行
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        return manager;
    }

    /**
     * Sets the tip flag before showing, so it stays true even when the worker cancels. Confirm
     * sets workerOpenState from isStart and sends the change; touching outside does not close the
     * dialog.
     */
    private void startOrRestRemindDialog(boolean isStart, String tips) {
        //需要显示切换状态的提示
        isShowChangeWorkStatusTip = true;
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content(tips)
                .canceledOnTouchOutside(false)
                .positiveText("确定")
                .onPositive((dialog1, action) -> {
                    //修改工作状态
                    if (isStart) {
                        workerOpenState = 1;
                        changeWorkStatus();
                    } else {
                        workerOpenState = 0;
                        changeWorkStatus();
                    }
                })
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.text_color))
                .onNegative((dialog1, action) -> {

                })
                .show();
    }

    @OnClick({R.id.ly_qrcode, R.id.iv_gprs, R.id.tv_gprsAddress, R.id.ly_search, R.id.ly_searchItem, R.id.ly_qrcodeToSearch, R.id.iv_toggle})
    public void onViewClicked(View view) {
        // Both QR entries ask for the camera first and pass a flag through to the scanner; the
        // flag decides nothing inside this class.
        switch (view.getId()) {
            case R.id.ly_qrcode:
                //跳转到扫码页面
                //申请相机权限
                requestPermission("runnerScancodeToGrabOrder");
                break;
            case R.id.ly_qrcodeToSearch:
                //扫码查餐单
                //跳转到扫码页面
                //申请相机权限
                requestPermission("depositMealScancodeToSearch");

                break;
            case R.id.iv_gprs:
            case R.id.tv_gprsAddress:
                // The label shows the locating text until the callback replaces it; if permission
                // is denied, that text stays.
                mTvGprsAddress.setText("正在定位");
                checkLocationPermission();

                break;
            case R.id.iv_toggle:
                String content;
                boolean isStart = false;
                // The direction depends on the label matching the closed-state resource string;
                // any other text counts as working, so the dialog offers rest.
                if (mTvToggleText.getText().toString().equals(getString(R.string.left_clerk_state_close))) {
                    isStart = true;
                    content = "开工后具有接单功能，是否开工？";
                } else {
                    isStart = false;
                    content = "休息后不能接单了哟，是否休息？";
                }
                startOrRestRemindDialog(isStart, content);
                break;
            case R.id.ly_search:
            case R.id.ly_searchItem:
                // Both search views open the same search screen with the runner role.
                mIntent = new Intent(getActivity(), SearchOrderActivity.class);
                mIntent.putExtra("roleType", "role_runner");
                ActivityUtils.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests only the camera permission. Whether it is granted in this pass or was already held,
     * the scanner opens with the given flag; a denial only shows a toast, and closing the prompt
     * does nothing.
     */
    private void requestPermission(String flag) {
        //构造需要申请的权限列表
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "使用相机", R.mipmap.permission_ic_takephote));
        //开启
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg("为了使用扫码功能，我们需要你授予APP的使用相机权限！若拒绝，则无法使用扫码功能！")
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
                        toCaptureActivity(flag);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        ToastyUtils.showErrorShortToast("你已拒绝拍照权限！");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        toCaptureActivity(flag);
                    }
                });
    }

    private void toCaptureActivity(String flag) {
        // "0", also the default when nothing is stored, picks CaptureActivity; any other stored
        // value picks ScanCodeActivity.
        String string = SPUtils.getInstance().getString("choiceScanCodeEngine", "0");
        if ("0".equals(string)) {
            mIntent = new Intent(mContext, CaptureActivity.class);
        } else {
            mIntent = new Intent(mContext, ScanCodeActivity.class);
        }
        mIntent.putExtra("flag", flag);
        // Started from the fragment with request code 101, which onActivityResult checks; both
        // scan flags use the same code.
        startActivityForResult(mIntent, 101);
    }

    /**
     * 扫码查餐: the scanner hands back the order number ("data"), and the search screen opens with it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; since both scan flags share code 101, a grab-order scan that
        // returns RESULT_OK with data also opens the search screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            mIntent = new Intent(getActivity(), SearchOrderActivity.class);
            mIntent.putExtra("roleType", "role_runner");
            mIntent.putExtra("data", data.getStringExtra("data"));
            ActivityUtils.startActivity(mIntent);
        }
    }

    /**
     * check location permission
     */
    private void checkLocationPermission() {
        // Asks only for coarse location. Grant or prior grant runs getLocation before
        // startLocation, the order those two need; a denial or close leaves the label as it is.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.permission_location), R.mipmap.permission_ic_location));
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg("我们需要获取你的定位信息以便给你推送合适的订单。所以请求授予定位权限！")
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        getLocation();
                        startLocation();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        getLocation();
                        startLocation();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the latest client built by getLocation; the client is kept so startLocation can
        // reuse it.
        if (mLocationClient != null) {
            // 停止定位
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the latest client; earlier ones were already released when getLocation replaced
        // them.
        if (mLocationClient != null) {
            // 销毁定位
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void beforeSetContentView() {

    }

    /***
     * EventBus响应
     *
     * @param messageEvent 随便定义一个消息类,只要是要传递数据的类
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(CommonEvent messageEvent) {
        // Sticky, so a registration event posted before this fragment subscribed is still
        // delivered. All four flags run the same registCompanyPush, and any other flag is ignored.
        String flag = messageEvent.getFlag();
        switch (flag) {
            case "registCompanyPush_xiaomi":
            case "registCompanyPush_oppo":
            case "registCompanyPush_huawei":
            case "registCompanyPush_vivo":
                registCompanyPush();
                break;
        }
    }

    /***
     * EventBus响应
     *
     * @param setStartWorkingStatusEvent 随便定义一个消息类,只要是要传递数据的类
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSetStartWorkingStatusEvent(SetStartWorkingStatusEvent setStartWorkingStatusEvent) {
        // Sticky, so an event already posted arrives when this fragment registers. It always asks
        // for the start state and leaves the tip flag as it was.
        workerOpenState = 1;
        changeWorkStatus();
    }

    /**
     * Sets the state the next changeWorkStatus sends and the state httpCallback branches on when
     * the response arrives.
     */
    public void setWorkerOpenState(int workerOpenState) {
        this.workerOpenState = workerOpenState;
    }

    public void setShowChangeWorkStatusTip(boolean showChangeWorkStatusTip) {
        isShowChangeWorkStatusTip = showChangeWorkStatusTip;
    }

    /**
     * Request id for status changes; httpCallback acts only on responses with this id.
     */
    private static final int CHANGE_WORK_STATUS = 10001;
    /**
     * Ignores results once the fragment is detached or its activity is finishing. On success it
     * branches on workerOpenState as it is when the response arrives, not when the request was
     * sent, and at the end saves the model under its userId condition. On failure it shows a retry
     * message.
     */
    private HttpCallback<HttpEntity> httpCallback = (what, result) -> {
        if (isAdded() && !ObjectUtils.isEmpty(getActivity()) && !getActivity().isFinishing()) {
            boolean succeed = result.isSucceed();
            if (what == CHANGE_WORK_STATUS) {
                if (succeed) {
                    // Start path: the toggle view (which also reports online through
                    // updateCompanyPush), the model state, MQTT registration and an optional
                    // toast, in that order.
                    if (this.workerOpenState == 1) {
                        //开始开工
                        initWorkingState(1);//改变开工状态和视图
                        if (ObjectUtils.isNotEmpty(mWorkerInfoModle)) mWorkerInfoModle.setWorkerOpenState(1);
                        isNeedRegistMqtt();
                        if (this.isShowChangeWorkStatusTip) {
                            showPuddingSuccessView("开工成功,快去抢单吧!");
                        }
                    } else {
                        //开始休息
                        isShowRemindStartWorkDialog = false;
                        initWorkingState(0);//改变开工状态和视图
                        if (ObjectUtils.isNotEmpty(mWorkerInfoModle)) mWorkerInfoModle.setWorkerOpenState(0);
                        try {
                            // Disconnect errors are only printed, so the rest state and model save
                            // still go ahead.
                            MqttEngine.getInstance().disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.isShowChangeWorkStatusTip) {
                            showPuddingSuccessView("好好休息吧!");
                        }
                    }
                    mWorkerInfoModle.saveOrUpdate("userId = ?", String.valueOf(mWorkerInfoModle.getUserId()));


                } else {
                    showPuddingErrorView("操作失败,请重试!");
                }

            }
        }

    };
    //1：开工，0：休息
    private int workerOpenState = 1;
    /**
     * Sent as is with every status change.
     */
    private int workerServiceType = 0xFFFF;
    /**
     * 是否显示更新开工状态的提示
     */
    private boolean isShowChangeWorkStatusTip = false;

    /**
     * Reads workerOpenState and the last coordinates at call time, so callers set the state first;
     * for example, the reminder dialog sets 1 and the tip flag before calling. Every response goes
     * to httpCallback.
     */
    public void changeWorkStatus() {
        LauEntityRequest request = ApiClient.changeWorkStatusRequest(latitude, longitude, workerOpenState, workerServiceType);
        CallServer.getInstance().request(CHANGE_WORK_STATUS, mContext, request, httpCallback, false, false);
    }

    /**
     * 向厂商推送更新骑手的在线状态
     */
    private void updateCompanyPush() {
        // Sends isOnLineForPush with the stored login phone. Code "100000" counts as success and
        // any other value shows Msg. The success and error toasts appear only when the tip flag is
        // set, but a transport failure always shows an error.
        Request<String> request = ApiClient.updateCompanyPushRequest(
                isOnLineForPush, SPUtils.getInstance().getString("loginPhone", ""));
        CallServer.getInstance().request(10003, mContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String s = response.get();
                KLog.json("更新骑手开工状态返回的数据:  " + s);
                try {
                    String code = JsonUtils.getString(s, "Code");
                    if ("100000".equals(code)) {
                        if (isShowChangeWorkStatusTip) {
                            if (isOnLineForPush) {
                                showPuddingSuccessView("骑手上线成功");
                            } else {
                                showPuddingSuccessView("骑手下线成功");
                            }
                        }
                    } else {
                        String string = JsonUtils.getString(s, "Msg");
                        if (isShowChangeWorkStatusTip) {
                            if (isOnLineForPush) {
                                showPuddingErrorView("骑手上线失败," + string);
                            } else {
                                showPuddingErrorView("骑手下线失败," + string);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isShowChangeWorkStatusTip) {
                        if (isOnLineForPush) {
                            showPuddingErrorView("骑手上线失败");
                        } else {
                            showPuddingErrorView("骑手下线失败");
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showPuddingErrorView("厂商通知注册失败");
            }
        }, false, false);
    }

    /**
     * Written by initWorkingState just before each updateCompanyPush, and read again when the
     * response arrives, so a quick second toggle can change which message an earlier response
     * shows.
     */
    private boolean isOnLineForPush = false;

    /**
     * 请求各tab的订单数量 for the older list pages (SnatchWaitToTakeFoodFragment,
     * NewOrderListFragment), which call it after each page. The counts take the newer lists' path:
     * sticky EventMessage 10001, shown by onReceiveStickyEvent; a failure hides the badges.
     */
    public void getNewOrderCount() {
        // Uses request id 0. Success posts the response data string and failure posts null.
        // Because the post is sticky, each result replaces the previous one and also reaches a
        // subscriber that registers later.
        CallServer.getInstance().request(0, mContext, ApiClient.getOrderAccountV2Reuset(), (what, result) ->
                EventBusUtils.postSticky(new EventMessage<String>(10001, result.isSucceed() ? result.get().getData() : null)),
                false, false);
    }
}
