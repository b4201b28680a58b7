/*
 * Binds SnatchWaitToArriveFragment's tab strip and pager by id and throws if either is missing or
 * of the wrong type. unbind nulls both fields.
 */
package com.alvolix.distributor.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;

public class SnatchWaitToArriveFragment_ViewBinding implements Unbinder {
  private SnatchWaitToArriveFragment target;

  public SnatchWaitToArriveFragment_ViewBinding(SnatchWaitToArriveFragment target, View source) {
    this.target = target;

    target.mSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingtablayout'", SlidingTabLayout.class);
    target.mViewpaer = Utils.findRequiredViewAsType(source, R.id.viewpaer, "field 'mViewpaer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SnatchWaitToArriveFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingtablayout = null;
    target.mViewpaer = null;
  }
}
