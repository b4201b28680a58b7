/*
 * Fills a ViewPager with a list of fragments and binds a SlidingTabLayout or CommonTabLayout to
 * it. A single lazily created instance is shared, and it keeps no state between calls. Pages
 * hosted by an activity use its support FragmentManager, while pages inside a fragment use that
 * fragment's child FragmentManager, so nested pages live and die with the fragment.
 */
package com.alvolix.distributor.fast.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.fast.widget.tablayout.CustomTabEntity;
import com.alvolix.distributor.fast.widget.tablayout.OnTabSelectListener;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a list of fragments into a ViewPager and binds a tab layout to it. Pages of an activity
 * use its support FragmentManager, pages inside a fragment its child FragmentManager.
 */
public class TabLayoutManager {

    /**
     * volatile makes a thread that skips the lock see a fully built instance.
     */
    private static volatile TabLayoutManager sInstance;

    private TabLayoutManager() {
    }

    public static TabLayoutManager getInstance() {
        if (sInstance == null) {
            synchronized (TabLayoutManager.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new TabLayoutManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A new adapter over copies of the lists; titles are the page titles.
     */
    public FragmentStatePagerAdapter getFragmentAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
        // The copies keep later changes to the caller's lists from changing the page count under
        // the pager.
        final List<String> pageTitles = new ArrayList<>(titles);
        final List<Fragment> pages = new ArrayList<>(fragments);
        return new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // If there are fewer titles than pages, the extra pages get a null title. For
                // example, 3 titles with 4 fragments leave position 3 untitled.
                return position < pageTitles.size() ? pageTitles.get(position) : null;
            }
        };
    }

    public void setSlidingTabData(FragmentActivity activity, SlidingTabLayout tabLayout, ViewPager viewPager, List<String> titles, List<Fragment> fragments) {
        // The adapter is set before the tabs are bound, so the tab layout gets a pager that
        // already has its pages.
        viewPager.setAdapter(getFragmentAdapter(activity.getSupportFragmentManager(), titles, fragments));
        tabLayout.setViewPager(viewPager);
    }

    public void setSlidingTabData(Fragment fragment, SlidingTabLayout tabLayout, ViewPager viewPager, List<String> titles, List<Fragment> fragments) {
        viewPager.setAdapter(getFragmentAdapter(fragment.getChildFragmentManager(), titles, fragments));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The listener gets the tab clicks (and moves the pager); the tabs follow the pager's page.
     */
    public void setCommonTabData(Fragment fragment, CommonTabLayout tabLayout, ViewPager viewPager, ArrayList<CustomTabEntity> tabEntities,
                                 List<Fragment> fragments, OnTabSelectListener listener) {
        // Titles are taken from the tab entities in order, so each pager page title matches its
        // tab.
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        viewPager.setAdapter(getFragmentAdapter(fragment.getChildFragmentManager(), titles, fragments));
        tabLayout.setTabData(tabEntities);
        // The listener receives tab clicks, and setViewPager then lets the tabs follow the pager's
        // current page.
        tabLayout.setOnTabSelectListener(listener);
        tabLayout.setViewPager(viewPager);
    }
}
