/*
 * Binds SecrecyStatementActivity's title bar by id, from the window's decor view unless a source
 * view is given. A missing or mistyped view fails when binding.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class SecrecyStatementActivity_ViewBinding implements Unbinder {
  private SecrecyStatementActivity target;

  public SecrecyStatementActivity_ViewBinding(SecrecyStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecrecyStatementActivity_ViewBinding(SecrecyStatementActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SecrecyStatementActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
  }
}
