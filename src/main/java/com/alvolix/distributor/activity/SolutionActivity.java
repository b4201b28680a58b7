/*
 * Help screen for restoring notifications: a title bar whose right button opens this app's system
 * settings page, and a banner of three local guide images. It also has two battery-optimization
 * helpers: one asks PowerManager whether the app is exempt, and the other opens the system request
 * to exempt it.
 */
package com.alvolix.distributor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.alvolix.distributor.R;
import com.blankj.utilcode.util.AppUtils;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class SolutionActivity extends LauActivity {

    TitleBar mTitlebar;
    BGABanner mBgaBanner;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_solution;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mTitlebar.setTitle("通知功能修复")
                .setOnLeftViewListener((view -> mActivity.finish()))
                .setRightTitle("去设置")
                .setOnRightViewListener( (view -> AppUtils.launchAppDetailsSettings() ) );

        // Decoding bounds for the local banner images: at most 720x1280 and at least 320x640.
        BGALocalImageSize loc = new BGALocalImageSize(720, 1280, 320, 640);
        mBgaBanner.setData(loc, ImageView.ScaleType.CENTER_CROP, R.mipmap.ic_xiaomi_notice1, R.mipmap.ic_xiaomi_notice2, R.mipmap.ic_xiaomi_notice3);

    }

    /**
     * 判断 app 是否已经添加加白名单
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Below API 23 there is no battery-optimization query, so the method reports false there.
        // It does the same when no PowerManager is available.
        if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 申请将 app 添加到白名单
     */
    public void requestIgnoreBatteryOptimizations() {
        // Any failure to start the request, such as no activity handling the intent, is caught and
        // only printed.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
