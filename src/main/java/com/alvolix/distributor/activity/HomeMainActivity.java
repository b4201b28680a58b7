/*
 * Builds the main screen: three fragments are created once and handed to a pager that cannot be
 * swiped, and a tab bar moves the pager when a tab is picked. Tab titles and fragments are matched
 * by position, so the order of mTitles and of the fragment list must agree.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.TabEntity;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.fast.widget.tablayout.CustomTabEntity;
import com.alvolix.distributor.fast.widget.tablayout.OnTabSelectListener;
import com.alvolix.distributor.fragment.MyFragment;
import com.alvolix.distributor.fragment.OrderMainFragment;
import com.alvolix.distributor.fragment.SnatchOrderFragment;
import com.alvolix.distributor.widget.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部三个标签（抢单、订单、我的），页面不可滑动切换，只能点标签。
 */
public class HomeMainActivity extends AppCompatActivity {

    /**
     * Set by the ButterKnife.bind call in onCreate; it must be non-null before the adapter is
     * attached.
     */
    NonSwipeableViewPager mViewpaer;
    CommonTabLayout mCommontablayout;
    private Unbinder mUnbinder;
    private final String[] mTitles = {"抢单", "订单", "我的"};
    /**
     * Filled once in onCreate; getItem returns these same instances rather than new ones.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        mUnbinder = ButterKnife.bind(this);

        mFragments.add(new SnatchOrderFragment());
        mFragments.add(new OrderMainFragment());
        mFragments.add(new MyFragment());
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : mTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        // Only the shown page is resumed; the others are held at started, so work tied to resume
        // runs only on the visible tab.
        mViewpaer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // A limit of 3 with 3 pages keeps every page alive, so switching tabs does not rebuild
        // fragment views.
        mViewpaer.setOffscreenPageLimit(mFragments.size());
        mCommontablayout.setTabData(tabEntities);
        mCommontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpaer.setCurrentItem(position);
            }

            // Picking the current tab again does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views before the activity is torn down.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
