/*
 * Supplies a list of fragments and optional titles to a ViewPager, and indexes both lists modulo
 * their own size so that positions wrap around. getItemPosition reports every page as removed, so
 * each notifyDataSetChanged makes the pager instantiate its pages again. instantiateItem then
 * checks a per-position flag to decide whether the fragment restored by the FragmentManager should
 * be swapped for the one now held in the list, keeping the old tag.
 */
package com.alvolix.distributor.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fm;
    /**
     * ViewPager中fragment的标题
     */
    private final List<String> title;

    /**
     * One flag per fragment, sized from the list at construction and all false at first. A true
     * entry makes instantiateItem replace that page's fragment, and the entry is then cleared.
     */
    private boolean[] fragmentsUpdateFlag;

    public CommonFragmentPageAdapter(ArrayList<Fragment> mFragments, List<String> mTitles, FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.title = mTitles;
        fragments = new ArrayList<>();
        if (fragments != null) {
            fragments.clear();
            fragments.addAll(mFragments);
            fragmentsUpdateFlag = new boolean[fragments.size()];
            for (int i = 0; i < fragmentsUpdateFlag.length; i++) {
                fragmentsUpdateFlag[i] = false;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions wrap: with 3 fragments, position 5 returns fragment 2. An empty list makes the
        // modulo throw ArithmeticException.
        return fragments.get(position%fragments.size());
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // 获取当前的fragment的hashCode, 此为每个fragment的唯一标识
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE标识fragment从viewpager中删掉
        return POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives a null title. Otherwise titles wrap by their own count,
        // which can differ from the fragment count.
        return fragments != null && title != null && title.size() != 0
                ? title.get(position%title.size()) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag=fragment.getTag();
        // When flagged, the restored fragment is removed and the list's fragment is added under
        // the same tag in one transaction, so later lookups by tag find the new instance.
        if (fragmentsUpdateFlag[position % fragmentsUpdateFlag.length]) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            fragment = fragments.get(position%fragments.size());
            ft.add(container.getId(), fragment, tag);
            ft.attach(fragment);
            ft.commit();
            fragmentsUpdateFlag[position % fragmentsUpdateFlag.length] = false;
        }
        return fragment;
    }
}
