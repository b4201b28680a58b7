/*
 * Binds the single state-layout field of IncomeTurnoverListActivity and clears it on unbind.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.statelayout.StateLayout;

/**
 * Binds the state layout of IncomeTurnoverListActivity.
 */
public class IncomeTurnoverListActivity_ViewBinding implements Unbinder {
  private IncomeTurnoverListActivity target;

  public IncomeTurnoverListActivity_ViewBinding(IncomeTurnoverListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeTurnoverListActivity_ViewBinding(IncomeTurnoverListActivity target, View source) {
    this.target = target;

    // Throws if statelayout is missing or is not a StateLayout, so a layout without it fails while
    // binding, not later.
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    IncomeTurnoverListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatelayout = null;
  }
}
