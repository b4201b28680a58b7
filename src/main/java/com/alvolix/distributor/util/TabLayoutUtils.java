/*
 * Routes the app's tab setup through one singleton to the singleton TabLayoutManager, passing each
 * argument on unchanged. For an adapter built from an activity, it supplies the activity's support
 * FragmentManager. The setSlidingTabData overloads accept either an activity or a fragment as
 * host.
 */
package com.alvolix.distributor.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvolix.distributor.fast.manager.TabLayoutManager;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * Tab helpers of the app, on top of {@link TabLayoutManager}.
 */
public class TabLayoutUtils {

    private static volatile TabLayoutUtils sInstance;

    private TabLayoutUtils() {
    }

    /**
     * Double-checked locking. Because the field is volatile, the unlocked first read sees a fully
     * built instance, and the second check inside the lock keeps racing threads from creating two.
     */
    public static TabLayoutUtils getInstance() {
        if (sInstance == null) {
            synchronized (TabLayoutUtils.class) {
                if (sInstance == null) {
                    sInstance = new TabLayoutUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * An adapter over the fragments on the activity's FragmentManager, titled with titles.
     */
    public FragmentStatePagerAdapter getFragmentAdapter(FragmentActivity activity, List<String> titles, List<Fragment> fragments) {
        return TabLayoutManager.getInstance().getFragmentAdapter(activity.getSupportFragmentManager(), titles, fragments);
    }

    /**
     * The activity and fragment overloads differ only in the host object handed to the manager.
     */
    public void setSlidingTabData(FragmentActivity activity, SlidingTabLayout tabLayout, ViewPager viewPager, List<String> titles, List<Fragment> fragments) {
        TabLayoutManager.getInstance().setSlidingTabData(activity, tabLayout, viewPager, titles, fragments);
    }

    public void setSlidingTabData(Fragment fragment, SlidingTabLayout tabLayout, ViewPager viewPager, List<String> titles, List<Fragment> fragments) {
        TabLayoutManager.getInstance().setSlidingTabData(fragment, tabLayout, viewPager, titles, fragments);
    }
}
