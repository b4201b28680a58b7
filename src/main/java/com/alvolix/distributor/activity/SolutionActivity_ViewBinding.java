/*
 * Binds SolutionActivity's title bar and banner by id, from the window's decor view or a given
 * source view. Both are required, and unbind clears them once.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class SolutionActivity_ViewBinding implements Unbinder {
  private SolutionActivity target;

  public SolutionActivity_ViewBinding(SolutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SolutionActivity_ViewBinding(SolutionActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mBgaBanner = Utils.findRequiredViewAsType(source, R.id.bgaBanner, "field 'mBgaBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    SolutionActivity target = this.target;
    // target is cleared before the fields, so a repeat call hits the check above and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mBgaBanner = null;
  }
}
