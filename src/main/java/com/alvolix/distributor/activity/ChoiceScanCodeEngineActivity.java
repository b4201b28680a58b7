package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.SPUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;

/**
 * 选择扫码方案: SP "choiceScanCodeEngine" is "0" for the default zxing scanner (CaptureActivity)
 * and "1" for the scan kit (ScanCodeActivity). The chosen row carries a tick.
 */
public class ChoiceScanCodeEngineActivity extends FastTitleActivity {

    @BindView(R.id.stv_zxingEngine)
    SuperTextView mStvZxingEngine;
    @BindView(R.id.stv_scanKitEngine)
    SuperTextView mStvScanKitEngine;

    @Override
    public int getContentLayout() {
        return R.layout.activity_choice_scan_code_engine;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("扫码方案");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showChoice(SPUtils.getInstance().getString("choiceScanCodeEngine", "0"));
    }

    @OnClick({R.id.stv_zxingEngine, R.id.stv_scanKitEngine})
    public void onViewClicked(View view) {
        String engine = view.getId() == R.id.stv_scanKitEngine ? "1" : "0";
        SPUtils.getInstance().put("choiceScanCodeEngine", engine);
        showChoice(engine);
        showPuddingSuccessView("扫码方案设置成功！");
    }

    /**
     * Any value other than "0" counts as the scan kit, as the scanning pages read it.
     */
    private void showChoice(String engine) {
        boolean isDefault = "0".equals(engine);
        if (isDefault) {
            mStvZxingEngine.setRightIcon(R.mipmap.ic_select);
            mStvScanKitEngine.setRightIcon(null);
        } else {
            mStvZxingEngine.setRightIcon(null);
            mStvScanKitEngine.setRightIcon(R.mipmap.ic_select);
        }
    }
}
