package com.alvolix.distributor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, list, refresh layout and state layout of IncomeTurnoverListActivity.
 */
public class IncomeTurnoverListActivity_ViewBinding implements Unbinder {
  private IncomeTurnoverListActivity target;

  public IncomeTurnoverListActivity_ViewBinding(IncomeTurnoverListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeTurnoverListActivity_ViewBinding(IncomeTurnoverListActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    IncomeTurnoverListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mStatelayout = null;
  }
}
