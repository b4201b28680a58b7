/*
 * Binds the RecyclerView, SmartRefreshLayout and StateLayout of SnatchNewOrderListFragment from
 * the inflated layout. Each view is found by id and cast, and a missing or mistyped view fails at
 * once. unbind() nulls all three fields and forgets the fragment.
 */
package com.alvolix.distributor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SnatchNewOrderListFragment_ViewBinding implements Unbinder {
  private SnatchNewOrderListFragment target;

  @UiThread
  public SnatchNewOrderListFragment_ViewBinding(SnatchNewOrderListFragment target, View source) {
    // Kept so unbind() can clear the same fragment's fields later.
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnatchNewOrderListFragment target = this.target;
    // The first unbind() nulls target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mStatelayout = null;
  }
}
