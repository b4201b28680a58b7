/*
 * Generated view binding: the constructor looks up the recycler view, refresh layout and state
 * layout by id and assigns them to the fragment's fields. unbind sets those fields to null and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.alvolix.distributor.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SnatchWaitToTakeFoodFragment_ViewBinding implements Unbinder {
  private SnatchWaitToTakeFoodFragment target;

  public SnatchWaitToTakeFoodFragment_ViewBinding(SnatchWaitToTakeFoodFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    SnatchWaitToTakeFoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mStatelayout = null;
  }
}
