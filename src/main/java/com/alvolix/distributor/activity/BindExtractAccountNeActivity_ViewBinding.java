/*
 * Assigns the activity's pager, tab layout and title bar fields through Butter Knife lookups,
 * which fail if a view is missing or has the wrong type, and sets them back to null in unbind.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.widget.NonSwipeableViewPager;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class BindExtractAccountNeActivity_ViewBinding implements Unbinder {
  private BindExtractAccountNeActivity target;

  public BindExtractAccountNeActivity_ViewBinding(BindExtractAccountNeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindExtractAccountNeActivity_ViewBinding(BindExtractAccountNeActivity target,
      View source) {
    this.target = target;

    target.mViewpaer = Utils.findRequiredViewAsType(source, R.id.viewpaer, "field 'mViewpaer'", NonSwipeableViewPager.class);
    target.mCommontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'mCommontablayout'", CommonTabLayout.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    BindExtractAccountNeActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpaer = null;
    target.mCommontablayout = null;
    target.mTitlebar = null;
  }
}
