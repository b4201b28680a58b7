/*
 * Binds the wallet screen's views from a view hierarchy into the activity's fields and sends
 * clicks on the submit button to the activity's onViewClicked; unbind undoes both. The constructor
 * searches by id under the given root view, so the activity's content view must already be set
 * when it runs. Unbind may be called only once; afterwards the activity's bound fields are null
 * and the submit button no longer calls back.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletNewActivity_ViewBinding implements Unbinder {
  private MyWalletNewActivity target;

  /**
   * Kept apart from the target's field so that unbind can still detach the listener after
   * target.mSbtSubmit has been cleared.
   */
  private View sbtSubmitView;

  public MyWalletNewActivity_ViewBinding(MyWalletNewActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window at construction time.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletNewActivity_ViewBinding(final MyWalletNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the named class; the
    // quoted text names the field in that error message.
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'mTvAccountBalance'", TextView.class);
    target.mTvOnTheEveOfArrive = Utils.findRequiredViewAsType(source, R.id.tv_onTheEveOfArrive, "field 'mTvOnTheEveOfArrive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbt_submit, "field 'mSbtSubmit' and method 'onViewClicked'");
    target.mSbtSubmit = Utils.castView(view, R.id.sbt_submit, "field 'mSbtSubmit'", SuperButton.class);
    sbtSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvHistoryData = Utils.findRequiredViewAsType(source, R.id.stv_historyData, "field 'mStvHistoryData'", SuperTextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletNewActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountBalance = null;
    target.mTvOnTheEveOfArrive = null;
    target.mSbtSubmit = null;
    target.mStvHistoryData = null;
    target.mRecyclerview = null;
    target.mStatelayout = null;
    target.mRefreshLayout = null;

    // Runs after the fields are cleared, so it goes through the saved view because
    // target.mSbtSubmit is already null.
    sbtSubmitView.setOnClickListener(null);
    sbtSubmitView = null;
  }
}
