/*
 * Crash screen shown by the CustomActivityOnCrash library. It reads the library's config from the
 * launching intent, hides the title bar and offers three clickable views. Showing the log swaps
 * the bug image and the link for a scroll view filled with the error details carried by the same
 * intent. Exit and restart hand the stored config back to the library to close or relaunch the
 * app.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.aries.ui.view.title.TitleBarView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;

public class CrashActivity extends FastTitleActivity {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_show_log)
    TextView mTvShowLog;
    @BindView(R.id.ll_tip)
    LinearLayout mLlTip;
    @BindView(R.id.iv_bug)
    ImageView mIvBug;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.bt_restart)
    AppCompatButton mBtRestart;

    /**
     * Config read from the intent in initView; the exit and restart clicks pass it back to the
     * library.
     */
    private CaocConfig mCaocConfig;
    @Override
    public int getContentLayout() {
        return R.layout.activity_crash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCaocConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // When the intent carries no config, the screen finishes right away.
        if (mCaocConfig == null) {
            finish();
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @OnClick({R.id.bt_restart,R.id.tv_exit,R.id.tv_show_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_log:
                // Hides the link and the bug image and reveals the scroll view that holds mTvLog,
                // which is filled on the next line.
                mTvShowLog.setVisibility(View.GONE);
                mIvBug.setVisibility(View.GONE);
                mSv.setVisibility(View.VISIBLE);
                mTvLog.setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
                break;
            case R.id.tv_exit:
                CustomActivityOnCrash.closeApplication(this, mCaocConfig);
                break;
            case R.id.bt_restart:
                CustomActivityOnCrash.restartApplication(this, mCaocConfig);
                break;
        }
    }
}
