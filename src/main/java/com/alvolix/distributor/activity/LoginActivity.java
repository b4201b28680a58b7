/*
 * Hosts two login pages, password and SMS, in a ViewPager driven by a sliding tab strip. The white
 * title bar's right-hand text opens registration. initView builds the fragments and hands them,
 * with the titles, to TabLayoutManager, while beforeSetContentView configures the status bar
 * through ImmersionBar.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.manager.TabLayoutManager;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;
import com.alvolix.distributor.fragment.LoginByAccountFragment;
import com.alvolix.distributor.fragment.LoginByPhoneNumberFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends FastTitleActivity {

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingtablayout;
    @BindView(R.id.viewpaer)
    ViewPager mViewpaer;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Titles pair with listFragment by index, so tab one is the account fragment and tab two the
     * phone-number one; adding a page needs an entry in both.
     */
    private String[] mTitles = {"密码登录", "短信登录"};


    private void initFragmentData() {
        LoginByAccountFragment loginByAccountFragment = new LoginByAccountFragment();

        LoginByPhoneNumberFragment loginByPhoneNumberFragment = new LoginByPhoneNumberFragment();

        listFragment.add(loginByAccountFragment);
        listFragment.add(loginByPhoneNumberFragment);

        // TabLayoutManager links the tab strip and the pager using the title list and the fragment
        // list.
        TabLayoutManager.getInstance().setSlidingTabData(this, mSlidingtablayout, mViewpaer, ArrayUtils.asArrayList(mTitles), listFragment);

        // With only two pages, a limit of 2 keeps the other page loaded, so neither login fragment
        // is torn down when switching tabs.
        mViewpaer.setOffscreenPageLimit(2);

    }

    @Override
    public void beforeSetContentView() {
        // The white status bar with fitsSystemWindows keeps content below the bar, and
        // autoDarkModeEnable lets the bar icons turn dark against the light color.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_loginnew;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initFragmentData();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundColor(ColorUtils.getColor(R.color.white));
        // An empty main title and no left drawable leave only the register text on the bar;
        // setRightTextSize(1, 16) uses unit 1, which is TypedValue.COMPLEX_UNIT_DIP, for 16dp.
        titleBar.setTitleMainText("")
                .setLeftTextDrawable(null)
                .setRightTextSize(1, 16)
                .setRightTextColor(ColorUtils.getColor(R.color.background_theme_color))
                .setDividerVisible(false)
                .setRightText("注册")
                .setOnRightTextClickListener(v -> {
                    ActivityUtils.startActivity(RegisteredActivity.class);
                });
    }

    @Override
    public boolean applySystemBarDrawable() {
        return false;
    }


}
