/*
 * Binds the order list fragment's recycler view, refresh layout and state layout from a source
 * view into its fields, failing if the layout lacks any of them. unbind sets the three fields to
 * null and drops the target, so a second call throws IllegalStateException.
 */
package com.alvolix.distributor.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewOrderListFragment_ViewBinding implements Unbinder {
  private NewOrderListFragment target;

  public NewOrderListFragment_ViewBinding(NewOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderListFragment target = this.target;
    // target is cleared before the fields, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mStatelayout = null;
  }
}
