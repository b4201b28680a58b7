/*
 * Fills the tab strip and view pager fields of an OrderMainFragment from its layout and clears
 * them again on `unbind`, which may be called only once.
 */
package com.alvolix.distributor.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;

public class OrderMainFragment_ViewBinding implements Unbinder {
  private OrderMainFragment target;

  public OrderMainFragment_ViewBinding(OrderMainFragment target, View source) {
    this.target = target;

    target.mSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingtablayout'", SlidingTabLayout.class);
    target.mViewpaer = Utils.findRequiredViewAsType(source, R.id.viewpaer, "field 'mViewpaer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderMainFragment target = this.target;
    // The null `target` is the marker that `unbind` has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingtablayout = null;
    target.mViewpaer = null;
  }
}
