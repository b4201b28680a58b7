/*
 * Scan-to-grab-order screen: a ZBar camera view decodes codes, and each non-empty result is sent
 * as a grab-order request. Decoding starts only after the camera permission callback reports
 * success. The camera itself follows onStart and onStop. Decoding is paused while a request runs
 * and resumes when the result dialog closes. A successful grab posts two ToRefreshWrap events on
 * EventBus. Buttons in the title area toggle the flashlight and close the screen.
 */
package com.alvolix.distributor.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码抢单Activity
 */
public class QRCodeSacnActivity extends LauActivity implements QRCodeView.Delegate {


    /**
     * Assigned by QRCodeSacnActivity_ViewBinding, which also routes clicks on the mask and back
     * icons to onViewClicked.
     */
    ZBarView mQRCodeView;
    TextView mTvInputcode;
    ImageView mTopOpenpicture;
    ImageView mTopMask;
    ImageView mTopBack;
    RelativeLayout mRlTitle;
    TextView mTvAmount;
    LinearLayout mLlScanHelp;
    RelativeLayout mCaptureContainter;

    /**
     * Starts false, so the first tap on the mask turns the light on.
     */
    boolean isLightOpen;
    /**
     * The latest result dialog, kept so the back button can dismiss it before finishing.
     */
    private SweetAlertDialog mTipDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcodesacn;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();

    }

    private void initView() {
        // 检查权限
        checkPurview();
    }

    /**
     * 检查权限
     */
    private void checkPurview() {
        // Only the camera permission is requested, with its label and icon for the HiPermission
        // dialog.
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.permission_camera), R.drawable.permission_ic_camera));
        HiPermission.create(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissionItems)
                .msg(getString(R.string.permission_cus_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .checkMutiPermission(new PermissionCallback() {

                    @Override
                    public void onFinish() {
                        // Both success callbacks start decoding and register this activity as
                        // delegate, so results reach onScanQRCodeSuccess.
                        mQRCodeView.startSpot();
                        mQRCodeView.setDelegate(QRCodeSacnActivity.this);
                    }

                    // Closing the dialog leaves decoding off: the preview from onStart runs, but
                    // no result is delivered.
                    @Override
                    public void onClose() {
                        //用户关闭权限申请
                    }

                    // A denial runs the whole request again, so the dialog keeps returning until
                    // the user grants or closes it.
                    @Override
                    public void onDeny(String permission, int position) {
                        //权限申请被拒绝,重新申请
                        checkPurview();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        //权限申请被允许,开始识别
                        mQRCodeView.startSpot();
                        mQRCodeView.setDelegate(QRCodeSacnActivity.this);
                    }
                });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_mask:
                // Each tap on the mask icon flips the flashlight and the flag together.
                if (isLightOpen) {
                    mQRCodeView.closeFlashlight();
                    isLightOpen = false;
                } else {
                    mQRCodeView.openFlashlight();
                    isLightOpen = true;
                }
                break;
            case R.id.top_back:
                // The dialog is dismissed so it is not left open on a finishing activity.
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only between onStart and onStop; decoding also needs startSpot from the
        // permission callbacks.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration on every scan callback, whether or not a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (EmptyUtils.isNotEmpty(result)) {
            // Decoding stops before the request so the same code is not reported again while the
            // grab is pending. It resumes only when the result dialog is dismissed.
            mQRCodeView.stopSpot();
            KLog.json("扫描到的订单号为: " + result);
            startRequest(result);
            mQRCodeView.stopSpot();
        } else {
            // An empty result shows an error notice and restarts decoding at once.
            showPuddingErrorView("扫描出错,请重新扫描!");
            mQRCodeView.startSpot();
        }
        vibrate();
    }

    private void startRequest(String result) {
        // The last argument is the loading message shown while the grab runs.
        request(0, ApiClient.robOrderBySacnCoedeRequest(result),
                (what, res) -> {
                    if (res.isSucceed()) {
                        mTipDialog = NavUtils.getSuccessTipDialog(mActivity, "抢单成功", "");
                        // 发送抢单成功事件
                        EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
                        // Same message, posted a second time with code 3 instead of 1.
                        EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));

                        // Both outcomes resume decoding when their dialog is dismissed, so the
                        // next code can be scanned only after the user closes it.
                        mTipDialog.setOnDismissListener(dialogInterface -> mQRCodeView.startSpot());

                    } else {
                        String hintMsg = res.error();
                        mTipDialog = NavUtils.getErrorTipDialog(mActivity, hintMsg);
                        mTipDialog.setOnDismissListener(dialogInterface -> mQRCodeView.startSpot());
                    }
                }, false, true, "正在抢单,请稍等...");
    }

    /**
     * Brightness changes and camera-open errors are ignored; a camera failure leaves the screen
     * with no scanning and no message.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}
