/*
 * Hosts two tabbed lists in a ViewPager: the common order list and the box list. Each loadData
 * call rebuilds both child fragments and passes the tab titles and fragments to TabLayoutManager,
 * which connects them to the sliding tab strip.
 */
package com.alvolix.distributor.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ArrayUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.basis.BasisFragment;
import com.alvolix.distributor.fast.manager.TabLayoutManager;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;
import com.alvolix.distributor.util.EmptyUtils;

import java.util.ArrayList;

public class SnatchWaitToArriveFragment extends BasisFragment {

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingtablayout;
    @BindView(R.id.viewpaer)
    ViewPager mViewpaer;

    private ArrayList<Fragment> listFragment = new ArrayList<>();
    /**
     * Title i labels the i-th entry of listFragment, so the two must stay in the same order.
     */
    private String[] mTitles = {"普通订单", "装箱订单"};

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wait_to_arrive;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        initFragmentData();
    }

    /**
     * Clearing the list and the pager's views first stops a repeated call from adding the
     * fragments a second time.
     */
    private void initFragmentData() {
        //先清除所有的Fragment
        if (EmptyUtils.isNotEmpty(listFragment)) {
            listFragment.clear();
        }
        mViewpaer.removeAllViews();

        CommonOrderListFragment commonOrderListFragment = CommonOrderListFragment.newInstantiate("waitingToComplete", "");
        SnatchOrderListByBoxFragment snatchBoxListFragment = SnatchOrderListByBoxFragment.newInstantiate("waitingToComplete");


        listFragment.add(commonOrderListFragment);
        listFragment.add(snatchBoxListFragment);

        TabLayoutManager.getInstance().setSlidingTabData(this, mSlidingtablayout, mViewpaer, ArrayUtils.asArrayList(mTitles), listFragment);
    }


}
