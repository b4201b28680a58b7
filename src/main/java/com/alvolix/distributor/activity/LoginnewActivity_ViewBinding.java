/*
 * Binds LoginnewActivity's tab strip and ViewPager by id, from the window's decor view unless a
 * source view is given. Both are required, so a layout missing either id fails when binding.
 */
package com.alvolix.distributor.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.widget.tablayout.SlidingTabLayout;

public class LoginnewActivity_ViewBinding implements Unbinder {
  private LoginnewActivity target;

  public LoginnewActivity_ViewBinding(LoginnewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginnewActivity_ViewBinding(LoginnewActivity target, View source) {
    this.target = target;

    target.mSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingtablayout'", SlidingTabLayout.class);
    target.mViewpaer = Utils.findRequiredViewAsType(source, R.id.viewpaer, "field 'mViewpaer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LoginnewActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingtablayout = null;
    target.mViewpaer = null;
  }
}
