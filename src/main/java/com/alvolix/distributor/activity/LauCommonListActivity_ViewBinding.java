/*
 * Fills LauCommonListActivity's four view fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view. Each lookup requires the
 * id to exist with the given type; a missing or mistyped view makes ButterKnife throw, with the
 * quoted field name in the message.
 */
package com.alvolix.distributor.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LauCommonListActivity_ViewBinding implements Unbinder {
  private LauCommonListActivity target;

  public LauCommonListActivity_ViewBinding(LauCommonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauCommonListActivity_ViewBinding(LauCommonListActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LauCommonListActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.mStatelayout = null;
    target.mRefreshLayout = null;
  }
}
