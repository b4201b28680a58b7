/*
 * Shows a screen for binding a withdrawal account, with two pages: index 0 for WeChat and index 1
 * for Alipay. Before the content view is set, the previously selected account and account type are
 * read from the intent's "data" and "type" extras. initView then sends a request for the already
 * bound accounts and builds both fragments, their tabs and the pager. When the request-code-2
 * response arrives, it is parsed into a WalletBean, and setLastAccount uses it to choose which tab
 * and page are shown. The title bar's right text switches both fragments into their modify view.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ArrayUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.CommonFragmentPageAdapter;
import com.alvolix.distributor.entity.TabEntity;
import com.alvolix.distributor.entity.WalletBean;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.fast.widget.tablayout.CustomTabEntity;
import com.alvolix.distributor.fast.widget.tablayout.OnTabSelectListener;
import com.alvolix.distributor.fragment.BindAlipayExtractAccountFragment;
import com.alvolix.distributor.fragment.BindWechatExtractAccountFragment;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.widget.NonSwipeableViewPager;
import com.alvolix.distributor.widget.lautitle.TitleBar;

import java.util.ArrayList;

/**
 * 绑定提现账号界面
 */

public class BindExtractAccountNeActivity extends FastTitleActivity {

    @BindView(R.id.viewpaer)
    NonSwipeableViewPager mViewpaer;
    @BindView(R.id.commontablayout)
    CommonTabLayout mCommontablayout;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    private CommonFragmentPageAdapter mCommonFragmentPageAdapter;

    /**
     * Order matters: index 0 must be the WeChat fragment and index 1 the Alipay fragment, matching
     * mTitles, the icon arrays, the casts in setTitleBar and the values of defaultSelected.
     */
    private final ArrayList<Fragment> listFragment = new ArrayList<>();
    private final String[] mTitles = {"提现至微信","提现至支付宝"};

    /**
     * Paired by index with mTitles and mIconSelectIds; the tab loop indexes all three arrays by
     * mTitles.length, so they must have the same length.
     */
    private final int[] mIconUnselectIds = {
            R.mipmap.ic_wechat_no,R.mipmap.ic_alipay_no};
    private final int[] mIconSelectIds = {
            R.mipmap.ic_wechat_yes,R.mipmap.ic_alipay_yes};

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Replaced by the "data" extra in beforeSetContentView and later compared with the Alipay
     * account to choose the starting tab.
     */
    private String mSelectedAccount = "";
    private String mLastAccountType;//上次使用的账号类型

    @Override
    public void initView(Bundle savedInstanceState) {
        getHasBindAccount();
        initFragmentData();
    }

    @Override
    public void beforeSetContentView() {
        mSelectedAccount = getIntent().getStringExtra("data");
        mLastAccountType = getIntent().getStringExtra("type");
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("绑定提现账号")
                .setRightText("修改账号")
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The casts depend on the adapter holding the fragments in the order that
                        // initFragmentData adds them.
                        BindWechatExtractAccountFragment wechatExtractAccountFragment = (BindWechatExtractAccountFragment) mCommonFragmentPageAdapter.getItem(0);
                        BindAlipayExtractAccountFragment aliPayExtractAccountFragment = (BindAlipayExtractAccountFragment) mCommonFragmentPageAdapter.getItem(1);
                        wechatExtractAccountFragment.showModiView();
                        aliPayExtractAccountFragment.showModiView();
                        // Clearing the right text hides the action after one use, so the modify
                        // view is entered only once per screen.
                        titleBarView.setRightText("");
                    }
                });
    }

    private void getHasBindAccount(){
        LauEntityRequest request = ApiClient.getHasBindAccountRequest();
        // Request code 2 is what the callback's switch matches on to handle this response.
        CallServer.getInstance().request(2,mContext,request,httpCallback,false,false);
    }

    private WalletBean mWalletBean;

    /**
     * 网络回调监听者
     */
    private final HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Responses that arrive after the activity has started finishing are ignored, so no
            // view is updated on a closing screen.
            if(isFinishing())return;
            boolean isSuccess = response.isSucceed();

            switch (what) {
                case 2: {
                    if (isSuccess) {
                        String data = response.get().getData();
                        // The response's data string is JSON that maps onto WalletBean, which
                        // holds the bound WeChat and Alipay accounts.
                        mWalletBean = new Gson().fromJson(data,WalletBean.class);
                        setLastAccount();
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                }
                break;
            }
        }
    };

    /**
     * Tab and page index to show first: 0 for WeChat, 1 for Alipay.
     */
    private int defaultSelected = 0;//默认选中

    /**
     * 设置上次切换的账号
     */
    private void setLastAccount(){
        if(EmptyUtils.isNotEmpty(mWalletBean)){
            String wechatAccount = mWalletBean.getWalletWechatAccount();
            String alipayAccount = mWalletBean.getWalletAlipayAccount();

            // Alipay is chosen when the passed account equals the bound Alipay account, or when
            // only Alipay is bound. For example, with WeChat "a", Alipay "b" and a passed account
            // "b", the result is 1; with WeChat "a" and Alipay "" it is 0.
            if(mSelectedAccount.equals(alipayAccount) || (EmptyUtils.isEmpty(wechatAccount) && EmptyUtils.isNotEmpty(alipayAccount))){
                defaultSelected = 1;
            }else {
                defaultSelected = 0;
            }
        }

        // Runs even when mWalletBean is empty, and then keeps the previous defaultSelected; tab
        // layout and pager are both set so the highlighted tab matches the page shown.
        mCommontablayout.setCurrentTab(defaultSelected);
        mViewpaer.setCurrentItem(defaultSelected);
    }

    //初始化Fragment数据
    private void initFragmentData(){
        Fragment wechatExtractAccountFragment = BindWechatExtractAccountFragment.newInstantiate(mSelectedAccount,mLastAccountType);
        Fragment alipayExtractAccountFragment = BindAlipayExtractAccountFragment.newInstantiate(mSelectedAccount,mLastAccountType);
        listFragment.add(wechatExtractAccountFragment);
        listFragment.add(alipayExtractAccountFragment);

        for (int i = 0; i < mTitles.length; i++) {
            // Each tab entity takes its title, selected icon and unselected icon from the same
            // index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mCommonFragmentPageAdapter = new CommonFragmentPageAdapter(listFragment, ArrayUtils.asArrayList(mTitles), getSupportFragmentManager());
        mCommontablayout.setTabData(mTabEntities);

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        mViewpaer.setOffscreenPageLimit(2);
        mViewpaer.setCurrentItem(defaultSelected);
        mViewpaer.setAdapter(mCommonFragmentPageAdapter);

        // Only selecting a tab moves the pager; selecting the current tab again does nothing.
        mCommontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpaer.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bindextractaccountnew;
    }
}
