/*
 * Scans a code with the HMS RemoteView and, depending on the "flag" extra, either returns the
 * scanned number to the caller or sends a grab-order request for it. Scan results go through
 * handleDecode, which validates the number and then either finishes the activity (search flow) or
 * calls processData. processData shows a progress dialog and fires the runner or sorter request.
 * The request callback turns that same dialog into a success or error dialog. Continuous scanning
 * is paused whenever a dialog opens and resumed from the dialog's dismiss listener, so
 * mSweetAlertDialog, remoteView and mOrderNumberFromQrCode are shared by every step.
 */
package com.alvolix.distributor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ScanToSearchEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.AutoScannerView;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫描获取订单信息界面
 *
 */

public class ScanCodeActivity extends FastTitleActivity {
    /**
     * Bound by ScanCodeActivity_ViewBinding; mRim is the container that initScanView fills with
     * the RemoteView.
     */
    @BindView(R.id.rim)
            FrameLayout mRim;
    @BindView(R.id.top_openpicture)
            ImageView mTopOpenpicture;
    @BindView(R.id.flashLightIv)
            ImageView mFlashLightIv;
    @BindView(R.id.backIv)
            ImageView mBackIv;
    @BindView(R.id.rl_title)
            RelativeLayout mRlTitle;
    @BindView(R.id.sbt_manualInputCode)
            SuperButton mSbtManualInputCode;
    @BindView(R.id.autoScanner)
            AutoScannerView mAutoScannerView;
    //标题
    @BindView(R.id.tv_title)
            TextView mTvTitle;
    private RemoteView remoteView;
    /**
     * Converted to pixels with the display density in initScanView to size the scan bounding box.
     */
    final int SCAN_FRAME_SIZE = 300; // 扫描框大小;单位dp
    /**
     * Read before the layout is set; after a successful runner grab it selects which ToRefreshWrap
     * codes (3 and 4, or 1 and 3) are posted.
     */
    private boolean mOrderTypeIsScanCodeFromDb;
    /**
     * Compared against three literal values in initView, handleDecode and processData; any other
     * value matches no branch.
     */
    private String mFlag;//从哪个 fragment 跳转过来
    /**
     * Sent with the order number in the sorter request.
     */
    private String mBoxId;//扫码装盒的盒子 id
    private int mScreenWidth; // 屏幕宽、高
    private int mScreenHeight; // 屏幕宽、高
    private MaterialDialog mMaterialDialog; // 输入订单信息 弹窗
    /**
     * Replaced by every showLoadingDialog or showErrorDialog call; request callbacks modify
     * whichever instance is current.
     */
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Set either from a scan in handleDecode or from the manual-input dialog, and read by both
     * grab requests.
     */
    private String mOrderNumberFromQrCode;


    @Override
    public int getContentLayout() {
        // The immersion bar is configured before the layout id is returned, so it takes effect
        // when the base class inflates the layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        return R.layout.activity_scan_code;
    }

    @Override
    public void beforeSetContentView() {
        mOrderTypeIsScanCodeFromDb = NavUtils.getGradOrderTypeIsScanCodeFromDb();
        // Later code calls mFlag.equals(...), so an intent without "flag" fails at the first
        // comparison in initView.
        mFlag = getIntent().getStringExtra("flag");//从哪个 fragment 跳转过来

    }

    /**
     * Adjusts the UI per flag, where the runner case keeps the defaults, then builds the scanner.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //区分 页面
        if (mFlag.equals("runnerScancodeToGrabOrder")) {//送餐员 扫码抢单

        } else if (mFlag.equals("sorterScanCodePutIntoBox")) {//分拣员 扫码装盒
            mBoxId = getIntent().getStringExtra("boxId");
            mSbtManualInputCode.setVisibility(View.GONE);
        } else if (mFlag.equals("depositMealScancodeToSearch")) {//寄存取物 扫码搜索
            mTvTitle.setText("扫码搜索");
            mSbtManualInputCode.setVisibility(View.GONE);
        }
        // Initialize RemoteView instance and set calling back for scanning result.
        initScanView(savedInstanceState);
    }

    private void initScanView(Bundle savedInstanceState) {
        // Centers a square box of SCAN_FRAME_SIZE dp. For example, with density 3 and a 1080x2340
        // screen, the side is 900 px and half of it is 450, giving left 90, right 990, top 720 and
        // bottom 1620.
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.right = mScreenWidth / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.top = mScreenHeight / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        // Restricts recognition to the computed rect and accepts every scan format.
        remoteView = new RemoteView.Builder().setContext(ScanCodeActivity.this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        // 如果有闪光灯，显示闪光灯按钮
        remoteView.setOnLightVisibleCallback(visible -> {
            if (visible) {
                mFlashLightIv.setVisibility(View.VISIBLE);
            }
        });
        // Ignores null or empty result arrays and empty values, and uses only the first result.
        remoteView.setOnResultCallback(results -> {
            //check the result
            if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                handleDecode(results[0].getOriginalValue());
            }
        });
        // The saved state is passed to onCreate before the view is attached; the lifecycle
        // overrides below forward the later events.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mRim.addView(remoteView, params);
    }

    /**
     * Hides the base class title bar, since the layout has its own title row and back button.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setVisibility(View.GONE);
    }


    @Override
    public boolean applySystemBarDrawable() {
        return false;
    }


    /**
     * Pausing first stops further results from arriving while a dialog is up; each dialog's
     * dismiss listener resumes scanning.
     */
    public void handleDecode(String decodedString) {
        KLog.json("扫描到的二维码为: " + decodedString);
        remoteView.pauseContinuouslyScan();// 停止连扫
        //是完整的 json 数据
        if (NavUtils.isJsonData(decodedString)) {
            mOrderNumberFromQrCode = JsonUtils.getString(decodedString, "order");
        } else {
            mOrderNumberFromQrCode = decodedString;
        }
        // Empty values and values shorter than 17 characters are rejected. A 16-character code
        // shows the second error, while a 17-character code passes.
        if (ObjectUtils.isEmpty(mOrderNumberFromQrCode)) {//扫描到的编号异常
            showErrorDialog("订单信息异常,换笔订单试试吧!");
        } else if (mOrderNumberFromQrCode.length() < 17) {
            showErrorDialog("订单号码异常,换笔订单试试吧!");
        } else {
            // The search flow only hands the number back (the result's "data", and ScanToSearchEvent)
            // and closes; it never reaches the grab request.
            if (mFlag.equals("depositMealScancodeToSearch")) {
                ScanToSearchEvent searchEvent = new ScanToSearchEvent();
                searchEvent.setSearchData(mOrderNumberFromQrCode);
                searchEvent.post();
                setResult(RESULT_OK, new Intent().putExtra("data", mOrderNumberFromQrCode));
                this.finish();
            } else {
                processData();
            }

        }
    }

    //根据 mFlag 开始抢单
    private void processData() {
        // The progress dialog must exist before the request, because the callbacks reuse
        // mSweetAlertDialog to show the outcome.
        showLoadingDialog();
        if (mFlag.equals("runnerScancodeToGrabOrder")) {//送餐员 扫码抢单
            runnerGrabsOrders();
        } else if (mFlag.equals("sorterScanCodePutIntoBox")) {//分拣员 扫码装盒
            mBoxId = getIntent().getStringExtra("boxId");
            sorterGrabsOrders();
        } else if (mFlag.equals("depositMealScancodeToSearch")) {//寄存取物 扫码搜索
            //直接返回,不走这里的逻辑
        }
    }

    /**
     * Sends the order number with the box id. On success, the progress dialog becomes a success
     * dialog and a sticky box-list refresh event is posted.
     */
    private void sorterGrabsOrders() {
        LauEntityRequest
                sacnCoedeAndPutInABoxRequest =
                ApiClient.robOrderBySacnCoedeAndPutInABoxRequest(mOrderNumberFromQrCode, mBoxId);
        CallServer
                .getInstance()
                .request(0, this, sacnCoedeAndPutInABoxRequest, (what, result) -> {
                    // Skips UI updates once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (result.isSucceed()) {
                        mSweetAlertDialog
                                .setTitleText("抢单成功!")
                                .setConfirmText("确定")
                                .autoDismissWithAnimation(true, 1000);
                        mSweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        //刷新 盒子列表
                        EventBus.getDefault().postSticky(new CommonEvent("boxList", "0"));

                    } else {
                        // The server's error text becomes the dialog title.
                        String error = result.error();
                        mSweetAlertDialog
                                .setTitleText(error)
                                .setConfirmText("确定")
                                .autoDismissWithAnimation(true, 1000);
                        mSweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                }, false, false, "正在抢单,请稍等...");

    }

    /**
     * Progress dialog for the grab request. It cannot be cancelled by back or an outside touch, so
     * it closes only through the result callback's auto-dismiss, and closing it resumes scanning.
     */
    private void showLoadingDialog() {
        // 5: 加载中样式
        mSweetAlertDialog = new SweetAlertDialog(ScanCodeActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在抢单,请稍等....");
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setCanceledOnTouchOutside(false);
        mSweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                remoteView.resumeContinuouslyScan();// 恢复连扫
            }
        });
        mSweetAlertDialog.show();
    }

    /**
     * Same flow as sorterGrabsOrders but without a box id. On success it posts two non-sticky
     * ToRefreshWrap events whose codes depend on mOrderTypeIsScanCodeFromDb.
     */
    private void runnerGrabsOrders() {
        LauEntityRequest
                sacnCoedeRequest =
                ApiClient.robOrderBySacnCoedeRequest(mOrderNumberFromQrCode);
        CallServer
                .getInstance()
                .request(0, this, sacnCoedeRequest, (what, result) -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (result.isSucceed()) {
                        mSweetAlertDialog
                                .setTitleText("抢单成功!")
                                .setConfirmText("确定")
                                .autoDismissWithAnimation(true, 1000);
                        mSweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        //刷新 我的新订单 页面
                        if (mOrderTypeIsScanCodeFromDb) {
                            EventBus.getDefault()
                                    .post(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                            EventBus.getDefault()
                                    .post(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                        } else {
                            EventBus.getDefault()
                                    .post(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
                            EventBus.getDefault()
                                    .post(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                        }

                    } else {
                        String error = result.error();
                        mSweetAlertDialog
                                .setTitleText(error)
                                .setConfirmText("确定")
                                .autoDismissWithAnimation(true, 1000);
                        mSweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                }, false, false, "正在抢单,请稍等...");
    }

    /**
     * Shown for a rejected code. Its dismiss listener resumes scanning so the user can try another
     * code.
     */
    private void showErrorDialog(String dialogTitle) {
        mSweetAlertDialog = new SweetAlertDialog(ScanCodeActivity.this, SweetAlertDialog.ERROR_TYPE);
        mSweetAlertDialog.setTitleText(dialogTitle);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setCanceledOnTouchOutside(false);
        mSweetAlertDialog.autoDismissWithAnimation(true, 1000);
        mSweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                remoteView.resumeContinuouslyScan();// 恢复连扫
            }
        });
        mSweetAlertDialog.show();
    }


    /**
     * Manage remoteView lifecycle
     */
    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    /**
     * Manage remoteView lifecycle
     */
    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    /**
     * Manage remoteView lifecycle
     */
    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    /**
     * Manage remoteView lifecycle
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    /**
     * Manage remoteView lifecycle
     */
    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }


    /**
     * One handler for the three clickable views; ButterKnife attaches debounced listeners that
     * call it.
     */
    @OnClick({R.id.backIv, R.id.flashLightIv, R.id.sbt_manualInputCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.flashLightIv:
                if (remoteView.getLightStatus()) {
                    // switchLight toggles the light from whichever state getLightStatus reports.
                    remoteView.switchLight();
                } else {
                    remoteView.switchLight();
                }
                break;
            case R.id.sbt_manualInputCode://手工输入
                showEnterOrderNumberDialog();
                break;
        }
    }

    /**
     * Scanning is paused while the dialog is open. 放弃 resumes it from the dismiss listener; 确认
     * leaves it paused until the grab's result dialog closes.
     */
    private void showEnterOrderNumberDialog() {
        remoteView.pauseContinuouslyScan();// 停止连扫
        // Number-only input with a 24 to 24 character range; the empty input callback is unused
        // because the positive button's listener is replaced below.
        mMaterialDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("请输入小票上面订单编号")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRangeRes(24, 24, R.color.red_btn_bg_color)
                .input("请输入订单编号", null, (dialog, input) -> {
                })
                .positiveText("确认")
                .negativeText("放弃")
                .show();
        EditText inputEditText = mMaterialDialog.getInputEditText();
        inputEditText.setMaxLines(1);
        // The LengthFilter caps typed input at 24 characters.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});// 限制24位长度
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Reads and trims the text directly from the EditText when 确认 is pressed.
        mMaterialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
            if (ObjectUtils.isNotEmpty(mMaterialDialog)) {
                mOrderNumberFromQrCode =
                        mMaterialDialog.getInputEditText()
                                .getText()
                                .toString()
                                .trim();
                // Removing the dismiss listener is what keeps scanning paused; otherwise dismiss()
                // would resume it while the request runs.
                mMaterialDialog.setOnDismissListener(null);
                mMaterialDialog.dismiss();

                // The typed number goes straight to processData and does not pass through
                // handleDecode.
                processData();

            }
        });
        mMaterialDialog.setCancelable(false);
        // Runs when the dialog closes by any route other than 确认, such as 放弃, and restarts
        // scanning.
        mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                remoteView.resumeContinuouslyScan();// 恢复连扫
            }
        });

    }

}
