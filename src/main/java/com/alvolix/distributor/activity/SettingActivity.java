/*
 * Settings screen that shows the app version, lets the user toggle sound and vibration reminders,
 * reports whether an upgrade is available, and routes clicks to logout, the upgrade check,
 * scan-engine choice, feedback and the secrecy statement. beforeInitView loads the user config
 * from the database. initView then reads that config to set both switches and wire their
 * listeners. Each switch click writes 1 or 0 back into that same model and saves it at once. Both
 * the version row's label and what a click on it does depend on whether Beta currently holds
 * upgrade info.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends FastTitleActivity {

    /**
     * Holds the stored scan-engine choice, read with "0" as the fallback when nothing was saved.
     */
    private String mScanCodeEngineSp;

    @Override
    public void initView(Bundle savedInstanceState) {
        String version = NavUtils.getVersionName();
        mTvVersionname.setText("当前版本:" + version);

        // With no stored config, neither switch is preset or wired, so both keep their layout
        // default and clicks on them persist nothing.
        if(EmptyUtils.isNotEmpty(mUserConfigModle)) {
            // Toggles are stored as ints: 1 means on, and any other value is shown as off.
            int userMusicToggle = mUserConfigModle.getUserMusicToggle();
            int userVibrateToggle = mUserConfigModle.getUserVibrateToggle();

            //设置开关状态
            if(userMusicToggle == 1) {
                mStvVoiceremind.setSwitchIsChecked(true);
            }else {
                mStvVoiceremind.setSwitchIsChecked(false);
            }

            if(userVibrateToggle == 1) {
                mStvShakeremind.setSwitchIsChecked(true);
            }else {
                mStvShakeremind.setSwitchIsChecked(false);
            }

            mStvVoiceremind.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                @Override public void onClickListener(SuperTextView superTextView) {
                    // The switch is flipped by hand and its new state is then mirrored into the
                    // model. For example, a stored 1 shows checked; a click unchecks it, sets the
                    // value to 0 and saves.
                    superTextView.setSwitchIsChecked(!superTextView.getSwitchIsChecked());
                    if(superTextView.getSwitchIsChecked()) {
                        mUserConfigModle.setUserMusicToggle(1);
                    }else {
                        mUserConfigModle.setUserMusicToggle(0);
                    }

                    KLog.json("更新配置信息");
                    // The save result is only logged, and the switch keeps its new state whatever
                    // the save returns.
                    KLog.json(String.valueOf(NavUtils.saveOrUpdateUserConfigModle2Db(mUserConfigModle)));

                }
            });

            mStvShakeremind.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                @Override public void onClickListener(SuperTextView superTextView) {
                    superTextView.setSwitchIsChecked(!superTextView.getSwitchIsChecked());
                    if(superTextView.getSwitchIsChecked()) {
                        mUserConfigModle.setUserVibrateToggle(1);
                        KLog.json("开关打开");
                    }else {
                        mUserConfigModle.setUserVibrateToggle(0);
                        KLog.json("开关关闭");
                    }

                    KLog.json("更新配置信息");
                    KLog.json(String.valueOf(NavUtils.saveOrUpdateUserConfigModle2Db(mUserConfigModle)));
                }
            });
        }


        //系统设置 暂无操作
        mStvSystemSettings.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override public void onClickListener(SuperTextView superTextView) {
            }
        });

        //保密协议
        mStvSecrecyStatement.setOnSuperTextViewClickListener(v -> LauWebViewActivity.start(mContext, ConstantValues.secrecyStatementUrl, true));

        //检查新版本
        TextView rightTextView = mStvCheckversion.getRightTextView();
        // A null upgrade info means Beta knows of no newer build, so the row just reads "already
        // new version". Otherwise it is restyled as a white-on-rounded-shape badge.
        if(Beta.getUpgradeInfo() == null) {
            mStvCheckversion.setRightString("已是新版本");
        }else {
            mStvCheckversion.setRightString("有新版本");
            rightTextView.setTextColor(ColorUtils.getColor(R.color.white));
            rightTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_cycle_rectangle));
        }
    }

    @Override public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Loaded here so initView can read it, and initView skips all switch setup when this is
        // empty.
        mUserConfigModle = NavUtils.getUserConfigModleFromDb();
        mScanCodeEngineSp = SPUtils.getInstance().getString("choiceScanCodeEngine", "0");
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // A click on the left text finishes the activity, acting as the back button.
        titleBar.setTitleMainText("设置")
                .setOnLeftTextClickListener(v -> mContext.finish());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @BindView(R.id.stv_shakeremind) SuperTextView mStvShakeremind;
    @BindView(R.id.stv_voiceremind) SuperTextView mStvVoiceremind;
    @BindView(R.id.stv_checkversion) SuperTextView mStvCheckversion;
    @BindView(R.id.tv_versionname)
    TextView mTvVersionname;
    @BindView(R.id.sbt_loginout) SuperButton mSbtLoginout;
    @BindView(R.id.stv_updatepassword) SuperTextView mStvUpdatepassword;
    @BindView(R.id.stv_systemSettings) SuperTextView mStvSystemSettings;
    @BindView(R.id.stv_secrecyStatement) SuperTextView mStvSecrecyStatement;
    @BindView(R.id.stv_scanCodeProgram) SuperTextView mStvScanCodeProgram;

    private UserConfigModle mUserConfigModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up views in the window's decor view, so super.onCreate must already have set the
        // content layout; a missing required view throws.
        ButterKnife.bind(this);
    }

    /**
     * Receives the clicks the binding class forwards for the listed ids and dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.sbt_loginout, R.id.stv_updatepassword,R.id.stv_checkversion, R.id.stv_scanCodeProgram, R.id.stv_feedback}) public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.sbt_loginout:
                //退出登录操作
                LoginUtil.getInstance().logout(SettingActivity.this);
                break;
            case R.id.stv_checkversion:
                if(Beta.getUpgradeInfo() == null) {
                    showPuddingSuccessView("已经是最新版本啦！");
                }else {
                    // Starts a user-triggered, non-silent Beta upgrade check, reached only when
                    // upgrade info exists; with none, a success notice is shown instead.
                    Beta.checkUpgrade(true, false);
                }
                break;
            case R.id.stv_scanCodeProgram:
                //跳转到 选择扫码方案页面
                ActivityUtils.startActivity(ChoiceScanCodeEngineActivity.class);
                break;
            case R.id.stv_feedback:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
        }
    }
}
