/*
 * Login screen with two tabs, password login and SMS-code login, each a fragment in a ViewPager
 * under a sliding tab strip. init builds both fragments and hands the titles and fragments to
 * TabLayoutUtils. Status bar styling is applied when the base class asks for the layout.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fragment.LoginByPassWordFragment;
import com.alvolix.distributor.fragment.LoginByVerificationCodeFragment;
import com.alvolix.distributor.util.TabLayoutUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LoginnewActivity extends LauActivity {

    SlidingTabLayout mSlidingtablayout;
    ViewPager mViewpaer;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Titles pair with listFragment by index: 0 is the password fragment and 1 the
     * verification-code fragment, so both must keep the same order.
     */
    private String[] mTitles = {"密码登录", "短信登录"};

    private void initFragmentData() {
        LoginByPassWordFragment loginByPassWordFragment = new LoginByPassWordFragment();
        LoginByVerificationCodeFragment loginByVerificationCodeFragment = new LoginByVerificationCodeFragment();

        listFragment.add(loginByPassWordFragment);
        listFragment.add(loginByVerificationCodeFragment);

        TabLayoutUtils.getInstance().setSlidingTabData(this, mSlidingtablayout, mViewpaer, ArrayUtils.asArrayList(mTitles), listFragment);
        // A limit equal to the fragment count (2) keeps both pages alive when switching tabs.
        mViewpaer.setOffscreenPageLimit(listFragment.size());

    }

    @Override
    protected int getLayoutResId() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .init();
        return R.layout.activity_loginnew;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initFragmentData();
    }
}
