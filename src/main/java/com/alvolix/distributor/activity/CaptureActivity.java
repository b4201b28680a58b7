package com.alvolix.distributor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;

import java.util.Collections;

import device.camera.ScanCamera;

/**
 * 默认扫码界面 (zxing): decodes the camera's preview frames with zxing. A grab, or an order number
 * that is not right, goes to QRCodeInformationProcessingActivity, which shows the result dialog and
 * closes; scanning goes on when this page is back in front. The search flow hands the number back
 * as its result ("data") and closes. Manual input is InputOrderNumberToGrabOrderActivity.
 */
public class CaptureActivity extends FastTitleActivity {

    /** 未识别出二维码时, 隔多久再取一帧 */
    private static final long FRAME_INTERVAL = 500L;

    @BindView(R.id.sbt_manualInputCode)
    SuperButton mSbtManualInputCode;

    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();
    private final ScanCamera mCamera = new ScanCamera();
    private String mFlag;//从哪个 fragment 跳转过来
    private String mBoxId;//扫码装盒的盒子 id

    @Override
    public int getContentLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void beforeSetContentView() {
        mFlag = getIntent().getStringExtra("flag");
        mBoxId = getIntent().getStringExtra("boxId");
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("depositMealScancodeToSearch".equals(mFlag) ? "扫码搜索" : "扫码抢单");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 只有送餐员扫码抢单可以手工输入
        if (!"runnerScancodeToGrabOrder".equals(mFlag)) {
            mSbtManualInputCode.setVisibility(View.GONE);
        }
        mMultiFormatReader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera.startPreview();
        mCamera.requestPreviewFrame(this::onPreviewFrame, 0);
    }

    @Override
    protected void onPause() {
        mCamera.stopPreview();
        super.onPause();
    }

    private void onPreviewFrame(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            String text = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            handleDecode(text);
        } catch (NotFoundException e) {
            mCamera.requestPreviewFrame(this::onPreviewFrame, FRAME_INTERVAL);
        } finally {
            mMultiFormatReader.reset();
        }
    }

    /**
     * The JSON field "order" or the whole text is the order number; it needs at least 17
     * characters.
     */
    public void handleDecode(String decodedString) {
        KLog.json("扫描到的二维码为: " + decodedString);
        mCamera.stopPreview();// 停止连扫
        String orderNumber;
        //是完整的 json 数据
        if (NavUtils.isJsonData(decodedString)) {
            orderNumber = JsonUtils.getString(decodedString, "order");
        } else {
            orderNumber = decodedString;
        }
        if (ObjectUtils.isEmpty(orderNumber)) {//扫描到的编号异常
            toQRCodeInformationProcessingActivity(1, "订单信息异常,换笔订单试试吧!");
        } else if (orderNumber.length() < 17) {
            toQRCodeInformationProcessingActivity(1, "订单号码异常,换笔订单试试吧!");
        } else if ("depositMealScancodeToSearch".equals(mFlag)) {
            setResult(RESULT_OK, new Intent().putExtra("data", orderNumber));
            finish();
        } else {
            toQRCodeInformationProcessingActivity(5, orderNumber);
        }
    }

    /***
     * 跳转到信息加工页: alertType 5 抢单 (或装盒), 其他只显示 data 错误信息
     */
    private void toQRCodeInformationProcessingActivity(int alertType, String data) {
        Intent intent = new Intent(this, QRCodeInformationProcessingActivity.class);
        intent.putExtra("alertType", alertType);
        intent.putExtra("data", data);
        intent.putExtra("flag", mFlag);
        intent.putExtra("boxId", mBoxId);
        startActivity(intent);
    }

    @OnClick(R.id.sbt_manualInputCode)
    public void onViewClicked() {
        //手工输入
        startActivity(new Intent(this, InputOrderNumberToGrabOrderActivity.class));
    }
}
