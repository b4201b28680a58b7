/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the inflated layout by id and
 * casts each one, failing at once if either view is missing or has another type.
 */
package com.alvolix.distributor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the two required views of OrderListFragment from its FastLib layout. unbind() releases
 * them again.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    // The fragment is kept so that unbind() knows which fields to clear. A null here marks the
    // bindings as already released.
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_contentFastLib, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout_rootFastLib, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Because the first unbind() sets target to null, a second call throws, so each binding is
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
  }
}
