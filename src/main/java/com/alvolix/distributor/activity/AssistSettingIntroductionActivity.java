/*
 * Shows a static settings-introduction screen whose only behaviour is a title bar with a back
 * action.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;

/**
 * 辅助设置说明: the rows that AssistSettingIntroductionActivity_ViewBinding binds, under a title
 * bar whose left action closes the screen.
 */
public class AssistSettingIntroductionActivity extends LauActivity {

    /**
     * Must be set before init runs, since init calls it without a null check.
     */
    TitleBar mTitlebar;
    SuperTextView mStvNoticeSetting;
    SuperTextView mStvKeepAliveSetting;
    SuperTextView mStvPermissionSetting;
    SuperTextView mStvAutoStart;
    SuperTextView mStvBatteryMajorizationSetting;

    @Override
    protected int getLayoutResId() {
        return R.layout.old_activity_assistsettingintroduction;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The left action finishes the screen with no result set.
        mTitlebar.setTitle("辅助设置说明").setOnLeftViewListener(view -> finish());
    }
}
